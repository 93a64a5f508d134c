package com.lorretec;

// One expected column of a table, by name
public final class TableColumn {
    public final String name;

    public TableColumn(String name) {
        this.name = name;
    }
}
