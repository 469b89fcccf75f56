/*
 * Entry screen for choosing contacts. It reads ContactOptions from the intent, initialises the
 * UserSelectedManager singleton with them, and hosts a ContactorFragment. It shows the current
 * selection as a horizontal strip, with a count on the confirm button. This activity refreshes the
 * strip when ConfirmViewManager calls onSelected and finishes on onConfirmSuccess. It starts the
 * shared selection, so its onDestroy resets the manager and clears its listener, ending the
 * session.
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
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.contact.adapter.SelectedAdapter;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.fragment.ContactorFragment;
import com.dalrinor.contact.manager.ConfirmViewManager;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.contact.view.ConfirmView;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.DividerItemDecoration;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ContactSelectedActivity extends BaseActionBarActivity implements ConfirmView, View.OnClickListener {

    /**
     * This field hides the inherited actionMenuManager, so every menu call in this class acts on
     * the instance built in initView.
     */
    private ActionMenuManager actionMenuManager;
    private TextView confirmView;
    private RecyclerView rvImageGroup;
    private SelectedAdapter selectedAdapter;

    private ContactOptions selecter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_selected);
        Utils.addFragment(this, savedInstanceState, R.id.fl_fragment, new ContactorFragment(getIntent().getBooleanExtra("isToChatView", false)));
        initView();
        initData();
        ConfirmViewManager.getInstance().addListener(this);
        EventBus.getDefault().register(this);
    }

    private void initView() {
        actionMenuManager = new ActionMenuManager();
        actionMenuManager.setBackText("取消").setText("选择联系人");
        rvImageGroup = (RecyclerView) findViewById(R.id.rv_circle_image_group);
        selectedAdapter = new SelectedAdapter(this, new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImageGroup.setLayoutManager(linearLayoutManager);
        rvImageGroup.setAdapter(selectedAdapter);
        rvImageGroup.addItemDecoration(new DividerItemDecoration(this, 1));
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(ContactSelectedActivity.this);
        rvImageGroup.scrollToPosition(UserSelectedManager.getInstance().getAll().size());
    }

    private void initData() {
        ArrayList<String> members = new ArrayList<>();
        selecter = (ContactOptions) getIntent().getSerializableExtra(ContactOptions.class.getName());
        // The manager must be initialised with the options before the strip, the confirm bar and
        // the title read from it below.
        UserSelectedManager.getInstance().init(selecter);
        UserSelectedManager.getInstance().setDeptTree(true);
        if (selecter.isAddMe()) {
            members.add(Utils.getUserId());
        }
        View selectView = findViewById(R.id.ll_confirm);
        // Only multi-select options show the confirm bar; single-select hides it.
        if (selecter != null && !selecter.isSingle()) {
            selectView.setVisibility(View.VISIBLE);
        } else {
            selectView.setVisibility(View.GONE);
        }
        selectedAdapter.setMembers(UserSelectedManager.getInstance().getAll());
        selectedAdapter.update();
        setConfrimText();
        // The title is read back from the manager's options rather than from selecter.
        actionMenuManager.setText(UserSelectedManager.getInstance().getContactOptions().getTitle());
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
        Log.e("contact", "activity destory");
        // Resetting the manager and clearing its listener end the session this screen started in
        // initData, so a later picker does not inherit this selection.
        UserSelectedManager.getInstance().reset();
        UserSelectedManager.getInstance().setListener(null);
        ConfirmViewManager.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSelected() {
        selectedAdapter.setMembers(UserSelectedManager.getInstance().getAll());
        selectedAdapter.update();
        rvImageGroup.smoothScrollToPosition(UserSelectedManager.getInstance().getAll().size());
        setConfrimText();
    }

    private void setConfrimText() {
        // The count comes from the strip adapter. For example, two members give 确定(2), and zero
        // gives the bare 确定.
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
        // Unlike the children screen, onConfirm here triggers the manager's confirm action instead
        // of a refresh. The confirm button also reaches it through onClick.
        UserSelectedManager.getInstance().onClick();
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
    public void onClick(View v) {
        // Only the confirm view has this activity as its click listener, so other ids fall through
        // unhandled.
        switch (v.getId()) {
            case R.id.tv_confirm:
                onConfirm();
                break;
        }
    }
}
