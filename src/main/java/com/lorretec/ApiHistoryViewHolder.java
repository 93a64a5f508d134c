/*
 * Holds one inflated history row; the adapter finds its child views by id on each bind.
 */
package com.lorretec;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ApiHistoryViewHolder extends RecyclerView.ViewHolder {
    public ApiHistoryViewHolder(View itemView) {
        super(itemView);
    }
}
