package com.example.goodlesson.dialog;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.goodlesson.R;
import com.example.goodlesson.utils.SPUtils;

/**
 * Full-screen first-use guide pointing at the preview button of the module list: tapping it is
 * passed to the listener, and the sign-out text ends the guide.
 */
public class ModlePreviewDialog extends BaseDialogFragment {
    @BindView(R.id.ly_save)
    LinearLayout lySave;
    @BindView(R.id.img_finger)
    ImageView imgFinger;
    @BindView(R.id.tv_sign_out)
    TextView tvSignOut;

    public static ModlePreviewDialog newInstance() {
        ModlePreviewDialog fragment = new ModlePreviewDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_moudle_preview, container, false);
        ButterKnife.bind(this, root);
        // Set before onStart, so initParams makes the window fill the screen.
        setIsFull(true);

        Glide.with(getActivity())
                .asGif()
                .load(R.mipmap.save_finger)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imgFinger);

        tvSignOut.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSignOut.getPaint().setAntiAlias(true);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // The back key is consumed, so the guide closes only through its own views.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.ly_save, R.id.tv_sign_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_save:
                // Only notifies the listener; the caller dismisses the dialog.
                if (mDialogSubmitListener != null) {
                    mDialogSubmitListener.onSubmitClick(R.id.ly_save, null);
                }
                break;
            case R.id.tv_sign_out:
                // Leaving the guide marks it as seen for good.
                SPUtils.put("isFirstInstall", false);
                dismiss();
                break;
        }
    }
}
