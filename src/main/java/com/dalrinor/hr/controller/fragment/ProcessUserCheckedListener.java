/*
 * Takes the result of the interviewer picker for one process step. It ends the picker, stores the
 * first selected user's id and username on the step at the remembered position, and redraws the
 * list.
 */
package com.dalrinor.hr.controller.fragment;

import android.content.Context;

import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.interfaces.UserCheckedListener;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

class ProcessUserCheckedListener implements UserCheckedListener {
    final ProcessItemClickListener parent;
    /**
     * The index captured when the picker opened. If steps are removed in the meantime, it refers
     * to whichever step now sits at that index.
     */
    final int position;

    ProcessUserCheckedListener(ProcessItemClickListener parent, int position){
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onChecked(List<UserItem> selected, Context context) {
        UserManager.getInstance().checkedComplete();
        PositionSetProcessFragment.Process process = parent.fragment.processes.get(position);
        // The picker is single-choice, so only the first entry is read; an empty selection would
        // throw here.
        String id = selected.get(0).getId();
        // The id must be numeric, otherwise Long.valueOf throws a NumberFormatException.
        DBUserInfo userInfo = UserDataManager.getInstance().getUserInfo(Long.valueOf(id));
        process.setProcessId(Long.parseLong(id));
        process.setName(userInfo.getUsername());
        parent.fragment.adapter.notifyDataSetChanged();
    }
}
