/*
 * Single-method interface whose invoke takes nothing and returns nothing, so a lambda fits it.
 */
package com.lorretec;

public interface SimpleCallback {
    
    void invoke();
}
