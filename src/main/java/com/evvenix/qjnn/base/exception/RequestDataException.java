/*
 * Message-only unchecked exception, so methods may throw it without declaring it.
 */
package com.evvenix.qjnn.base.exception;

public class RequestDataException extends RuntimeException {

    public RequestDataException(String message) {
        super(message);
    }
}
