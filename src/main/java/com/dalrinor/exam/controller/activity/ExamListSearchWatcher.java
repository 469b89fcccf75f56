/*
 * Runs ExamListActivity's search as the user types. Each text change either clears the results
 * back to the search prompt, or builds a single name condition and requests the first page again.
 */
package com.dalrinor.exam.controller.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dalrinor.exam.model.bean.requestbean.ExamQuestionRequestBean;

import java.util.ArrayList;

class ExamListSearchWatcher implements TextWatcher {
    final ExamListActivity activity;

    ExamListSearchWatcher(ExamListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence chars, int i, int i1, int i2) {
        // Empty text drops the conditions and the grouped lists and shows the search placeholder.
        // activity.items is left as is; the next search resets pageIdentity to 0, so
        // ExamListCallback clears it then.
        if (TextUtils.isEmpty(chars)) {
            // Groups are collapsed by index before the lists are cleared, while the old count is
            // still available.
            for (int i4 = 0; i4 < this.activity.groupedItems.size(); i4++) {
                this.activity.listView.collapseGroup(i4);
            }
            this.activity.conditions = null;
            this.activity.groupTitles.clear();
            this.activity.groupedItems.clear();
            this.activity.adapter.notifyDataSetChanged();
            this.activity.empty.setVisibility(View.VISIBLE);
            this.activity.emptyText.setText("考试搜索");
        } else {
            ExamQuestionRequestBean.ConditionsBean condition = new ExamQuestionRequestBean.ConditionsBean();
            condition.setField_name("name");
            condition.setType(3);
            condition.setValue(chars.toString());
            // A fresh list on each keystroke replaces any earlier condition, so only the latest
            // text is searched.
            this.activity.conditions = new ArrayList<>();
            this.activity.conditions.add(condition);
            // Page 1 with identity 0 makes ExamListCallback treat the reply as a refresh and
            // discard earlier ended exams.
            this.activity.pageNumber = 1;
            this.activity.pageIdentity = 0L;
            this.activity.loadExamList();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable edit) {
    }
}
