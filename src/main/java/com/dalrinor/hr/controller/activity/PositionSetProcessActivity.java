/*
 * Edits a position's interview process. The caller passes an ordered list of user ids. initData
 * turns each id into a PositionSetProcessFragment.Process entry numbered from 1 and named after
 * that user, then hands the list to the fragment as an argument. onCreate runs
 * createProcessFragment, initTitle, initIntent and initData in that order, because initData needs
 * both the fragment and the ids.
 */
package com.dalrinor.hr.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.controller.fragment.BasicFragment;
import com.dalrinor.hr.controller.fragment.PositionSetProcessFragment;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.ArrayList;
import java.util.List;

public class PositionSetProcessActivity extends BasicBarActivity {

    public static Integer REQUEST_CODE = 100001;
    /**
     * The same key names both the incoming id list in the Intent and the outgoing Process list in
     * the fragment arguments.
     */
    public static String EXTRA_PROCESS_LIST = "PROCESS_LIST";
    PositionSetProcessFragment processFragment;
    private List<Long> processIds;
    private ArrayList<PositionSetProcessFragment.Process> processes;

    public BasicFragment createProcessFragment() {
        return processFragment = new PositionSetProcessFragment();
    }

    private void initTitle() {
        setTitle("设置面试流程");
        addRightItemText("确定", new PositionSetConfirmListener(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerFragment(createProcessFragment());
        initTitle();
        initIntent();
        initData();
    }

    private void initIntent() {
        // Unchecked cast: the extra must be a List of Long, which start() ensures by passing an
        // ArrayList<Long>.
        processIds = (List<Long>) getIntent().getSerializableExtra(EXTRA_PROCESS_LIST);
    }

    private void initData() {
        // With no ids, the fragment is left without arguments.
        if (ListUtils.isEmpty(processIds)) return;
        processes = new ArrayList<>();
        for (int i = 0; i < processIds.size(); i++) {
            Long id = processIds.get(i);
            DBUserInfo userInfo = UserDataManager.getInstance().getUserInfo(id);
            PositionSetProcessFragment.Process process = new PositionSetProcessFragment.Process();
            // Titles number from 1, so the ids [7, 9] produce entries titled with 1 and 2, in the
            // caller's order.
            process.setTitleName("流程"+(i+1));
            process.setProcessId(id);
            // The display name comes from the local user record for that id.
            process.setName(userInfo.getUsername());
            processes.add(process);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_PROCESS_LIST, processes);
        processFragment.setArguments(bundle);
    }

    /**
     * Takes an ArrayList because the list is stored as a Serializable extra.
     */
    public static void start(Activity activity,int requestCode,ArrayList<Long> processIds){
        Intent intent = new Intent(activity,PositionSetProcessActivity.class);
        intent.putExtra(EXTRA_PROCESS_LIST,processIds);
        activity.startActivityForResult(intent,requestCode);
    }
}
