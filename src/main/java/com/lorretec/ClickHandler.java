/*
 * Routes a view click by kind: kind 0 passes it to the owning ItemAdapter's item click listener
 * with the holder's current layout position, and any other kind hands the item view to its parent
 * TvRecyclerView. owner and holder are plain Objects, so each path casts them, and types that
 * don't match throw ClassCastException.
 */
package com.lorretec;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public final class ClickHandler implements View.OnClickListener {
    
    public final Object owner;
    public final Object holder;
    
    public final int kind;
    
    public ClickHandler(int kind, Object owner, Object holder) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
        // 0: 分发item单击事件；其他: 交由TvRecyclerView处理
        switch (kind) {
            case 0: {
                final ItemAdapter adapter = (ItemAdapter) owner;
                final ItemViewHolder holder = (ItemViewHolder) this.holder;
                // The position is read at click time rather than at bind time, so it reflects any
                // moves since binding.
                int pos = holder.getLayoutPosition();
            
                adapter.onItemClickListener.onItemClick(adapter, v, pos + 0);
                break;
            }
            default: {
                final RecyclerView.ViewHolder vh = (ItemViewHolder) this.holder;
                ((TvRecyclerView) vh.itemView.getParent()).onClick(vh.itemView);
                break;
            }
        }
    }
}
