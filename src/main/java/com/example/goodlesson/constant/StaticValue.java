/*
 * Holds shared string constants and saves a login result into SPUtils. put stores the tokens and a
 * login flag, resets the first-use guide flags in UserGuideStorage when the response has no guide
 * log, then passes the teacher profile to saveTeacherVo, which writes each field under its own
 * key.
 */
package com.example.goodlesson.constant;

import com.example.goodlesson.ui.login.bean.LoginBean;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.SPUtils;

/**
 * @Des:常量
 */
public class StaticValue {

    public static final String BIND_PHONE = "BIND_PHONE";
    public static final String RESET_PASSWORD = "RESET_PASSWORD";
    public static final String VERIFICATIONCODE_LOGIN = "VERIFICATIONCODE_LOGIN";
    public static final String USE_GUIDE = "use_guide";

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * Begins with '&', so it only forms a valid query when appended after an existing parameter.
     */
    public static final String EMBER = "&Embed=1";




    //存储登录后的数据
    public static void put(LoginBean user) {
        // A null guide log marks a first entry: every guide flag below except isFirstSaveCourse is
        // reset to true so the guides show again.
        if (CheckUtils.isNull(user.getTeacherGuideLogVo())) {
            //第一次进入
            UserGuideStorage.getInstance().setMainFirstBuildCourse(true);
            UserGuideStorage.getInstance().setMainFirstHistoryCourse(true);
            UserGuideStorage.getInstance().setMainFirstHistoryCourseFinger(true);
            UserGuideStorage.getInstance().setFirstAddSubject(true);
            UserGuideStorage.getInstance().setFirstChapter(true);
            UserGuideStorage.getInstance().setFirstModule(true);
            UserGuideStorage.getInstance().setFirstAnswer(true);
            UserGuideStorage.getInstance().setFirstModuleList(true);
            UserGuideStorage.getInstance().setFirstModuleDetails(true);
            UserGuideStorage.getInstance().setFirstPrevieweCourse(true);

            // Set true here, although its getter defaults to false when the key has never been
            // written.
            UserGuideStorage.getInstance().setCurrentPhoneFirstBuildCourse(true);
        }

        SPUtils.put("token", user.getToken());
        // Stores the same null-check result as above, so isFirstInstall is true exactly when the
        // guide flags were reset.
        SPUtils.put("isFirstInstall", CheckUtils.isNull(user.getTeacherGuideLogVo()));
        SPUtils.put("refreshToken", user.getRefreshToken());

        SPUtils.put("isLogin", true);
        // user.getTeacherVo() must be non-null, since saveTeacherVo calls its getters directly.
        saveTeacherVo(user.getTeacherVo());

    }

    /**
     * Requires a non-null user. The QQ and WeChat binding flags are true only when the third-party
     * mapping and its entry both pass CheckUtils.isNull; otherwise false is written, replacing any
     * value left by an earlier login.
     */
    public static void saveTeacherVo(LoginBean.TeacherVoBean user) {
        SPUtils.put("grades", user.getGrades());
        SPUtils.put("subjectIds", user.getSubjectIds());
        //老师头像
        SPUtils.put("avatar", user.getAvatar());
        //老师电话
        SPUtils.put("phone", user.getPhone());
        //老师id
        SPUtils.put("teacher_id", user.getId());
        //老师姓名
        SPUtils.put("teacher_name", user.getName());
        //老师信息
        SPUtils.put("jobInfo", user.getJobInfo());
        //是否绑定qq
        if (!CheckUtils.isNull(user.getThirdAuthMapping()) && !CheckUtils.isNull(user.getThirdAuthMapping().getQq())) {
            SPUtils.put("bindQQOauth", true);
        } else {
            SPUtils.put("bindQQOauth", false);
        }

        //是否绑定微信
        if (!CheckUtils.isNull(user.getThirdAuthMapping()) && !CheckUtils.isNull(user.getThirdAuthMapping().getWx())) {
            SPUtils.put("bindWxOauth", true);
        } else {
            SPUtils.put("bindWxOauth", false);
        }
        //是否有设置密码
        SPUtils.put("hasPassword", user.isHasPassword());
        //登录成功保存老师学校
        SPUtils.put("school_namee", user.getSchoolName());
        //绑定微信时保存微信昵称
        if (!CheckUtils.isNull(user.getWxOauth())) {
            // Reached only when a WeChat oauth exists; the else branch writes an empty string so
            // an earlier account's nickname is not left behind.
            SPUtils.put("vx_nickname", user.getWxOauth().getNickname());
        } else
            SPUtils.put("vx_nickname", "");
    }


}
