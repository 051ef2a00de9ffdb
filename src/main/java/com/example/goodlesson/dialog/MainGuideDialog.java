/*
 * Shows a full-screen, two-step guide overlay. The first step shows imgAdd and a next-step label.
 * A tv_next click moves to the second step, which shows imgAdd1. A click on the second step
 * reports tv_next to the submit listener and dismisses. Created with isHistoryShow true, it opens
 * straight at the second step. The top argument sets the height of lyLeftGuide.
 */
package com.example.goodlesson.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.goodlesson.R;
import com.gyf.immersionbar.ImmersionBar;

public class MainGuideDialog extends BaseDialogFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Pixel height applied to lyLeftGuide; it is 0 when the arguments lack the key.
     */
    private int top;

    private String mParam1;
    private String mParam2;
    @BindView(R.id.ly_left_guide)
    FrameLayout lyLeftGuide;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.img_add1)
    ImageView imgAdd1;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Selects the step on screen: false is the first step, true the second.
     */
    private boolean isHistoryShow;


    public static MainGuideDialog newInstance(int top,boolean isHistoryShow) {
        MainGuideDialog fragment = new MainGuideDialog();
        Bundle args = new Bundle();
        args.putInt("top", top);
        args.putBoolean("isHistoryShow", isHistoryShow);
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
            top = getArguments().getInt("top");
            isHistoryShow = getArguments().getBoolean("isHistoryShow");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.main_lesson, container, false);
        ButterKnife.bind(this, root);
        ImmersionBar.with(this).fullScreen(true).init();
        setIsFull(true);
        // Must run after ButterKnife.bind, because changHistory changes bound views.
        changHistory();
        return root;
    }

    /**
     * Switches which image is visible and sets the matching button label for the current step.
     */
    private void changHistory() {
        if(isHistoryShow){
            imgAdd.setVisibility(View.GONE);
            imgAdd1.setVisibility(View.VISIBLE);
            tvNext.setText("知道了");
        }else{
            imgAdd.setVisibility(View.VISIBLE);
            imgAdd1.setVisibility(View.GONE);
            tvNext.setText("下一步");
        }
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
        // Runs after binding, so lyLeftGuide exists. For example, top = 200 makes the frame 200 px
        // tall.
        ViewGroup.LayoutParams layoutParams = lyLeftGuide.getLayoutParams();
        layoutParams.height = top;
        lyLeftGuide.setLayoutParams(layoutParams);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Trace from the first step: the click sets isHistoryShow, imgAdd1 is still GONE so nothing is
     * dismissed, and changHistory shows the second step. The next click finds imgAdd1 VISIBLE,
     * notifies the listener and dismisses. Checking visibility before changHistory is what keeps
     * the first click from dismissing.
     */
    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        isHistoryShow=true;
        if(imgAdd1.getVisibility()==View.VISIBLE){
            if(mDialogSubmitListener!=null){
                mDialogSubmitListener.onSubmitClick(R.id.tv_next,null);
            }
            dismiss();
        }
        changHistory();
    }
}
