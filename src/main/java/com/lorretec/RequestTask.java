package com.lorretec;

// A request task of the request layer, run once
public interface RequestTask {
    void execute();
}
