package com.lorretec;

// A JSON value: what kind it is; expectObject/expectArray fail unless it is that kind
public interface ElementValue {
    boolean isNumber();

    boolean isString();

    boolean isBoolean();

    boolean isNull();

    void expectObject();

    void expectArray();
}
