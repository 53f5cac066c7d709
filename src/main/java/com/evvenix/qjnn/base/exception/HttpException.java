package com.evvenix.qjnn.base.exception;

/**
 * Unchecked, so callers need not declare it; may wrap a cause.
 */
public class HttpException extends RuntimeException {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
