package com.evvenix.qjnn.base.exception.chat;

/**
 * Concrete chat exception; a catch on AbstractChatException also handles it.
 */
public class ChatIoException extends AbstractChatException {

    public ChatIoException(String message) {
        super(message);
    }
}
