/*
 * Selection callback taking the adapter, the selected view and its position.
 */
package com.lorretec;

import android.view.View;

public interface OnItemSelectListener {
    /**
     * 当item选中时回调
     */
    void onItemSelect(ItemAdapter adapter, View view, int position);
}
