/*
 * Lists a group's members in one of four modes (view, @-mention, delete, transfer owner), taken
 * from the "type" extra, for the group in the "groupId" extra. onCreate calls its setup steps in a
 * fixed order. initData reads both extras and installs the adapter, and initAction and initBottom
 * then branch on the mode it stored. The activity registers with EventBus and finishes when a
 * "chat.group.manage" event arrives; onDestroy unregisters it.
 */
package com.dalrinor.im2.oldcode.adapter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.im2.events.ServiceEvents;
import com.dalrinor.im.adapter.GroupAllMemberAdapter;
import com.dalrinor.view.SearchEditText;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GroupAllMembersActivity extends BaseActionBarActivity {


    private ActionMenuManager actionMenuManager;
    private GroupAllMemberAdapter adapter;
    private ListView listView;
    private SearchEditText searchEditText;
    private String leader;
    private RecyclerView selectedView;
    /**
     * Mode values compared against the "type" extra in initAction and initBottom.
     */
    public static final String ACTION_GROUP_VIEW = "view";
    public static final String ACTION_GROUP_AT = "at";
    public static final String ACTION_GROUP_DELETE = "delete";
    public static final String ACTION_GROUP_TRANSFER = "transfer";
    private String groupId;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_all_members);
        initView();
        initData();
        // Must run after initData because it switches on type. A missing extra leaves type null,
        // and a switch on a null String throws NullPointerException.
        initAction();
        initBottom();
        // Registering lets the @Subscriber methods below receive events by tag.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.lv_group_members);
        searchEditText = (SearchEditText) findViewById(R.id.set_search);

        // A finger down on the search box reveals the cancel button; returning false leaves the
        // touch for the EditText's own focus and cursor handling.
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        LinearLayout btnCancel = (LinearLayout) findViewById(R.id.ll_search_cancel);
                        btnCancel.setVisibility(View.VISIBLE);
                        break;
                }
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the setText("") done by the cancel button.
                search();
            }
        });

        final LinearLayout btnCancel = (LinearLayout) findViewById(R.id.ll_search_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel clears the query, hides the cursor and the button itself, then closes the
                // soft keyboard using the clicked view's window token.
                searchEditText.setText("");
                searchEditText.setCursorVisible(false);
                btnCancel.setVisibility(View.GONE);
                InputMethodManager ims = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                ims.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
    }

    private void initData() {
        Intent it = getIntent();
        groupId = it.getStringExtra("groupId");
        type = it.getStringExtra("type");
        // The adapter receives the same group id and mode as this activity.
        adapter = new GroupAllMemberAdapter(this, groupId, type);
        listView.setAdapter(adapter);
    }

    private void initAction() {
        actionMenuManager = new ActionMenuManager();
        actionMenuManager.setBack();

        // There is no default branch, so an unknown mode gets a back button but no title.
        switch (type) {
            case ACTION_GROUP_VIEW:
                actionMenuManager.setText("全部群成员");
                break;
            case ACTION_GROUP_AT:
                actionMenuManager.setText("选择要@的人")
                        .setRightText("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                break;
            case ACTION_GROUP_TRANSFER:
                actionMenuManager.setText("转让群主")
                        .setRightText("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                break;
            case ACTION_GROUP_DELETE:
                actionMenuManager.setText("删除群成员")
                        .setRightText("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                break;
        }
    }

    private void initBottom() {
        View bottomView = findViewById(R.id.include_selected);
        // Only the at and delete modes keep the bottom bar with its confirm text and
        // selected-members list.
        if (type.equals(ACTION_GROUP_VIEW) || type.equals(ACTION_GROUP_TRANSFER)) {
            bottomView.setVisibility(View.GONE);

        } else {
            TextView textView = (TextView) findViewById(R.id.tv_confirm);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            selectedView = (RecyclerView) findViewById(R.id.rv_circle_image_group);


        }
    }

    @Subscriber(tag = "chat.group.manage.add")
    protected void onAddUserSuccess(ServiceEvents events) {
    }

    /**
     * Tag strings must match those used where the events are posted.
     */
    @Subscriber(tag = "chat.group.manage")
    public void onCreateGroupSuccess(ServiceEvents events) {
        finish();
    }

    private void search() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering ends event delivery to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
