package com.lorretec;

import android.view.View;

/**
 * The config control of a drive row (kind 0 WebDAV, 1 AList): hands the click to the adapter's item
 * click listener with the drive's position, the view being the config control.
 */
public final class DriveConfigClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final Object item;
    public final int kind;

    public DriveConfigClickListener(ItemAdapter adapter, Object item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onItemClickListener != null) {
            // The position is looked up at click time, so it stays right after rows move. An item
            // no longer in data gives -1.
            adapter.onItemClickListener.onItemClick(adapter, v, adapter.data.indexOf(item));
        }
    }
}
