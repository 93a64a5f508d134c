/*
 * Receives controller messages whose what code is neither 100 nor 101.
 */
package com.lorretec;

import android.os.Message;

// 消息监听器接口：用于接收基础控制器发出的自定义消息。
public interface MessageListener {
    void onMessage(Message msg);
}
