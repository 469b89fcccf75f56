/*
 * Shows a group's members in one of four modes, chosen by the "type" intent extra, which must
 * match one of the ACTION_GROUP_* constants. onCreate wires the search box, reads the extras, sets
 * the title bar for the mode, then shows or hides the bottom bar for selected people. Each edit of
 * the search box calls search(), and the cancel button clears it and hides the keyboard. The
 * screen is registered on the event bus from onCreate to onDestroy, and it closes itself when a
 * "chat.group.manage" event arrives.
 */
package com.dalrinor.im2.controller.activity;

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
import com.dalrinor.im.adapter.GroupAllMemberAdapter;
import com.dalrinor.im2.events.ServiceEvents;
import com.dalrinor.view.SearchEditText;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GroupAllMembersActivity extends BaseActionBarActivity{
    /**
     * These four values are what the "type" extra is compared against in initAction and
     * initBottom.
     */
    public static final String ACTION_GROUP_VIEW = "view";
    public static final String ACTION_GROUP_TRANSFER = "transfer";
    public static final String ACTION_GROUP_DELETE = "delete";
    public static final String ACTION_GROUP_AT = "at";

    private ActionMenuManager actionMenuManager;
    /**
     * Read from the "groupId" intent extra in initData.
     */
    private String groupId;

    /**
     * 页面分多种类型
     */
    private String type;

    private String leader;

    private GroupAllMemberAdapter adapter;
    /**
     * 已选人的容器
     */
    private RecyclerView selectedView;
    /**
     * 要显示的人
     */
    private ListView listView;
    /**
     * 搜索框
     */
    private SearchEditText searchEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_all_members);
        initView();
        // initData must run before initAction and initBottom, because both of them branch on type.
        // A missing "type" extra makes the String switch and type.equals throw
        // NullPointerException.
        initData();
        initAction();
        initBottom();
        // Registration comes last, after the views exist. onDestroy unregisters, so the subscriber
        // methods fire only while this activity is alive.
        EventBus.getDefault().register(this);
    }

    private void initView(){
        listView = (ListView) findViewById(R.id.lv_group_members);

        searchEditText = (SearchEditText) findViewById(R.id.set_search);
        // Returning false lets the touch still reach the edit text, so focus and the keyboard
        // behave normally. The only change is that the cancel button appears on press down.
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every change, including the setText("") from the cancel button, so
                // search() also runs with an empty query.
                search();
            }
        });

        final LinearLayout btnCancel = (LinearLayout) findViewById(R.id.ll_search_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged, so search() runs again before the
                // cancel button is hidden.
                searchEditText.setText("");
                searchEditText.setCursorVisible(false);
                btnCancel.setVisibility(View.GONE);
                InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is dismissed using the clicked cancel button's window token, which
                // belongs to the same window as the search box.
                m.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
    }

    private void initData(){
        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        type = intent.getStringExtra("type");

        listView.setAdapter(adapter);
    }

    private void initAction(){
        actionMenuManager = new ActionMenuManager();
        actionMenuManager.setBack();
        // There is no default branch, so a type outside the four constants leaves only the back
        // button, with no title.
        switch (type){
            case ACTION_GROUP_VIEW:
                actionMenuManager.setText("全部群成员");
                break;
            case ACTION_GROUP_AT:
                // The choosing modes add a right-hand "取消" action that just finishes the activity.
                // It sets no result.
                actionMenuManager.setText("选择要@的人").setRightText("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;
            case ACTION_GROUP_TRANSFER:
                actionMenuManager.setText("转让群主").setRightText("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;
            case ACTION_GROUP_DELETE:
                actionMenuManager.setText("删除群成员").setRightText("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;
        }
    }

    private void initBottom(){
        View bottomView = findViewById(R.id.include_selected);
        // In view and transfer modes the bottom selection bar is hidden and selectedView stays
        // null. Every other type keeps the bar and looks up the recycler view.
        if(type.equals(ACTION_GROUP_VIEW) || type.equals(ACTION_GROUP_TRANSFER) ){
            bottomView.setVisibility(View.GONE);
        }
        else{
            TextView textView = (TextView) findViewById(R.id.tv_confirm);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            //获取已选择的人
            selectedView = (RecyclerView) findViewById(R.id.rv_circle_image_group);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The subscriber is matched by this tag string on the event bus.
     */
    @Subscriber(tag = "chat.group.manage.add")
    protected void onAddUserSuccess(ServiceEvents events){
    }

    @Subscriber(tag = "chat.group.manage")
    public void onCreateGroupSuccess(ServiceEvents events){
        finish();
    }

    private void search(){
    }

}
