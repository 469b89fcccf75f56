/*
 * Binds exam attempt records into score rows with the user icon and name, answer time, right and
 * wrong counts, and a coloured score. The name arrives through an asynchronous UserNameCallback,
 * so the uid goes into the name view's tag first. Tapping the avatar opens the user's profile, and
 * tapping elsewhere opens the attempt's record page with its id as the record_id string extra.
 */
package com.dalrinor.exam.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.exam.controller.activity.ExamRecordWebActivity;
import com.dalrinor.exam.controller.activity.ExamScoreActivity;
import com.dalrinor.exam.model.bean.responsebean.ExamRecordsBean;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.controller.activity.UserInfoActivity;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.view.UserIconImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ExamScoreAdapter extends CommonAdapter<ExamRecordsBean> {
    public ExamScoreAdapter(Context context, List<ExamRecordsBean> datas) {
        super(context, R.layout.item_exam_score, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ExamRecordsBean item, int position) {
        TextView nameView = (TextView) holder.getView(R.id.name);
        long uid = item.getUid();
        // Must be set before the lookup starts, since the callback compares against it to skip
        // views rebound to another user.
        nameView.setTag(uid);
        UserDataManager.getInstance().getUserInfo(uid, new UserNameCallback(item, nameView));
        UserIconImageView userIconImageView = (UserIconImageView) holder.getView(R.id.user_icon);
        // Resets to the default head so a recycled row does not keep the previous user's image.
        userIconImageView.setImageResource(R.drawable.head_default);
        userIconImageView.setUserId(item.getUid());

        holder.setOnClickListener(R.id.head_layout, v -> UserInfoActivity.doStartActivity(mContext, uid + ""));

        ((TextView) holder.getView(R.id.exam_time)).setText(StringUtils.fromHtml("答题时间 <strong><font color=\"#4a4a4a\">" + TimeUtils2.formatWithPattern(item.getExam_time(), "yyyy.MM.dd HH:mm") + "</font></strong>"));
        ((TextView) holder.getView(R.id.exam_num)).setText(StringUtils.fromHtml("共" + (item.getRight_number() + item.getWrong_number()) + "题，正确<font color = \"#00A0FF\">" + item.getRight_number() + "</font>题，错误<font color = \"#EE4743\">" + item.getWrong_number() + "</font>题"));

        holder.setText(R.id.score, String.valueOf(item.getScore()));

        // The float cast stops the division from truncating; a ratio of 0.6 or more is blue, so 60
        // of 100 is blue while 59 gives 0.59 and red. The context must be an ExamScoreActivity,
        // which supplies the total.
        holder.setTextColor(R.id.score, ((float) (item.getScore()) / ((ExamScoreActivity) mContext).getTotalScore()) >= 0.6f ? ContextCompat.getColor(mContext, R.color.text_blue) : Color.parseColor("#FF5656"));

        holder.setVisible(R.id.line, position != mDatas.size() - 1);

        holder.getConvertView().setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ExamRecordWebActivity.class);
            intent.putExtra("record_id", String.valueOf(item.getId()));
            mContext.startActivity(intent);
        });
    }
}
