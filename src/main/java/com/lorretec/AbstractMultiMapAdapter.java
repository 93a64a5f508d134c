package com.lorretec;

import java.util.Collection;
import java.util.Map;

public abstract class AbstractMultiMapAdapter extends Multimap {

    /**
     * Passes the map straight to Multimap and adds nothing else.
     */
    public AbstractMultiMapAdapter(Map<Object, Collection<Object>> map) {
        super(map);
    }

}
