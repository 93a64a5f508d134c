/*
 * Long-press callback; ItemLongClickHandler returns its boolean as the long-click result.
 */
package com.lorretec;

import android.view.View;

public interface OnItemLongClickListener {
    /**
     * 当item长按单击时回调
     */
    boolean onItemLongClick(ItemAdapter adapter, View view, int position);
}
