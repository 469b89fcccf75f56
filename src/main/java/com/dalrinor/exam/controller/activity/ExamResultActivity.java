/*
 * Shows the result of a submitted exam taken from the data extra: the score, a pass or fail look,
 * and the right and wrong counts, with a link to the record's detail page.
 */
package com.dalrinor.exam.controller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.exam.model.bean.responsebean.ExamSubmitBean;

/**
 * 考试结果
 */
public class ExamResultActivity extends EasyActionBarActivity {

    TextView tv_score;
    TextView fen;

    TextView examData;

    TextView examDetail;

    RelativeLayout bgScore;

    private ExamSubmitBean submitBean;

    @Override
    public int onCreateView() {
        return R.layout.activity_exam_result;
    }

    @Override
    public void initView() {
        setTitle("考试结果");
        // data must hold an ExamSubmitBean, because the next line dereferences it at once.
        submitBean = (ExamSubmitBean) getIntent().getSerializableExtra("data");
        tv_score.setText(String.valueOf(submitBean.getScore()));


        // Pass is 60% or more of the total, compared as a float: 18 of 30 gives 0.6 and shows blue
        // text on the pass background, while 17 of 30 gives about 0.567 and shows red on the fail
        // background.
        if ((float) submitBean.getScore() / submitBean.getTotal_score() >= 0.6F) {
            bgScore.setBackground(ContextCompat.getDrawable(this, R.mipmap.exam_result_pass));
            tv_score.setTextColor(Color.parseColor("#00a0ff"));
            fen.setTextColor(Color.parseColor("#00a0ff"));
        } else {
            tv_score.setTextColor(ContextCompat.getColor(this, R.color.red));
            fen.setTextColor(ContextCompat.getColor(this, R.color.red));
            bgScore.setBackground(ContextCompat.getDrawable(this, R.mipmap.exam_result_notpass));
        }


        // The total is right plus wrong: 8 right and 2 wrong give 共10, with 8 shown in blue and 2
        // in red.
        examData.setText(StringUtils.fromHtml("共" + (submitBean.getRight_number() + submitBean.getWrong_number())
                + "，正确<font color = \"#00A0FF\">" + submitBean.getRight_number() + "</font>题，"
                + "错误<font color = \"#EE4743\">" + submitBean.getWrong_number() + "</font>题"));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        examDetail.setOnClickListener(v -> {
            //查看详情
            Intent intent = new Intent(this, ExamRecordWebActivity.class);
            // The id goes as a string because ExamRecordWebActivity reads record_id with
            // getStringExtra.
            intent.putExtra("record_id", String.valueOf(submitBean.getId()));
            startActivity(intent);
        });
    }
}
