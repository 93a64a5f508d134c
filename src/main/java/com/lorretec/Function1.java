package com.lorretec;

// A function of one argument, called through invoke(p1)
public interface Function1 {
    Object invoke(Object p1);
}
