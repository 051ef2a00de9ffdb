package com.example.goodlesson.widget;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

/**
 * The app's own customer-service chat screen, opened through MQIntentBuilder; it keeps the
 * behaviour of MQConversationActivity.
 */
public class CustomizedMQConversationActivity extends MQConversationActivity {
}
