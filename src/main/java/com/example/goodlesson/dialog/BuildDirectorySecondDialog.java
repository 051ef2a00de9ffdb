/*
 * Shows the second full-screen walkthrough dialog, with the same animated pointer GIF, on top of
 * BaseDialogFragment. onCreateView inflates the second layout, binds views through the generated
 * binding, turns on full mode and starts the GIF. onViewCreated blocks dismissal by the back key
 * and by outside touches. A tap on the chapter area is passed to the submit listener as
 * R.id.rl_chapter. A tap on the sign-out text saves isFirstInstall as false and closes the dialog.
 */
package com.example.goodlesson.dialog;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.goodlesson.R;
import com.example.goodlesson.utils.SPUtils;
import com.gyf.immersionbar.ImmersionBar;

public class BuildDirectorySecondDialog extends BaseDialogFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.pos)
    TextView pos;
    @BindView(R.id.img_finger)
    ImageView imgFinger;
    @BindView(R.id.tv_sign_out)
    TextView tvSignOut;
    @BindView(R.id.rl_chapter)
    RelativeLayout rlChapter;

    private int top;
    private String mParam1;
    private String mParam2;

    public static BuildDirectorySecondDialog newInstance() {
        BuildDirectorySecondDialog fragment = new BuildDirectorySecondDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_build_directory_second, container, false);
        // After this call the @BindView fields point at views in root; before it they are null.
        ButterKnife.bind(this, root);
        // This has to happen before onStart, because initParams reads isFull there to stretch the
        // window to the parent.
        setIsFull(true);
        // Hides the system bars for the overlay; the GIF that follows keeps its decoded resource
        // in the disk cache.
        ImmersionBar.with(this).fullScreen(true).init();

        //gif  加载
        Glide.with(getActivity())
                .asGif()
                .load(R.mipmap.lesson_finger)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imgFinger);
        // setFlags leaves underline as the only paint flag, so anti-aliasing is restored by the
        // next line.
        tvSignOut.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSignOut.getPaint().setAntiAlias(true);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // The back key is consumed on press and on release by returning true, so it never reaches
        // the dialog's own handling; every other key returns false.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.rl_chapter, R.id.tv_sign_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_chapter:
                // No payload is sent for the chapter tap, and nothing happens when no listener has
                // been set.
                if (mDialogSubmitListener != null) {
                    mDialogSubmitListener.onSubmitClick(R.id.rl_chapter, null);
                }
                break;
            case R.id.tv_sign_out:
                // The flag is saved before dismiss, so it stays stored even if dismissing throws
                // and is swallowed.
                SPUtils.put("isFirstInstall", false);
                dismiss();
                break;
        }
    }
}
