/*
 * Unchecked message-only exception, so it needs no throws declaration where it is raised.
 */
package com.evvenix.qjnn.base.exception;

public class NoPermissionException extends RuntimeException{

    public NoPermissionException(String message) {
        super(message);
    }
}
