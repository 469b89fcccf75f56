/*
 * Turns search-box edits in ExamUserListActivity into list queries. Any non-empty text builds a
 * single name condition and reloads the first page. Clearing the text empties the list locally and
 * shows the search prompt, without sending a request.
 */
package com.dalrinor.exam.controller.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dalrinor.exam.model.bean.requestbean.ExamQuestionRequestBean;

import java.util.ArrayList;

class UserSearchWatcher implements TextWatcher {
    final ExamUserListActivity activity;

    UserSearchWatcher(ExamUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (TextUtils.isEmpty(charSequence)) {
            // Groups are collapsed before their lists are cleared, in the same way
            // UserListCallback does.
            for (int j = 0; j < activity.groupChildren.size(); j++) {
                activity.listView.collapseGroup(j);
            }
            // Setting conditions to null drops the filter for later requests.
            activity.conditions = null;
            activity.groupTitles.clear();
            activity.groupChildren.clear();
            activity.adapter.notifyDataSetChanged();
            activity.empty.setVisibility(View.VISIBLE);
            activity.emptyText.setText("考试搜索");
        } else {
            ExamQuestionRequestBean.ConditionsBean bean = new ExamQuestionRequestBean.ConditionsBean();
            bean.setField_name("name");
            // The condition matches the name field against the full current text, with type 3
            // passed as given.
            bean.setType(3);
            bean.setValue(charSequence.toString());
            // A new list replaces any earlier conditions, so only the latest text filters the
            // results.
            activity.conditions = new ArrayList<>();
            activity.conditions.add(bean);
            activity.reloadFirstPage();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
