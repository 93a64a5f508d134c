/*
 * Click callback that ClickHandler invokes with the adapter, view and position.
 */
package com.lorretec;

import android.view.View;

public interface OnItemClickListener {
    
    /**
     * 当item单击时回调
     */
    void onItemClick(ItemAdapter adapter, View view, int position);
}
