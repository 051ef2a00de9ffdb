/*
 * Presenter for AddedSubjectActivity covering grade filters and book choice. allGradeList issues a
 * GET with no parameters and hands the GradeBean list to fillData with 0 as the second argument.
 * chooseBook posts the chosen book's volume, publisher and subject details and passes the parsed
 * book info to chooseBookSucceed. Both requests pass true as the last argument to the view's
 * request method.
 */
package com.example.goodlesson.ui.buildcourse.present;

import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XPresent;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.buildcourse.AddedSubjectActivity;
import com.example.goodlesson.ui.buildcourse.bean.CoursewareBean;
import com.example.goodlesson.ui.buildcourse.bean.GradeBean;
import com.example.goodlesson.utils.ParamsUtil;

import java.util.List;

public class HistoryCourse extends XPresent<AddedSubjectActivity> {

    public void allGradeList() {
        // Unlike every other request in this file, this one goes through getRequest and sends only
        // the endpoint, with no parameter map.
        getV().getRequest(URL.getInstance().filterDic,
                new ResponseParser<List<GradeBean>>() {
                }, new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        // The cast to List<GradeBean> is unchecked, so an element of another type
                        // would fail only when it is read.
                        List<GradeBean> data = (List<GradeBean>) object;
                        getV().fillData(data, 0);
                    }

                    @Override
                    public void fail(ErrorInfo reason) {
                    }
                }, true);
    }

    public void chooseBook(String bookId, String bookVolume, String bookVolumeName, String publisherId, String publisherName, String subjectId, String subjectName, boolean isCopy) {
        // isCopy goes into the request parameters through ParamsUtil.chooseBook. The
        // postRequest flag itself is always true.
        getV().postRequest(URL.getInstance().chooseBook, ParamsUtil.chooseBook(bookId, bookVolume, bookVolumeName, publisherId, publisherName, subjectId, subjectName, isCopy),
                new ResponseParser<>(CoursewareBean.BookInfoBean.class), new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        // The reply is parsed as the nested BookInfoBean of CoursewareBean, not as
                        // a full CoursewareBean.
                        CoursewareBean.BookInfoBean datas = (CoursewareBean.BookInfoBean) object;
                        getV().chooseBookSucceed(datas);
                    }

                    @Override
                    public void fail(ErrorInfo reason) {

                    }
                }, true);
    }
}
