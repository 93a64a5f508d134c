package com.lorretec;

// Base of AbstractSpecialBase; it holds no members
public abstract class SpecialBase {
}
