/*
 * Shows one exam's detail for the current user. The exam id is read in initData, and initView sets
 * up a RecyclerView over records and triggers a refresh. The refresh listener leads to loadDetail,
 * and the detail reply is applied through showDetail. Load-more is switched off, so all data
 * arrives through refresh. The package-visible view fields are assigned by
 * ExamUserDetailActivity_ViewBinding.
 */
package com.dalrinor.exam.controller.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.exam.controller.adapter.ExamUserDetailAdapter;
import com.dalrinor.exam.manager.ExamManager;
import com.dalrinor.exam.model.bean.responsebean.ExamRecordsBean;
import com.dalrinor.exam.model.bean.responsebean.ExamUserDetailBean;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.common.view.overscroll.header.ClassicsHeader;
import com.dalrinor.im2.utils.tools.TimeUtils2;

import java.util.ArrayList;
import java.util.List;

public class ExamUserDetailActivity extends EasyActionBarActivity {

    TextView title;
    ImageView times;
    TextView time;
    TextView score;
    TextView record;
    RecyclerView recyclerView;
    OverScrollLayout overScrollLayout;
    ImageView examStateImage;
    LinearLayout empty;
    View begin_exam;
    FrameLayout head;
    FrameLayout framelayout;
    LinearLayout contain1;
    RelativeLayout bottomLayout;
    RelativeLayout contain;

    List<ExamRecordsBean> records = new ArrayList<>();
    private ExamUserDetailAdapter adapter;
    private long examId;

    @Override
    public int onCreateView() {
        return R.layout.activity_exam_user_detail;
    }

    @Override
    public void initData() {
        // Read with the key exam_id; loadDetail sends this value with every detail request.
        examId = getLong("exam_id");
    }

    @Override
    public void initView() {
        setTitle("考试详情");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over the records list and kept in a field so showDetail can pass it
        // the exam status.
        recyclerView.setAdapter(adapter = new ExamUserDetailAdapter(this, records));
        // Load-more is off, so only refresh, whether pulled or started by autoRefresh, loads data.
        overScrollLayout.setLoadMoreEnable(false);
        overScrollLayout.setHeaderView(new ClassicsHeader(overScrollLayout));
        // Starts the first load without the user having to pull.
        overScrollLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        overScrollLayout.setOnRefreshListener(new UserDetailRefreshListener(this));
    }

    /**
     * Requests the user's detail for examId; the reply is handled by a UserDetailCallback built on
     * this activity.
     */
    final void loadDetail() {
        ExamManager.getInstance().getExamUserDetail(examId, new UserDetailCallback(this));
    }

    final void showDetail(ExamUserDetailBean detail) {
        title.setText(detail.getName());
        // An exam_num of 0 selects the unlimited label image; any other value selects the once
        // image.
        times.setImageResource(detail.getExam_num() == 0 ? R.mipmap.lab_unlimited : R.mipmap.lab_once);
        // The state image is shown only for exam_status 4 and hidden for every other status.
        examStateImage.setVisibility(detail.getExam_status() == 4 ? View.VISIBLE : View.GONE);
        // Start and end times use the same pattern, joined by " ~ ".
        time.setText(String.format("%s ~ %s", TimeUtils2.formatTimeWithPattern(detail.getStart_time(), "yyyy.MM.dd HH:mm"), TimeUtils2.formatTimeWithPattern(detail.getEnd_time(), "yyyy.MM.dd HH:mm")));
        score.setText(String.format("总分 %s分", detail.getTotal_score()));
        adapter.setExamStatus(detail.getExam_status());

        // Statuses 2 and 4 hide the bottom bar; every other status shows it.
        if (detail.getExam_status() == 2 || detail.getExam_status() == 4) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.setOnClickListener(view -> {
            });
        }
    }

}
