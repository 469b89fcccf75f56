/*
 * Receives the interviewer chosen in the user picker and sends an edit request that moves the
 * owning listener's interview process to the new user, with InterviewerEditCallback reporting the
 * result.
 */
package com.dalrinor.hr.controller.adapter;

import android.content.Context;

import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.request.InterViewUserEditRequest;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;

import java.util.List;

class InterviewerCheckedListener implements UserCheckedListener {

    final InterviewerPickClickListener owner;

    InterviewerCheckedListener(InterviewerPickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onChecked(List<UserItem> data, Context context) {
        // Reads only the first pick, matching the single-select picker; the id string must parse
        // as a long or parseLong throws.
        String newId = data.get(0).getId();
        InterViewUserEditRequest req = new InterViewUserEditRequest();
        req.setId(owner.process.getId());
        req.setNew_uid(Long.parseLong(newId));
        HRDataManager.getInstance().editInterViewUser(req, new InterviewerEditCallback(this));
    }
}
