/*
 * Shows the subordinates of a user, read through UserDataManager, with a summary of their depth
 * and total headcount and a bar of users checked for selection. The target user id, an optional
 * leader id for the title and search, and whether to list that user first all come from intent
 * extras. Checked-user changes arrive on the event bus and are applied to both the adapter and the
 * checked bar so the two stay in step, and a complete event closes the screen. Tapping the search
 * field opens a dialog that searches the leader's subordinates.
 */
package com.dalrinor.user.controller.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.search.controller.fragment.SearchMemberDialogFragment;
import com.dalrinor.search.controller.fragment.SearchSubordinateDialogFragment;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.adapter.SubordinateAdapter;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.model.database.entity.DBUserLeader;
import com.dalrinor.user.model.interfaces.UserDeleteListener;
import com.dalrinor.user.view.userchecked.UserCheckedView;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.SearchEditText;

import java.util.ArrayList;
import java.util.List;

public class SubordinateActivity extends UserBasicActivity implements UserDeleteListener {
    private TextView textView;
    private RecyclerView recyclerView;
    private UserCheckedView userCheckedView;
    private SubordinateAdapter adapter;
    /**
     * Whose subordinates are listed; read from an extra keyed by this class's simple name,
     * defaulting to 0.
     */
    private long userId;

    /**
     * Names the screen's title and is the user whose subordinates the search dialog loads;
     * defaults to userId when no leaderUid extra is given.
     */
    public long leaderUid;
    /**
     * When true, userId itself is shown as a contact row above the subordinates.
     */
    private boolean containerCurrentLeader = false;

    private SearchEditText mSearchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subordinate);
        // Registered as a user listener and on the event bus; onDestroy removes both.
        UserManager.getInstance().register(this);
        userId = getIntent().getLongExtra(SubordinateActivity.class.getSimpleName(), 0);
        containerCurrentLeader = getIntent().getBooleanExtra("containerCurrentLeader", false);
        leaderUid = getIntent().getLongExtra("leaderUid", userId);
        EventUtils.register(this);
        initToolbar();
        initView();
        initData();

    }

    @Override
    protected void onDestroy() {
        EventUtils.unregister(this);
        UserManager.getInstance().unregister(this);
        super.onDestroy();
    }

    private void initToolbar() {
        String loginUserId = String.valueOf(UserManager.getInstance().getUserId());
        // The boxed Long is unboxed against the primitive, so ids compare by value; a match means
        // the logged-in user's own subordinates.
        if (Long.valueOf(loginUserId) == leaderUid) {
            setTitle("我的下属");
        } else {
            UserManager.getInstance().getUserDataManager().getUserInfo(leaderUid, new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo result) {
                    // The title uses the name from the local user record for leaderUid.
                    setTitle(result.getUsername() + "的下属");
                }

                @Override
                public void onError(String message) {
                    DatabaseCallbackUtils.notifyError(this, message);
                }
            });
        }
    }

    private void initView() {
        textView = getView(R.id.tv_describe);
        recyclerView = getView(R.id.list_user);

        userCheckedView = getView(R.id.user_checked_view);
        mSearchText = getView(R.id.search_edit);

        setRecyclerViewItemDecoration(recyclerView);
        adapter = new SubordinateAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        initUserCheckedView();
        // Not focusable, so a tap opens the search dialog instead of the keyboard.
        mSearchText.setFocusable(false);
        mSearchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchSubordinateDialogFragment myFragment = (SearchSubordinateDialogFragment) SearchSubordinateDialogFragment.newInstance();
                myFragment.loadSubordinates(leaderUid);
                myFragment.setListener(new SearchMemberDialogFragment.DialogDissOrShowListener() {
                    @Override
                    public void FrameDiss() {
                        myFragment.dismiss();
                    }

                    @Override
                    public void Dismiss() {
                    }

                    @Override
                    public void Show() {
                    }
                });
                myFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.processDialog);
                myFragment.show(getSupportFragmentManager());
            }
        });
    }

    private void initData() {
        showLoading();
        UserManager.getInstance().getUserDataManager().getSubordinate(this.userId, new DMListener<List<DBUserLeader>>() {
            @Override
            public void onFinish(List<DBUserLeader> subordinate) {
                List<UserItem> items = new ArrayList<>();
                // level ends as the deepest level seen; count adds each entry plus its own total,
                // so totals 3 and 0 give 4 + 1 = 5.
                int level = 0, count = 0;
                for (DBUserLeader dbUserLeader : subordinate) {
                    UserItem item = new UserItem();
                    item.setId(dbUserLeader.getUid().toString());
                    item.setType(1);
                    item.setTotal(dbUserLeader.getTotal());
                    items.add(item);
                    count += dbUserLeader.getTotal() + 1;
                    if (level < dbUserLeader.getLevel()) {
                        level = dbUserLeader.getLevel();
                    }
                }
                textView.setText("共" + level + "级,全部下属" + count + "人");
                // The leader row is added after counting, so it is not part of the headcount in
                // the summary.
                if (containerCurrentLeader) {
                    UserItem userItem = UserItem.createContact(userId + "");
                    items.add(0, userItem);
                }

                // The list replaces the adapter's data. The spinner is cleared here and in
                // onError.
                adapter.setNewData(items);
                dismissLoading();
            }

            @Override
            public void onError(String message) {
                dismissLoading();
                DatabaseCallbackUtils.notifyError(this, message);
            }
        });
    }

    private void setRecyclerViewItemDecoration(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 0));
    }

    private void initUserCheckedView() {
        userCheckedView = getView(R.id.user_checked_view);

        UserOptions options = UserManager.getInstance().getUserDataManager().getOptions();
        // Single-selection mode hides the checked bar; null options are treated as multi-select.
        if (options != null && options.isSingle()) {
            userCheckedView.setVisibility(View.GONE);
        } else {
            userCheckedView.setVisibility(View.VISIBLE);
        }

        // Fills the bar with the data manager's current checked users.
        UserManager.getInstance().getUserDataManager().getChecked(new DMListener<List<UserItem>>() {
            @Override
            public void onFinish(List<UserItem> result) {
                userCheckedView.setData(result);
            }

            @Override
            public void onError(String message) {
                DatabaseCallbackUtils.notifyError(this, message);
            }
        });
    }

    /**
     * Each add or remove event updates the adapter and the checked bar together, keeping row check
     * marks and the bar in step.
     */
    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_VIEW_ADD")})
    public void onAddedItem(UserItem item) {
        adapter.addChecked(item);
        userCheckedView.addData(item);
    }

    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_VIEW_REMOVE")})
    public void onRemovedItem(UserItem item) {
        adapter.removeChecked(item);
        userCheckedView.removeData(item);
    }

    /**
     * Any payload on this tag closes the screen.
     */
    @Subscribe(tags = {@Tag("USER_ACTION_CHECKED_COMPLETE")})
    public void onComplete(Object o) {
        finish();
    }

    @Override
    public void onUserDelete(UserItem item) {
        onRemovedItem(item);
    }
}
