package com.lorretec;

// Marks what coroutines are started in
public interface TaskScope {
}
