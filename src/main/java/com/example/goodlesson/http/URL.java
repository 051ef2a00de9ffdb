/*
 * Builds, once per process, every backend endpoint and H5 page address the app calls, each derived
 * from one of two base hosts. The isDebug flag picks which pair of hosts is used. Callers reach
 * the strings through getInstance() and often append ids or query parameters to them. The values
 * are fixed after construction, because the constructor is the only shown code that writes them.
 */
package com.example.goodlesson.http;

public class URL {
    /**
     * Instance field initializers run before the constructor body, so the constructor always sees
     * this value. Changing it after getInstance() has no effect, because every string is already
     * built.
     */
    public boolean isDebug =  false ;

    private URL() {
        // The base hosts must be assigned first, because every endpoint below is concatenated from
        // them; a derived string built earlier would start with the text null.
        SERVICE = !isDebug ? "https://service.example/api" : "https://staging.example/eclass-teacher";
        SERVICE_H5 = !isDebug ? "https://app-h5.service.example" : "https://staging.example/eclass-app-h5/dist";
        // The system property goodlesson.service (for example http://127.0.0.1:8080) replaces the
        // hosts with one stand-in backend on this machine; without it the hosts above stay.
        String host = System.getProperty("goodlesson.service");
        if (host != null && !host.isEmpty()) {
            SERVICE = host + "/api";
            SERVICE_H5 = host;
        }
        // The production socket path ends with a slash and the other does not, for example SERVICE
        // + "/ws/" versus SERVICE + "/ws".
        STOMP = SERVICE + (!isDebug ? "/ws/" : "/ws");
        // Each endpoint is the base plus a fixed path; with the production base, loginByPasswd
        // becomes SERVICE followed by /login/loginByPasswd.
        loginByPasswd = SERVICE + "/login/loginByPasswd";
        loginByVerificationCode = SERVICE + "/login/loginByVerificationCode";
        logout = SERVICE + "/login/logout";
        sendVerificationCode = SERVICE + "/sms/sendVerificationCode";

        updatePassword = SERVICE + "/teacher/updatePassword";
        loginByThirdAuth = SERVICE + "/login/loginByThirdAuth";
        password = SERVICE + "/user/code-update-password";
        forgetPassword = SERVICE + "/teacher/forgetPassword";
        registerByPhone = SERVICE + "/register/registerByPhone";
        bindThirdOauth = SERVICE + "/teacher/bindThirdOauth";
        bindPhone = SERVICE + "/teacher/bindPhone";


        // The trailing slash means callers append a further path segment to this address.
        unbindWxOauth = SERVICE + "/teacher/unbindThirdOauth/";
        bookShelf = SERVICE + "/bookShelf/queryList";
        deleteBook = SERVICE + "/bookShelf/deleteBook";
        courseware = SERVICE + "/teacherCourseware/list";
        listForApp = SERVICE + "/teacherCourseware/listForApp";
        deleteCourseware = SERVICE + "/teacherCourseware/deleteById";
        renameById = SERVICE + "/teacherCourseware/renameById";
        shareById = SERVICE + "/teacherCourseware/shareById";
        filterDic = SERVICE + "/book/filterDic";
        getDownloadInfo = SERVICE + "/teacherCourseware/getDownloadInfo";
        chapterList = SERVICE + "/chapter/list";
        moduleList = SERVICE + "/module/list";
        coursewareList = SERVICE + "/courseware/list";
        teacherCoursewareStage = SERVICE + "/teacherCoursewareStage/find";
        listBoolSelectLog = SERVICE + "/book/listBoolSelectLog";
        clearBoolSelectLog = SERVICE + "/book/clearBoolSelectLog";
        chooseBook = SERVICE + "/book/chooseBook";
        chapterChoose = SERVICE + "/chapter/choose";
        saveCourseware = SERVICE + "/teacherCourseware/save";
        resetCourseware = SERVICE + "/teacherCourseware/reset";
        createCourseware = SERVICE + "/teacherCourseware/create";
        famousTeacherVideoList = SERVICE + "/video/famousTeacherVideoList";
        aiTeacherVideoList = SERVICE + "/video/aiTeacherVideoList";
        appVersion = SERVICE + "/appVersion/findLast";
        todayDictum = SERVICE + "/dictum/today";
        dictumList = SERVICE + "/dictum/list";
        modifiedResource = SERVICE + "/modifiedResource/verify";
        aiTeacherVideoListByModule = SERVICE + "/video/aiTeacherVideoListByModule";
        addResClickLog = SERVICE + "/courseware/addResClickLog";
        listByModule = SERVICE + "/video/listByModule";
        addReferenceLog = SERVICE + "/teachingReference/addReferenceLog";

        fileUpload = SERVICE + "/file/upload";
        teacherUpdate = SERVICE + "/teacher/update";
        coursewareCount = SERVICE + "/teacherCourseware/count";
        teacherGuide = SERVICE + "/teacherGuide/add";
        existsBooKSelectLog = SERVICE + "/book/existsBooKSelectLog";
        searchCourseware = SERVICE + "/teacherCourseware/searchForApp";
        getCurrentTeacherInfo = SERVICE + "/teacher/getCurrentTeacherInfo";

        teachingReference = SERVICE + "/teachingReference/queryByChapter";//参考资料


        // These page addresses put the route after #/ so the H5 app routes on the client side. The
        // trailing ? lets callers append query parameters directly.
        preClassTestPreview = SERVICE_H5 + "/#/preClassTestPreview?";
        teachingGuidance = SERVICE_H5 + "/#/teachingGuidance?";
        previewTeachingGuidance = SERVICE_H5 + "/#/previewTeachingGuidance?";
        preClassTest = SERVICE_H5 + "/#/preClassTest?";
        // The address ends with coursewareId=, so the caller only appends the id value.
        coursewarePreview = SERVICE_H5 + "/#/coursewarePreview?coursewareId=";
        registClause = SERVICE_H5 + "/#/serviceAgreement";
        prepareLessonTips = SERVICE_H5 + "/#/prepareLessonTips";
        privacyPolicy = SERVICE_H5 + "/#/privacyPolicy";
        acocuntQuestion = SERVICE_H5 + "/#/accountQuestion";
        // This address is not built from SERVICE, so it does not switch with isDebug. It ends with
        // files/ so that a file identifier can be appended.
        officeappsPPT = host != null && !host.isEmpty()
                ? host + "/wv/wordviewerframe.aspx?WOPISrc=" + host + "/wopi/files/"
                : "https://office.service.example/wv/wordviewerframe.aspx?WOPISrc=https://wopi.service.example/wopi/files/";

    }

    /**
     * The holder class is initialized only on the first call, so construction is lazy. The JVM's
     * class initialization guarantees a single instance even under concurrent first calls.
     */
    public static URL getInstance() {
        return SingletionInternalClassHolder.instance;
    }

    private static class SingletionInternalClassHolder {
        private static final URL instance = new URL();
    }

    /**
     * These fields are public and non-final but, in the shown code, only the constructor writes
     * them.
     */
    public String SERVICE;
    public String SERVICE_H5;
    public String STOMP;//stomp服务器

    public String loginByPasswd;
    public String loginByVerificationCode;
    public String logout;
    public String sendVerificationCode;
    public String updatePassword;
    public String loginByThirdAuth;
    public String password;
    public String forgetPassword;
    public String registerByPhone;
    public String bindThirdOauth;
    public String bindPhone;
    public String unbindWxOauth;


    public String bookShelf;
    public String deleteBook;
    public String courseware;
    public String listForApp;
    public String deleteCourseware;
    public String renameById;
    public String shareById;
    public String filterDic;
    public String getDownloadInfo;
    public String chapterList;
    public String moduleList;
    public String coursewareList;
    public String teacherCoursewareStage;
    public String listBoolSelectLog;
    public String clearBoolSelectLog;
    public String chooseBook;
    public String chapterChoose;
    public String saveCourseware;
    public String resetCourseware;
    public String createCourseware;

    public String famousTeacherVideoList;
    public String aiTeacherVideoList;
    public String appVersion;
    public String todayDictum;
    public String dictumList;
    public String modifiedResource;
    public String aiTeacherVideoListByModule;
    public String addResClickLog;
    public String listByModule;
    public String addReferenceLog;
    public String fileUpload;
    public String teacherUpdate;
    public String coursewareCount;
    public String teacherGuide;
    public String existsBooKSelectLog;
    public String searchCourseware;
    public String getCurrentTeacherInfo;

    public String teachingReference;//参考资料
    public String preClassTestPreview;//预览老师
    public String teachingGuidance;//学生端教学指导
    public String previewTeachingGuidance;//预览老师--教学指导
    public String preClassTest;//学生端课前测评
    public String coursewarePreview;//课件预览
    public String registClause;//注册协议
    public String prepareLessonTips;//集体备课提示
    public String privacyPolicy;//隐私政策
    public String acocuntQuestion;//账号问题
    public String officeappsPPT;//ppt

}

/**
 * 接口地址：
 * /login/loginByPasswd（用密码登陆）
 * /login/loginByVerificationCode（用验证码登陆）
 * /sms/sendVerificationCode（发送短信验证码）
 */
