/*
 * Shows a full-screen walkthrough dialog with an animated pointer GIF, built on
 * BaseDialogFragment. onCreateView inflates the layout, binds the views through the generated
 * binding, switches the base class to full mode and loads the GIF. onViewCreated then blocks
 * dismissal by the back key and by touches outside the dialog. Tapping the chapter area reports
 * R.id.rl_chapter to the submit listener. Tapping the sign-out text stores isFirstInstall as false
 * and closes the dialog.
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

public class BuildDirectoryFirstDialog extends BaseDialogFragment {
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

    public static BuildDirectoryFirstDialog newInstance() {
        BuildDirectoryFirstDialog fragment = new BuildDirectoryFirstDialog();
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
        View root = inflater.inflate(R.layout.fragment_build_directory_first, container, false);
        // Fills the @BindView fields and hooks up onViewClicked; the fields below are null until
        // this runs.
        ButterKnife.bind(this, root);

        // This must run before onStart, where the base class reads isFull and sizes the window to
        // match the parent.
        setIsFull(true);
        // Hides the system bars for the full-screen overlay; the GIF below is cached on disk as
        // its decoded resource.
        ImmersionBar.with(this).fullScreen(true).init();

        //gif  加载
        Glide.with(getActivity())
                .asGif()
                .load(R.mipmap.lesson_finger)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imgFinger);

        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // switched back on by the next call.
        tvSignOut.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSignOut.getPaint().setAntiAlias(true);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Returns true for the back key on both press and release, which consumes it before the
        // dialog's default handling; other keys pass through.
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
                // The chapter tap sends no data, and it does nothing when no listener is set.
                if (mDialogSubmitListener != null) {
                    mDialogSubmitListener.onSubmitClick(R.id.rl_chapter, null);
                }
                break;
            case R.id.tv_sign_out:
                // The flag is written before dismiss, so it is stored even if dismissing fails and
                // the error is swallowed.
                SPUtils.put("isFirstInstall", false);
                dismiss();
                break;
        }
    }
}
