package com.evvenix.qjnn.base.exception;

/**
 * Unchecked; only a message is kept, with no cause attached.
 */
public class NoPermissionException extends RuntimeException{

    public NoPermissionException(String message) {
        super(message);
    }
}
