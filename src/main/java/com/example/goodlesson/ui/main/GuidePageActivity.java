/*
 * Full-screen onboarding pager that shows three images in a BGABanner, with an enter button
 * visible only on the last page. onCreate hides the system bars and binds the views. It jumps
 * straight to WelcomeActivity when CheckUtils.isFirstGuideInstall() returns false. initListener
 * fills the banner and wires the page-change, item and click handlers. Every way out goes through
 * goWelcomeActivity, which starts WelcomeActivity and finishes this screen.
 */
package com.example.goodlesson.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.example.goodlesson.R;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.GlideUtils;
import com.example.goodlesson.utils.IntentUtil;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends XActivity {

    /**
     * Drawable ids shown by the banner, in display order; the hard-coded index 2 below relies on
     * there being exactly three entries.
     */
    private List<Integer> mGuideData = new ArrayList<>();

    @BindView(R.id.banner_guide_content)
    BGABanner mContentBanner;
    @BindView(R.id.tv_enter)
    TextView tvEnter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_page;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        mGuideData.add(R.mipmap.guide_three);
        mGuideData.add(R.mipmap.guide_two);
        mGuideData.add(R.mipmap.guide_one);
        // Each page inflates item_banner; the null third argument supplies no tip texts.
        mContentBanner.setData(R.layout.item_banner, mGuideData, null);


        mContentBanner.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the last of the three pages (guide_one). The enter button shows only
                // there and hides again when the user swipes back.
                if (position == 2) {
                    tvEnter.setVisibility(View.VISIBLE);
                } else {
                    tvEnter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mContentBanner.setAdapter(new BGABanner.Adapter<View, Integer>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Integer model, int position) {
                ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // model is a drawable id from mGuideData, loaded into the page's imageView.
                GlideUtils.loadDrawableIameg(GuidePageActivity.this, model, imageView);
            }
        });
        mContentBanner.setDelegate(new BGABanner.Delegate<ImageView, Integer>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView imageView, Integer model, int position) {
                // Tapping the image on the last page also leaves the guide, the same as pressing
                // the enter button.
                if (position == 2) {
                    goWelcomeActivity();
                }
            }
        });


    }

    private void goWelcomeActivity() {
        IntentUtil.startActivity(this, WelcomeActivity.class);
        // Finishing means that pressing back from WelcomeActivity does not return to the guide.
        finish();
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//      去除window背景
        getWindow().setBackgroundDrawable(null);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .reset()
                .init();
        ButterKnife.bind(this);
        // When this returns false the guide is skipped: WelcomeActivity starts and this activity
        // finishes right away.
        if (!CheckUtils.isFirstGuideInstall()) {
            goWelcomeActivity();
        }
    }

    @OnClick(R.id.tv_enter)
    public void onViewClicked() {

        goWelcomeActivity();
    }
}
