/*
 * Static checks shared across the app. Stored flags are read through SPUtils with a default for
 * when the key is absent, and the result is cast to boolean, so each of those keys must hold a
 * Boolean. The remaining checks cover null or empty strings, arrays, collections and maps, simple
 * format tests, whether a package is installed, whether a Context is usable, and a grade-to-stage
 * mapping.
 */
package com.example.goodlesson.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Collection;
import java.util.Map;

import org.json.JSONObject;

public class CheckUtils {

    //是否第一次安装
    public static boolean isFirstInstall() {
        // The default is true, so when nothing has been stored yet the app counts as a first
        // install.
        return (boolean) SPUtils.get("isFirstInstall", true);
    }

    //引导页是否第一次安装或退出登录
    public static boolean isFirstGuideInstall() {
        return (boolean) SPUtils.get("isFirstGuideInstall", true);
    }

    //是否登录中
    public static boolean isLogin() {
        return (boolean) SPUtils.get("isLogin", false);
    }

    //是否设置密码
    public static boolean isHasPassword() {
        return (boolean) SPUtils.get("hasPassword", false);
    }

    //是否绑定微信
    public static boolean isBingWx() {
        return (boolean) SPUtils.get("bindWxOauth", false);
    }

    //是否绑定qq
    public static boolean isBingQq() {
        return (boolean) SPUtils.get("bindQQOauth", false);
    }

    //是否为空
    public static boolean isEmpty(CharSequence text) {
        return isNull(text) || text.length() == 0;
    }

    //判断是否不是手机号（为空或长度不为11时返回true）
    public static boolean isNotPhone(CharSequence text) {
        // Only the length is checked, not the characters: "abcdefghijk" (11 characters) passes as
        // a phone, while the 10-digit "1380013800" returns true.
        return isEmpty(text) || text.length() != 11;
    }

    //判断非空字符串是否不以http开头
    public static boolean isNotHttp(String url) {
        // Null or empty input returns false, so it is not reported as non-http. A value starting
        // with "https" also counts as http.
        return !isEmpty(url) && !url.startsWith("http");
    }

    //是否为空，返回新的字符串
    public static String isEmptyString(String content) {
        return (isNull(content) || content.length() == 0) ? "" : content;
    }

    //是否为空
    public static boolean isEmpty(Object[] result) {
        return isNull(result) || result.length == 0;
    }

    //是否为空
    public static boolean isEmpty(Collection<?> result) {
        return isNull(result) || result.isEmpty();
    }

    //判断集合长度是否为1
    public static boolean isSingleList(Collection<?> list){
        // Emptiness is checked first, so a null list gives false instead of failing on size().
        if(isNull(list)||list.isEmpty()){
            return false;
        }
        return list.size()==1;
    }

    //是否为空
    public static boolean isEmpty(Map<?, ?> result) {
        return isNull(result) || result.isEmpty();
    }

    //是否是整数
    public static boolean isNumber(String result){
        // The argument must be non-null. "\d+" needs at least one digit, so "" and "-5" return
        // false, while "007" returns true.
        return result.matches("\\d+");
    }

    //判断是否是多选的学科
    public static boolean isMoreSubject(String subjectId){
       // Any comma marks the id as multi-subject; the argument must be non-null.
       return subjectId.contains(",");
    }

    /*判断JSONObject的key值是否存在*/
    public static boolean isJSONObjectKey(JSONObject jsonObject,String key){
        return jsonObject.has(key);
    }

    //通过包名检测app是否安装
    public static boolean checkAppInstalled(Context context,String pkgName){
        if (pkgName == null || pkgName.isEmpty()){
            return false;
        }
        PackageInfo packageInfo;
        try {
            // Flag 0 asks for no extra package details. For a package that is not installed,
            // getPackageInfo throws NameNotFoundException, which the catch turns into false.
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        }catch (Exception e){
            e.printStackTrace();
            packageInfo = null;
        }
        return packageInfo != null;
    }

    public static boolean isNull(Object object) {
        return object == null;
    }


    /**
     * 判断当前的context是否存在
     * @param context
     * @return
     */
    public static boolean isContextExisted(Context context){
        boolean hasExisted = false;
        if(context != null){
            // A finishing Activity counts as gone. Any Context that is neither an Activity nor an
            // Application also returns false.
            if(context instanceof Activity ){
                if(!((Activity) context).isFinishing()){
                    hasExisted = true;
                }
            }else if(context instanceof Application){
                hasExisted = true;
            }
        }
        return hasExisted;
    }


    /**
     * 根据年级 判断学生的学段
     * 1：小学
     * 2：初中
     * 3：其他
     * @return
     */
    public static int studentType(int grade) {
        // Worked ranges: grade 3 gives 1, grades 7 and 9 give 2, and grade 0, negatives, or 10 and
        // above fall through to 3.
        if (grade > 0 && grade < 7) {
            return 1;
        } else if (grade > 6 && grade < 10) {
            return 2;
        } else {
            return 3;
        }
    }
}
