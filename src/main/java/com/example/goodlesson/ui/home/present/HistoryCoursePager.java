/*
 * Runs the network calls for the history courseware screen. Each method posts to a URL from
 * URL.getInstance() with a body from ParamsUtil and a ResponseParser for the expected result type.
 * On success it hands the parsed value to a matching method on the HistoryCoursewareActivity
 * returned by getV(). Every fail callback is empty, so an error reaches the view only through
 * whatever postRequest itself does. Every call passes true as postRequest's last argument, the
 * slot HistoryPager fills with its showDialog flag. createCourseware chains into getCourseware, so
 * a successful create is followed by a reload of the list.
 */
package com.example.goodlesson.ui.home.present;

import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XPresent;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.buildcourse.bean.ModuleListBean;
import com.example.goodlesson.ui.home.HistoryCoursewareActivity;
import com.example.goodlesson.ui.home.bean.HistoryBean;
import com.example.goodlesson.ui.home.bean.HistoryCourseBean;
import com.example.goodlesson.utils.ParamsUtil;

import java.util.List;

public class HistoryCoursePager extends XPresent<HistoryCoursewareActivity>{

    /**
     * The book id goes through ParamsUtil.deleteShareCourseware, the same builder used below for
     * deleting and sharing by courseware id.
     */
    public void getDownloadInfo(String bookId) {
        getV().postRequest(URL.getInstance().getDownloadInfo, ParamsUtil.deleteShareCourseware(bookId),
                new ResponseParser<>(HistoryBean.class), new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        HistoryBean historyBean = (HistoryBean) object;
                        getV().downloadInfo(historyBean);
                    }

                    @Override
                    public void fail(ErrorInfo result) {
                    }
                }, true);
    }

    /**
     * groupPosition, vo and childPosition are not sent to the server. The callback captures them
     * and returns them unchanged to deleteSucceed, so the view removes that exact row only after
     * the server confirms.
     */
    public void deleteCourseware(String coursewareId, int groupPosition, HistoryCourseBean.CoursewareVoListBean vo, int childPosition) {
        getV().postRequest(URL.getInstance().deleteCourseware, ParamsUtil.deleteShareCourseware(coursewareId),
                new ResponseParser<>(String.class), new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        getV().deleteSucceed(groupPosition, vo,childPosition);
                    }

                    @Override
                    public void fail(ErrorInfo result) {
                    }
                }, true);
    }

    public void shareByIdCourseware(String coursewareId) {
        getV().postRequest(URL.getInstance().shareById, ParamsUtil.deleteShareCourseware(coursewareId),
                new ResponseParser<>(HistoryBean.class), new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        HistoryBean historyBean = (HistoryBean) object;
                        getV().shareCourseware(historyBean);
                    }

                    @Override
                    public void fail(ErrorInfo result) {
                    }
                }, true);
    }

    public void createCourseware(String planWordUrl,String chapterId) {
        getV().postRequest(URL.getInstance().createCourseware, ParamsUtil.resetCourseware(planWordUrl),
                new ResponseParser<>(String.class), new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        // Reloads the list for the same chapter with an empty name, so the view
                        // receives the refreshed groups through getCoursewareSucceed.
                        getCourseware(chapterId,"");
                    }

                    @Override
                    public void fail(ErrorInfo result) {
                    }
                }, true);
    }

    /**
     * The parser is created as an anonymous subclass (the trailing {}), which keeps the full
     * List<HistoryCourseBean> type in its generic superclass at runtime. The Class-based
     * constructor used by the other calls cannot name a parameterized list.
     */
    public void getCourseware(String chapterId,String name) {
        getV().postRequest(URL.getInstance().listForApp, ParamsUtil.historyCourse(chapterId,name),
                new ResponseParser<List<HistoryCourseBean>>() {
        }, new GetCallBack() {
            @Override
            public void succeed(Object object) {
                // This unchecked cast relies on the parser above having produced a List of
                // HistoryCourseBean.
                List<HistoryCourseBean> result = (List<HistoryCourseBean>) object;
                getV().getCoursewareSucceed(result);
            }

            @Override
            public void fail(ErrorInfo result) {
            }
        }, true);
    }

    public void teachingReference(String bookId,String chapterId) {
        getV().postRequest(URL.getInstance().teachingReference, ParamsUtil.teachingReference(bookId,chapterId),
                new ResponseParser<>(ModuleListBean.class), new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        ModuleListBean moduleListBean = (ModuleListBean) object;
                        getV().teachingReference(moduleListBean);
                    }

                    @Override
                    public void fail(ErrorInfo result) {
                    }
                }, true);
    }
}
