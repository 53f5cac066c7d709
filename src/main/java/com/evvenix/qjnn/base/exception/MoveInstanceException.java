/*
 * Checked exception with only a message, so every method that throws it must declare it.
 */
package com.evvenix.qjnn.base.exception;

public class MoveInstanceException extends Exception{

    public MoveInstanceException(String message) {
        super(message);
    }
}
