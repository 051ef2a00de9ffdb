/*
 * Presenter for ChapterListActivity covering two steps of chapter selection. chapterList fetches
 * the chapters of a book and gives them to fillData. chapterChoose then sends the book and chapter
 * that were picked and passes the resulting stage object to chooseChapter. Both requests pass true
 * as postRequest's last argument.
 */
package com.example.goodlesson.ui.buildcourse.present;

import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XPresent;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.buildcourse.ChapterListActivity;
import com.example.goodlesson.ui.buildcourse.bean.CoursewareBean;
import com.example.goodlesson.ui.buildcourse.bean.EchapterBean;
import com.example.goodlesson.utils.ParamsUtil;

import java.util.List;

public class CourseChapterPager extends XPresent<ChapterListActivity> {

    /**
     * 章节列表
     *
     * @param bookId
     */
    public void chapterList(String bookId) {
        // An anonymous ResponseParser subclass is used so the List<EchapterBean> type argument
        // survives erasure. The cast below is unchecked and relies on that parser to produce
        // EchapterBean elements.
        getV().postRequest(URL.getInstance().chapterList, ParamsUtil.chapterList(bookId),
                new ResponseParser<List<EchapterBean>>() {
                }, new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        List<EchapterBean> datas = (List<EchapterBean>) object;
                        getV().fillData(datas);
                    }

                    @Override
                    public void fail(ErrorInfo reason) {

                    }
                }, true);
    }


    /**
     * The request is built with ParamsUtil.moduleList, with an empty string as the third
     * argument.
     */
    public void chapterChoose(String bookId, String chapterId) {
        getV().postRequest(URL.getInstance().chapterChoose, ParamsUtil.moduleList(bookId, chapterId,""),
                new ResponseParser<>(CoursewareBean.CoursewareStageBean.class), new GetCallBack() {
                    @Override
                    public void succeed(Object object) {
                        // The nested CoursewareStageBean is parsed on its own with the Class-based
                        // constructor, not wrapped inside a CoursewareBean.
                        CoursewareBean.CoursewareStageBean datas = (CoursewareBean.CoursewareStageBean) object;
                        getV().chooseChapter(datas);
                    }

                    @Override
                    public void fail(ErrorInfo reason) {

                    }
                }, true);
    }

}
