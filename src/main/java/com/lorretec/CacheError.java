package com.lorretec;

// An error of the cache: the server answered 304 but no cached copy exists
public class CacheError extends Exception {
    public CacheError(String message) {
        super(message);
    }

    public static CacheError NON_AND_304(String cacheKey) {
        // Used when a 304 arrives but no stored copy could be served.
        return new CacheError("the http response code is 304, but the cache with cacheKey = " + cacheKey + " is null or expired!");
    }
}
