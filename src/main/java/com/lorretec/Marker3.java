/*
 * Interface with no methods; implementing it adds no behaviour.
 */
package com.lorretec;

public interface Marker3 {
}
