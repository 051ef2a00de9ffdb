/*
 * Launch screen that decides where to send the user. initData reads whether the privacy prompt is
 * still pending; if it was already accepted or the user is logged in, it schedules goHomePage
 * after 1500 ms. Otherwise initListener shows the privacy dialog, whose positive button calls
 * goHomePage and records acceptance. goHomePage opens MainActivity when logged in and
 * LoginActivity otherwise, finishing this screen in both cases.
 */
package com.example.goodlesson.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.example.goodlesson.R;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.ui.buildcourse.WebViewActivity;
import com.example.goodlesson.ui.login.LoginActivity;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.IntentUtil;
import com.example.goodlesson.utils.SPUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ninetripods.sydialoglib.IDialog;
import com.ninetripods.sydialoglib.SYDialog;

public class WelcomeActivity extends XActivity {
    /**
     * Holds the delayed navigation so onDestroy can cancel it.
     */
    Handler mHandler = new Handler();
    @BindView(R.id.ly_layout)
    LinearLayout lyLayout;
    private boolean isFirstPrivacyInstall;
    /**
     * Number of times the privacy dialog has been shown. It decides whether a decline re-shows the
     * dialog or closes the screen.
     */
    int showTotal = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .reset()
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        SPUtils.put("isFirstGuideInstall", false);
        // Defaults to true, so on a fresh install the dialog path is taken. It is set to false
        // only when the positive button is pressed.
        isFirstPrivacyInstall=(boolean)SPUtils.get("isFirstPrivacyInstall",true);
        // initListener handles exactly the opposite condition, so exactly one navigation path
        // starts. Because initListener reads isFirstPrivacyInstall, it depends on this method
        // having run first.
        if (! isFirstPrivacyInstall ||CheckUtils.isLogin()){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goHomePage();
                }
            }, 1500);

        }

    }

    private void goHomePage() {
        if (CheckUtils.isLogin()){
            IntentUtil.startActivity(WelcomeActivity.this, MainActivity.class);
            finish();

        }
        else{
            IntentUtil.startActivity(WelcomeActivity.this, LoginActivity.class);
            finish();
        }

    }

    @Override
    public void initListener() {
        if (isFirstPrivacyInstall && !CheckUtils.isLogin()){
            showPrivacyDialog();
        }

    }

    private void showPrivacyDialog() {
        // Counted before showing. The first decline sees 1 and re-shows the dialog; that second
        // showing sets 2, so a second decline finishes the activity without navigating anywhere.
        showTotal++;
        // Back presses and outside taps are disabled, so the dialog closes only through its two
        // buttons.
        new SYDialog.Builder(this)
                .setTitle("隐私政策提示")
                .setDialogView(R.layout.lib_ui_layout_dialog_default)
                .setAnimStyle(-1)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setContent(getString(R.string.privacy_tips))
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog iDialog, View view, int layoutRes) {
                        TextView mTvContent = (TextView) view.findViewById(R.id.dialog_content);
                        String text=getString(R.string.privacy_tips);
                        SpannableStringBuilder spannableHomePageBuilder=new SpannableStringBuilder(text);
                        // The offsets are fixed character positions in privacy_tips. Characters 31
                        // to 43 open the registration clause page and 44 to 54 open the privacy
                        // policy. Editing that string means updating these numbers, and a text
                        // shorter than 54 characters makes setSpan throw.
                        spannableHomePageBuilder.setSpan(new TextPrivacyClick(false),31,43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableHomePageBuilder.setSpan(new TextPrivacyClick(true),44,54, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // LinkMovementMethod lets the ClickableSpans receive taps. The transparent
                        // highlight hides the tint a tapped span would otherwise show.
                        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
                        mTvContent.setHighlightColor(getResources().getColor(R.color.transparent));
                        mTvContent.setText(spannableHomePageBuilder);

                    }
                })
                .setPositiveButton("同意", new IDialog.OnClickListener() {
                    @Override
                    public void onClick(IDialog iDialog) {
                        iDialog.dismiss();
                        goHomePage();
                        // Written after goHomePage has already started the next activity and
                        // called finish. The write still completes in this callback, and the
                        // dialog will not appear on the next launch.
                        SPUtils.put("isFirstPrivacyInstall", false);
                    }
                }).setNegativeButton("不同意", new IDialog.OnClickListener() {
            @Override
            public void onClick(IDialog iDialog) {
                iDialog.dismiss();
                if (showTotal !=2){
                    showPrivacyDialog();
                }else {
                    finish();
                }
            }
        })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks stops the delayed goHomePage from starting an activity after
        // this one is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
    /**
     * Clickable span that opens WebViewActivity with the privacy policy URL when isPrivacy is true
     * and the registration clause URL otherwise. It is drawn in the primary color with no
     * underline.
     */
    private class TextPrivacyClick extends ClickableSpan {
        private boolean isPrivacy;
        public TextPrivacyClick(boolean privacy) {
            this.isPrivacy=privacy;
        }
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View view) {
            //处理点击事件
            IntentUtil.startActivity(WelcomeActivity.this,WebViewActivity.class,new Intent().putExtra("url",isPrivacy?URL.getInstance().privacyPolicy:URL.getInstance().registClause));
        }
    }
}
