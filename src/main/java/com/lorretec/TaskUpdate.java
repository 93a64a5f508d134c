package com.lorretec;

// The progress of a request's upload or download, handed to TaskListener.onUpdate
public final class TaskUpdate {
}
