package com.lorretec;

// A function of three arguments, called through invoke(p1, p2, p3)
public interface Function3 {
    Object invoke(Object p1, Object p2, Object p3);
}
