/*
 * Lists three constants naming how a popup's position is chosen.
 */
package com.lorretec;

public enum PopupPositionMode {
    RELATIVE_TO_ANCHOR,
    SCREEN,
    POSITION,
}
