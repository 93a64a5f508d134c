/*
 * Lists two constants for placing a popup against an anchor view.
 */
package com.lorretec;

public enum AnchorAlignMode {
    RELATIVE_TO_ANCHOR,
    ALIGN_TO_ANCHOR_SIDE,
}
