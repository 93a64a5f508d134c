package com.lorretec;

import java.util.List;

// A piece of app start-up work that waits for the tasks it depends on
public interface StartupTask {
    /** The tasks this one waits for, or null for none. */
    List dependencies();
}
