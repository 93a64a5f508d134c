package com.lorretec;

// A function of four arguments, called through invoke(p1, p2, p3, p4)
public interface Function4 {
    Object invoke(Object p1, Object p2, Object p3, Object p4);
}
