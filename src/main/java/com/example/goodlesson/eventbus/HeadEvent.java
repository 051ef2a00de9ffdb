/*
 * Posts avatar changes on the default EventBus as an unchangeable message-and-payload pair. The
 * payload is an Object, so receivers cast it.
 */
package com.example.goodlesson.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Avatar changed: updateHead carries the new image File (PersonalCenterActivity to MainActivity).
 */
public class HeadEvent {

    public enum Message {
        updateHead
    }

    private final Message message;
    private final Object data;

    public HeadEvent(Message message, Object data) {
        this.message = message;
        this.data = data;
    }

    /**
     * Each call builds a new event, and only subscribers registered for HeadEvent receive it.
     */
    public static void postHasData(Message message, Object data) {
        EventBus.getDefault().post(new HeadEvent(message, data));
    }

    public static void postNoData(Message message) {
        EventBus.getDefault().post(new HeadEvent(message, null));
    }

    public Message getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
