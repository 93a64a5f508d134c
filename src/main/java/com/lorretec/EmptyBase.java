/*
 * Abstract class with no members; extending it adds nothing.
 */
package com.lorretec;

public abstract class EmptyBase {
}
