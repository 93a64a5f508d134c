/*
 * An empty marker interface with no members of its own.
 */
package com.lorretec;

public interface Marker2 {
}
