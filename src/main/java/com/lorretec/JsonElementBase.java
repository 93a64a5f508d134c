/*
 * Base for JSON leaf values whose kind is an integer code checked by the is* methods: 2 number, 8
 * string, 1 boolean, 4 null. Object and array expectations always throw, and line and column are
 * reported as -1. toString renders through the subclass's writeTo and puts any write failure into
 * the returned text instead of throwing.
 */
package com.lorretec;

import java.io.IOException;
import java.io.StringWriter;

/**
 * 表示元素的基类
 */
public abstract class JsonElementBase implements SourceElement, ElementValue {


    /**
     * The default of -1 matches none of the is* checks.
     */
    public int type = -1;

    public JsonElementBase() {
    }

    public JsonElementBase(int kind) {
        this.type = kind;
    }

    @Override
    public final boolean isNumber() {
        return type == 2;
    }

    @Override
    public final boolean isString() {
        return type == 8;
    }

    @Override
    public final boolean isBoolean() {
        return type == 1;
    }

    @Override
    public final boolean isNull() {
        return type == 4;
    }

    @Override
    public final void expectObject() {
        // Object and array expectations fail the same way.
        throw new IllegalStateException("Not a JSON object or array: " + this);
    }

    @Override
    public final void expectArray() {
        throw new IllegalStateException("Not a JSON object or array: " + this);
    }

    @Override
    public final ElementValue asJsonElement() {
        return this;
    }

    @Override
    public final int getLineNumber() {
        return -1; // Not supported
    }

    @Override
    public final int getColumnNumber() {
        return -1; // Not supported
    }

    public abstract void writeTo(StringWriter out) throws IOException;

    @Override
    public final String toString() {
        StringWriter out = new StringWriter(64);
        // An IOException from writeTo is wrapped and then caught here, so toString returns
        // whatever was written so far followed by an [ERROR: ...] marker.
        try {
            try {
                writeTo(out);
            } catch (IOException e) {
                throw new ElementWriteException(e);
            }
        } catch (ElementWriteException e) {
            out.write("[ERROR: ");
            out.write(e.toString());
            out.write("]");
        }
        return out.toString();
    }
}
