/*
 * Abstract unchecked base with a message constructor, so its subclasses share one catch type.
 */
package com.evvenix.qjnn.base.exception.chat;

public abstract class AbstractChatException extends RuntimeException {

    public AbstractChatException(String message) {
        super(message);
    }
}
