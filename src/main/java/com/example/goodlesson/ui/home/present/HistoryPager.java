/*
 * Runs the network calls for the history preparation screen. Each call posts through the
 * HistoryPrepareActivity view with parameters from ParamsUtil and a ResponseParser for the
 * expected type. The two list loaders, bookShelf and courseware, share one path: both parse a
 * HistoryBean, hand it to fillBookShelfData, report failures through loadFail, and pass their
 * showDialog flag through. The delete, share and create calls always pass true and have empty fail
 * callbacks.
 */
package com.example.goodlesson.ui.home.present;

import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XPresent;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.home.HistoryPrepareActivity;
import com.example.goodlesson.ui.home.bean.HistoryBean;
import com.example.goodlesson.utils.ParamsUtil;

public class HistoryPager extends XPresent<HistoryPrepareActivity>{

    /**
     * pageNum and pageSize go straight to ParamsUtil.queryList, so the caller decides which page
     * to request. A failed request calls loadFail on the view.
     */
    public void bookShelf(boolean showDialog,int pageNum,int pageSize) {
        getV().postRequest(URL.getInstance().bookShelf, ParamsUtil.queryList(pageNum,pageSize),
                new ResponseParser<>(HistoryBean.class), new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        HistoryBean historyBean = (HistoryBean) object;
                        getV().fillBookShelfData(historyBean);
                    }

                    @Override
                    public void fail(ErrorInfo result) {
                        getV().loadFail();
                    }
                }, showDialog);
    }

    /**
     * deleteBook and deleteCourseware both end in deletesucceed with no argument, so the view
     * cannot tell from the callback which kind of item was removed.
     */
    public void deleteBook(String bookId) {
        getV().postRequest(URL.getInstance().deleteBook, ParamsUtil.deleteBook(bookId),
                new ResponseParser<>(String.class), new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        getV().deletesucceed();
                    }

                    @Override
                    public void fail(ErrorInfo result) {
                    }
                }, true);
    }

    /**
     * Same flow as bookShelf but scoped to one book id. The result goes to the same
     * fillBookShelfData, so the view renders both responses through one method.
     */
    public void courseware(String bookId,boolean showDialog, int pageNum, int pageSize) {
        getV().postRequest(URL.getInstance().courseware, ParamsUtil.coursewareList(bookId,pageNum,pageSize),
                new ResponseParser<>(HistoryBean.class), new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        HistoryBean historyBean = (HistoryBean) object;
                        getV().fillBookShelfData(historyBean);
                    }

                    @Override
                    public void fail(ErrorInfo result) {
                        getV().loadFail();
                    }
                }, showDialog);
    }

    public void deleteCourseware(String coursewareId) {
        getV().postRequest(URL.getInstance().deleteCourseware, ParamsUtil.deleteShareCourseware(coursewareId),
                new ResponseParser<>(String.class), new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        getV().deletesucceed();
                    }

                    @Override
                    public void fail(ErrorInfo result) {
                    }
                }, true);
    }

    /**
     * Parameters come from deleteShareCourseware, the builder shared with deleteCourseware above.
     * The parsed HistoryBean goes to the view's shareCourseware.
     */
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

    /**
     * Unlike HistoryCoursePager.createCourseware, success here reloads no list; it only calls the
     * view's createCourseware.
     */
    public void createCourseware(String planWordUrl) {
        getV().postRequest(URL.getInstance().createCourseware, ParamsUtil.resetCourseware(planWordUrl),
                new ResponseParser<>(String.class), new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        getV().createCourseware();
                    }

                    @Override
                    public void fail(ErrorInfo result) {
                    }
                }, true);
    }
}
