/*
 * Shows the signed-in teacher's profile screen, fills it from values stored in SPUtils, and routes
 * each menu tap to another screen, a logout dialog, or an avatar change. An avatar change runs
 * getPermission, then showPhotoPickerDialog, then either the photo picker (request code 1) or the
 * camera (request code 0). onActivityResult turns the result into a File, and
 * createAndSendImageMessage sends it to the presenter, Glide and HeadEvent. A camera capture keeps
 * its target in mCameraPicPath and mCameraPicUri, so choosePhotoFromCamera must run before
 * getCameraPicFile reads them. The public ...Succeed methods store teacher data they receive or
 * finish a logout.
 */
package com.example.goodlesson.ui.use;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.goodlesson.R;
import com.example.goodlesson.constant.StaticValue;
import com.example.goodlesson.dialog.DialogTool;
import com.example.goodlesson.eventbus.HeadEvent;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.ui.buildcourse.WebViewActivity;
import com.example.goodlesson.ui.login.LoginActivity;
import com.example.goodlesson.ui.login.bean.LoginBean;
import com.example.goodlesson.ui.use.present.PersonalCenterPager;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.DisplayUtil;
import com.example.goodlesson.utils.GlideUtils;
import com.example.goodlesson.utils.IntentUtil;
import com.example.goodlesson.utils.SPUtils;
import com.example.goodlesson.utils.T;
import com.example.goodlesson.utils.ThreadUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.meiqia.meiqiasdk.activity.MQPhotoPickerActivity;
import com.meiqia.meiqiasdk.util.MQUtils;
import com.ninetripods.sydialoglib.IDialog;
import com.ninetripods.sydialoglib.SYDialog;
import com.ninetripods.sydialoglib.manager.ScreenUtil;

import java.io.File;
import java.util.List;

/**
 * 用户中心
 */
public class PersonalCenterActivity extends XActivity<PersonalCenterPager> {

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;

    @BindView(R.id.tv_personal_info)
    TextView tvPersonalInfo;
    @BindView(R.id.tv_chane_pass)
    TextView tvChanePass;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.ly_bing)
    LinearLayout lyBing;
    @BindView(R.id.tv_tell)
    TextView tvTell;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.relative_layout)
    LinearLayout relativeLayout;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_wx_state)
    TextView tvWxState;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    /**
     * Picker dialog captured in onBuildChildView so mOnClickListener can dismiss it before acting;
     * stays null until the dialog is first built.
     */
    private IDialog mDialog;
    /**
     * Absolute path picked for the latest camera shot; getCameraPicFile builds a File from it, so
     * it must have been set by choosePhotoFromCamera first.
     */
    private String mCameraPicPath;
    /**
     * Output URI handed to the camera: a MediaStore content URI on API 23+, a file URI below; on
     * Android 10+ getCameraPicFile resolves it back to a real path.
     */
    private Uri mCameraPicUri;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_center;
    }

    @Override
    public PersonalCenterPager newP() {
        return new PersonalCenterPager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(PersonalCenterActivity.this).reset().init();
        // Binds the @BindView fields and the @OnClick handler of this activity.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The displayed name falls back to the phone number when teacher_name is empty;
        // "school_namee" is the key the school name is stored under.
        String teacher_name = (String) SPUtils.get("teacher_name", "");
        String phone = (String) SPUtils.get("phone", "");
        String schoolName = (String) SPUtils.get("school_namee", "");
        // An empty school name hides its row; the text is still set, so it stays empty.
        if (CheckUtils.isEmpty(schoolName)) {
            tvSchoolName.setVisibility(View.GONE);
        }
        tvSchoolName.setText(schoolName);
        tvName.setText(CheckUtils.isEmpty(teacher_name) ? phone : teacher_name);
        Drawable drawable = relativeLayout.getResources().getDrawable(R.mipmap.personal_center_bg);
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Height-to-width ratio of the header background, e.g. a 750x400 drawable gives 400 / 750
        // = 0.533.
        float scale = h * 1.0F / w;
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        // Header height follows screen width so the background keeps its ratio, e.g. 1080 px wide
        // * 0.533 = 576 px.
        params.height = (int) (ScreenUtil.getScreenWidth(this) * scale);
        relativeLayout.setLayoutParams(params);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Top margin is the header height minus 36dp, so the menu block overlaps the header's
        // bottom; at density 3 that is 576 - 108 = 468 px.
        layoutParams.setMargins(0, params.height - DisplayUtil.dip2px(this, 36.0f), 0, 0);
        bottomLy.setLayoutParams(layoutParams);
        String avatar = (String) SPUtils.get("avatar", "");
        // The avatar is loaded only when a URL is stored; otherwise the image from the layout
        // stays.
        if (!CheckUtils.isEmpty(avatar)) {
            GlideUtils.loadIameg(this,avatar,imgHead);
        }

    }


    /**
     * Single dispatcher for every clickable view bound to this activity; ids missing from the
     * switch do nothing.
     */
    @OnClick({R.id.image_back, R.id.img_head, R.id.tv_personal_info, R.id.tv_chane_pass, R.id.tv_quit, R.id.ly_bing, R.id.tv_tell, R.id.tv_about,R.id.tv_privacy})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_about:
                IntentUtil.startActivity(this, AboutActivity.class);
                break;
            case R.id.tv_personal_info:
                IntentUtil.startActivity(this, PersonalInfoActivity.class);
                break;
            case R.id.tv_chane_pass:
                IntentUtil.startActivity(this, ChangPassActivity.class);
                break;
            case R.id.tv_quit:

                // Logout runs only from the positive button; cancel just closes the dialog.
                new SYDialog.Builder(this)
                        .setTitle(getString(R.string.warm_prompt))
                        .setAnimStyle(-1)
                        .setContent(getString(R.string.quit_login))
                        .setDialogView(R.layout.lib_ui_layout_dialog_default)
                        .setPositiveButton(getString(R.string.determine), new IDialog.OnClickListener() {
                            @Override
                            public void onClick(IDialog dialog) {
                                // The dialog is dismissed before logout starts, so it is gone
                                // before any screen change that follows.
                                dialog.dismiss();
                                getP().logout();
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new IDialog.OnClickListener() {
                            @Override
                            public void onClick(IDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.ly_bing:
                IntentUtil.startActivity(this, ThirdBingActivity.class);
                break;
            case R.id.tv_tell:
                IntentUtil.startActivity(this, ContactWeActivity.class);
                break;
            case R.id.img_head:
                // Changing the avatar starts with the permission request; the picker appears only
                // after it succeeds.
                getPermission();
                break;
            case R.id.tv_privacy:
                // WebViewActivity receives the privacy policy address under the "url" extra.
                IntentUtil.startActivity(this, WebViewActivity.class,
                        new Intent().putExtra("url", URL.getInstance().privacyPolicy));
                break;
        }
    }

    /**
     * Clears every stored SPUtils value (name, phone, avatar, school and the rest), then opens
     * LoginActivity through IntentUtil.startFlagActivity.
     */
    public void logoutSucceed() {
        SPUtils.clear();
        IntentUtil.startFlagActivity(this, LoginActivity.class);
    }

    public void currentTeacherInfoSucceed(LoginBean.TeacherVoBean teacherVo) {
        // Replaces the stored teacher data with what was received, without the null check
        // uploadHeadSucceed applies.
        StaticValue.saveTeacherVo(teacherVo);
    }

    public void getPermission() {
        // Asks for storage write and camera together, since the dialog offers both album and
        // camera.
        XXPermissions.with(PersonalCenterActivity.this).permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(android.Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The dialog appears only when both permissions are granted; a partial
                        // grant shows nothing here, and onDenied shows the toast.
                        if (all) {
                            showPhotoPickerDialog();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        T.show("未获得储存卡权限,与拍照权限");
                    }
                });

    }

    public void showPhotoPickerDialog() {
        // Reuses a shared dialog layout and relabels it: title "upload avatar", tv_share becomes
        // the album option, tv_chage_name the camera option, and tv_delete is hidden.
        DialogTool.getInstance().showHistoryPrepareDialog(PersonalCenterActivity.this, new IDialog.OnBuildListener() {
            @Override
            public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                mDialog = dialog;
                TextView tv_name = view.findViewById(R.id.tv_name);
                TextView tv_share = view.findViewById(R.id.tv_share);
                TextView tv_chage_name = view.findViewById(R.id.tv_chage_name);
                TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                TextView tv_delete = view.findViewById(R.id.tv_delete);
                tv_delete.setVisibility(View.GONE);
                tv_name.setText("上传头像");
                tv_share.setText("从相册选取图片");
                tv_chage_name.setText("相机");
                // Removes the title's compound drawables that the shared layout carries.
                tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // All three options share mOnClickListener; cancel has no branch there, so it only
                // dismisses.
                tv_cancel.setOnClickListener(mOnClickListener);
                tv_chage_name.setOnClickListener(mOnClickListener);
                tv_share.setOnClickListener(mOnClickListener);

            }
        });
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismisses the picker first so it is gone before the camera or album activity opens.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            int id = v.getId();
            if (id == R.id.tv_chage_name) {
                choosePhotoFromCamera();
            } else if (id == R.id.tv_share) {
                chooseFromPhotoPicker();
            }

        }
    };

    private void chooseFromPhotoPicker() {
        try {
            // Result comes back to onActivityResult under request code 1; any exception while
            // starting the picker shows the not-supported toast.
            startActivityForResult(MQPhotoPickerActivity.newIntent(PersonalCenterActivity.this, null, 1, null, getString(R.string.mq_send)), 1);
        } catch (Exception e) {
            MQUtils.show(PersonalCenterActivity.this, R.string.mq_photo_not_support);
        }
    }

    /**
     * 调起相机拍照
     */
    private void choosePhotoFromCamera() {
        // The camera writes straight to a file named here, since onActivityResult reads the photo
        // back from the saved path or URI, not from the returned intent.
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File cameraFile = new File(MQUtils.getPicStorePath(PersonalCenterActivity.this));
        // Makes sure the storage folder exists; the result is ignored and an existing folder is
        // left as it is.
        cameraFile.mkdirs();
        // File name is the current time in milliseconds, e.g. <pic store path>/<millis>.jpg, so
        // each shot gets a new name.
        String cameraPicPath = MQUtils.getPicStorePath(PersonalCenterActivity.this) + "/" + System.currentTimeMillis() + ".jpg";
        File cameraPicFile = new File(cameraPicPath);
        mCameraPicPath = cameraPicPath;
        try {
            Uri cameraPicUri;
            // On API 23+ a MediaStore row is inserted with DATA set to the target path and its
            // content URI is handed to the camera; older versions pass a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, cameraPicFile.getAbsolutePath());
                cameraPicUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                cameraPicUri = Uri.fromFile(cameraPicFile);
            }
            mCameraPicUri = cameraPicUri;
            // EXTRA_OUTPUT makes the camera save the full image at this URI; the result arrives
            // under request code 0.
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPicUri);
            startActivityForResult(takePhotoIntent, 0);
        } catch (Exception e) {
            MQUtils.show(PersonalCenterActivity.this, R.string.mq_photo_not_support);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                File cameraPicFile = getCameraPicFile();
                // A null file means storage was not mounted or no image was found, so nothing is
                // uploaded.
                if (cameraPicFile != null) {
                    createAndSendImageMessage(cameraPicFile);
                }
            } else if (requestCode == 1) {

                // Each picked path is handled in turn; with several, each is uploaded and the last
                // one stays in the avatar view.
                for (String pickedImage : MQPhotoPickerActivity.getSelectedImages(data)) {
                    File selectedImageFile = new File(pickedImage);
                    createAndSendImageMessage(selectedImageFile);
                }
            }
        }
    }

    private void createAndSendImageMessage(File imageFile) {
        // Below Android 10 a missing file is skipped; from Android 10 on, the file is passed on
        // without the check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!imageFile.exists()) {
                return;
            }
        }
        // Uploads through the presenter, shows the local image at once, then posts
        // HeadEvent.updateHead with the same file.
        getP().uploadHead(imageFile);
        GlideUtils.loadIameg(this, imageFile,imgHead);
        HeadEvent.postHasData(HeadEvent.Message.updateHead,imageFile);
    }

    /**
     * 获取拍照产生的图片
     */
    public File getCameraPicFile() {
        // Returns null when external storage is not mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        File cameraPicFile = new File(mCameraPicPath);
        // On Android 10+ the path resolved from the MediaStore URI is preferred; an empty result
        // falls back to mCameraPicPath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mCameraPicUri != null) {
                String filePath = MQUtils.getRealFilePath(this, mCameraPicUri);
                if (!TextUtils.isEmpty(filePath)) {
                    return new File(filePath);
                }
            }
        }
        // Below Android 10, or when that lookup fails, the saved path is used only if the camera
        // actually wrote the file.
        if (cameraPicFile.exists()) {
            return cameraPicFile;
        }
        return null;
    }

    public void uploadHeadSucceed(LoginBean.TeacherVoBean teacherVo) {
        // Only a non-null result replaces the stored teacher data.
        if (!CheckUtils.isNull(teacherVo)){
            StaticValue.saveTeacherVo(teacherVo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the name on each resume so a rename made in PersonalInfoActivity shows here; an
        // empty name leaves the current text, e.g. the phone fallback.
        String teacher_name = (String) SPUtils.get("teacher_name", "");
        if (!CheckUtils.isEmpty(teacher_name)) {
            tvName.setText(teacher_name);
        }
        // Requests fresh teacher info from the presenter on each resume.
        getP().getCurrentTeacherInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThreadUtils.stopThread();
    }

    @Override
    public void initListener() {

    }
}
