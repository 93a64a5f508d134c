/*
 * Child threads inherit a new HashMap copy of the parent's map, so later puts stay per thread;
 * null stays null.
 */
package com.lorretec;

import java.util.HashMap;
import java.util.Map;

/**
 * Map的线程本地存储
 */
public final class MapThreadLocal extends InheritableThreadLocal<Map<String,Object>> {
    
    @Override
    public final Map<String, Object> childValue(Map<String, Object> map) {
        return map == null ? null : new HashMap<>(map);
    }
}
