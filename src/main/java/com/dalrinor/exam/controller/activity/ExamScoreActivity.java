/*
 * Shows one exam's detail and score records, with pull-to-refresh. A refresh listener built on
 * this activity drives loading: loadRecords asks ExamManager for the detail, and bindDetail fills
 * the header from the returned bean. The activity stays registered with UserDataManager while
 * alive, so usersInfoDidChange redraws the range of people whenever user data changes. When the
 * exam status is 1 and the permission check passes, a menu offers to void the exam after
 * confirmation.
 */
package com.dalrinor.exam.controller.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.core.utils.dialog.DialogUtils;
import com.dalrinor.exam.controller.adapter.ExamScoreAdapter;
import com.dalrinor.exam.manager.ExamManager;
import com.dalrinor.exam.model.bean.requestbean.ExamUserRangeBean;
import com.dalrinor.exam.model.bean.responsebean.ExamDetailBean;
import com.dalrinor.exam.model.bean.responsebean.ExamRecordsBean;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.common.view.overscroll.header.ClassicsHeader;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.interfaces.IUserDataListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ExamScoreActivity extends EasyActionBarActivity implements IUserDataListener {


    TextView title;
    ImageView times;
    TextView time;
    TextView rule;
    TextView score;
    TextView range;
    ImageView examStateImage;
    RecyclerView recyclerView;
    OverScrollLayout overScrollLayout;
    TextView examUserCount;
    TextView examUserTotal;
    TextView examAverage;
    View empty;
    FrameLayout head;
    FrameLayout framelayout;
    LinearLayout contain;
    TextView user_info;

    /**
     * These fields are package-private, so same-package callbacks built with this activity can
     * reach them; detail is not assigned in this class.
     */
    long examId;
    List<ExamRecordsBean> records = new ArrayList<>();
    private ExamScoreAdapter adapter;
    private List<ExamUserRangeBean> userRanges; //人员范围
    ExamDetailBean detail;

    @Override
    public int onCreateView() {
        // Registering here and unregistering in onDestroy ties the listener to the activity's
        // lifetime.
        UserDataManager.getInstance().register(this);
        return R.layout.activity_exam_score;
    }

    @Override
    public void initData() {
        examId = getLong("exam_id");
    }

    @Override
    public void initView() {

        setTitle("考试成绩");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ExamScoreAdapter(this, records);
        recyclerView.setAdapter(adapter);
        // Only pull-down refresh is enabled; load-more stays off.
        overScrollLayout.setLoadMoreEnable(false);
        overScrollLayout.setHeaderView(new ClassicsHeader(overScrollLayout));
        overScrollLayout.init();

    }

    @Override
    public void initListener() {
        overScrollLayout.setOnRefreshListener(new ScoreRefreshListener(this));
    }


    final void bindDetail(ExamDetailBean detailBean) {
        head.setVisibility(View.VISIBLE);
        title.setText(detailBean.getName());
        // exam_num 0 shows the unlimited label; any other value shows the once label.
        times.setImageResource(detailBean.getExam_num() == 0 ? R.mipmap.lab_unlimited : R.mipmap.lab_once);
        // The state image shows only for status 4.
        examStateImage.setVisibility(detailBean.getExam_status() == 4 ? View.VISIBLE : View.GONE);
        user_info.setText(String.format("%s %s 发起", UserDataManager.getInstance().getUserInfo(detailBean.getCreate_uid()).getUsername(), TimeUtils2.formatWithPattern(detailBean.getInsert_time(), "yyyy.MM.dd HH:mm")));
        //废除更多
        if (detailBean.getExam_status() == 1) {
            // Besides status 1, permission 7299 must come back as allowed for the menu to appear.
            if (PermissionDataManager.getInstance().hasOperationPermissionForId(7299L) == PermissionDataManager.sPermissionAllow) {
                addRightItemImageResource(R.drawable.menu_more, view -> {
                    View popupView = getLayoutInflater().inflate(R.layout.item_exam_void_popup, null);
                    TextView item = (TextView) popupView.findViewById(R.id.title);
                    // The popup is created focusable, with touches outside it enabled.
                    PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                    popupWindow.showAsDropDown(view);
                    popupView.setOnClickListener(v -> {
                        popupWindow.dismiss();
                        // Voiding starts only after the user confirms; the loading view shows
                        // first and ScoreActionCallback receives the outcome.
                        DialogUtils.actionConfirm(this, "确认废除该考试?", null, op -> {
                            showLoading();
                            ExamManager.getInstance().voidExam(examId, new ScoreActionCallback(this));
                        });
                    });
                });
            }

        }

        String beginTime = TimeUtils2.formatWithPattern(detailBean.getStart_time(), "yyyy.MM.dd HH:mm");
        String endTime = TimeUtils2.formatWithPattern(detailBean.getEnd_time(), "yyyy.MM.dd HH:mm");
        time.setText(String.format("%s ~ %s", beginTime, endTime));
        score.setText(String.format("总分 %s", detailBean.getTotal_score()));

        // A delay of 0 hides the rule line; any other value n tells the user that answering closes
        // n minutes after the start.
        if (detailBean.getStart_time_delay() == 0) {
            rule.setVisibility(View.GONE);
        } else {
            rule.setVisibility(View.VISIBLE);
            rule.setText(String.format("考试开始%s分钟后不可以答题", detailBean.getStart_time_delay()));
        }
        // Stored so usersInfoDidChange can rebuild the names later.
        userRanges = detailBean.getExam_user_range();
        //first you should get users infos
        usersInfoDidChange(null);
        examUserCount.setText(String.valueOf(detailBean.getActive_number()));
        examUserTotal.setText(String.format("/%s", detailBean.getTotal_number()));
        examAverage.setText(String.valueOf(detailBean.getAverage_score()));

        title.setOnClickListener(l -> {
            Intent intent = new Intent(this, ExamQuestionWebActivity.class);
            intent.putExtra("title", detailBean.getName());
            intent.putExtra("exam_id", String.valueOf(detailBean.getId()));
            startActivity(intent);
        });
    }

    @Override
    public void usersInfoDidChange(HashSet<Long> changedUids) {
        //人员范围
        if (userRanges != null && userRanges.size() > 0)
            range.setText(StringUtils.fromHtml("人员范围 <font color=\"#4a4a4a\">" + buildRangeNames() + "</font>"));
    }

    /**
     * Type 1 entries are users and any other type is a department; names join with 、 in list
     * order, so a user A followed by a department B gives A、B.
     */
    private String buildRangeNames() {
        String userNames = "";
        for (ExamUserRangeBean range : userRanges) {
            if (range.getType() == 1) {
                if (userNames.equals(""))
                    userNames = UserDataManager.getInstance().getUserInfo(range.getRelation_id()).getUsername();
                else
                    userNames += "、" + UserDataManager.getInstance().getUserInfo(range.getRelation_id()).getUsername();
            } else {
                if (userNames.equals(""))
                    userNames = UserDataManager.getInstance().getDepartment(range.getRelation_id()).getDept_name();
                else
                    userNames += "、" + UserDataManager.getInstance().getDepartment(range.getRelation_id()).getDept_name();
            }
        }
        return userNames;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserDataManager.getInstance().unregister(this);
    }

    /**
     * Fetches only the detail; records is not touched here.
     */
    final void loadRecords() {
        //获取数据
        ExamManager.getInstance().getExamDetail(examId, new ScoreDetailCallback(this));

    }

    /**
     * Throws NullPointerException if detail is still null.
     */
    public int getTotalScore() {
        return detail.getTotal_score();
    }
}
