/*
 * Shows the user's groups in a searchable list and, during a multi-pick contact selection, a
 * bottom bar of already picked members with a confirm button. The shared UserSelectedManager
 * singleton holds the selection. This screen reads it at startup and reads it again each time the
 * "com.dalrinor.contact.select.member" event arrives, and the confirm button hands control back to
 * that manager. The EventBus and ConfirmViewManager registrations made in onCreate are undone in
 * onDestroy. The screen closes itself on the group-add, group-create, message-forward and
 * confirm-success signals.
 */
package com.dalrinor.contact.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.contact.adapter.GroupListAdapter;
import com.dalrinor.contact.adapter.SelectedAdapter;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.manager.ConfirmViewManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.contact.view.ConfirmView;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.SearchEditText;
import com.telnozo.utils.log;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的群组列表页面
 */
public class MyGroupListActivity extends BaseActionBarActivity implements ConfirmView {

    private RecyclerView selectedView;
    private SearchEditText searchEditText;
    private ActionMenuManager actionMenuManager;
    private GroupListAdapter adapter;
    private SelectedAdapter selectedAdapter;
    private TextView configView;
    /**
     * Taken from the "selectType" intent extra and passed to GroupListAdapter; the fixed fallback
     * is used only when reading the extra throws.
     */
    private String viewType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        actionMenuManager = new ActionMenuManager();
        // initData has to run before initView because the group adapter is built with viewType.
        initData();
        initView();
        // Both registrations are removed in onDestroy, so a finished screen no longer receives
        // callbacks or events.
        ConfirmViewManager.getInstance().addListener(this);

        EventBus.getDefault().register(this);
    }

    private void initData() {
        try{
            // getStringExtra returns null rather than throwing when the extra is absent, so
            // viewType can be null here.
            viewType = getIntent().getStringExtra("selectType");
        }catch (Exception e){
            e.getStackTrace();
            viewType = "com.dalrinor.view";
        }
    }

    private void initView() {
        actionMenuManager.setText("我的群组")
                .setBack();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_group_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new GroupListAdapter(this,viewType);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        searchEditText = (SearchEditText) findViewById(R.id.set_search);
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // On touch-down the cancel button appears and the cursor is put at the end of
                    // any existing query text.
                    case MotionEvent.ACTION_DOWN: {
                        LinearLayout btnCancel = (LinearLayout) findViewById(R.id.ll_search_cancel);
                        btnCancel.setVisibility(View.VISIBLE);
                        searchEditText.setSelection(searchEditText.getText().length());
                        searchEditText.setCursorVisible(true);
                    }
                    break;
                }
                // Returning false leaves the event unconsumed, so the edit text's normal handling
                // (focus, keyboard) still runs.
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit re-filters the group list, including the clear done by the cancel
                // button, which passes "" and so resets the filter.
                adapter.search(editable.toString());
            }
        });

        final LinearLayout btnCancel = (LinearLayout) findViewById(R.id.ll_search_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged, which restores the unfiltered list
                // before the keyboard is hidden.
                searchEditText.setText("");
                searchEditText.setCursorVisible(false);
                btnCancel.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
            }
        });

        View bottomView = findViewById(R.id.include_selected);
        ContactOptions selecter = UserSelectedManager.getInstance().getContactOptions();
        // The selected-members bar is shown only for a multi-pick selection; with no options, or
        // single pick, it stays hidden.
        if (selecter != null && !selecter.isSingle()) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }

        selectedView = (RecyclerView) findViewById(R.id.rv_circle_image_group);
        selectedAdapter = new SelectedAdapter(this,UserSelectedManager.getInstance().getAll());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedView.setLayoutManager(linearLayoutManager);
        selectedView.setAdapter(selectedAdapter);
        selectedView.addItemDecoration(new DividerItemDecoration(this, 1));

        configView = (TextView) findViewById(R.id.tv_confirm);
        // Passing the selection size scrolls the horizontal strip toward its last picked member.
        selectedView.smoothScrollToPosition(UserSelectedManager.getInstance().getAll().size());
        // With 3 picked the label becomes "确定(3)"; with 0 the layout's own text is left unchanged.
        if (UserSelectedManager.getInstance().getCount() > 0) {
            configView.setText("确定"+"("+UserSelectedManager.getInstance().getCount()+")");
        }
        configView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserSelectedManager.getInstance().onClick();
            }
        });
    }


    @Subscriber(tag = "chat.group.manage.delete")
    public void updateGroupsEvent(String gid) {
        log.w("群组列表页面 ---> "+gid);
        // A null or empty group id is ignored, so nothing is removed from the list.
        if(!TextUtils.isEmpty(gid)) {
            adapter.removeGroupById(gid);
        }
    }

    /**
     * 添加群成员成功
     */
    @Subscriber(tag = "chat.group.manage.add")
    protected void onAddUserSuccess(ServiceEvents event) {
        finish();
    }

    /**
     * 创建群
     */
    @Subscriber(tag = "chat.group.manage")
    public void onCreateGroupSuccess(ServiceEvents event) {
        finish();
    }


    @Subscriber(tag = "com.dalrinor.contact.select.member")
    public void onUpdateAction(ServiceEvents event) {
        // Both lists are refreshed from the manager's current selection because a member was
        // picked or unpicked elsewhere.
        selectedAdapter.setMembers(UserSelectedManager.getInstance().getAll());
        selectedAdapter.update();
        adapter.update();
        selectedView.smoothScrollToPosition(UserSelectedManager.getInstance().getAll().size());
        int count = UserSelectedManager.getInstance().getCount();
        String confirm = "确定";
        // Unlike initView, this always rewrites the label, so dropping the last pick turns "确定(1)"
        // back into plain "确定".
        if (count > 0) {
            confirm += "(" + count + ")";
        }
        log.e("select text:" + confirm);
        configView.setText(confirm);


    }


    @Subscriber(tag = "com.dalrinor.contact.message.forward")
    public void onForwardMessageSuccess(ServiceEvents event) {
        finish();
    }

    @Override
    public void onSelected() {

    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onConfirmSuccess() {
        // A confirm success ends this screen; the other ConfirmView callbacks need no action here.
        finish();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and both registrations are undone so the manager and the bus
        // stop calling into this instance.
        IMTools.destroyDialog();
        ConfirmViewManager.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
    }
}
