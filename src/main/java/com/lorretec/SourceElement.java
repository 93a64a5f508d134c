package com.lorretec;

// Something read from a JSON source, with where it was read and its value view
public interface SourceElement {
    ElementValue asJsonElement();

    int getLineNumber();

    int getColumnNumber();
}
