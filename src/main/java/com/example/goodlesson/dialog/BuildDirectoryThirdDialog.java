/*
 * Shows the third full-screen walkthrough dialog, again with the animated pointer GIF, using
 * BaseDialogFragment for window setup. onCreateView inflates the third layout, binds the views,
 * enables full mode and loads the GIF. onViewCreated stops the back key and outside touches from
 * closing it. The chapter area forwards R.id.rl_chapter to the submit listener. The sign-out text
 * records isFirstInstall as false and dismisses the dialog.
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

public class BuildDirectoryThirdDialog extends BaseDialogFragment {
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

    public static BuildDirectoryThirdDialog newInstance() {
        BuildDirectoryThirdDialog fragment = new BuildDirectoryThirdDialog();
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
        View root = inflater.inflate(R.layout.fragment_build_directory_third, container, false);
        // Assigns the @BindView fields from root and attaches the click routing; the fields are
        // null before this.
        ButterKnife.bind(this, root);
        // Set before onStart, since the base class applies isFull there and makes the window match
        // its parent.
        setIsFull(true);
        // Switches the overlay to full screen; the GIF loaded next is disk-cached as its decoded
        // resource.
        ImmersionBar.with(this).fullScreen(true).init();

        //gif  加载
        Glide.with(getActivity())
                .asGif()
                .load(R.mipmap.lesson_finger)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imgFinger);

        // setFlags wipes all other paint flags, which is why anti-aliasing is set again right
        // after.
        tvSignOut.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSignOut.getPaint().setAntiAlias(true);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Consumes the back key on both press and release by returning true, keeping it from the
        // dialog's default handling; other keys go through untouched.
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
                // The chapter tap carries no data and is ignored when no listener is registered.
                if (mDialogSubmitListener != null) {
                    mDialogSubmitListener.onSubmitClick(R.id.rl_chapter, null);
                }
                break;
            case R.id.tv_sign_out:
                // The flag is stored ahead of dismiss, so it remains saved even if dismissing
                // throws and the error is swallowed.
                SPUtils.put("isFirstInstall", false);
                dismiss();
                break;
        }
    }
}
