/*
 * Shows one book's courseware history as expandable groups in a RecyclerView, and keeps each row's
 * generation progress current from a STOMP topic scoped to the teacher. initData reads the book
 * id, sets up the adapter, asks the presenter for the list and opens the socket. The public
 * callbacks (getCoursewareSucceed, deleteSucceed, downloadInfo, shareCourseware,
 * teachingReference) put results into the adapter or open other screens. Row actions start in
 * showHistoryPrepareDialog, which stores the chosen item and its group and child positions in
 * fields. The shared click listener, the delete flow and onActivityResult read these fields later,
 * so the positions must still match the adapter data when those run.
 */
package com.example.goodlesson.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.ejlchina.okhttps.OkHttps;
import com.ejlchina.okhttps.OnCallback;
import com.ejlchina.okhttps.WebSocket;
import com.ejlchina.stomp.Message;
import com.ejlchina.stomp.Stomp;
import com.example.goodlesson.R;
import com.example.goodlesson.dialog.DialogTool;
import com.example.goodlesson.http.URL;
import com.example.goodlesson.mvp.XActivity;
import com.example.goodlesson.ui.buildcourse.TeachGuidanceActivity;
import com.example.goodlesson.ui.buildcourse.bean.ModuleListBean;
import com.example.goodlesson.ui.buildcourse.bean.StompBean;
import com.example.goodlesson.ui.home.adapter.HistoryCourseAdapter;
import com.example.goodlesson.ui.home.bean.HistoryBean;
import com.example.goodlesson.ui.home.bean.HistoryCourseBean;
import com.example.goodlesson.ui.home.present.HistoryCoursePager;
import com.example.goodlesson.utils.CheckUtils;
import com.example.goodlesson.utils.IntentUtil;
import com.example.goodlesson.utils.LogUtil;
import com.example.goodlesson.utils.SPUtils;
import com.example.goodlesson.utils.ThreadUtils;
import com.mob.MobSDK;
import com.ninetripods.sydialoglib.IDialog;
import com.ninetripods.sydialoglib.SYDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import rxhttp.wrapper.utils.GsonUtil;

/**
 * 文件描述：历史备课
 */
public class HistoryCoursewareActivity extends XActivity<HistoryCoursePager> {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.text_title_name)
    TextView textTitleName;
    @BindView(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.add_course)
    ImageView addCourse;
    @BindView(R.id.tv_reference)
    TextView tvReference;//教学参考
    @BindView(R.id.tv_time_sorting)
    TextView tvTimeSorting;//时间排序
    @BindView(R.id.tv_chapter_sorting)
    TextView tvChapterSorting;//章节排序
    private HistoryCourseAdapter mHistoryCourseAdapter;
    private IDialog mDialog;
    /**
     * Body text for shares, taken from the launching intent and used in showShare.
     */
    private String shareContent;
    /**
     * Request code for ChangeNameActivity, checked in onActivityResult.
     */
    public static final int REQUEST_CODE = 11;
    /**
     * groupPosition, childPosition, item and coursewareId are set together by
     * showHistoryPrepareDialog and read after the dialog closes.
     */
    private int groupPosition;
    private int childPosition;
    private HistoryCourseBean.CoursewareVoListBean item;
    private String coursewareId;
    private String bookId;
    /**
     * Created in connectStomp and disconnected in onDestroy.
     */
    private Stomp stomp;
    /**
     * Part of the subscribed topic path; kept so onDestroy can unsubscribe from the same path.
     */
    private String teacherId;
    private String name;

    @Override
    public void initData(Bundle savedInstanceState) {
        // bookId is reused by the course fetch, createCourseware and the teaching-reference
        // launch.
        bookId = getIntent().getStringExtra("bookId");
        shareContent = getIntent().getStringExtra("shareContent");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mHistoryCourseAdapter = new HistoryCourseAdapter(this, new ArrayList<>());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Lets the adapter show its empty view until a list is set.
        mHistoryCourseAdapter.showEmptyView(true);
        recyclerView.setAdapter(mHistoryCourseAdapter);
        textTitleName.setText("历史课件");
        // Starts the list fetch; getCoursewareSucceed is the method that sorts a list and puts it
        // into the adapter.
        getP().getCourseware(bookId, "");
        connectStomp();
    }

    /**
     * Reads the teacher id and token from SPUtils, with "" as the default, so a missing token
     * still sends "Bearer " with nothing after it. It opens a WebSocket with role, client-type and
     * bearer headers plus heartbeats, and subscribes to "/" + teacherId only after the connection
     * succeeds.
     */
    public void connectStomp() {
        teacherId = (String) SPUtils.get("teacher_id", "");
        String token = (String) SPUtils.get("token", "");


        String url = URL.getInstance().STOMP;
        LogUtil.e("url=" + url);
        stomp = Stomp.over(OkHttps.webSocket(url)
                .addHeader("Auth-Client-Role", "teacher")
                .addHeader("Auth-Client-Type", "app_android")
                .addHeader("Authorization", "Bearer " + token)
                .heatbeat(20, 20));
        stomp.setOnConnected(new OnCallback<Stomp>() {
                    @Override
                    public void on(Stomp stomp) {
                        LogUtil.e("服务器连接成功回调");
                        // Each message is matched against the rows already in the adapter. The row
                        // objects are changed in this callback, and only the refresh is posted to
                        // the UI thread.
                        stomp.topic("/" + teacherId, new OnCallback<Message>() {
                            @Override
                            public void on(Message data) {
                                String topic = data.getPayload();
                                // Empty payloads are skipped but still logged below.
                                if (!CheckUtils.isEmpty(topic)) {
                                    StompBean mStompBean = GsonUtil.getObject(topic, StompBean.class);
                                    // Only progress messages are handled; any other message type
                                    // is only logged.
                                    if (mStompBean.getMessageType().equals("GENERATE_COURSEWARE_PROGRESS")) {
                                        if (!CheckUtils.isNull(mStompBean.getPayload())) {
                                            HistoryCourseBean.CoursewareVoListBean updatedBean = mStompBean.getPayload();
                                            // The payload carries its key in coursewareId; copying
                                            // it into id lets indexOf below compare it with the
                                            // rows in the list.
                                            updatedBean.setId(updatedBean.getCoursewareId());

                                            // -1 in either index means no row is refreshed.
                                            int groupsIndex = -1, childIndex = -1;
                                            // Every group is scanned. If the same courseware is
                                            // found in more than one group, the indices from the
                                            // last match win.
                                            for (int i = 0; i < mHistoryCourseAdapter.getData().size(); i++) {
                                                HistoryCourseBean historyCourseBean = mHistoryCourseAdapter.getData().get(i);
                                                int index = historyCourseBean.getCoursewareVoList().indexOf(updatedBean);
                                                if (index != -1) { // 找到并更新 generateStatus
                                                    //找到相同数据更新相同位置
                                                    HistoryCourseBean.CoursewareVoListBean mCoursewareVoListBean = historyCourseBean.getCoursewareVoList().get(index);
                                                    // A progress of -1 marks the row as failed (status
                                                    // 2) and always triggers a refresh.
                                                    if (updatedBean.getProgress() == -1) {//-1为失败
                                                        mCoursewareVoListBean.setGenerateStatus(2);
                                                        groupsIndex = i;
                                                    } else {
                                                        //进度变了刷新进度
                                                        if (updatedBean.getProgress() != mCoursewareVoListBean.getGenerateProgressValue()) {
                                                            mCoursewareVoListBean.setGenerateProgressValue(updatedBean.getProgress());
                                                            groupsIndex = i;
                                                        } else {
                                                            groupsIndex = -1;
                                                        }
                                                        // Reaching 100 marks success (status 1) and forces a
                                                        // refresh, even when 100 was already stored.
                                                        if (updatedBean.getProgress() == 100) {
                                                            mCoursewareVoListBean.setGenerateStatus(1);//成功
                                                            groupsIndex = i;
                                                        }
                                                    }
                                                    // childIndex is recorded whenever a row matches; the
                                                    // refresh still depends on groupsIndex.
                                                    childIndex = index;
                                                }
                                            }
                                            // Copies the indices into effectively final locals so
                                            // the Runnable can capture them.
                                            int finalChildIndex = childIndex;
                                            int finalGroupsIndex = groupsIndex;
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Skips the refresh once the activity is finishing,
                                                    // so a late message doesn't touch a screen that is
                                                    // closing.
                                                    if (finalChildIndex != -1 && finalGroupsIndex != -1 && !isFinishing()) {
                                                        mHistoryCourseAdapter.notifyChildChanged(finalGroupsIndex, finalChildIndex);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                                LogUtil.e("topic=" + topic);
                            }


                        });
                    }
                })
                .setOnDisconnected(new OnCallback<WebSocket.Close>() {
                    @Override
                    public void on(WebSocket.Close data) {
                        LogUtil.e("连接已断开回调=" + data.getCode());
                    }
                })
                .setOnError(message -> LogUtil.e("失败=" + message.getPayload()))
                .connect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThreadUtils.stopThread();
        if (stomp != null) {
            // Unsubscribes only on a live connection.
            if (stomp.isConnected()) {
                // Same path as the subscription in connectStomp; untopic adds the /topic prefix.
                stomp.untopic("/" + teacherId);
            }
            // A socket still connecting queues the DISCONNECT and closes on its receipt once open.
            stomp.disconnect();
        }
    }

    /**
     * Passes straight to the presenter; the saved positions are handed back to deleteSucceed so it
     * can find the row.
     */
    public void deleteCourseware(String coursewareId, int groupPosition, HistoryCourseBean.CoursewareVoListBean listBean, int childPosition) {
        getP().deleteCourseware(coursewareId, groupPosition, listBean, childPosition);
    }

    public void getTeachingReference(String bookId, String chapterId) {
        getP().teachingReference(bookId, chapterId);
    }

    /**
     * Sorts newest first, expands only the first group, and replaces the adapter's list. The
     * isEmpty check keeps get(0) from being called when there are no groups.
     */
    public void getCoursewareSucceed(List<HistoryCourseBean> data) {
        sortByTimeRepoList(data);
        if (!CheckUtils.isEmpty(data)) {
            data.get(0).setExpand(true);
        }
        mHistoryCourseAdapter.setList(data);
    }

    /**
     * 删除成功
     */
    public void deleteSucceed(int groupPosition, HistoryCourseBean.CoursewareVoListBean item, int childPosition) {
        // Before removing, checks that the row still at the saved position equals the deleted
        // item. If the list has changed since then, nothing is removed.
        HistoryCourseBean historyCourseBean = mHistoryCourseAdapter.getData().get(groupPosition);
        HistoryCourseBean.CoursewareVoListBean mCoursewareVoListBean = historyCourseBean.getCoursewareVoList().get(childPosition);
        if (mCoursewareVoListBean.equals(item)) {
            mHistoryCourseAdapter.getData().get(groupPosition).getCoursewareVoList().remove(item);
            // Refreshes the whole adapter, because removing a row moves the child indices that
            // follow it.
            mHistoryCourseAdapter.notifyDataChanged();
        }
    }

    /**
     * 创建课件
     */
    public void createCourseware(HistoryCourseBean.CoursewareVoListBean mCoursewareVoListBean, int groupPositions, int childPositions) {
        // A row that can be generated again is regenerated from its stageId and this screen's
        // bookId. Otherwise a dialog that cannot be cancelled offers only a confirm button, which
        // deletes that courseware at the given positions.
        if (mCoursewareVoListBean.isRepeatGeneration()) {//true可再生
            getP().createCourseware(mCoursewareVoListBean.getStageId(), bookId);
        } else {
            new SYDialog.Builder(this)
                    .setTitle(getString(R.string.warm_prompt))
                    .setDialogView(R.layout.layout_single_dialog_default)
                    .setCancelable(false)
                    .setCancelableOutSide(false)
                    .setAnimStyle(-1)
                    .setContent("生成课件失败,请重新备课")
                    .setPositiveButton(getString(R.string.determine), new IDialog.OnClickListener() {
                        @Override
                        public void onClick(IDialog dialog) {
                            dialog.dismiss();
                            getP().deleteCourseware(mCoursewareVoListBean.getId(), groupPositions, mCoursewareVoListBean, childPositions);
                        }
                    }).show();
        }

    }

    @Override
    public void initListener() {
        // Tapping a group header toggles it between expanded and collapsed.
        mHistoryCourseAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                HistoryCourseAdapter historyCourseAdapter = (HistoryCourseAdapter) adapter;
                if (historyCourseAdapter.isExpand(groupPosition)) {
                    historyCourseAdapter.collapseGroup(groupPosition);
                } else {
                    historyCourseAdapter.expandGroup(groupPosition);
                }
            }
        });
        mHistoryCourseAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                //二级点击
            }
        });
    }

    /**
     * Opens DownPPTActivity only when a download URL is present; otherwise nothing happens.
     */
    public void downloadInfo(HistoryBean downloadInfo) {
        if (!CheckUtils.isEmpty(downloadInfo.getDownloadUrl())) {
            IntentUtil.startActivity(this, DownPPTActivity.class, new Intent().putExtra("downloadUrl", downloadInfo.getDownloadUrl()));
        }
    }

    @Override
    public HistoryCoursePager newP() {
        return new HistoryCoursePager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // HistoryCoursewareActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * 点击显示历史课件备课Dialog
     */
    public void showHistoryPrepareDialog(String id, int groupPosition, HistoryCourseBean.CoursewareVoListBean item, int childPosition) {
        // These fields are kept so the dialog buttons, the delete callback and the rename result
        // can find this row after the dialog closes.
        this.item = item;
        this.coursewareId = id;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;

        // All five dialog buttons share mOnClickListener, which tells them apart by view id.
        DialogTool.getInstance().showHistoryCourseDialog(this, new IDialog.OnBuildListener() {
            @Override
            public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                // Kept so mOnClickListener can dismiss the dialog that is showing.
                mDialog = dialog;
                TextView tvName = view.findViewById(R.id.tv_name);
                TextView tvDown = view.findViewById(R.id.tv_down);
                TextView tvShare = view.findViewById(R.id.tv_share);
                TextView tvChangeName = view.findViewById(R.id.tv_chage_name);
                TextView tvCancel = view.findViewById(R.id.tv_cancel);
                TextView tvDelete = view.findViewById(R.id.tv_delete);

                tvName.setText(item.getName());
                Drawable drawable = getResources().getDrawable(R.mipmap.history_con);
                tvName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                tvDown.setOnClickListener(mOnClickListener);
                tvCancel.setOnClickListener(mOnClickListener);
                tvDelete.setOnClickListener(mOnClickListener);
                tvChangeName.setOnClickListener(mOnClickListener);
                tvShare.setOnClickListener(mOnClickListener);
            }
        });
    }

    /**
     * Closes the dialog first and then runs the chosen action. Share uses item's id, while
     * download and delete use the coursewareId argument; both come from the last
     * showHistoryPrepareDialog call.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            switch (v.getId()) {
                case R.id.tv_share://分享
                    getP().shareByIdCourseware(item.getId());
                    break;
                case R.id.tv_down://下载
                    getP().getDownloadInfo(coursewareId);
                    break;
                case R.id.tv_chage_name://修改名称
                    // Sends the row to ChangeNameActivity; the new name comes back through
                    // onActivityResult under REQUEST_CODE.
                    Intent intent = new Intent(HistoryCoursewareActivity.this, ChangeNameActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("item", item);
                    startActivityForResult(intent, REQUEST_CODE);
                    break;
                case R.id.tv_delete://删除
                    // Deletion happens only after a second confirmation, using the positions saved
                    // when the dialog opened.
                    DialogTool.getInstance().showdeleteDialog(HistoryCoursewareActivity.this, "是否确定删除？", new IDialog.OnClickListener() {
                        @Override
                        public void onClick(IDialog dialog) {
                            dialog.dismiss();
                            getP().deleteCourseware(coursewareId, groupPosition, item, childPosition);
                        }
                    });
                    break;

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            // Only the new name is copied onto the row at the saved position: the parcel does not
            // carry every field. The position must still be valid when the result comes back.
            HistoryCourseBean.CoursewareVoListBean extra = data.getParcelableExtra("coursewareVoListBean");
            mHistoryCourseAdapter.getData().get(groupPosition).getCoursewareVoList().get(childPosition).setName(extra.getName());
            mHistoryCourseAdapter.notifyChildChanged(groupPosition, childPosition);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_courseware;

    }


    /**
     * Passes a null platform, so showShare never calls setPlatform.
     */
    public void shareCourseware(HistoryBean item) {
        showShare(null, item);
    }

    /**
     * The title and both links come from the HistoryBean, and the body text from the intent's
     * shareContent. The image is decoded from the app resource each time a share is made.
     */
    private void showShare(String platform, HistoryBean item) {
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setTitle(item.getName());//分享标题
        oks.setTitleUrl(item.getDownloadUrl());//标题的超链接


        oks.setText(shareContent);//分享文本
        oks.setImageData(BitmapFactory.decodeResource(this.getResources(), R.mipmap.history_con));

        oks.setUrl(item.getDownloadUrl());//分享链接

        oks.show(MobSDK.getContext());
    }

    @OnClick({R.id.im_back, R.id.tv_time_sorting, R.id.tv_chapter_sorting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_time_sorting://按时间排序
                // The active sort option is shown in bold. Both options sort the adapter's own
                // list in place and then refresh all rows.
                tvTimeSorting.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                tvChapterSorting.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                sortByTimeRepoList(mHistoryCourseAdapter.getData());
                mHistoryCourseAdapter.notifyDataChanged();
                break;
            case R.id.tv_chapter_sorting://章节排序
                tvTimeSorting.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                tvChapterSorting.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                chapterSorting(mHistoryCourseAdapter.getData());
                mHistoryCourseAdapter.notifyDataChanged();
                break;
        }
    }

    /**
     * Sorts in place by ascending orderNum and returns the same list. For example, orderNums 3, 1,
     * 2 become 1, 2, 3, and groups with equal numbers keep their relative order.
     */
    public List<HistoryCourseBean> chapterSorting(List<HistoryCourseBean> mValues) {
        Collections.sort(mValues, (o1, o2) -> Integer.compare(o1.getOrderNum(), o2.getOrderNum()));
        return mValues;
    }

    /**
     * Sorts newest first by comparing the second time against the first. If A parses to more
     * milliseconds than B, A comes first. Each comparison parses both strings again.
     */
    public void sortByTimeRepoList(List<HistoryCourseBean> mValues) {
        Collections.sort(mValues, new Comparator<HistoryCourseBean>() {
            @Override
            public int compare(HistoryCourseBean o1, HistoryCourseBean o2) {
                long one = getStringToDate(o1.getUpdateTime());
                long two = getStringToDate(o2.getUpdateTime());
                return Long.compare(two, one);
            }
        });
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" into epoch milliseconds. A time that is null or can't be parsed
     * falls back to the current time, so that group sorts as newest.
     */
    public long getStringToDate(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * @param mTeachingReference 显示教学参考
     */
    public void teachingReference(ModuleListBean mTeachingReference) {
        ModuleListBean.TeachingReferenceListBean mTeachingReferenceListBean = null;
        if (!CheckUtils.isEmpty(mTeachingReference.getTeachingReferenceList())) {
            mTeachingReferenceListBean = mTeachingReference.getTeachingReferenceList().get(0);
            IntentUtil.startActivity(this, TeachGuidanceActivity.class, new Intent().putExtra("teachingReference", mTeachingReferenceListBean).putExtra("isDirectShowDoc", true)
                    .putExtra("bookId", bookId));
        }

    }
}
