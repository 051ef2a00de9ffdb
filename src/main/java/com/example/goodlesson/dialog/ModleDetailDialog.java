/*
 * Shows a full-screen overlay with a guide image, an animated pointer GIF and an underlined
 * sign-out text. Back, outside taps and cancel are all blocked, so the two texts are the only
 * controls. tv_confirm reports to the submit listener without dismissing. tv_sign_out stores
 * isFirstInstall as false and dismisses.
 */
package com.example.goodlesson.dialog;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.goodlesson.R;
import com.example.goodlesson.utils.FitterView;
import com.example.goodlesson.utils.SPUtils;

public class ModleDetailDialog extends BaseDialogFragment {
    @BindView(R.id.tv_preview)
    TextView tvPreview;

    @BindView(R.id.rl_save)
    RelativeLayout rlSave;
    @BindView(R.id.ly_save)
    LinearLayout lySave;
    @BindView(R.id.rl_view)
    FrameLayout rlView;
    @BindView(R.id.img_ppt)
    ImageView imgPpt;
    @BindView(R.id.img_finger)
    ImageView imgFinger;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private String mParam1;
    private String mParam2;
    private int top;
    @BindView(R.id.tv_sign_out)
    TextView tvSignOut;

    /**
     * The arguments bundle is empty; the dialog needs no input.
     */
    public static ModleDetailDialog newInstance() {
        ModleDetailDialog fragment = new ModleDetailDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_moudle_details, container, false);
        ButterKnife.bind(this, root);
        setIsFull(true);
        FitterView.fitterView(getContext(), imgPpt, R.mipmap.moudle_details_guide);
        // setFlags replaces every paint flag with underline alone, so anti-aliasing is switched
        // back on in the next line.
        tvSignOut.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSignOut.getPaint().setAntiAlias(true);
        // asGif loads the resource as an animation. RESOURCE disk caching stores the decoded
        // result, and with(getActivity()) ties the load to the activity's lifecycle.
        Glide.with(getActivity()).asGif().load(R.mipmap.save_finger).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgFinger);
        return root;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.tv_confirm, R.id.tv_sign_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The dialog stays open here; closing it is left to the listener.
                if (mDialogSubmitListener != null) {
                    mDialogSubmitListener.onSubmitClick(R.id.tv_confirm, null);
                }
                break;
            case R.id.tv_sign_out:
                // Stored before dismiss, so the flag is already saved when the dialog closes.
                SPUtils.put("isFirstInstall", false);
                dismiss();
                break;
        }
    }
}
