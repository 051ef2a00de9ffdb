/*
 * Presenter for the main activity. Each public method makes one request through the view's
 * postRequest, getRequest or downRequest helpers, with a ResponseParser set to the expected type.
 * On success it casts the result and passes it to a matching method on the view. Every fail
 * callback is empty, so a failed request leaves the screen unchanged. getV() has to return the
 * bound activity whenever a method or callback runs, because every path goes through it.
 */
package com.example.goodlesson.ui.main.present;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.example.goodlesson.Interface.DownCallBack;
import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XPresent;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.main.MainActivity;
import com.example.goodlesson.ui.main.bean.AppVersionBean;
import com.example.goodlesson.ui.main.bean.CoursewareCount;
import com.example.goodlesson.ui.main.bean.FamousSentenceBean;
import com.example.goodlesson.utils.ParamsUtil;

import java.util.StringTokenizer;

import org.json.JSONObject;

public class MainPager extends XPresent<MainActivity> implements LoadMoreModule {

    /**
     * @Description : 课件统计
     */
    public void coursewareCount() {
        JSONObject paramsTeacher = new JSONObject();
        // An empty JSONObject turns into "{}", so this request sends an empty JSON body.
        String jsonTeacher = String.valueOf(paramsTeacher);
        getV().postRequest(URL.getInstance().coursewareCount, jsonTeacher,
                new ResponseParser<>(CoursewareCount.class), new GetCallBack() {
                    @Override
                    public void succeed(Object o) {
                        // This cast holds only because the parser above was built for
                        // CoursewareCount.
                        CoursewareCount bean = (CoursewareCount) o;
                        getV().fillCoursewareCount(bean);

                    }

                    @Override
                    public void fail(ErrorInfo error) {

                    }
                }, false);
    }

    /**
     * @Description : 保存引导
     */
    public void teacherGuide() {
        // Request body comes from ParamsUtil.lastGuideStep(); the reply is parsed as a String and
        // ignored on success and on failure.
        getV().postRequest(URL.getInstance().teacherGuide, ParamsUtil.lastGuideStep(),
                new ResponseParser<>(String.class), new GetCallBack() {
                    @Override
                    public void succeed(Object o) {

                    }

                    @Override
                    public void fail(ErrorInfo error) {

                    }
                }, false);
    }

    /**
     * @Description : 获取最新app版本号
     */
    public void appVersion() {
        getV().getRequest(URL.getInstance().appVersion, new ResponseParser<>(AppVersionBean.class), new GetCallBack() {
            @Override
            public void succeed(Object o) {
                AppVersionBean bean = (AppVersionBean) o;
                getV().appVersion(bean);

            }

            @Override
            public void fail(ErrorInfo error) {

            }
        }, false);
    }

    /**
     * @Description: 获取今日名言
     */
    public void todayDictum() {
        // Reply is parsed straight into a single RecordsBean, not into the paged
        // FamousSentenceBean wrapper.
        getV().getRequest(URL.getInstance().todayDictum, new ResponseParser<>(FamousSentenceBean.RecordsBean.class), new GetCallBack() {
            @Override
            public void succeed(Object o) {
                FamousSentenceBean.RecordsBean bean = (FamousSentenceBean.RecordsBean) o;
                getV().todayDictumSucceed(bean);

            }

            @Override
            public void fail(ErrorInfo error) {

            }
        }, false);
    }

    /**
     * @Description : 下载新版本
     */
    public void downloadVersion(AppVersionBean bean, DownCallBack downCallBack) {
        String url = bean.getFileUrl();
        // File goes into the external cache directory under the last path segment of the URL; e.g.
        // "a/b/app.apk" is saved as "<cache dir>/app.apk".
        String savePath = getV().getExternalCacheDir() + "/" + getFileName(url);
        // Progress and the result go to the caller's downCallBack, not back to the view.
        getV().downRequest(url, savePath, downCallBack,false);
    }

    /**
     * 得到文件名
     */
    private String getFileName(String url) {
        // Splits on '/' and keeps the last token; "x/y/" gives "y", and a string with no tokens,
        // such as "" or "///", comes back unchanged. Anything after the last slash, such as a
        // query string, is kept.
        StringTokenizer st = new StringTokenizer(url, "/");
        while (st.hasMoreTokens()) {
            url = st.nextToken();
        }
        return url;
    }
}
