/*
 * Shows the group list fetched from the group manager. When opened in selection mode, it lets
 * groups be toggled into the user data manager's checked set and the strip of picked items. Taps
 * arrive through onSelected. Removals come from the picked strip over the event bus or from the
 * user manager's delete callback, and both end in onRemovedItem. The screen registers with the
 * user manager and the event bus in onCreate and leaves both in onDestroy.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.dalrinor.R;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.im2.controller.adapter.MyGroupAdapter;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.model.interfaces.UserDeleteListener;
import com.dalrinor.user.view.userchecked.UserCheckedView;
import com.dalrinor.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyGroupActivity extends BasicBarActivity implements MyGroupAdapter.SelectGroupListener,UserDeleteListener {
    MyGroupAdapter adapter;
    /**
     * A value of 1 enables selection; any other value, including -1 when the extra is absent,
     * gives a plain list.
     */
    int openType;
    ArrayMap<String, DBGroup> groupMap = new ArrayMap<>();
    UserCheckedView userCheckedView;

    private void initData(){
        showLoading();
        IMGroupManager.getInstance().getGroupList(new MyGroupDataListener(this));
    }


    private void initToolbar() {
        setTitle("我的群组");
    }

    private void setRecyclerViewItemDecoration(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 0));
    }

    protected void initView() {
        RecyclerView recyclerView = (RecyclerView) getView(R.id.list_group);
        userCheckedView = (UserCheckedView) getView(R.id.user_checked_view);
        recyclerView.setHasFixedSize(true);
        setRecyclerViewItemDecoration(recyclerView);
        openType = getIntent().getIntExtra("OPEN_TYPE", -1);
        List<DBGroup> list = new ArrayList<>();
        adapter = new MyGroupAdapter(list, openType);
        recyclerView.setAdapter(adapter);
        // 以选择群组的方式打开时显示已选列表
        if(openType==1){
            userCheckedView.setVisibility(View.VISIBLE);
            // The adapter gets this screen as its select listener only in this mode.
            adapter.setSelectListener(this);
        }



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group);
        UserManager.getInstance().register(this);
        initToolbar();
        // initView runs before initData, so the adapter exists before the group list is requested.
        initView();
        initData();
        EventUtils.register(this);
    }

    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_COMPLETE")})
    public void onComplete(Object object){
        dismissLoading();
        finish();
    }

    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_CONFIRM")})
    public void onConfirm(Object object){
        showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
        UserManager.getInstance().unregister(this);
    }

    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_VIEW_REMOVE")})
    public void onRemovedItem(UserItem userItem){
        // A null item, an item without a group or a group that is not selected is ignored, so a
        // repeated removal does nothing.
        if(userItem!=null){
            DBGroup group = userItem.getGroup();
            if(group!=null){
                if(group.isSelected()){
                    group.setSelected(false);
                    userCheckedView.removeData(userItem);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public void onSelected(DBGroup group) {
        UserItem userItem = UserItem.fromGroup(group);
        // Toggles the group: a selected one is cleared and removed from both the checked set and
        // the strip, and an unselected one is marked and added to both; the whole list is then
        // redrawn.
        if(group.isSelected()){
            group.setSelected(false);
            UserManager.getInstance().getUserDataManager().removeChecked(userItem);
            userCheckedView.removeData(userItem);
        }else{
            group.setSelected(true);
            UserManager.getInstance().getUserDataManager().addChecked(userItem);
            userCheckedView.addData(userItem);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUserDelete(UserItem userItem) {
        // Deletions share the event-bus removal path, so a group is cleared only if it is still
        // selected.
        onRemovedItem(userItem);
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, MyGroupActivity.class);
        // Always opens in selection mode.
        intent.putExtra("OPEN_TYPE", 1);
        context.startActivity(intent);
    }

    final void loadCheckedUsers(){
        // The checked set is delivered to a listener that holds this screen.
        UserManager.getInstance().getUserDataManager().getChecked(new MyGroupUserListener(this));
    }

}
