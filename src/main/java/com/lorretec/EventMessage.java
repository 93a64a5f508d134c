package com.lorretec;

/** The app's one event on the EventBus: a type (8 api address pushed, 21-23 play changes, 26 token refreshed) and its data. */
public final class EventMessage {
    public final int type;
    /**
     * Not final: data may be set after construction, and it is null when the message is made
     * without it.
     */
    public Object obj;

    public EventMessage(int type) {
        this.type = type;
    }

    public EventMessage(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
