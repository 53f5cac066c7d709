/*
 * Concrete message-only subclass of AbstractChatException, so a catch of that base also catches
 * it.
 */
package com.evvenix.qjnn.base.exception.chat;

public class ChatIoException extends AbstractChatException {

    public ChatIoException(String message) {
        super(message);
    }
}
