/*
 * Screen for browsing one department's children while picking contacts. It holds a
 * ChildrenFragment for the department given by the orgId extra, a SearchFragment, a horizontal
 * strip of the users held by the UserSelectedManager singleton, and a confirm button showing their
 * count. Selection state lives in that singleton; this activity only mirrors it, refreshing the
 * strip and the button text when ConfirmViewManager calls onSelected or onConfirm. It registers
 * with ConfirmViewManager and the EventBus in onCreate and removes both in onDestroy. Its action
 * bar follows navigation show and hide events and title changes.
 */
package com.dalrinor.contact.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.contact.adapter.SelectedAdapter;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.fragment.ChildrenFragment;
import com.dalrinor.contact.fragment.SearchFragment;
import com.dalrinor.contact.manager.ConfirmViewManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.contact.view.ConfirmView;
import com.dalrinor.contact.view.NavicationView;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.DividerItemDecoration;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ContactChildrenActivity extends BaseActionBarActivity implements ConfirmView, NavicationView {

    private TextView confirmView;
    private String deptId;
    /**
     * Default view type. Any other value passed as selectType makes initActionMenu add a cancel
     * button.
     */
    private String viewType = "com.dalrinor.view";
    private RecyclerView rvImageGroup;
    private SelectedAdapter selectedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_children);
        deptId = getIntent().getStringExtra("orgId");
        String selectType = getIntent().getStringExtra("selectType");
        if (selectType != null) {
            viewType = selectType;
        }
        initActionMenu();
        initView();
        ConfirmViewManager.getInstance().addListener(this);
        EventBus.getDefault().register(this);
    }

    private void initView() {
        Utils.addFragment(this, null, R.id.fl_children, new ChildrenFragment(this, deptId, viewType));
        Utils.addFragment(this, null, R.id.fl_search_result, new SearchFragment());
        rvImageGroup = (RecyclerView) findViewById(R.id.rv_circle_image_group);
        selectedAdapter = new SelectedAdapter(this, new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImageGroup.setLayoutManager(linearLayoutManager);
        rvImageGroup.setAdapter(selectedAdapter);
        rvImageGroup.addItemDecoration(new DividerItemDecoration(this, 1));
        // Scrolling to the index equal to the selection size moves to the end of the strip, so the
        // latest picks are visible.
        rvImageGroup.scrollToPosition(UserSelectedManager.getInstance().getAll().size());
        selectedAdapter.setMembers(UserSelectedManager.getInstance().getAll());
        selectedAdapter.update();
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation is delegated to the shared manager. This screen closes only when
                // onConfirmSuccess is called back.
                UserSelectedManager.getInstance().onClick();
            }
        });
        View llConfirm = findViewById(R.id.ll_confirm);
        ContactOptions selecter = UserSelectedManager.getInstance().getContactOptions();
        // The confirm bar is shown only for multi-select options. With no options set, or with
        // single-select, it stays hidden.
        if (selecter != null && !selecter.isSingle()) {
            llConfirm.setVisibility(View.VISIBLE);
        } else {
            llConfirm.setVisibility(View.GONE);
        }
        setConfirmText();
    }

    private void initActionMenu() {
        actionMenuManager.setBack().setBackText("联系人");
        if (!viewType.equals("com.dalrinor.view")) {
            actionMenuManager.setRightText("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    // The cancel tag is posted on the event bus after this screen has called
                    // finish.
                    Utils.postEvent("com.dalrinor.contact.cancel");
                }
            });
        }
    }

    @Subscriber(tag = "com.dalrinor.navication.show")
    public void onShowAction(ServiceEvents events) {
        actionMenuManager.showMenu();
    }

    @Subscriber(tag = "com.dalrinor.navication.hide")
    public void onHideAction(ServiceEvents events) {
        actionMenuManager.hideMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("contact", "activity destory");
        // Both unregistrations are needed; without them this destroyed activity would keep
        // receiving callbacks from the singletons.
        ConfirmViewManager.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSelected() {
        selectedAdapter.setMembers(UserSelectedManager.getInstance().getAll());
        selectedAdapter.update();
        rvImageGroup.smoothScrollToPosition(UserSelectedManager.getInstance().getAll().size());
        setConfirmText();
    }

    private void setConfirmText() {
        // The count comes from the strip's adapter, so it reflects the members last set there. For
        // example, three selected users give 确定(3), and none gives 确定.
        int size = selectedAdapter.getItemCount();
        String s;
        if (size > 0) {
            s = "确定(" + size + ")";
        } else {
            s = "确定";
        }
        confirmView.setText(s);
    }

    @Override
    public void onConfirm() {
        setConfirmText();
        selectedAdapter.setMembers(UserSelectedManager.getInstance().getAll());
        selectedAdapter.update();
    }

    @Override
    public void onConfirmSuccess() {
        finish();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onChange(String title) {
        // Titles pushed through the navigation view replace the action bar text.
        actionMenuManager.setText(title);
    }
}
