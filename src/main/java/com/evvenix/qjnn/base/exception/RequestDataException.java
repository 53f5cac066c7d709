package com.evvenix.qjnn.base.exception;

/**
 * Unchecked; thrown without a cause, so only the message survives.
 */
public class RequestDataException extends RuntimeException {

    public RequestDataException(String message) {
        super(message);
    }
}
