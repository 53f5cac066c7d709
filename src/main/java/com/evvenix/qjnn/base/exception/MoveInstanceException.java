package com.evvenix.qjnn.base.exception;

/**
 * Checked exception: every caller must catch it or declare it.
 */
public class MoveInstanceException extends Exception{

    public MoveInstanceException(String message) {
        super(message);
    }
}
