/*
 * Handles taps in the interview process list. Tapping the child control removes a step and
 * renumbers the titles of later steps. Tapping the row opens a single-choice user picker with
 * every assigned user disabled, and ProcessUserCheckedListener records the choice for that
 * position.
 */
package com.dalrinor.hr.controller.fragment;

import android.view.View;

import com.dalrinor.hr.controller.adapter.PositionProcessAdapter;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;

import java.util.ArrayList;
import java.util.List;

class ProcessItemClickListener implements PositionProcessAdapter.onItemClickListener {
    final PositionSetProcessFragment fragment;

    ProcessItemClickListener(PositionSetProcessFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Removing at position shifts later steps down by one, so only those from position onward are
     * retitled. Example: with 流程1 to 流程4, deleting index 1 renames the old 流程3 and 流程4 to 流程2 and
     * 流程3.
     */
    @Override
    public void onItemChildrenClick(View view, int position) {
        //删除流程
        fragment.processes.remove(position);
        //更新流程名称
        for (int i = position; i < fragment.processes.size(); i++) {
            PositionSetProcessFragment.Process delProcess = fragment.processes.get(i);
            delProcess.setTitleName("流程" + (i + 1));
        }
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Every step's processId goes into the disabled list, including the tapped step's own id. So
     * the picker also blocks re-choosing the step's current interviewer.
     */
    @Override
    public void onItemClick(View view, int position) {
        List<UserItem> disableUsers = new ArrayList<>();
        for (int i = 0; i < fragment.processes.size(); i++) {
            UserItem disableUser = new UserItem();
            disableUser.setId(String.valueOf(fragment.processes.get(i).getProcessId()));
            disableUsers.add(disableUser);
        }
        UserOptions userOptions = new UserOptions();
        userOptions.setTitle("选择面试官");
        userOptions.setDisabled(disableUsers);
        userOptions.setShowArrow(true);
        userOptions.setSingle(true);
        //选择面试官，设置之前就检查所有面试官，去除掉已经选择过的面试官
        UserManager.getInstance().intentToChecked(fragment.getActivity(), userOptions, new ProcessUserCheckedListener(this, position));
    }
}
