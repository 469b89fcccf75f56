/*
 * Lists one user's exam attempts with score and answer time, and a divider on every row except the
 * last. The score colour depends on the status given to setExamStatus, which should be called
 * before rows bind; the default of 0 gives orange.
 */
package com.dalrinor.exam.controller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.dalrinor.R;
import com.dalrinor.exam.model.bean.responsebean.ExamRecordsBean;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ExamUserDetailAdapter extends CommonAdapter<ExamRecordsBean> {

    private int examStatus;


    public void setExamStatus(int examStatus) {
        this.examStatus = examStatus;
    }

    public ExamUserDetailAdapter(Context context, List<ExamRecordsBean> datas) {
        super(context, R.layout.item_exam_user_detail, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ExamRecordsBean item, int position) {
        // Dark grey when the status equals 4, orange for every other value.
        holder.setTextColor(R.id.score, examStatus == 4 ? ContextCompat.getColor(mContext, R.color.text_dark_gray) : Color.parseColor("#FF965C"));
        holder.setText(R.id.score, String.valueOf(item.getScore()));
        holder.setText(R.id.time, TimeUtils2.formatWithPattern(item.getExam_time(), "yyyy.MM.dd HH:mm"));

        holder.itemView.setOnClickListener(v -> {

        });

        if (position == mDatas.size() - 1) {
            holder.setVisible(R.id.line_bottom, false);
        } else {
            holder.setVisible(R.id.line_bottom, true);
        }
    }
}
