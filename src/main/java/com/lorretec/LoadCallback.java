/*
 * Receives the outcome of a load: onSuccess, or error with a message.
 */
package com.lorretec;

public interface LoadCallback {
    void onSuccess();

    void error(String msg);
}
