/*
 * Presenter for AITeacherActivity that fetches teaching-video lists and logs clicks on learning
 * resources. Each method builds request parameters with ParamsUtil, posts them to an endpoint
 * taken from the URL singleton through the view's postRequest, and supplies a ResponseParser and a
 * GetCallBack. The callback then calls back into getV() with the parsed result. The presenter has
 * no fields, so each call depends only on its arguments, and the three list requests that deliver
 * data all end in the view's one fillData method.
 */
package com.example.goodlesson.ui.buildcourse.present;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XPresent;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.buildcourse.AITeacherActivity;
import com.example.goodlesson.ui.buildcourse.bean.VieoPlayBean;
import com.example.goodlesson.utils.ParamsUtil;

import java.util.ArrayList;
import java.util.List;

public class AITeacherPager extends XPresent<AITeacherActivity> implements LoadMoreModule {

    /**
     * AI助教视频列表
     *
     * @param resourceIds
     */
    public void listByModule(List<String> resourceIds) {
        // The empty braces after ResponseParser<List<VieoPlayBean>> create an anonymous subclass,
        // so the parameterized list type is recorded in its generic superclass and survives
        // erasure, which a Class argument such as String.class cannot express. This request passes
        // true as postRequest's last argument, while the other four requests here pass false.
        getV().postRequest(URL.getInstance().listByModule, ParamsUtil.listByModule(resourceIds),
                new ResponseParser<List<VieoPlayBean>>() {
                }, new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        List<VieoPlayBean> datas = (List<VieoPlayBean>) object;
                    }

                    @Override
                    public void fail(ErrorInfo reason) {
                    }
                }, true);
    }


    /**
     * Paged list for one chapter. pageNum and pageSize are passed to ParamsUtil unchanged, and
     * every page replaces or extends the data only through fillData.
     */
    public void famousTeacherVideoList(String chapterId, int pageNum, int pageSize) {
        // The presenter keeps no page counter, so the caller must track which page it asks for and
        // send the next pageNum itself.
        getV().postRequest(URL.getInstance().famousTeacherVideoList, ParamsUtil.famousTeacherVideoList(chapterId, pageNum, pageSize),
                new ResponseParser<List<VieoPlayBean>>() {
                }, new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        List<VieoPlayBean> datas = (List<VieoPlayBean>) object;
                        // The cast is unchecked. A reply whose elements are not VieoPlayBean would
                        // fail with ClassCastException only where an element is later read, not
                        // here.
                        getV().fillData(datas);
                    }

                    @Override
                    public void fail(ErrorInfo reason) {
                    }
                }, false);
    }

    /**
     * AI助教视频列表 小节
     *
     * @param coursewareIds
     */
    public void aiTeacherVideoList(ArrayList coursewareIds) {
        // Same flow as the module variant but keyed by courseware ids. The raw ArrayList is passed on
        // without checking the element types.
        getV().postRequest(URL.getInstance().aiTeacherVideoList, ParamsUtil.aiTeacherVideoList(coursewareIds),
                new ResponseParser<List<VieoPlayBean>>() {
                }, new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        List<VieoPlayBean> datas = (List<VieoPlayBean>) object;
                        getV().fillData(datas);
                    }

                    @Override
                    public void fail(ErrorInfo reason) {
                    }
                }, false);
    }

    /**
     * AI助教视频列表 模块
     *
     * @param moduleIds
     */
    public void aiTeacherVideoListByModule(ArrayList moduleIds) {
        // Module-level variant. It shares fillData with the courseware-level call, so the view cannot
        // tell which request produced the data.
        getV().postRequest(URL.getInstance().aiTeacherVideoListByModule, ParamsUtil.aiTeacherVideoListByModule(moduleIds),
                new ResponseParser<List<VieoPlayBean>>() {
                }, new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        List<VieoPlayBean> datas = (List<VieoPlayBean>) object;
                        getV().fillData(datas);
                    }

                    @Override
                    public void fail(ErrorInfo reason) {
                    }
                }, false);
    }


    //添加学习资源点击数
    public void addResClickLog(String chapterId, String resType, String enterType, String resId) {
        // The four identifiers go to ParamsUtil.addResClickLog in the order chapterId, resType,
        // enterType, resId. The reply is parsed as a plain String and both callbacks are empty, so
        // the view sees no change whatever the server answers.
        getV().postRequest(URL.getInstance().addResClickLog, ParamsUtil.addResClickLog(chapterId, resType, enterType, resId),
                new ResponseParser<>(String.class), new GetCallBack() {
                    @Override
                    public void succeed(Object object) {

                    }

                    @Override
                    public void fail(ErrorInfo reason) {
                    }
                }, false);
    }
}
