package com.evvenix.qjnn.base.exception;

/**
 * Unchecked; it carries only a message and no underlying cause.
 */
public class NetException extends RuntimeException{

    public NetException(String message) {
        super(message);
    }
}
