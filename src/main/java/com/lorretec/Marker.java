/*
 * Declares no methods, so implementing it requires no code.
 */
package com.lorretec;

public interface Marker {
}
