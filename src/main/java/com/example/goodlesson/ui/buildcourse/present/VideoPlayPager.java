/*
 * Presenter for VideoPlayActivity that sends the same five requests as AITeacherPager. Each
 * request builds parameters with ParamsUtil, posts them to a URL-singleton endpoint through the
 * view's postRequest, and answers through a GetCallBack that calls back into getV(). The
 * courseware-level, module-level and paged famous-teacher lists all deliver VieoPlayBean lists
 * through the view's one fillData method. The click log posts four identifiers and has empty
 * callbacks. There are no fields, so each call depends only on its arguments.
 */
package com.example.goodlesson.ui.buildcourse.present;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XPresent;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.buildcourse.VideoPlayActivity;
import com.example.goodlesson.ui.buildcourse.bean.VieoPlayBean;
import com.example.goodlesson.utils.ParamsUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayPager extends XPresent<VideoPlayActivity> implements LoadMoreModule {

    /**
     * AI助教视频列表
     *
     * @param resourceIds
     */
    public void listByModule(List<String> resourceIds) {
        // The anonymous ResponseParser subclass keeps the List<VieoPlayBean> type argument past
        // erasure. This request passes true as postRequest's last argument, while the other four
        // here pass false.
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
     * pageNum and pageSize go to ParamsUtil unchanged. The presenter keeps no page counter, so the
     * caller must track which page it asks for next.
     */
    public void famousTeacherVideoList(String chapterId, int pageNum, int pageSize) {
        getV().postRequest(URL.getInstance().famousTeacherVideoList, ParamsUtil.famousTeacherVideoList(chapterId, pageNum, pageSize),
                new ResponseParser<List<VieoPlayBean>>() {
                }, new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        // The cast is unchecked. A reply whose elements are not VieoPlayBean would
                        // fail with ClassCastException only where the view reads an element.
                        List<VieoPlayBean> datas = (List<VieoPlayBean>) object;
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
        // Courseware-level list. The raw ArrayList is forwarded without checking element types.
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
        // Module-level list. It feeds the same fillData as the courseware-level call.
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
        // enterType, resId. The reply is parsed as a String and both callbacks are empty, so the
        // view sees no change whatever the server answers.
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
