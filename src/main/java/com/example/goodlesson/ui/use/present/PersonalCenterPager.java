/*
 * Runs the personal-center network calls for PersonalCenterActivity and hands each parsed result
 * back to it through a named view method. logout, getCurrentTeacherInfo and teacherUpdate go
 * through the view's getRequest/postRequest helpers, each with a ResponseParser typed to the
 * expected body. uploadHead instead builds its own RxHttp multipart request. A head change takes
 * two requests: the upload returns image URLs, and the first URL is then sent through
 * teacherUpdate, whose success reaches the view as uploadHeadSucceed.
 */
package com.example.goodlesson.ui.use.present;

import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.Interface.OnError;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XPresent;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.login.bean.LoginBean;
import com.example.goodlesson.ui.use.PersonalCenterActivity;
import com.example.goodlesson.ui.use.bean.HeadBean;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.LogUtil;
import com.example.goodlesson.utils.ParamsUtil;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 个人中心的网络请求
 */
public class PersonalCenterPager extends XPresent<PersonalCenterActivity> {

    public void logout(){
        String url = URL.getInstance().logout;
        // The body is parsed only as a String and its content is never read, so any successful
        // response leads to logoutSucceed.
        getV().postRequest(url, ParamsUtil.logout(), new ResponseParser<>(String.class), new GetCallBack() {

            @Override
            public void succeed(Object o) {
                getV().logoutSucceed();
            }

            @Override
            public void fail(ErrorInfo info) {

            }
        },true);
    }

    public void getCurrentTeacherInfo(){

        String url = URL.getInstance().getCurrentTeacherInfo;
        getV().getRequest(url,new ResponseParser<>(LoginBean.TeacherVoBean.class), new GetCallBack() {
            @Override
            public void succeed(Object o) {
                // The cast holds because the parser above was built for LoginBean.TeacherVoBean.
                getV().currentTeacherInfoSucceed((LoginBean.TeacherVoBean)o);
            }

            @Override
            public void fail(ErrorInfo info) {
            }
        },false);
    }

    public void uploadHead(File file){
        // RxLife.toMain(getV()) delivers results on the main thread and ties the subscription to
        // the view's lifecycle, which is why the callbacks below can touch the view directly.
        RxHttp.postForm(URL.getInstance().fileUpload)
                .addFile("multipartFiles", file) //如果上传成功，接口会返回图片url
                .asParser(new ResponseParser<List<HeadBean>>() {})
                .to(RxLife.toMain(getV()))
                .subscribe(headBeans -> {

                    //取第一张图片的地址更新头像
                    if (!CheckUtils.isEmpty(headBeans)){
                        // Only index 0 is used and further entries are ignored; a null or empty
                        // list ends the flow with no call to the view.
                        String headImgUrl = headBeans.get(0).getFileUrl();

                        // Passing null for name sends only the new head image URL in the update.
                        teacherUpdate(headImgUrl,null);
                    }

                }, (OnError) error -> {
                    //错误回调
                    LogUtil.e("失败");
                    // Upload failures reach the view through showError, while a failure in the
                    // following teacherUpdate call reaches an empty fail callback.
                    getV().showError(error);
                });
    }

    /**
     * Updates the teacher profile with the given head image URL and name; on success the view
     * receives the refreshed TeacherVoBean through uploadHeadSucceed.
     */
    public void teacherUpdate(String headImgUrl,String name) {

        String url = URL.getInstance().teacherUpdate;
        getV().postRequest(url, ParamsUtil.teacherUpdate(headImgUrl,name), new ResponseParser<>(LoginBean.TeacherVoBean.class), new GetCallBack() {
            @Override
            public void succeed(Object o) {
                LoginBean.TeacherVoBean bean = (LoginBean.TeacherVoBean)o;
                getV().uploadHeadSucceed(bean);
            }

            @Override
            public void fail(ErrorInfo info) {

            }
        }, false);

    }
}
