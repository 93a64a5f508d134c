package com.lorretec;

// Marks a Job state that is not final yet
public interface Incomplete {
}
