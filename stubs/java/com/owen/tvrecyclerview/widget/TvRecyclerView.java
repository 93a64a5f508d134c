// Stand-in for com.owen.tvrecyclerview (not served): a RecyclerView whose rows hand their clicks to
// onClick, which tells the item listener the row's position.
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TvRecyclerView extends RecyclerView implements View.OnClickListener {
    public interface OnItemListener {
        void onItemClick(TvRecyclerView parent, View itemView, int position);
    }

    private OnItemListener onItemListener;

    public TvRecyclerView(Context context) {
        super(context);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemListener(OnItemListener listener) {
        onItemListener = listener;
    }

    @Override
    public void onClick(View itemView) {
        if (onItemListener != null) {
            onItemListener.onItemClick(this, itemView, getChildLayoutPosition(itemView));
        }
    }
}
