/*
 * Sends history updates over the default EventBus as an unchangeable pair of message and payload.
 * The payload is typed Object, so a receiver casts it after checking getMessage.
 */
package com.example.goodlesson.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * History record renamed: chageName carries the renamed HistoryBean.RecordsBean for
 * HistoryPrepareActivity.
 */
public class HistoryPrepareEvent {

    public enum Message {
        chageName
    }

    private final Message message;
    private final Object data;

    public HistoryPrepareEvent(Message message, Object data) {
        this.message = message;
        this.data = data;
    }

    public static void postHasData(Message message, Object data) {
        EventBus.getDefault().post(new HistoryPrepareEvent(message, data));
    }

    /**
     * Posts with a null payload, so a subscriber that casts getData has to handle null.
     */
    public static void postNoData(Message message) {
        EventBus.getDefault().post(new HistoryPrepareEvent(message, null));
    }

    public Message getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
