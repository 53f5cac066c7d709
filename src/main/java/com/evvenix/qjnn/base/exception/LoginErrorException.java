/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.evvenix.qjnn.base.exception;

public class LoginErrorException extends RuntimeException{

    public LoginErrorException(String message) {
        super(message);
    }
}
