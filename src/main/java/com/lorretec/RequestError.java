package com.lorretec;

// An error of the request layer: misuse, or an HTTP status that counts as a failure
public class RequestError extends RuntimeException {
    public RequestError(String message) {
        super(message);
    }

    public static RequestError COMMON(String message) {
        return new RequestError(message);
    }

    public static RequestError NET_ERROR() {
        return new RequestError("network error! http response code is 404 or 5xx!");
    }
}
