/*
 * Presenter that loads the courseware stage for a book and chapter and resets courseware by stage
 * id. It reports to BuildNewDirectoryActivity through fillData and resetCourseSucced. It sends the
 * same two requests as BuildDirectoryPager, but findTeacherCoursewareStage always passes true as
 * postRequest's last argument instead of taking it from the caller.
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

public class CourseBrowsePager extends XPresent<BuildNewDirectoryActivity> {

    public void findTeacherCoursewareStage(String bookId, String chapterId) {
        getV().postRequest(URL.getInstance().teacherCoursewareStage, ParamsUtil.teacherCoursewareStage(bookId, chapterId),
                new ResponseParser<>(CoursewareBean.class), new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        // The reply is parsed through the Class-based ResponseParser constructor
                        // into one CoursewareBean and handed to fillData as is.
                        CoursewareBean datas = (CoursewareBean) object;
                        getV().fillData(datas);
                    }

                    @Override
                    public void fail(ErrorInfo reason) {

                    }
                }, true);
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


}
