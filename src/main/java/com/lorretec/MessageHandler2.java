/*
 * Callback that receives one Android Message to handle.
 */
package com.lorretec;

import android.os.Message;

public interface MessageHandler2 {
    void handle(Message message);
}
