package com.evvenix.qjnn.base.exception;

/**
 * Unchecked; it carries a message only, so no cause chain.
 */
public class NotLoginException extends RuntimeException{

    public NotLoginException(String message) {
        super(message);
    }
}
