package com.lorretec;

// How a request uses the cache: DEFAULT follows the response's Cache-Control/Expires (and 304),
// NO_CACHE never caches, FIRST_CACHE_THEN_REQUEST answers from the cache first, then from the network
public enum CachePolicy {
    /**
     * CacheableStringRequest compares ordinals, so the order of these values matters.
     */
    DEFAULT,
    NO_CACHE,
    FIRST_CACHE_THEN_REQUEST
}
