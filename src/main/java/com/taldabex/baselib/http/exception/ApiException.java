package com.taldabex.baselib.http.exception;

/**
 * A failed request: the server's error message, or a readable text for a network or parse failure.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
