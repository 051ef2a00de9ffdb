/*
 * Lets the user rename either their own user name or a single courseware item, with the mode
 * chosen once by the boolean extra "isChageUseName". initData fills in the labels and shows the
 * current name, taken either from shared preferences or from the parcelable "item" extra. Tapping
 * the change view posts the trimmed EditText text to one of two endpoints through postRequest. On
 * success the screen returns RESULT_OK with either the new name or the updated item, then
 * finishes. ButterKnife.bind runs after super.onCreate because its bindings look views up in the
 * window and throw on any required id they cannot find.
 */
package com.example.goodlesson.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.goodlesson.Interface.GetCallBack;
import com.example.goodlesson.R;
import com.example.goodlesson.constant.StaticValue;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.parser.ErrorInfo;
import com.example.goodlesson.parser.ResponseParser;
import com.example.goodlesson.ui.home.bean.HistoryCourseBean;
import com.example.goodlesson.ui.login.bean.LoginBean;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.ParamsUtil;
import com.example.goodlesson.utils.SPUtils;
import com.example.goodlesson.utils.T;

/**
 * 课件名或用户名重命名
 */
public class ChangeNameActivity extends XActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_reference)
    TextView tvReference;
    @BindView(R.id.tv_left_ole_name)
    TextView tvLeftOleName;
    @BindView(R.id.tv_left_new_name)
    TextView tvLeftNewName;
    /**
     * Only set in courseware mode; onViewClicked renames it in place and returns it to the caller.
     */
    private HistoryCourseBean.CoursewareVoListBean item;
    /**
     * Courseware id passed to renameById; it comes from the "id" extra, not from item.
     */
    private String coursewareId;
    private String name;
    /**
     * Read from the intent in initData; onViewClicked reads it again to pick both the empty-input
     * prompt and the endpoint.
     */
    private boolean isChageUseName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chang_name;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        textTitleName.setText("重命名");
        // A missing extra defaults to false, so the screen falls back to courseware rename.
        isChageUseName = getIntent().getBooleanExtra("isChageUseName", false);
        if (isChageUseName) {
            tvLeftOleName.setText("原用户名:");
            tvLeftNewName.setText("新用户名:");
            // Reads key "teacher_name" with a default of "", then passes it through
            // CheckUtils.isEmptyString before showing it.
            String name = (String) SPUtils.get("teacher_name", "");
            tvName.setText(CheckUtils.isEmptyString(name));
        } else {
            // In this mode the caller must supply "item"; tvName shows item's name rather than the
            // "name" extra.
            item = getIntent().getParcelableExtra("item");
            coursewareId = getIntent().getStringExtra("id");
            name = getIntent().getStringExtra("name");
            tvName.setText(item.getName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * A single handler serves both bound views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.im_back, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_change:
                // Trimming makes whitespace-only input count as empty: "   " becomes "", shows the
                // prompt and returns before any request.
                String stredName = edName.getText().toString().trim();
                if (CheckUtils.isEmpty(stredName)) {
                    T.show(isChageUseName?" 请输入新的用户名":"请输入新的课件名");
                    return;
                }
                if (isChageUseName) {
                    // Sends teacherUpdate with null as its first argument plus the new name, and
                    // parses the reply into a TeacherVoBean.
                    postRequest(URL.getInstance().teacherUpdate, ParamsUtil.teacherUpdate(null, stredName),
                            new ResponseParser<>(LoginBean.TeacherVoBean.class), new GetCallBack() {
                                @Override
                                public void succeed(Object object) {
                                    LoginBean.TeacherVoBean teacherVoBean = (LoginBean.TeacherVoBean) object;
                                    // The parsed teacher object is handed to
                                    // StaticValue.saveTeacherVo before the result is set.
                                    StaticValue.saveTeacherVo(teacherVoBean);
                                    T.show("修改成功");
                                    Intent intent = new Intent();
                                    // The caller receives the trimmed text under "newName".
                                    intent.putExtra("newName", stredName);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }

                                // On failure nothing happens, so the screen stays open with the
                                // typed text.
                                @Override
                                public void fail(ErrorInfo error) {

                                }
                            }, true);
                } else {
                    // Renames by coursewareId; the reply is parsed as a String and its content is
                    // never read.
                    postRequest(URL.getInstance().renameById, ParamsUtil.renameById(coursewareId, stredName),
                            new ResponseParser<>(String.class), new GetCallBack() {
                                @Override
                                public void succeed(Object object) {
                                    T.show("修改成功");
                                    // item is updated locally only after the server call succeeds,
                                    // and the whole object goes back under "coursewareVoListBean".
                                    item.setName(stredName);
                                    Intent intent = new Intent();
                                    intent.putExtra("coursewareVoListBean", item);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }

                                // On failure nothing is changed, so item keeps its old name and
                                // the screen stays open.
                                @Override
                                public void fail(ErrorInfo error) {

                                }
                            }, true);
                }
                break;

        }
    }
}
