/*
 * Adapter base where each item is a MultiItemEntity that reports its own view type, and
 * onCreateDefViewHolder inflates the layout registered for that type with setViewLayout.
 */
package com.lorretec;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class MultiTypeAdapter extends ItemAdapter {
    public SparseIntArray viewTypeLayouts;

    @Override
    public final int getDefItemViewType(int i) {
        MultiItemEntity multiItem = (MultiItemEntity) data.get(i);
        if (multiItem == null) {
            return -255;
        }
        return multiItem.getItemType();
    }

    @Override
    public final ItemViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        // setViewLayout must run before any holder is created, since the map stays null until
        // then; an unregistered type passes -404 to inflate.
        int layoutResId = viewTypeLayouts.get(viewType, -404);
        View inflate = layoutInflater.inflate(layoutResId, viewGroup, false);
        return createBaseViewHolder(inflate);
    }

    // 为指定的 viewType 注册布局
    public final void setViewLayout(int type, int layoutResId) {
        if (viewTypeLayouts == null) {
            viewTypeLayouts = new SparseIntArray();
        }
        viewTypeLayouts.put(type, layoutResId);
    }

    public MultiTypeAdapter(List list) {
        super(0, list);
    }
}
