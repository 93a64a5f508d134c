package com.lorretec;

// A function of no argument, called through invoke()
public interface Function0 {
    Object invoke();
}
