/*
 * An empty abstract class with no fields or methods.
 */
package com.lorretec;

public abstract class BaseMarker {

}
