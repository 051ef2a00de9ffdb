/*
 * "Contact us" screen: it sets the title and, when the phone text is tapped, opens the dialer with
 * the number from the tell_phone string resource already entered. ACTION_DIAL only fills in the
 * number, and the user places the call from the dialer. Views and both click targets are wired by
 * ButterKnife.bind in onCreate.
 */
package com.example.goodlesson.ui.use;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.goodlesson.R;
import com.example.goodlesson.mvp.XActivity;

/**
 * @Description : 联系我们
 */
public class ContactWeActivity extends XActivity {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    /**
     * Field name is used as is by the binding class; renaming it means changing
     * ContactWeActivity_ViewBinding too.
     */
    @BindView(R.id.tv_tell)
    TextView tv_tell;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_we;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        textTitleName.setText("联系我们");
    }

    @Override
    public void initListener() {

    }

    @Override
    public Object newP() {
        // No presenter for this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.im_back, R.id.tv_tell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_tell:
                tellPhone();
                break;

        }
    }

    /**
     * @Description : 拨打电话
     */
    private void tellPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Number is read from resources on each tap and given the "tel:" scheme the dialer
        // expects.
        Uri data = Uri.parse("tel:" + getResources().getString(R.string.tell_phone));
        intent.setData(data);
        // Dialer is started in a new task, apart from this app's back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


}
