package com.lorretec;

/**
 * base tagging interface for xml items
 */
public interface XmlItem extends XmlNode {
}
