/*
 * Names four kinds of list change: add, remove, update and move.
 */
package com.lorretec;

public enum ListChangeType {
    ADD,
    REMOVE,
    UPDATE,
    MOVE
}
