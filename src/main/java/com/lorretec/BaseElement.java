package com.lorretec;

// Base of AspectRatioBase; it holds no members
public abstract class BaseElement {
}
