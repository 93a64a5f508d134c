package com.lorretec;

import java.util.List;

// A table's expected shape: its name and its columns (TableColumn), checked by ClickThrottle.isTableSchemaOutdated
public class ItemSelectionListener {
    public String tableName;
    public List columns;
}
