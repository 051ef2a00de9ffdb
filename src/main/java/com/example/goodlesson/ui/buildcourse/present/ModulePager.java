/*
 * Presenter for ModuleListActivity. It loads a chapter's module list, its first famous-teacher
 * video and its teaching references, resets courseware, and reports changed chapter resources.
 * Each method posts through the view's postRequest and delivers the parsed result to a matching
 * view method. Every failure reaches the view, mostly through nextShelf with the ErrorInfo, while
 * modifiedResource routes errorCode 5002 to a separate view method.
 */
package com.example.goodlesson.ui.buildcourse.present;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XPresent;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.buildcourse.ModuleListActivity;
import com.example.goodlesson.ui.buildcourse.bean.ModuleBean;
import com.example.goodlesson.ui.buildcourse.bean.ModuleListBean;
import com.example.goodlesson.ui.buildcourse.bean.VieoPlayBean;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.ParamsUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModulePager extends XPresent<ModuleListActivity> implements LoadMoreModule {

    /**
     * 模块列表
     *
     * @param coursewareStageId
     */
    public void moduleList(String bookId, String chapterId, String coursewareStageId, List<ModuleBean> mOldModuleList) {
        // mOldModuleList is not sent and is handed back to the view with the result.
        getV().postRequest(URL.getInstance().moduleList, ParamsUtil.moduleList(bookId, chapterId, coursewareStageId),
                new ResponseParser<>(ModuleListBean.class), new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        ModuleListBean data = (ModuleListBean) object;
                        getV().fillModuleList(data, mOldModuleList);
                    }

                    @Override
                    public void fail(ErrorInfo reason) {
                        getV().nextShelf(reason);
                    }
                }, true);
    }

    public void famousTeacherVideoList(String chapterId) {
        // pageNum 1 and pageSize 1, so at most the first entry for chapterId is requested.
        getV().postRequest(URL.getInstance().famousTeacherVideoList, ParamsUtil.famousTeacherVideoList(chapterId,1,1),
                new ResponseParser<List<VieoPlayBean>>() {
                }, new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        List<VieoPlayBean> datas = (List<VieoPlayBean>) object;
                        getV().famousTeacherVideoList(datas);
                    }

                    @Override
                    public void fail(ErrorInfo reason) {
                        getV().nextShelf(reason);
                    }
                }, false);
    }

    /**
     * 获取教学推荐
     *
     * @param bookId
     * @param chapterId
     */
    public void teachingReference(String bookId, String chapterId) {
        // The reply is parsed into the same ModuleListBean type as moduleList but goes to the
        // view's teachingReference, not fillModuleList.
        getV().postRequest(URL.getInstance().teachingReference, ParamsUtil.teachingReference(bookId, chapterId),
                new ResponseParser<>(ModuleListBean.class), new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        ModuleListBean datas = (ModuleListBean) object;
                        getV().teachingReference(datas);
                    }

                    @Override
                    public void fail(ErrorInfo reason) {
                        getV().nextShelf(reason);
                    }
                }, false);
    }


    /**
     * 更新有可以修改的章节资源
     *
     * @param chapterVoList
     */
    public void modifiedResource(List<ModuleListBean.ChapterVoBean> chapterVoList) {
        // When CheckUtils.isEmpty reports the list as empty, the method returns before any JSON is
        // built, without a request or a view call.
        if (CheckUtils.isEmpty(chapterVoList)) {
            return;
        }
        // have starts true and is cleared by any bean without a chapter id. It gates the whole
        // request, not single entries.
        boolean have = true;
        // Any exception thrown while building the JSON, such as JSONException from put, or while
        // starting the request, is caught below and ends the method with no view call.
        try {
            JSONArray jsonArray = new JSONArray();
            for (ModuleListBean.ChapterVoBean bean : chapterVoList) {
                JSONObject jsonObject = new JSONObject();
                // Each bean becomes one JSON object with five keys read from its getters. In
                // Android's org.json, put with a null object value removes the key instead of
                // storing null, so such an entry has fewer keys.
                jsonObject.put("chapterId", bean.getChapterId());
                jsonObject.put("selected", bean.isSelected());
                jsonObject.put("updateTime", bean.getUpdateTime());
                jsonObject.put("bookId", bean.getBookId());
                jsonObject.put("bookReleaseTime", bean.getBookReleaseTime());
                jsonArray.put(jsonObject);
                // The check runs after the object is appended, so the array is fully built even
                // when have ends up false. For example, three beans where the second has an empty
                // chapterId give a three-element array, have becomes false, and nothing is posted.
                if (CheckUtils.isEmpty(bean.getChapterId())) {
                    have = false;
                }
            }
            if (have) {
                // All entries go to the server in one request as a single JSONArray through
                // ParamsUtil.modifiedResource. A success needs no view update.
                getV().postRequest(URL.getInstance().modifiedResource, ParamsUtil.modifiedResource(jsonArray),
                        new ResponseParser<>(String.class), new GetCallBack() {
                            @Override
                            public void succeed(Object object) {
                            }

                            @Override
                            public void fail(ErrorInfo info) {
                                // errorCode 5002 carries a message for the view's modifiedResource
                                // method. Any other code goes to the shared nextShelf handler like
                                // the other requests here.
                                if (info.getErrorCode() == 5002) {
                                    getV().modifiedResource(info.getErrorMsg());
                                } else {
                                    getV().nextShelf(info);
                                }
                            }
                        }, false);
            }
        } catch (Exception e) {

        }
    }

    public void resetCourseware(String coursewareStageId) {
        getV().postRequest(URL.getInstance().resetCourseware, ParamsUtil.resetCourseware(coursewareStageId),
                new ResponseParser<>(String.class), new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        getV().resetCourseSucced();
                    }

                    @Override
                    public void fail(ErrorInfo reason) {
                        getV().nextShelf(reason);
                    }
                }, true);
    }
}
