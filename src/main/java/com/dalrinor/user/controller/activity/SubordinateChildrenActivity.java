/*
 * Lists the subordinates of one user as checkable items and keeps that list in step with a strip
 * of currently selected users. The user id arrives in an Intent extra keyed by the class's simple
 * name. onCreate registers with UserManager and the event bus, reads the id, then sets the title,
 * builds the list and starts the asynchronous load. Bus events for add and remove update both the
 * adapter's checked set and the strip, and a complete event closes the screen. onDestroy
 * unregisters from both in reverse order.
 */
package com.dalrinor.user.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.adapter.SubordinateAdapter;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.model.database.entity.DBUserLeader;
import com.dalrinor.user.model.interfaces.UserDeleteListener;
import com.dalrinor.user.view.userchecked.UserCheckedView;
import com.dalrinor.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的下属的下属列表
 */
public class SubordinateChildrenActivity extends UserBasicActivity implements UserDeleteListener {

    /**
     * Id of the user whose subordinates are shown; stays 0 when the launching Intent has no extra
     * under the expected key.
     */
    private long userId;

    private UserCheckedView userCheckedView;
    private RecyclerView recyclerView;
    private SubordinateAdapter adapter;

    /**
     * Shows the loading indicator, then requests the subordinates. Each DBUserLeader becomes a
     * UserItem holding the uid as a string, type 1 and the leader's total. setNewData replaces the
     * adapter contents, so a reload never appends to old rows. Loading is dismissed on both
     * success and error. The strip is filled from the options' current selection whatever the
     * request's outcome.
     */
    private void initData() {
        showLoading();
        UserManager.getInstance().getUserDataManager().getSubordinate(userId, new DMListener<List<DBUserLeader>>() {
            @Override
            public void onFinish(List<DBUserLeader> list) {
                List<UserItem> data = new ArrayList();
                for (DBUserLeader user : list) {
                    UserItem item = new UserItem();
                    // UserItem ids are strings, so the numeric uid is converted; for example uid
                    // 42 becomes "42".
                    item.setId(user.getUid().toString());
                    item.setType(1);
                    item.setTotal(user.getTotal());
                    data.add(item);
                }
                adapter.setNewData(data);
                dismissLoading();
            }
            @Override
            public void onError(String s) {
                dismissLoading();
                DatabaseCallbackUtils.notifyError(this ,s);
            }
        });
        userCheckedView.setData(UserManager.getInstance().getUserDataManager().getOptions().fetchSelected());
    }

    /**
     * The title becomes the user's name followed by "的下属". A null result leaves the title as it
     * was, and errors go to the shared error notifier.
     */
    private void initToolbar() {
        UserManager.getInstance().getUserDataManager().getUserInfo(userId, new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo userInfo) {
                if (userInfo != null) {
                    setTitle(userInfo.getUsername() + "的下属");
                }
            }

            @Override
            public void onError(String s) {
                DatabaseCallbackUtils.notifyError(this ,s);
            }
        });
    }

    /**
     * Must run before initData, because the load callback and the strip update use adapter and
     * userCheckedView.
     */
    private void initView() {
        recyclerView = (RecyclerView) getView(R.id.list_user);
        userCheckedView = (UserCheckedView) getView(R.id.user_checked_view);
        setRecyclerViewItemDecoration(recyclerView);
        adapter = new SubordinateAdapter(new ArrayList<UserItem>());
        recyclerView.setAdapter(adapter);
    }


    /**
     * Writes the id under the class's simple name, the same key onCreate reads. A launch that
     * bypasses this helper leaves userId at 0.
     */
    public static void intent(Context context , long userId){
        Intent intent = new Intent(context , SubordinateChildrenActivity.class);
        intent.putExtra(SubordinateChildrenActivity.class.getSimpleName() , userId);
        context.startActivity(intent);
    }

    private void setRecyclerViewItemDecoration(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 0));
    }

    /**
     * Deletions reported through UserDeleteListener take the same path as the bus remove event, so
     * the adapter and the strip stay consistent.
     */
    @Override
    public void onUserDelete(UserItem user) {
        onRemovedItem(user);
    }

    /**
     * Handles USER_ACTION_CHECKED_VIEW_REMOVE: unchecks the user in the list and drops it from the
     * selected strip.
     */
    @Subscribe(
            tags = {
                    @Tag(value = "USER_ACTION_CHECKED_VIEW_REMOVE")
            }
    )
    public void onRemovedItem(UserItem user) {
        adapter.removeChecked(user);
        userCheckedView.removeData(user);
    }

    /**
     * Handles USER_ACTION_CHECKED_VIEW_ADD, the mirror of the remove handler: marks the user
     * checked and appends it to the strip.
     */
    @Subscribe(
            tags = {
                    @Tag(value = "USER_ACTION_CHECKED_VIEW_ADD")
            }
    )
    public void onAddedItem(UserItem user) {
        adapter.addChecked(user);
        userCheckedView.addData(user);
    }

    /**
     * Any USER_ACTION_CHECKED_COMPLETE event closes this screen, and its payload is ignored.
     */
    @Subscribe(tags = {@Tag(value = "USER_ACTION_CHECKED_COMPLETE")})
    public void onComplete(Object s) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subordinate);
        // Registration happens before any load starts, so events that arrive while data is loading
        // reach this instance.
        UserManager.getInstance().register(this);
        EventUtils.register(this);
        userId = getIntent().getLongExtra(SubordinateChildrenActivity.class.getSimpleName() , 0);
        initToolbar();
        initView();
        initData();
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy means a destroyed screen stops receiving events
        // that would touch its adapter and views.
        EventUtils.unregister(this);
        UserManager.getInstance().unregister(this);
        super.onDestroy();
    }

}
