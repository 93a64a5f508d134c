package com.lorretec;

// A function of two arguments, called through invoke(p1, p2)
public interface Function2 {
    Object invoke(Object p1, Object p2);
}
