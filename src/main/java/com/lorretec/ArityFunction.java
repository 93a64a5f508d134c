package com.lorretec;

// A function that tells how many arguments it takes
public interface ArityFunction {
    int getArity();
}
