/*
 * Presenter for BuildNewDirectoryActivity on the courseware-stage screen. It loads the stage for a
 * book and chapter, resets or creates courseware for a stage id, and asks whether a book-selection
 * history exists. Each call posts through the view's postRequest and reports success through a
 * view method that belongs to that call. createCourseware is the only method that acts on a
 * failure: it hands the stage id back to the view together with the server message.
 */
package com.example.goodlesson.ui.buildcourse.present;

import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XPresent;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.buildcourse.BuildNewDirectoryActivity;
import com.example.goodlesson.ui.buildcourse.bean.CoursewareBean;
import com.example.goodlesson.utils.ParamsUtil;

public class BuildDirectoryPager extends XPresent<BuildNewDirectoryActivity> {

    public void findTeacherCoursewareStage(String bookId, String chapterId, boolean isloading) {
        // isloading is forwarded unchanged as postRequest's last argument, so the caller decides
        // it. The other three methods here always pass true.
        getV().postRequest(URL.getInstance().teacherCoursewareStage, ParamsUtil.teacherCoursewareStage(bookId, chapterId),
                new ResponseParser<>(CoursewareBean.class), new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        CoursewareBean datas = (CoursewareBean) object;
                        getV().fillData(datas);
                    }

                    @Override
                    public void fail(ErrorInfo reason) {
                    }
                }, isloading);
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
                    }
                }, true);
    }

    /**
     * reset reaches the server only as a request parameter through ParamsUtil.createCourseware.
     * The postRequest flag stays true either way.
     */
    public void createCourseware(String coursewareStageId, boolean reset) {
        getV().postRequest(URL.getInstance().createCourseware, ParamsUtil.createCourseware(coursewareStageId, reset),
                new ResponseParser<>(String.class), new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        getV().createCourseware();
                    }

                    @Override
                    public void fail(ErrorInfo info) {
                        // Only errorCode 5002 is handled. The view receives the coursewareStageId
                        // captured from the enclosing call plus the server's message, so it can
                        // act on that same stage. Any other code leaves the view untouched.
                        if (info.getErrorCode() == 5002) {
                            getV().showContinueDialog(coursewareStageId, info.getErrorMsg());
                        }
                    }
                }, true);
    }

    public void queryHistory() {
        // ParamsUtil.logout() takes no arguments, so this call sends no book or chapter id of its
        // own.
        getV().postRequest(URL.getInstance().existsBooKSelectLog, ParamsUtil.logout(),
                new ResponseParser<>(Boolean.class), new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        // The cast unboxes a Boolean, so a null result would throw
                        // NullPointerException here and never reach queryHistorySucceed.
                        boolean flag = (boolean) object;
                        getV().queryHistorySucceed(flag);
                    }

                    @Override
                    public void fail(ErrorInfo reason) {
                    }
                }, true);
    }
}
