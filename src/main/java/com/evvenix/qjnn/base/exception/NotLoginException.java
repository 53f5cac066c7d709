/*
 * Unchecked exception with a message only, needing no throws declaration at call sites.
 */
package com.evvenix.qjnn.base.exception;

public class NotLoginException extends RuntimeException{

    public NotLoginException(String message) {
        super(message);
    }
}
