/*
 * Runs the home screen. It sizes the four entry cards and the banner from the screen width, shows
 * the date, the teacher's name and the stored avatar, and routes taps to other screens. Startup
 * takes one of three paths: a password dialog, a one-time build-course guide, or an app version
 * check through the presenter. Presenter callbacks (fillCoursewareCount, todayDictumSucceed,
 * appVersion) write results back into the views. The isMainFirstBuildCourse field and the
 * UserGuideStorage flags decide which one-time guides appear, across initData,
 * showBuildCourseGuideDialog and onResume.
 */
package com.example.goodlesson.ui.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.example.goodlesson.Interface.DownCallBack;
import com.example.goodlesson.R;
import com.example.goodlesson.constant.UserGuideStorage;
import com.example.goodlesson.dialog.BaseDialogFragment;
import com.example.goodlesson.dialog.ChagePassDialog;
import com.example.goodlesson.dialog.DialogTool;
import com.example.goodlesson.dialog.MainGuideDialog;
import com.example.goodlesson.eventbus.HeadEvent;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.popWindowHelp.PopWindowHelp;
import com.example.goodlesson.ui.buildcourse.BuildNewDirectoryActivity;
import com.example.goodlesson.ui.buildcourse.SearchActivity;
import com.example.goodlesson.ui.home.HistoryPrepareActivity;
import com.example.goodlesson.ui.home.LookPdfActivity;
import com.example.goodlesson.ui.main.bean.AppVersionBean;
import com.example.goodlesson.ui.main.bean.CoursewareCount;
import com.example.goodlesson.ui.main.bean.FamousSentenceBean;
import com.example.goodlesson.ui.main.present.MainPager;
import com.example.goodlesson.ui.use.PersonalCenterActivity;
import com.example.goodlesson.ui.use.PersonalInfoActivity;
import com.example.goodlesson.utils.AppUpdateUtils;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.DisplayUtil;
import com.example.goodlesson.utils.GlideUtils;
import com.example.goodlesson.utils.IntentUtil;
import com.example.goodlesson.utils.LogUtil;
import com.example.goodlesson.utils.SPUtils;
import com.example.goodlesson.utils.T;
import com.example.goodlesson.utils.ThreadUtils;
import com.example.goodlesson.widget.CustomizedMQConversationActivity;
import com.example.goodlesson.widget.NumberProgressBar;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.meiqia.meiqiasdk.widget.MQImageView;
import com.ninetripods.sydialoglib.IDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rxhttp.wrapper.entity.Progress;

public class MainActivity extends XActivity<MainPager> {


    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_head)
    MQImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ly_personal_infor)
    LinearLayout lyPersonalInfor;
    @BindView(R.id.card_view)
    RelativeLayout cardView;
    @BindView(R.id.card_view1)
    RelativeLayout cardView1;
    @BindView(R.id.card_view2)
    RelativeLayout cardView2;
    @BindView(R.id.card_view3)
    RelativeLayout cardView3;
    @BindView(R.id.tv_today_dictum)
    TextView tvTodayDictum;
    @BindView(R.id.ly_today_dictum)
    FrameLayout lyTodayDictum;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_left_finger)
    TextView tvLeftFinger;
    @BindView(R.id.tv_right_finger)
    TextView tvRightFinger;
    @BindView(R.id.container)
    NestedScrollView container;
    @BindView(R.id.image_main_horn)
    ImageView imageMainhorn;
    @BindView(R.id.img_main_left)
    ImageView imgMainLeft;
    @BindView(R.id.img_main_right)
    ImageView imgMainRight;
    @BindView(R.id.banner_guide_content)
    BGABanner mContentBanner;

    /**
     * Height in pixels given to every entry card in initData; showBuildCourseGuideDialog adds it
     * to the top of lyBeike1 to place the guide dialog.
     */
    int imgheight = 0;
    private String name, phone;
    @BindView(R.id.ly_beike1)
    LinearLayout lyBeike1;
    @BindView(R.id.tv_service2)
    TextView tvService2;
    @BindView(R.id.tv_history2)
    TextView tvHistory2;
    @BindView(R.id.tv_build_2)
    TextView tvBuild2;
    @BindView(R.id.tv_personal2)
    TextView tvPersonal2;
    @BindView(R.id.tv_service3)
    TextView tvService3;
    @BindView(R.id.tv_history3)
    TextView tvHistory3;
    @BindView(R.id.tv_build_3)
    TextView tvBuild3;
    @BindView(R.id.tv_personal3)
    TextView tvPersonal3;

    private NumberProgressBar numberProgressBar;
    /**
     * Copied from UserGuideStorage in initData, then kept only in memory. It is set false when the
     * first card is tapped or the guide's next button is pressed, and onResume needs it false
     * before the history-course finger can show.
     */
    private boolean isMainFirstBuildCourse;
    /**
     * Stays null until the presenter first calls fillCoursewareCount, so onResume checks for null
     * before reading it.
     */
    private CoursewareCount mCoursewareCount;
    private MainGuideDialog mHistoryFragment;
    /**
     * Written inside the posted runnable once layout has run, then read by the nested runnable
     * that shows the guide.
     */
    private int top;

    @Override
    public void initData(Bundle savedInstanceState) {
        String[] main_key = getResources().getStringArray(R.array.main_key);
        View[] view = new View[]{cardView, cardView1, cardView2, cardView3};

        List<View> views = Arrays.asList(view);
        // Each card keeps the aspect ratio of the main_good1 image. For a 300x200 image the scale
        // is 0.667, and on a 1080 px wide window at density 3, 60dp is 180 px, so each card is
        // (1080 - 180) / 2 = 450 wide and 450 * 0.667 = 300 px high.
        Drawable drawable = getResources().getDrawable(R.mipmap.main_good1);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        float scale = height * 1.0f / width;
        for (View view1 : views) {
            ViewGroup.LayoutParams layoutParams = view1.getLayoutParams();
            // All cards get the same value, so imgheight ends up holding that shared card height.
            layoutParams.height = imgheight = (int) ((DisplayUtil.getWindowWidth(this) - DisplayUtil.dip2px(this, 60)) / 2 *
                    scale);
            view1.setLayoutParams(layoutParams);
        }
        int windowWidth = DisplayUtil.getWindowWidth(this);
        ViewGroup.LayoutParams layoutParams = mContentBanner.getLayoutParams();
        // The banner is two thirds of the window width, so a 1080 px window gives 720 px.
        // mBannerheight keeps this so todayDictumSucceed can rebuild the banner's layout params
        // with the same height.
        layoutParams.height = mBannerheight = (int) (windowWidth * 0.6666667f);
        layoutParams.width = windowWidth;
        mContentBanner.setLayoutParams(layoutParams);
        // One placeholder entry gives the banner a single page. The adapter ignores its content
        // and always shows the same image, and tapping it opens the PDF viewer.
        final ArrayList<Object> data = new ArrayList<>();
        data.add("");
        mContentBanner.setData(R.layout.item_banner, data, null);
        mContentBanner.setDelegate(new BGABanner.Delegate() {

            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                IntentUtil.startActivity(MainActivity.this, LookPdfActivity.class);
            }
        });
        mContentBanner.setAdapter(new BGABanner.Adapter<View, String>() {

            @Override
            public void fillBannerItem(BGABanner banner, View itemView, String content, final int position) {
                final ImageView contentIv = itemView.findViewById(R.id.imageView);
                contentIv.setImageResource(R.mipmap.guai);
            }
        });
        // The stored avatar path is loaded only when non-empty; otherwise the head view keeps its
        // layout default.
        String avatar = (String) SPUtils.get("avatar", "");
        if (!CheckUtils.isEmpty(avatar)){
            GlideUtils.loadIameg(this,  avatar,imgHead);
        }

        // The pattern yields year, month and day with Chinese unit characters followed by the full
        // weekday name, formatted in the default locale.
        String s = new SimpleDateFormat("yyyy年MM月dd日 EEEE").format(new Date());
        tvTime.setText(s);
        name = (String) SPUtils.get("teacher_name", "");
        phone = (String) SPUtils.get("phone", "");
        // When no teacher name is stored, the stored phone number is shown instead.
        tvName.setText(CheckUtils.isEmpty(name)?phone:name);
        isMainFirstBuildCourse = UserGuideStorage.getInstance().isMainFirstBuildCourse();

        // The daily dictum is fetched except on a first install while the build-course guide is
        // still pending.
        if (!CheckUtils.isFirstInstall()||!isMainFirstBuildCourse){
            getP().todayDictum();
        }

        // Without a password the dialog comes first, and its submit listener re-reads hasPassword
        // before it may start the guide; on this path initData requests no version check.
        // Otherwise the guide and the version check are exclusive, so a first-install guide run
        // skips the update check.
        if (!CheckUtils.isHasPassword()){//是否设置了密码 、修改默认密码
            ChagePassDialog chagePassDialog = ChagePassDialog.newInstance();
            chagePassDialog.setOnSubmitClickListener(new BaseDialogFragment.DialogSubmitListener() {
                @Override
                public void onSubmitClick(int viewId, Object object) {
                    boolean hasPassword = (boolean) SPUtils.get("hasPassword", false);
                    if (hasPassword&&CheckUtils.isFirstInstall()&&isMainFirstBuildCourse){
                        showBuildCourseGuideDialog();
                    }
                }
            });
            chagePassDialog.show(getSupportFragmentManager(), chagePassDialog.getClass().getName());
        } else {
            if (CheckUtils.isFirstInstall()&&isMainFirstBuildCourse){
                showBuildCourseGuideDialog();
            }else {
                getP().appVersion();
            }
        }
    }

    /**
     * Tapping the download button hides it and shows the progress bar, then the presenter
     * downloads the package. Progress callbacks move the bar; success installs the file at the
     * returned path and closes the dialog, while failure shows the error message and closes it.
     */
    private void showVersionUpdateDialog(final AppVersionBean mAppVersionBean) {

        DialogTool.getInstance().showVersionUpdateDialog(this, false, new IDialog.OnBuildListener() {
            @Override
            public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                View tvDown = view.findViewById(R.id.tv_down);
                TextView tvDescription = view.findViewById(R.id.tv_description);
                TextView tvVersion = view.findViewById(R.id.tv_version);
                // Kept in a field so the download callbacks can reach it; it is reassigned each
                // time the dialog's view is built.
                numberProgressBar = view.findViewById(R.id.number_progressBar);
                tvVersion.setText("v" + mAppVersionBean.getVersionNum() + "更新内容");
                tvDescription.setText(mAppVersionBean.getDescription());
                tvDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvDown.setVisibility(View.GONE);
                        numberProgressBar.setVisibility(View.VISIBLE);
                        getP().downloadVersion(mAppVersionBean, new DownCallBack() {

                            @Override
                            public void progress(Progress progress) {
                                int pro = progress.getProgress();
                                numberProgressBar.setProgress(pro);
                            }

                            @Override
                            public void succeed(String path) {
                                LogUtil.e(path);

                                AppUpdateUtils.installApp(MainActivity.this, new File(path));
                                dialog.dismiss();

                            }

                            @Override
                            public void fail(ErrorInfo errorInfo) {
                                T.show(errorInfo.getErrorMsg());
                                dialog.dismiss();
                            }
                        });

                    }
                });
            }
        });
    }

    /**
     * Opens the customer-service conversation only after storage write permission is granted; a
     * denial shows a toast and nothing opens.
     */
    public void getPermission() {
        XXPermissions.with(this).permission(Permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
               goService();
            }
            @Override
            public void onDenied(List<String> permissions, boolean never) {
                T.show("未获得储存卡权限");
            }
        });
    }

    @Override
    public MainPager newP() {
        return new MainPager();
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).reset().init();
        ButterKnife.bind(this);
    }

    MainGuideDialog mMainGuideFragment = null;


    /**
     * Each bound view opens one screen, except card_view2, which goes through the permission
     * request first. Tapping the first card also clears isMainFirstBuildCourse, so on return
     * onResume may show the history-course finger.
     */
    @OnClick({R.id.img_search, R.id.card_view, R.id.card_view1, R.id.card_view2, R.id.card_view3, R.id.ly_personal_infor, R.id.tv_today_dictum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search:
                IntentUtil.startActivity(this, SearchActivity.class);
                break;
            case R.id.card_view:
                isMainFirstBuildCourse = false;
                IntentUtil.startActivity(this, BuildNewDirectoryActivity.class);
                break;
            case R.id.card_view1:
                IntentUtil.startActivity(this, HistoryPrepareActivity.class);
                break;
            case R.id.card_view2:
                getPermission();
                break;
            case R.id.card_view3:
                IntentUtil.startActivity(this, PersonalCenterActivity.class);
                break;
            case R.id.ly_personal_infor:
                IntentUtil.startActivity(this, PersonalInfoActivity.class);
                break;
            case R.id.tv_today_dictum:
                IntentUtil.startActivity(this, FamousSentenceActivity.class);
                break;
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            XXPermissions.isGranted(this, Permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * The presenter is told about the teacher guide first. post defers the work until lyBeike1 has
     * been laid out, so getTop returns a real position, and the dialog is placed at that top plus
     * one card height. The stored flag is cleared before the dialog shows, so the guide appears
     * only once even if it is closed early. The next button, while the activity is alive, shows
     * the finger pop-up over tvLeftFinger.
     */
    public void showBuildCourseGuideDialog() {

        getP().teacherGuide();
        lyBeike1.post(new Runnable() {
            @Override
            public void run() {
                  top= lyBeike1.getTop();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UserGuideStorage.getInstance().setMainFirstBuildCourse(false);
                        DialogTool.getInstance().showBuildCourseGuideDialog(getSupportFragmentManager(),top+imgheight, new BaseDialogFragment.DialogSubmitListener() {
                            @Override
                            public void onSubmitClick(int viewId, Object object) {
                                if (viewId == R.id.tv_next && !isFinishing()) {
                                    PopWindowHelp.getInstance().showBuildCourseGuidePop(MainActivity.this, tvLeftFinger);
                                    isMainFirstBuildCourse = false;
                                }
                            }
                        }, false);
                    }
                });
            }
        });
    }


    /**
     * The name is refreshed only when a teacher name exists, so the phone fallback otherwise
     * stays. The finger check uses the count from the previous fetch, because coursewareCount is
     * requested afterwards; on the first resume the count is still null and nothing shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String name1 = (String) SPUtils.get("teacher_name", "");
        if (!CheckUtils.isEmpty(name1)){
            tvName.setText(name1);
        }
        if (mCoursewareCount != null && mCoursewareCount.getTotal() != 0) {
            if(CheckUtils.isFirstInstall()&&!isMainFirstBuildCourse){
                showHistoryCourseDialog();
            }

        }
        getP().coursewareCount();
    }

    /**
     * An updateHead event carries the new avatar as a File, which is loaded straight into the head
     * view.
     */
    @Subscribe()
    public void onEvent(HeadEvent headEvent) {
        switch (headEvent.getMessage()) {
            case updateHead:
                File data = (File) headEvent.getData();
                GlideUtils.loadIameg(this, data,imgHead);
                break;
        }
    }

    /**
     * Shows generation progress only while items are being created. A creating total of 2 out of 5
     * reads "生成中2/5", and a creating total of 0 clears the text.
     */
    public void fillCoursewareCount(CoursewareCount coursewareCount) {
        mCoursewareCount = coursewareCount;
        if (coursewareCount.getCreatingTotal() != 0) {
            tvProgress.setText("生成中" + coursewareCount.getCreatingTotal() + "/" + coursewareCount.getTotal());
        } else {

            tvProgress.setText("");
        }
    }

    /**
     * Skipped once the activity is finishing. The storage flag is read and then cleared, so the
     * pop-up over tvRightFinger shows at most once.
     */
    public void showHistoryCourseDialog() {
        if (isFinishing()) {
            return;
        }

        boolean isMainFirstHistoryCourseFinger = UserGuideStorage.getInstance().isMainFirstHistoryCourseFinger();
        if (isMainFirstHistoryCourseFinger) {
            PopWindowHelp.getInstance().showHistoryCourseGuidePop(this, tvRightFinger);
            UserGuideStorage.getInstance().setMainFirstHistoryCourseFinger(false);
        }

    }

    /**
     * Stops ThreadUtils' background work after the activity's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThreadUtils.stopThread();
    }

    private int mBannerheight;


    /**
     * Compares the installed version name with the server's version number, and shows the update
     * dialog only when isShouldUpdate reports a newer one.
     */
    public void appVersion(final AppVersionBean mAppVersionBean) {
        String versionName = AppUpdateUtils.getVersionName(this);
        boolean shouldUpdate = AppUpdateUtils.isShouldUpdate(versionName, mAppVersionBean.getVersionNum());
        if (shouldUpdate) {//是否要更新
            showVersionUpdateDialog(mAppVersionBean);
        }
    }

    /**
     * An empty dictum leaves the layout untouched. Otherwise the dictum frame is shown and the
     * banner, horn and side images are re-anchored to the bottom with bottom margins of 118dp and
     * 149dp. The side images are also inset 30dp from their edges.
     */
    public void todayDictumSucceed(FamousSentenceBean.RecordsBean recordsBean) {
        if (!CheckUtils.isEmpty(recordsBean.getDictumContent())) {
            lyTodayDictum.setVisibility(View.VISIBLE);
            tvTodayDictum.setText(recordsBean.getDictumContent());
            setMargins(Gravity.LEFT,RelativeLayout.LayoutParams.MATCH_PARENT,mBannerheight, mContentBanner,0,0,0,118);
            setMargins(Gravity.LEFT| Gravity.BOTTOM,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, imageMainhorn,0,0,0,118);
            setMargins(Gravity.LEFT| Gravity.BOTTOM,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, imgMainLeft,DisplayUtil.dip2px(this,30),0,0,149);
            setMargins(Gravity.RIGHT| Gravity.BOTTOM,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, imgMainRight,0,0,DisplayUtil.dip2px(this,30),149);
        }

    }

    /**
     * Replaces the view's layout params with new FrameLayout params, so the view's parent must be
     * a FrameLayout. Only the bottom margin is converted from dp; left, top and right are used as
     * pixels, which is why callers convert the 30dp insets themselves. For example, b = 118 at
     * density 3 gives 354 px.
     */
    private void setMargins(int gravity,int width,int height,View view,int l,int t,int r,int b) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity=gravity;
        layoutParams.setMargins(l, t, r, DisplayUtil.dip2px(this, b));
        view.setLayoutParams(layoutParams);
    }

    /**
     * Builds the client info for the chat screen: the name falls back to the phone as on the home
     * header, the avatar is added only when stored, and the phone goes in as tel. name and phone
     * are the values read in initData, not re-read here.
     */
    public void goService() {
        HashMap<String, String> clientInfo = new HashMap<>();
        clientInfo.put("name", CheckUtils.isEmpty(name) ? phone : name);
        String avatar1 = (String) SPUtils.get("avatar", "");
        if (!CheckUtils.isEmpty(avatar1))
            clientInfo.put("avatar", avatar1);

        clientInfo.put("tel", phone);
        startActivity(new MQIntentBuilder(this,
                CustomizedMQConversationActivity.class)
                .setClientInfo(clientInfo)
                .build());
    }
}
