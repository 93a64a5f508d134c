/*
 * Represents one XML attribute as a qualified name and value that also acts as an XML event,
 * answering false to every is-query and throwing ClassCastException from each conversion except
 * asEvent. toString prints prefixed names with their namespace in brackets and plain names as
 * local='value'. Line and column numbers are always -1.
 */
package com.lorretec;

import javax.xml.namespace.QName;

public class XmlAttribute implements XmlItem, XmlEvent {
    public final String value;
    public final QName name;


    public XmlAttribute(String prefix, String ns, String name, String value) {
        // A null prefix becomes "", so the name has no prefix and toString takes the short form.
        if (prefix == null) {
            prefix = "";
        }

        this.name = new QName(ns, name, prefix);

        this.value = value;

        new QName("CDATA");
    }

    /**
     * Builds a namespace-declaration style name: the local part as given, prefix "xmlns" and an
     * empty namespace URI, so ("a", "urn") prints as ['']:xmlns:a='urn'.
     */
    public XmlAttribute(String name, String value) {
        this.name =
                new QName("", name, "xmlns");
        this.value = value;
    }

    @Override
    public String toString() {
        // E.g. namespace "urn:x", prefix "p", local part "id" and value "7" give
        // ['urn:x']:p:id='7'; with no prefix the result is id='7'.
        if (this.name.getPrefix() != null && !this.name.getPrefix().equals("")) {
            return new StringBuffer("['")
                    .append(this.name.getNamespaceURI())
                    .append("']:")
                    .append(this.name.getPrefix())
                    .append(":")
                    .append(this.name.getLocalPart())
                    .append("='")
                    .append(value)
                    .append("'")
                    .toString();
        } else {
            return new StringBuffer()
                    .append(this.name.getLocalPart())
                    .append("='")
                    .append(value)
                    .append("'")
                    .toString();

        }
    }

    //text calls
    @Override
    public final boolean isCharacters() {
        return false;
    }

    @Override
    public final void asCharacters() {
        throw new ClassCastException("cannnot cast AttributeBase to Characters");
    }

    //common calls
    @Override
    public final boolean isEndElement() {
        return false;
    }

    @Override
    public final int getLineNumber() {
        return -1;
    }

    @Override
    public final int getColumnNumber() {
        return -1;
    }

    //startEl calls
    @Override
    public final boolean isStartElement() {
        return false;
    }

    @Override
    public final void asStartElement() {
        throw new ClassCastException("cannnot cast AttributeBase to StartElement");
    }

    @Override
    public final XmlEvent asEvent() {
        return this;
    }

    @Override
    public final boolean isStartDocument() {
        return false;
    }
}
