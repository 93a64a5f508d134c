/*
 * Holds one static raw HashMap shared by every caller, so no key or value types are checked.
 */
package com.lorretec;

import java.util.HashMap;

public abstract class PopupRegistry {
    
    public static final HashMap registry = new HashMap<>();
}
