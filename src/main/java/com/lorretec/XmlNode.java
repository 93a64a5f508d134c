package com.lorretec;

// Anything read from an XML document
public interface XmlNode {
}
