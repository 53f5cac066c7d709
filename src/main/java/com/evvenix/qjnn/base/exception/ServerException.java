/*
 * Unchecked exception that pairs a message with an integer code, which getCode returns.
 */
package com.evvenix.qjnn.base.exception;

public class ServerException extends RuntimeException {
    private static final long serialVersionUID = 4294655497802224380L;

    /**
     * Set once in the constructor and never changed after.
     */
    private final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
