/*
 * Shows and edits the people attached to one task: its responsible person when isActor is 0, or
 * its participants when it is 1. For participants, the starting members come from the Uid extra
 * through the local member database, and UserInfoManager then refreshes them into the same list.
 * The edit button opens the contact selector and sends the chosen ids to TaskManager.editTaskUser.
 * On success it reloads the task's users from the server through updateContent. Whatever dataList
 * holds when the user leaves, by the title-bar back or the back key, is returned as the result
 * extra with RESULT_OK.
 */
package com.dalrinor.oa.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.oa.task.model.request.EditTaskUserRequestModel;
import com.dalrinor.common.http.response.task.AddTaskCommentResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.interfaces.SelecterListener;
import com.dalrinor.contact.interfaces.UserInfoListener;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.im.adapter.MemberSortAdapter;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.oa.manager.TaskManager;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParticipantActivity extends BaseActionBarActivity{
    private PullToRefreshLayout ptrl;
    private PullableListView listView;
    private MemberSortAdapter adapter;
    /**
     * Reassigned from the database only for participants, before the adapter is built; later loads
     * clear and refill this same object.
     */
    private List<DBMember> dataList = new ArrayList<>();
    private int isActor ; //是否为参与人 0 -- 负责人  1  -- 参与人
    private int uid ;
    /**
     * Selector picks are added here as parsed numbers, so each chosen id must be numeric text for
     * Long.parseLong.
     */
    private ArrayList<Long> uidList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participant);
		// With isActor 0 no ids are read, so the responsible-person view starts with empty uidList
		// and dataList until a selection succeeds.
		isActor = getIntent().getIntExtra("isActor",0);

        if(isActor == 1){
            uidList = (ArrayList<Long>) getIntent().getSerializableExtra("Uid");
            dataList = DBMemberModel.getInstance().getMemberList(uidList);
        }

        ActionMenuManager actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText(isActor==1 ? "参与人" : "负责人").setBackText("返回").setBack(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.putExtra("result", (Serializable) dataList);
                // -1 is Activity.RESULT_OK; onKeyDown builds the same result, so both ways back
                // return the current list.
                setResult(-1,intent);
                finish();
            }
        });

        if(!getIntent().getBooleanExtra("isHideEditButton" , false)){
            actionMenuManager.setRightText("编辑", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContactOptions selecter = new ContactOptions();
                    // Ids go to the selector as strings; for the responsible person this list
                    // stays empty, so nothing is preselected.
                    final ArrayList<String> list1 = new ArrayList<String>();

                    if(isActor == 1){
                        for(int i = 0 ;i < uidList.size(); i++){
                            list1.add(uidList.get(i) + "");
                        }
                        selecter.setSelectType(2);
                    }

                    selecter.setTitle("选择" + (isActor == 1 ? "参与人" : "负责人"));

                    // With isFromCanyu the current ids are passed as already-present members;
                    // otherwise they are only preselected, and only when there are any.
                    if (getIntent().getBooleanExtra("isFromCanyu" , false)) {
                        selecter.setHasSelectMembers(list1);
                    } else {
                        if (list1.size() > 0) selecter.setSelectedMembers(list1);
                    }

                    UserSelectedManager.getInstance().setListener(new SelecterListener() {
                        @Override
                        public void onResult(List<UserInfoSelected> userList) {

                            // Without isFromCanyu a pick replaces the current ids; with it the
                            // picks are appended after them, e.g. current 5 plus picks 5 and 7
                            // gives 5, 5, 7.
                            if (!getIntent().getBooleanExtra("isFromCanyu" , false)){
                                list1.clear();
                                uidList.clear();
                            }

                            for (int i = 0; i < userList.size(); i++) {
                                list1.add(userList.get(i).getId());
                                uidList.add(Long.parseLong(userList.get(i).getId()));
                            }

                            // taskId is read as a long, so callers must put it as a long extra;
                            // getLongExtra returns 0 for any other type.
                            EditTaskUserRequestModel editTaskUserRequestModel = new EditTaskUserRequestModel(getIntent().getLongExtra("taskId", 0), list1);

                            if(isActor == 1){
                                // Type is left at its default for the responsible person and set
                                // to 1 for participants, matching the type that updateContent asks
                                // for.
                                editTaskUserRequestModel.setType(1);
                            }
                            new TaskManager(ParticipantActivity.this).editTaskUser(editTaskUserRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                                @Override
                                public void onSuccess(HttpResponse<AddTaskCommentResponseModel> object) {
                                    // On success the list is reloaded from the server rather than
                                    // built from the picks, and only then is the selector manager
                                    // told the edit succeeded.
                                    updateContent();
                                    UserSelectedManager.getInstance().onSuccess();
                                }

                                @Override
                                public void onFail(String error) {
                                    ToastView.toast(ParticipantActivity.this, error, "");
                                }
                            });

                        }
                    }).intent(selecter);
                }
            });
        }

        ptrl = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (PullableListView) findViewById(R.id.content_view);
        listView.cannotrefresh(false);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        // Built after dataList may have been reassigned above, so it wraps the same list that the
        // later callbacks clear and refill.
        adapter = new MemberSortAdapter(this,dataList,true,1,false);
        listView.setAdapter(adapter);
        // Refreshes member info for the starting ids and replaces the shown rows with the result
        // in place.
        UserInfoManager.getInstance().updateList(uidList, new UserInfoListener<List<DBMember>>() {
            @Override
            public void onSuccess(List<DBMember> object) {
                dataList.clear();
                dataList.addAll(object);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Only the first back-key event finishes with a result; repeats and other keys go to the
        // default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
            Intent intent=new Intent();
            intent.putExtra("result", (Serializable) dataList);
            setResult(-1,intent);
            finish();
            flag= true;
        }else{
            flag= super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private void updateContent() {
        // The list is emptied once the members are loaded, so a failed request keeps it.
        int type = 0;
        if (isActor == 1) type = 1;
        // Type 0 asks for the responsible person and 1 for participants, following isActor.
        new TaskManager().getTaskUser(getIntent().getLongExtra("taskId", 0), type, new HttpInterface<HttpResponse<ArrayList<Long>>>() {
            @Override
            public void onSuccess(HttpResponse<ArrayList<Long>> object) {

                List<Long> tempList = new ArrayList<>();
                // Drops repeated ids but keeps first-seen order, e.g. 5, 3, 5 becomes 5, 3, before
                // they are looked up in the member database.
                for (Long i : object.getData()) {
                    if (!tempList.contains(i)) {
                        tempList.add(i);
                    }
                }

                dataList.clear();
                dataList.addAll(DBMemberModel.getInstance().getMemberList(tempList));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                ToastView.toast(ParticipantActivity.this, error, "");
            }
        });
    }
}
