// Stand-in for the Meiqia chat SDK (package com.meiqia.meiqiasdk.activity): not the real library, only what the app calls.
package com.meiqia.meiqiasdk.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meiqia.meiqiasdk.util.MQConfig;

import java.util.Map;
import java.util.TreeMap;

/**
 * The conversation screen. With no chat service here it only shows a title and the client info
 * it was opened with, one "key: value" line each.
 */
public class MQConversationActivity extends AppCompatActivity {

    /** Intent extra holding the client info (HashMap<String, String>). */
    public static final String CLIENT_INFO = "clientInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("Conversation");
        title.setTextSize(18);
        title.setGravity(MQConfig.ui.titleGravity == MQConfig.ui.MQTitleGravity.CENTER
                ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        root.addView(title, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView clientInfoView = new TextView(this);
        StringBuilder text = new StringBuilder();
        @SuppressWarnings("unchecked")
        Map<String, String> clientInfo = (Map<String, String>) getIntent().getSerializableExtra(CLIENT_INFO);
        if (clientInfo != null) {
            for (Map.Entry<String, String> entry : new TreeMap<>(clientInfo).entrySet()) {
                text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
            }
        }
        clientInfoView.setText(text.toString().trim());
        root.addView(clientInfoView);

        setContentView(root);
    }
}
