/*
 * Lets the user pick questions from a paged, searchable list and hands the picked ids back to the
 * caller. initData builds the request conditions. initView reads the preselected ids from the
 * intent and gives the adapter the shared selectedIds list. initListener hooks up search, pull
 * refresh and the check-all box. requestQuestions sends the current page with those conditions,
 * and updateChooseValue recomputes the count, score and check-all state after each change.
 * Confirming returns the ids with result code 153; cancel and back only run the exit animation.
 */
package com.dalrinor.exam.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.exam.controller.adapter.ExamChooseAdapter;
import com.dalrinor.exam.manager.ExamManager;
import com.dalrinor.exam.model.bean.requestbean.ExamQuestionRequestBean;
import com.dalrinor.exam.model.bean.responsebean.ExamQuestionListBean;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.common.view.overscroll.OverScrollHelper;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.controller.activity.BasicBarScrollHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//修改组卷问题选择的结果
public class ExamQuestionChooseActivity extends BasicBarActivity {
    ListView listview;
    OverScrollLayout overScrollLayout;
    LinearLayout empty;
    CheckBox checkAll;
    RelativeLayout bottomLayout;
    TextView chooseValue;

    private BasicBarScrollHelper scrollHelper;
    FrameLayout searchHeader;
    private List<ExamQuestionRequestBean.ConditionsBean> conditions;
    private PageInfoModel pageInfo;
    /**
     * Loaded questions. Like page, examId and nameCondition, this field is package-private, so
     * same-package helpers that are given this activity can reach it.
     */
    List<ExamQuestionListBean.ListBean> questions = new ArrayList<>();
    private ExamChooseAdapter adapter;
    long examId;
    /**
     * Ids picked so far, shared with the adapter; it may hold ids from the intent that no loaded
     * question has.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    int page = 1;

    private ExamQuestionRequestBean.ConditionsBean paperCondition;
    ExamQuestionRequestBean.ConditionsBean nameCondition;

    /**
     * True only while updateChooseValue sets the box, so the check-all listener returns early for
     * that change.
     */
    private boolean suppressCheckEvents=false;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Swallows every touch while the exit animation runs, so taps can't reach views mid-exit.
        if(scrollHelper.exiting) return true;
        return super.dispatchTouchEvent(ev);
    }
    @Override
    protected int getActivityContentViewId() {
        return scrollHelper.getLayoutId();
    }

    @Override
    public void onBackPressed() {
        scrollHelper.exitWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate because getActivityContentViewId dereferences it; if the
        // base class asks for the layout id there, a null helper would throw.
        scrollHelper=new BasicBarScrollHelper(this);
        super.onCreate(savedInstanceState);
        scrollHelper.init();
        setContentView(R.layout.activity_exam_question_choose);
        ButterKnife.bind(this);
        scrollHelper.setTwinkEnabled(false);

        // Order matters: initListener uses searchHeader and adapter, which initView creates.
        initData();
        initView();
        initListener();
    }


    private void initData() {
        pageInfo = new PageInfoModel();
        // Each request asks for 25 questions; page starts at 1.
        pageInfo.limit = 25;
        pageInfo.page = page;
        //请求
        paperCondition = new ExamQuestionRequestBean.ConditionsBean();
        paperCondition.setField_name("paper_id");
        paperCondition.setType(1);
        // With no paper_id extra the value becomes "0".
        paperCondition.setValue(String.valueOf(getIntent().getLongExtra("paper_id", 0)));
        //名称条件
        nameCondition = new ExamQuestionRequestBean.ConditionsBean();
        nameCondition.setField_name("name");
        // No value is set here; conditions holds this same object, so a later setValue on it
        // changes what requestQuestions sends.
        nameCondition.setType(3);

        conditions = new ArrayList<>();
        conditions.add(paperCondition);
        conditions.add(nameCondition);
    }


    private void initView() {
        setTitle("手动选题");

        addRightItemText("确定",v->{
            Intent intent = new Intent();
            // Sends the shared list itself; the caller must check for result code 153 to read it.
            intent.putExtra("questions", (Serializable) selectedIds);
            setResult(153, intent);
            scrollHelper.exitWithAnimation();
        });

        TextView customView = new TextView(this);
        customView.setText("取消");
        customView.setTextSize(17);
        customView.setPadding(30, 0, 0, 0);
        customView.setTextColor(ContextCompat.getColor(this, R.color.text_dark_color));
        setupBackCustomView(customView);
        customView.setOnClickListener(v -> scrollHelper.exitWithAnimation());


        // The caller must supply a questions list extra, since addAll of null throws
        // NullPointerException.
        List<Integer> ids=(List<Integer>) getIntent().getSerializableExtra("questions");
        selectedIds.addAll(ids);

        searchHeader = (FrameLayout) getLayoutInflater().inflate(R.layout.item_exam_search, null);
        listview.addHeaderView(searchHeader);

        adapter = new ExamChooseAdapter(this, questions, selectedIds);
        listview.setAdapter(adapter);
    }

    private void initListener() {
        //搜索
        EditText searchInput = (EditText) searchHeader.findViewById(R.id.search);
        searchInput.addTextChangedListener(new ExamQuestionChooseWatcher(this));

        OverScrollHelper.setup(overScrollLayout);
        overScrollLayout.init();
        overScrollLayout.setOnRefreshListener(new QuestionChooseRefreshListener(this));

        updateChooseValue();

        // Unchecking clears every selected id, including ones from the intent that are not loaded;
        // checking selects exactly the loaded questions.
        checkAll.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if(suppressCheckEvents) return;
            selectedIds.clear();
            if(isChecked){
                for (ExamQuestionListBean.ListBean questionsBean : questions)
                    selectedIds.add(questionsBean.getId());
            }
            adapter.notifyDataSetChanged();
            updateChooseValue();
        });

        // Each row toggle recomputes the summary and the check-all state.
        adapter.setCheckChangeListener((isChecked, id) -> updateChooseValue());


    }

    /**
     * Example: loaded ids 1, 2, 3 with scores 5, 10, 5 and selectedIds {1, 3} give 2 questions and
     * 10 points, and check-all stays off because 2 is missing. The count is selectedIds.size(), so
     * preselected ids outside the loaded list add to it but not to the score.
     */
    final void updateChooseValue(){
        List<Integer> allIds=new ArrayList<>();
        int totalScore=0;
        for (ExamQuestionListBean.ListBean questionsBean : questions) {
            allIds.add(questionsBean.getId());
            if(selectedIds.contains(questionsBean.getId()))
                totalScore+= questionsBean.getScore();
        }

        chooseValue.setText(StringUtils.fromHtml("已选<font color=\"#00a0ff\">"+selectedIds.size()+"</font></strong>题，"
                +"共<font color=\"#00a0ff\">"+totalScore+"</font></strong>分"));

        // keep the check-all listener from reacting to this programmatic change
        suppressCheckEvents=true;
        // An empty list never shows as all checked, even though containsAll of nothing is true.
        if(selectedIds.containsAll(allIds)&&questions.size()>0)
            checkAll.setChecked(true);
        else
            checkAll.setChecked(false);
        suppressCheckEvents=false;
    }

    final void requestQuestions() {
        // page is read when this runs, so callers set it first to fetch later pages.
        pageInfo.page = page; //请求第二页 第三页
        pageInfo.identity = examId;
        ExamManager.getInstance().getExamQuestionList(pageInfo, conditions, new QuestionListCallback(this));
    }

}
