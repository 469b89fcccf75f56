/*
 * Starts interviewer reassignment for one interview process: onNoRepetitionClick opens a
 * single-select user picker, and the pick goes to InterviewerCheckedListener, which sends the edit
 * request. The adapter's processes list and context are read at click time, not at bind time, so
 * the disabled entries reflect the list as it is when tapped.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

import com.dalrinor.common.interfaces.NoRepeatClickListener;
import com.dalrinor.hr.model.bean.InterviewProcess;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;

import java.util.ArrayList;
import java.util.List;

class InterviewerPickClickListener extends NoRepeatClickListener {
    final CandidateInterViewProcessAdapter adapter;
    final InterviewProcess process;

    InterviewerPickClickListener(CandidateInterViewProcessAdapter adapter, InterviewProcess process) {
        this.adapter = adapter;
        this.process = process;
    }

    @Override
    protected void onNoRepetitionClick(View view) {

        // 构造所有的面试官
        List<UserItem> allDisabled = new ArrayList<UserItem>();
        // Every process in the adapter adds its interviewer's uid as a disabled entry, so no
        // current interviewer can be picked.
        for (int i = 0; i < adapter.processes.size(); i++) {
            // Only the id is filled in, as the uid turned into a string; two processes with the
            // same uid add duplicate entries.
            UserItem u = new UserItem();
            u.setId(String.valueOf(adapter.processes.get(i).getUid()));
            allDisabled.add(u);
        }
        UserOptions options = new UserOptions();
        options.setTitle("选择面试官");
        options.setDisabled(allDisabled);
        options.setShowArrow(true);
        options.setSingle(true);

        UserManager.getInstance().intentToChecked(adapter.context, options, new InterviewerCheckedListener(this));
    }
}
