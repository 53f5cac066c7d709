/*
 * Unchecked exception holding just a message, thrown without any throws clause.
 */
package com.evvenix.qjnn.base.exception;

public class NetException extends RuntimeException{

    public NetException(String message) {
        super(message);
    }
}
