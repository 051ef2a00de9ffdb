/*
 * Base activity for MVP screens: onCreate runs the IView hooks in a fixed order, creates and
 * attaches the presenter, and registers the activity with ActivityManager and, optionally,
 * EventBus. onDestroy undoes these steps in turn. Network helpers wrap RxHttp calls with
 * lifecycle-bound subscriptions, an optional shared loading dialog and central error handling. The
 * dialog and the field mDisposable work together: cancelling the dialog disposes whatever request
 * was stored last.
 */
package com.example.goodlesson.mvp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.android.tu.loadingdialog.LoadingDailog;
import com.example.goodlesson.Interface.DownCallBack;
import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.R;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.ui.login.LoginActivity;
import com.example.goodlesson.utils.ActivityManager;
import com.example.goodlesson.utils.IntentUtil;
import com.example.goodlesson.utils.SPUtils;
import com.example.goodlesson.utils.T;
import com.gyf.immersionbar.ImmersionBar;
import com.ninetripods.sydialoglib.IDialog;
import com.ninetripods.sydialoglib.SYDialog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.parse.Parser;

public abstract class XActivity<P extends IPresent> extends AppCompatActivity implements IView<P> {
    /**
     * Created lazily by getP(), attached to this view once, and detached and cleared in onDestroy.
     */
    private P p;
    private VDelegate vDelegate;//view的基类
    /**
     * Holds only the most recent request; each getRequest or postRequest overwrites it, so
     * cancelling the dialog aborts just that latest call.
     */
    public Disposable mDisposable;//获取网络的管理者
    public Activity mContext;
    public boolean showErrorHide = true;
    /**
     * One loading dialog per activity, built on the first showDialog() call and reused after that.
     */
    private LoadingDailog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because showError and getvDelegate both rely on it.
        mContext = this;
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // Registers this activity with ActivityManager; onDestroy later calls finishActivity to
        // remove it.
        ActivityManager.getAppManager().addActivity(this);
        // The presenter is created and attached before layout, bindUI and initData run, so those
        // hooks can use it.
        getP();
        // A layout id of 0 or less skips setContentView, bindUI and bindEvent, but initData and
        // initListener still run.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            bindUI(null);
            bindEvent();
        }
        // EventBus throws if a registered object has no @Subscribe methods, so a subclass
        // returning true from useEventBus must declare at least one.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initData(savedInstanceState);
        initListener();
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        // fitsSystemWindows(true) pads the content below the status bar, which is tinted
        // colorPrimary.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary)
                .init();
    }

    /**
     * 是否启用沉浸式，默认为false
     */
    protected boolean isImmersionBarEnabled() {
        // Subclasses return true to have the status bar styled before their layout is set.
        return false;
    }


    /**
     * Cancelling the dialog with back disposes mDisposable, which aborts the pending request. If
     * the window is already gone, show() throws BadTokenException. The dialog is then dropped, so
     * this call returns null and the next call builds a new one. An IllegalStateException is
     * ignored and the existing dialog is returned.
     */
    public LoadingDailog showDialog() {
        try {
            if (dialog == null) {
                dialog = new LoadingDailog.Builder(this)
                        .setMessage("加载中...").create();
                dialog.setCancelable(true);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                    }
                });
            }
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            dialog = null;
        } catch (IllegalStateException e) {
        }
        return dialog;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Only explicit intents, those with a component, get the fade transition; implicit ones
        // keep the system default animation.
        if (intent != null && intent.getComponent() != null) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Does nothing when showDialog() never built a dialog.
     */
    public void dissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * RxLife.toMain delivers results on the main thread and disposes the call when the activity is
     * destroyed, so neither callback runs after that. On error, callBack.fail runs before
     * showError. Code 5002 skips showError, leaving the handling to the callback. A null callBack
     * is allowed.
     */
    public void getRequest(String url, Parser<?> mParser, GetCallBack callBack, boolean isShowloading) {
        if (isShowloading) {
            showDialog();
        }
        mDisposable = RxHttp.get(url)
                .asParser(mParser)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    if (isShowloading) {
                        dissDialog();
                    }
                    if (callBack != null) {
                        callBack.succeed(s);
                    }
                }, throwable -> {
                    ErrorInfo info = new ErrorInfo(throwable);
                    if (isShowloading) {
                        dissDialog();
                    }
                    if (callBack != null) {
                        callBack.fail(info);
                    }
                    if (info.getErrorCode() != 5002) {
                        showError(info);
                    }
                });
    }

    /**
     * @param url 路径
     * @param data json数据
     * @param mParser 对象类型
     * @param callBack 成功回调函数
     * @param isShowloading 是否显示加载
     */
    public void postRequest(String url, String data, Parser<?> mParser, GetCallBack callBack, boolean isShowloading) {
        if (isShowloading) {
            showDialog();
        }
        mDisposable = RxHttp.postJson(url)
                .addAll(data)
                .asParser(mParser)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    if (isShowloading) {
                        dissDialog();
                    }
                    if (callBack != null) {
                        callBack.succeed(s);
                    }
                }, throwable -> {
                    ErrorInfo info = new ErrorInfo(throwable);
                    if (isShowloading) {
                        dissDialog();
                    }
                    if (callBack != null) {
                        callBack.fail(info);
                    }
                    if (info.getErrorCode() != 5002) {
                        showError(info);
                    }
                });

    }

    /**
     *
     * @param url 地址
     * @param targetPath 路径
     * @param callBack 回调函数
     * @param isShowloading 是否显示加载中
     * @return
     */
    public Disposable downRequest(String url, String targetPath, DownCallBack callBack, boolean isShowloading){
        // Assembly is turned off, so this download skips the global header hook and carries no
        // Authorization header. Timeouts are in milliseconds: 1000000 is about 16.7 minutes and
        // 1200000 is 20 minutes. Progress arrives on the main thread. RxLife.to binds disposal to
        // the lifecycle without switching threads for the result. callBack must not be null,
        // because it is used unchecked. This method never shows the dialog itself; when
        // isShowloading is true the caller must have shown it.
        Disposable disposable = RxHttp.get(url)
                .setAssemblyEnabled(false)
                .connectTimeout(1000000)
                .readTimeout(1200000)
                .writeTimeout(1000000)
                .asDownload(targetPath, AndroidSchedulers.mainThread(),progress -> callBack.progress(progress))
                .to(RxLife.to(this))
                .subscribe(s -> {
                    if(isShowloading){
                        dissDialog();
                    }
                    callBack.succeed(s);
                }, throwable -> {
                    ErrorInfo info = new ErrorInfo(throwable);
                    if(isShowloading){
                        dissDialog();
                    }
                    callBack.fail(info);
                });
        // Storing the download here lets a cancel of the loading dialog abort it. The returned
        // handle lets the caller cancel it directly.
        if(isShowloading){
            mDisposable = disposable;
        }
           return  disposable;

    }

    /**
     * 弹出异常信息
     *
     * @param errorInfo
     */
    public void showError(ErrorInfo errorInfo) {
        // A 401 shows the message and opens the login screen. Codes -1100 and -1101 first clear
        // all saved preferences, token included, and then show a dialog that cannot be dismissed
        // by tapping outside. Both of its buttons only dismiss it, and the dismiss listener opens
        // login, so every choice ends there. Any other code except 200 is shown as a toast.
        if (errorInfo.getErrorCode() == 401) {
            T.show(errorInfo.getErrorMsg());
            IntentUtil.startFlagActivity(mContext, LoginActivity.class);
        } else if (errorInfo.getErrorCode() == -1100 || errorInfo.getErrorCode() == -1101) {
            SPUtils.clear();
            new SYDialog.Builder(XActivity.this)
                    .setTitle(getString(R.string.warm_prompt))//设置标题
                    .setDialogView(R.layout.layout_single_dialog_default)//设置自定义的布局文件
                    .setCancelable(false)//点击返回键或者dialog外部时不消失，默认可以消失
                    .setCancelableOutSide(false)//点击dialog外部时不消失，默认可以消失
                    .setAnimStyle(-1)//设置dialog的进入退出动画
                    .setContent("登录已经过期，请重新登录")//设置内容
                    .setOnDismissListener(new IDialog.OnDismissListener() {
                        @Override
                        public void onDismiss(IDialog dialog) {
                            IntentUtil.startFlagActivity(mContext, LoginActivity.class);
                        }
                    })
                    .setPositiveButton(getString(R.string.determine), new IDialog.OnClickListener() {
                        @Override
                        public void onClick(IDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), new IDialog.OnClickListener() {
                        @Override
                        public void onClick(IDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else if (errorInfo.getErrorCode() != 200) {
            T.show(errorInfo.getErrorMsg());
        }
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void bindUI(View rootView) {
        // Binds annotated views on this activity; rootView is ignored, and this must run after
        // setContentView, which onCreate ensures.
        ButterKnife.bind(this);
    }

    /**
     * Built lazily from mContext. After onDestroy clears it, a further call builds a fresh one.
     */
    protected VDelegate getvDelegate() {
        if (vDelegate == null) {
            vDelegate = VDelegateBase.create(mContext);
        }
        return vDelegate;
    }


    /**
     * newP() may return null, in which case it is called again on every getP(). attachV runs only
     * while no view is attached, so repeated calls do not attach twice.
     */
    protected P getP() {
        if (p == null) {
            p = newP();
        }
        if (p != null && !p.hasV()) {
            p.attachV(this);
        }
        return p;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Any exception thrown by the delegate's pause is caught and ignored, so onPause still
        // completes.
        try {
            getvDelegate().pause();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: unregister from EventBus, detach the presenter, remove the activity from
        // ActivityManager, destroy the delegate, then drop references. getvDelegate() builds a
        // delegate here if none existed, only to destroy it.
        super.onDestroy();
        // A request disposed with this screen never reaches its callback, so its loading dialog is
        // closed here.
        dissDialog();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (getP() != null)
            getP().detachV();
        ActivityManager.getAppManager().finishActivity(this);
        getvDelegate().destory();
        p = null;
        vDelegate = null;

    }

    /**
     * 创建options_menu
     *
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A menu is inflated only for a positive id; with the default of 0 the activity shows no
        // options menu.
        if (getOptionsMenuId() > 0) {
            getMenuInflater().inflate(getOptionsMenuId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public int getOptionsMenuId() {
        return 0;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

}
