package com.lorretec;

import android.view.View;

// A click on an address history row: kind 0 selects the entry (check mark) and hands it to the
// listener, kind 1 removes it from the list and hands it to the listener to drop from the saved history
public final class HistoryItemClickListener implements View.OnClickListener {
    public final ApiHistoryAdapter adapter;
    public final String item;
    public final int kind;

    public HistoryItemClickListener(ApiHistoryAdapter adapter, String item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // The whole list is redrawn so the previous check mark clears.
            adapter.selectedItem = item;
            adapter.notifyDataSetChanged();
            if (adapter.listener != null) adapter.listener.click(item);
        } else {
            // The position is found before removing, as indexOf gives -1 afterwards. With
            // duplicates, the first equal entry goes.
            int position = adapter.items.indexOf(item);
            adapter.items.remove(item);
            adapter.notifyItemRemoved(position);
            if (adapter.listener != null) adapter.listener.del(item);
        }
    }
}
