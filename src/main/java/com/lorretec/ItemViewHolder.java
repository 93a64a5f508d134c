/*
 * RecyclerView holder that caches child views by id and wires chosen children to send clicks back
 * through its adapter. bindClickIds attaches an action-1 ActionClickHandler, which reports the
 * holder's layout position to the adapter's item click listener, so adapter must be assigned
 * before clicks arrive.
 */
package com.lorretec;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray viewCache = new SparseArray();
    public final LinkedHashSet clickIds;
    public final LinkedHashSet longClickIds;
    public ItemAdapter adapter;

    public ItemViewHolder(View view) {
        super(view);
        this.clickIds = new LinkedHashSet();
        this.longClickIds = new LinkedHashSet();
    }

    public final void bindClickIds(int... ids) {
        for (int id : ids) {
            clickIds.add(id);
            View view = findView(id);
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                view.setOnClickListener(new ActionClickHandler(this, 1));
            }
        }
    }

    public final <T extends View> T findView(int i) {
        SparseArray sparseArray = this.viewCache;
        // A cached null, from an id that was not found, misses here and triggers a fresh
        // findViewById.
        View view = (View) sparseArray.get(i);
        if (view != null) {
            return (T) view;
        }
        View itemView = this.itemView.findViewById(i);
        sparseArray.put(i, itemView);
        return (T) itemView;
    }

    public final void setVisible(int i, boolean z) {
        // GONE removes the view from layout; setVisibleOrInvisible below uses INVISIBLE, which
        // keeps its space.
        findView(i).setVisibility(z ? View.VISIBLE : View.GONE);
    }

    public final void setText(int i, CharSequence charSequence) {
        ((TextView) findView(i)).setText(charSequence);
    }

    public final void setVisibleOrInvisible(int i, boolean z) {
        findView(i).setVisibility(z ? View.VISIBLE : View.INVISIBLE);
    }
}
