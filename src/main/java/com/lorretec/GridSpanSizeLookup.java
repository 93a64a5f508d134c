/*
 * Tells a GridLayoutManager how many spans each adapter position takes, based on the adapter's
 * view type and on whether its layoutConfig is set. Types 1365, 273, 819 and LOAD_MORE_VIEW always
 * fill the whole row. Other items take 1 span, except that when a layoutConfig is set, positions 0
 * and 1 take 3.
 */
package com.lorretec;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    
    public final ItemAdapter adapter;
    public final GridLayoutManager layoutManager;
    
    public GridSpanSizeLookup(ItemAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }
    
    @Override
    public int getSpanSize(int position) {
        // 获取指定位置视图的类型
        final int itemViewType = adapter.getItemViewType(position);
        
        final LayoutConfig config = adapter.layoutConfig;
        if (config == null) {
            // 以下item占据一行
            final boolean fullSpan = itemViewType == 1365 || itemViewType == 273 ||
                    itemViewType == 819 || itemViewType == ItemAdapter.LOAD_MORE_VIEW;
            return fullSpan ? /*占据全部跨度*/this.layoutManager.getSpanCount() : 1;
        }
        
        // 以下item占据一行
        final boolean fullSpan = itemViewType == 1365 || itemViewType == 273 ||
                itemViewType == 819 || itemViewType == ItemAdapter.LOAD_MORE_VIEW;
        // Example with layoutConfig set and getSpanCount() of 6: items of other types at positions
        // 0 and 1 get 3 each, and position 2 gets 1.
        if (fullSpan) {
            return /*占据全部跨度*/this.layoutManager.getSpanCount();
        }
        
        // 得到在整个数据源中的索引值
        int index = position + 0;
        // 前两项各占3个跨度，其余占1个
        return index == 0 || index == 1 ? 3 : 1;
    }
}
