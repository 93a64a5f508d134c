package com.lorretec;

// How a document writes its markup: the syntax that decides which attribute names are valid
public final class WriteSettings {
    public enum Syntax { html, xml }

    public Syntax syntax = Syntax.html;
}
