/*
 * Application subclass that sets up app-wide services once per process: MultiDex during
 * attachBaseContext, then statistics, UtilsApp, RxHttpManager, crash reporting and the
 * customer-chat SDK in onCreate. The chat SDK is initialised first and then restyled through
 * static MQConfig fields.
 */
package com.example.goodlesson.base;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.baidu.mobstat.StatService;
import com.example.goodlesson.R;
import com.example.goodlesson.http.RxHttpManager;
import com.example.goodlesson.utils.LogUtil;
import com.example.goodlesson.utils.UtilsApp;
import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.mob.MobApplication;
import com.tencent.bugly.crashreport.CrashReport;

public class BaseApplication extends MobApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before anything else runs so classes held in secondary dex files can be loaded
        // on older Android releases.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // The statistics settings and autoTrace run before super.onCreate, so they are in place
        // before the parent's own startup work.
        StatService.setDebugOn(false);  //false 不输出日志信息   true输出日志信息
        //初始化并设置您应用的AppKey
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
        StatService.setStartType(true);

        StatService.autoTrace(this);
        super.onCreate();
        UtilsApp.init(this);
        RxHttpManager.init(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Chat SDK setup runs last, after crash reporting has been started.
        initMeiqiaSDK();

    }

    private void initMeiqiaSDK() {
        //是否是调试模式
        MQManager.setDebugMode(true);
        MQConfig.init(this, "YOUR_MEIQIA_APP_KEY", new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
                // 客户端上线成功.
                // 获取到clientId.
                LogUtil.e("onSuccess");
            }

            @Override
            public void onFailure(int code, String message) {
                // 初始化失败
                LogUtil.e("onFailure");
            }
        });
        // Runs as soon as MQConfig.init returns, without waiting for the OnInitCallback; the
        // styling consists only of static field assignments.
        customMeiqiaSDK();
    }

    private void customMeiqiaSDK() {
        //设置标题居中
        MQConfig.ui.titleGravity = MQConfig.ui.MQTitleGravity.CENTER;
        //设置聊天气泡颜色，这个是右边气泡背景颜色,
        MQConfig.ui.rightChatBubbleColorResId = R.color.orange;
        //这个是右边气泡文字颜色,
        MQConfig.ui.rightChatTextColorResId = R.color.white;

        //是否显示客服端头像
        MQConfig.isShowClientAvatar = true;

    }

}
