/*
 * Binds exam questions into checkbox rows and keeps the caller's list of selected question ids in
 * step with the boxes. The list is edited in place on every tick or untick, and the optional
 * listener is then told the new state and the question id. Each bind detaches the old box
 * listener, sets the box from the list, then attaches a fresh one.
 */
package com.dalrinor.exam.controller.adapter;

import app.recycler.base.ConvertAdapter;
import app.recycler.base.ViewHolder2;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.exam.model.bean.responsebean.ExamQuestionListBean;

import java.util.List;

public class ExamChooseAdapter extends ConvertAdapter<ExamQuestionListBean.ListBean> {
    private List<Integer> selectedIds;

    private CheckChangeListener checkChangeListener;


    public interface CheckChangeListener {
        void onCheckChange(boolean isCheck, int id);
    }

    public void setCheckChangeListener(CheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public ExamChooseAdapter(Context context, List<ExamQuestionListBean.ListBean> datas, List<Integer> selectedIds) {
        super(context, R.layout.item_exam_choose, datas);
        this.selectedIds = selectedIds;
    }

    @Override
    protected void convert(ViewHolder2 holder, ExamQuestionListBean.ListBean item, int position) {
        CheckBox checkBox = (CheckBox) holder.getView(R.id.check);

        // Without this, setting the state of a recycled box would fire the previous row's listener
        // and add or remove the wrong id.
        checkBox.setOnCheckedChangeListener(null);

        if (selectedIds.contains(item.getId())) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selectedIds.add(item.getId());
            } else {
                // Boxing the id makes remove match by value instead of calling the List.remove(int
                // index) overload.
                selectedIds.remove(Integer.valueOf(item.getId()));
            }

            if (checkChangeListener != null) {
                checkChangeListener.onCheckChange(isChecked, item.getId());
            }
        });

        holder.setText2(R.id.exam_num, String.format("%s、", item.getQuestion_num()));

        TextView name = (TextView) holder.getView(R.id.exam_name);

        name.setText(StringUtils.fromHtml(item.getName() + "<font color=\"#bbbbbc\">" + (item.getType() == 1 ? "(单选)" : "(多选)") + "</font>"));

        holder.getConvertView().setOnClickListener(view -> {
            // Toggling the box runs its change listener, so a row tap updates the id list just as
            // tapping the box does.
            checkBox.setChecked(!checkBox.isChecked());
        });
    }
}
