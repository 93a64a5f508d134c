/*
 * Unchecked exception that carries only a message, built on Android's AndroidRuntimeException.
 */
package com.lorretec;

import android.util.AndroidRuntimeException;

public final class SimpleRuntimeException extends AndroidRuntimeException {
    public SimpleRuntimeException(String msg) {
        super(msg);
    }
}
