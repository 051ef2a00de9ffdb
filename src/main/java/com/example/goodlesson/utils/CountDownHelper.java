/*
 * Drives a countdown on a verification-code button. start disables the button and runs the timer,
 * each tick shows the remaining seconds, and onFinish re-enables the button, restores its text and
 * background, and calls the optional listener. The listener is read when the timer finishes, so it
 * can be set after construction.
 */
package com.example.goodlesson.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.example.goodlesson.R;

public class CountDownHelper {

    private CountDownTimer countDownTimer;
    private TextView button;
    private OnFinishListener listener;

    //defaultString:获取验证码 secondLong：倒计时总长度（秒）interval：倒计时间隔长度（秒）
    public CountDownHelper(TextView button, String defaultString, int secondLong, int interval) {
        this.button = button;
        // The tick interval is 10 ms short of whole seconds, so ticks land slightly early; for
        // example, 60 and 1 give a 60000 ms timer ticking every 990 ms.
        countDownTimer = new CountDownTimer(secondLong * 1000, interval * 1000 - 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 15 ms before dividing rounds values just under a second up, so 59995 ms
                // shows 60, not 59.
                button.setText((millisUntilFinished + 15) / 1000 + "秒后重发");
                button.setBackgroundResource(R.drawable.loging_code_glay_bg);
            }


            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(defaultString);
                button.setBackgroundResource(R.drawable.login_black_button);
                //回调
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        countDownTimer.start();
    }

    //设置回调
    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        countDownTimer.cancel();
    }

    //自定义回调
    public interface OnFinishListener {
        void finish();
    }

}
