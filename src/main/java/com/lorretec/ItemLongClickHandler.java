/*
 * Forwards a long press to the adapter's onItemLongClickListener with the holder's layout position
 * at press time and returns that listener's answer, so the listener decides whether the press is
 * consumed.
 */
package com.lorretec;

import android.view.View;

public final class ItemLongClickHandler implements View.OnLongClickListener {
    
    public final ItemAdapter adapter;
    public final ItemViewHolder holder;
    
    public ItemLongClickHandler(ItemAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    
    @Override
    public boolean onLongClick(View v) {
        int pos = this.holder.getLayoutPosition();
        return this.adapter.onItemLongClickListener.onItemLongClick(this.adapter, v, pos + 0);
    }
}
