/*
 * Lists question banks with a checkbox per row and allows at most one to be ticked. The selection
 * is held both as a data position, returned by getSelectedPosition, and as the checkbox view now
 * showing it. Tapping a row toggles its box, and the box listener moves the selection.
 */
package com.dalrinor.exam.controller.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.dalrinor.R;
import com.dalrinor.exam.model.db.bean.DBExam;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 题库列表Adapter
 */

public class ExamQuestionBankAdapter extends CommonAdapter<DBExam> {

    /**
     * -1 means nothing is selected; otherwise it holds the adapter position of the ticked bank.
     */
    private int selectedPosition = -1;
    /**
     * The box showing the selected row, or null when nothing is selected or that box was rebound
     * to another row.
     */
    private CheckBox selectedBox;

    public ExamQuestionBankAdapter(Context context, List<DBExam> datas) {
        super(context, R.layout.item_exam_question_bank, datas);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(ViewHolder holder, DBExam exam, int position) {
        // Hides the divider on the last row.
        holder.setVisible(R.id.line, mDatas.size()-1 != position);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.check);

        checkBox.setOnCheckedChangeListener(null);

        if (selectedPosition == position) {
            checkBox.setChecked(true);
            selectedBox = checkBox;
        } else {
            checkBox.setChecked(false);
            // The recycled box now shows another row, so the reference is dropped. Checking a new
            // row then takes the null branch below, and the old row binds unticked later because
            // its position no longer matches.
            if (checkBox.equals(selectedBox)) {
                selectedBox = null;
            }
        }

        // Unchecking the selected box clears the selection. When the previous box is unchecked
        // below, the new selection is assigned right after its listener runs.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (selectedBox == null) {
                    selectedBox = checkBox;
                    selectedPosition = position;
                } else if (selectedBox.equals(checkBox)) {
                    selectedBox = null;
                    selectedPosition = -1;
                } else {
                    selectedBox.setChecked(false);
                    selectedBox = checkBox;
                    selectedPosition = position;
                }
            } else if (checkBox.equals(selectedBox)) {
                selectedBox = null;
                selectedPosition = -1;
            }
        });

        holder.setText(R.id.name,String.format("%s (总计%s题)",exam.getName(),exam.getQuestion_number()));

        holder.getConvertView().setOnClickListener(view -> {
            checkBox.setChecked(!checkBox.isChecked());
        });
    }
}
