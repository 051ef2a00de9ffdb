/*
 * Holds the string keys under which login state, teacher profile data and first-run flags are
 * saved and read; RxHttpManager, for one, reads the TOKEN key through SPUtils to build the
 * Authorization header. It also holds integer codes that tell video kinds apart.
 */
package com.example.goodlesson.http;

public class MyData {

    /**
     * Stored values are looked up by these exact strings, so renaming one makes data already saved
     * under the old key unreachable.
     */
    public static final String TOKEN = "token";
    public static final String REFRESH_TOKEN = "refreshToken";
    public static final String IS_LOGIN = "isLogin";

    public static final String JOBINFO = "jobInfo";
    public static final String SCHOOL_NAME = "school_namee";
    public static final String TEACHER_NAME = "teacher_name";
    public static final String TEACHER_ID = "teacher_id";
    public static final String GRADES = "grades";
    public static final String SUBJECTIDS = "subjectIds";
    public static final String AVATAR = "avatar";
    public static final String PHONE = "phone";
    public static final String BIND_QQ = "bindQQOauth";
    public static final String BIND_WX = "bindWxOauth";
    public static final String WX_NICE = "vx_nickname";
    public static final String HAS_PASS = "hasPassword";


    public static final String ISFIRST_INSTALL = "isFirstInstall";//是否第一次安装
    public static final String ISFIRST_PRIVACY_INSTALL = "isFirstPrivacyInstall";//隐私政策清单同意
    public static final String ISFIRST_GUIDE_INSTALL = "isFirstGuideInstall";//是否第一次进入引导页
    public static final String SEARCH_HISTORY = "search_history";//搜索历史

    /**
     * The three video kind codes are the distinct values 1, 2 and 3, and must stay distinct for
     * the kinds to be told apart.
     */
    public static final int VIDEO_AI=1 ;
    public static final int VIDEO_TEACHER=2 ;
    public static final int VIDEO_AI_MOUDLE=3;


}
