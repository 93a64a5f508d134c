package com.lorretec;

import java.util.concurrent.locks.ReentrantLock;

// A mutual-exclusion lock: one holder at a time
public final class Mutex extends ReentrantLock {
}
