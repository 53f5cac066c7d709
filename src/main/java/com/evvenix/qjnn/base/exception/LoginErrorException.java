package com.evvenix.qjnn.base.exception;

/**
 * Unchecked, so it propagates without a throws clause on callers.
 */
public class LoginErrorException extends RuntimeException{

    public LoginErrorException(String message) {
        super(message);
    }
}
