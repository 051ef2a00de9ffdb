/*
 * A base fragment that inflates its layout once and reuses that view when the view is rebuilt,
 * binds views with ButterKnife, builds and attaches a presenter on demand, and calls lazyInitView
 * when the fragment is both created and not hidden. onAttach keeps the host activity and
 * onCreateView inflates the layout. onActivityCreated then attaches the presenter, registers with
 * EventBus if asked, runs bindEvent, initData and initListener, and makes the lazy-load check.
 * onDestroyView undoes the registration and drops the presenter and delegate. getRequest and
 * postRequest run RxHttp calls bound to the fragment's lifecycle and pass results to an optional
 * GetCallBack.
 */
package com.example.goodlesson.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.Interface.OnError;
import com.example.goodlesson.parser.ErrorInfo;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.parse.Parser;

/**
 * Fragment基类
 * <p>
 * 重写getLayoutId()返回布局id
 * 重写lazyInitView()进行懒加载
 */
public abstract class XFragment<P extends IPresent> extends Fragment implements IView<P> {


    protected LayoutInflater layoutInflater;
    private VDelegate vDelegate;
    private P p;
    public boolean mHasLoadedOnce;
    private boolean hasLoaded = false;
    private boolean isCreated = false;//标识是否已经创建



    public Activity context;

    private View rootView;
    private boolean isVisibleToUser = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        // The first call inflates and binds the layout. Later calls, after onDestroyView, return
        // the same view, so it is first removed from its old parent, because a view can have only
        // one parent.
        if (rootView == null && getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), null);
            bindUI(rootView);
        } else {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        }

        return rootView;
    }

    /**
     * 可见且已创建时执行懒加载
     */

    private void lazyLoad() {

        // hasLoaded is not checked here, so lazyInitView runs each time both flags hold. That
        // includes every time a hidden fragment is shown again.
        if (isVisibleToUser && isCreated) {

            lazyInitView();

        }
    }


    public abstract void lazyInitView();

    private Disposable mDisposable;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment before onActivityCreated does nothing here, because isCreated is
        // still false.
        if (hidden) {
            isVisibleToUser = false;
        } else {
            isVisibleToUser = true;
            lazyLoad();
        }
    }

    public boolean showErrorHide = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter is attached before bindEvent, initData and initListener run, so they can
        // reach it through getP().
        getP();


        isCreated = true;
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        bindEvent();
        initData(savedInstanceState);
        initListener();

        // A fragment added shown gets no onHiddenChanged call, so its visibility is read here;
        // this also covers one shown before it was created, whose earlier call did nothing.
        isVisibleToUser = !isHidden();
        lazyLoad();

    }

    /**
     * RxLife.toMain ends the request with the fragment's lifecycle and delivers results on the
     * main thread. Each call overwrites mDisposable. Success and failure both dismiss the dialog
     * only when showDialog is true, and failures also go to showError.
     */
    public void getRequest(String url, Parser<?> parser, GetCallBack callBack, boolean showDialog) {
        mDisposable = RxHttp.get(url)
                .asParser(parser)
                .to(RxLife.toMain(this))
                .subscribe((Object o) -> {
                    if (showDialog) {
                        dissDialog();
                    }
                    if (callBack != null) {
                        callBack.succeed(o);

                    }

                }, (OnError) error -> {
                    if (showDialog) {
                        dissDialog();
                    }
                    if (callBack != null) {
                        callBack.fail(error);
                    }
                    showError(error);


                });

    }

    public void postRequest(String url, String json, Parser<?> parser, GetCallBack callBack, boolean showDialog) {
        // Works like getRequest, but sends a POST with the json string added through addAll.
        mDisposable = RxHttp.postJson(url)
                .addAll(json)
                .asParser(parser)
                .to(RxLife.toMain(this))
                .subscribe((Object o) -> {
                    if (showDialog) {
                        dissDialog();
                    }
                    if (callBack != null) {
                        callBack.succeed(o);

                    }

                }, (OnError) error -> {
                    if (showDialog) {
                        dissDialog();
                    }
                    if (callBack != null) {
                        callBack.fail(error);
                    }
                    showError(error);


                });

    }

    public void showError(ErrorInfo errorInfo) {
        int errorCode = errorInfo.getErrorCode();
        if (errorCode != -101 && errorCode == -1) {
            boolean showErrorHide = this.showErrorHide;
        }
    }

    public void dissDialog() {
    }


    @Override
    public void bindUI(View rootView) {
        ButterKnife.bind(this, rootView);

    }

    /**
     * 获取操作的管理类
     *
     * @return 获取操作管理者
     */
    protected VDelegate getvDelegate() {
        if (vDelegate == null) {
            // The context comes from onAttach. It is null if the host is not an Activity or the
            // fragment is detached.
            vDelegate = VDelegateBase.create(context);
        }
        return vDelegate;
    }


    /**
     * newP() is called only while no presenter exists. attachV is skipped when the presenter
     * already has a view, so repeated calls don't attach it twice.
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept only when it is an Activity, and onDetach clears it.
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Clearing isCreated stops onHiddenChanged from running lazyInitView while no view is set
        // up, until onActivityCreated sets it again.
        isCreated = false;
        hasLoaded = false;
        if (null != getP()) {
            getP().detachV();
        }
        getvDelegate().destory();
        // Dropping both fields makes getP and getvDelegate build new instances for the next view.
        p = null;
        vDelegate = null;

    }



    @Override
    public void bindEvent() {

    }

    @Override
    public int getOptionsMenuId() {
        return 0;
    }

    @Override
    public boolean useEventBus() {
        // Subclasses that return true are registered in onActivityCreated and unregistered in
        // onDestroyView. The value must therefore stay the same between those two calls.
        return false;
    }
}
