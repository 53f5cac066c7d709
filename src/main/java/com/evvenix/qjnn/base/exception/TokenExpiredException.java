package com.evvenix.qjnn.base.exception;

/**
 * Unchecked; it carries a message only and never wraps a cause.
 */
public class TokenExpiredException extends RuntimeException {

    public TokenExpiredException(String message) {
        super(message);
    }
}
