/*
 * Wraps a message and a payload and posts them on the default EventBus. Subscribers choose the
 * case with getMessage and cast getData themselves, because data is typed Object.
 */
package com.example.goodlesson.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Saved module list changed: updateModule carries the List<ModuleBean> for ModuleListActivity.
 */
public class CopyModuleEvent {

    public enum Message {
        updateModule
    }

    private final Message message;
    private final Object data;

    public CopyModuleEvent(Message message, Object data) {
        this.message = message;
        this.data = data;
    }

    public static void postHasData(Message message, Object data) {
        EventBus.getDefault().post(new CopyModuleEvent(message, data));
    }

    /**
     * The payload is null here, so a subscriber must check before casting.
     */
    public static void postNoData(Message message) {
        EventBus.getDefault().post(new CopyModuleEvent(message, null));
    }

    public Message getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
