package com.example.goodlesson.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Lesson-build updates for BuildNewDirectoryActivity: updateLesson carries a map with the test's
 * "answerKey", againLesson (no data) asks it to reload the stage.
 */
public class BuildDirectoryEvent {

    public enum Message {
        updateLesson, againLesson
    }

    private final Message message;
    private final Object data;

    public BuildDirectoryEvent(Message message, Object data) {
        this.message = message;
        this.data = data;
    }

    public static void postHasData(Message message, Object data) {
        EventBus.getDefault().post(new BuildDirectoryEvent(message, data));
    }

    public static void postNoData(Message message) {
        EventBus.getDefault().post(new BuildDirectoryEvent(message, null));
    }

    public Message getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
