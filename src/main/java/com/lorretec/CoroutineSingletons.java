package com.lorretec;

// Markers a suspending block returns instead of a value
public enum CoroutineSingletons {
    COROUTINE_SUSPENDED
}
