package com.galvafen.mini.exception;

/**
 * A failed API call: the server's status (or one of the ExceptionEngine codes) and its message.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ApiException(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
