/*
 * Unchecked exception carrying only a message; throwing it needs no throws clause.
 */
package com.evvenix.qjnn.base.exception;

public class TokenExpiredException extends RuntimeException {

    public TokenExpiredException(String message) {
        super(message);
    }
}
