package com.lorretec;

// One event of an XML reader: what kind it is, where it was read, and its typed views
public interface XmlEvent {
    boolean isStartElement();

    boolean isEndElement();

    boolean isCharacters();

    boolean isStartDocument();

    void asStartElement();

    void asCharacters();

    XmlEvent asEvent();

    /**
     * Where the event was read in the document, by line and column.
     */
    int getLineNumber();

    int getColumnNumber();
}
