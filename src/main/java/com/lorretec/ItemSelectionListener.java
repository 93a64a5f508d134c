package com.lorretec;

import java.util.List;

// A table's expected shape: its name and its columns (TableColumn), checked by MiscUtils.isTableSchemaOutdated;
// also the listener of the address history rows (click selects an entry, del deletes it)
public class ItemSelectionListener {
    public String tableName;
    /**
     * Kept as a raw List; MiscUtils.isTableSchemaOutdated casts each element to TableColumn.
     */
    public List columns;

    public void click(String value) {
    }

    public void del(String value) {
    }
}
