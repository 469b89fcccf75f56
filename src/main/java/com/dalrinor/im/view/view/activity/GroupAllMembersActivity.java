/*
 * Lists a group's members from the local database, with the "type" intent extra choosing one of
 * five modes. The mode sets the title bar, whether an add button or a bottom confirm bar is shown,
 * and what that confirm does. onCreate wires the views and reads groupId and type, and every later
 * step depends on those two extras. Selection state lives in the shared UserSelectedManager
 * singleton: this screen reads it, shows it in a horizontal strip and resets it when some flows
 * end. EventBus events drive refreshes. A selection change rebuilds the confirm title and the
 * list, and group-management events rerun the search or close the screen.
 */
package com.dalrinor.im.view.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.contact.adapter.SelectedAdapter;
import com.dalrinor.contact.bean.ContactOptions;
import com.dalrinor.contact.bean.UserInfoSelected;
import com.dalrinor.contact.interfaces.SelecterListener;
import com.dalrinor.contact.manager.UserSelectedManager;
import com.dalrinor.im.adapter.GroupAllMemberAdapter;
import com.dalrinor.im.db.DBGroupModel;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.im.manager.IMGroup;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.DividerItemDecoration;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.view.toast.ToastView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class GroupAllMembersActivity extends BaseActionBarActivity {
    /**
     * Each ACTION_GROUP_ value is matched against the type extra in initAction, initBottom and
     * onAddUserSuccess. A type matching none of them leaves the title unset and shows the bottom
     * bar with a confirm button that does nothing.
     */
    public static final String ACTION_GROUP_VIEW = "view";//查看群成员
    public static final String ACTION_GROUP_AT = "at";//@群成员
    public static final String ACTION_GROUP_TRANSFER = "transfer";//转让群主
    public static final String ACTION_GROUP_DELETE = "delete";//删除群成员
    public static final String ACTION_GROUP_ADD_USER ="com.dalrinor.group.user.add";//添加群成员

    private ActionMenuManager actionMenuManager;
    private ListView listView;
    private GroupAllMemberAdapter adapter;
    private List<DBMember> members = new ArrayList<>();
    private String groupId;
    private String leader;
    private String type;
    private SearchEditText searchEditText;
    private RecyclerView selectedView;
    private SelectedAdapter selectedAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_all_members);
        // initView must run first because initData hands the adapter to listView. initAction and
        // initBottom both read the groupId and type that initData sets.
        initView();
        initData();
        initAction();
        initBottom();
        // Registered last and unregistered in onDestroy, so the Subscriber methods below only
        // receive events between those two calls.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.lv_group_members);
        searchEditText = (SearchEditText) findViewById(R.id.set_search);
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        LinearLayout btnCancel = (LinearLayout) findViewById(R.id.ll_search_cancel);
                        btnCancel.setVisibility(View.VISIBLE);
                        break;
                }
                // Returning false leaves the touch unconsumed, so the field still takes focus and
                // places its cursor as usual; pressing it only reveals the cancel button as well.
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
                // Every edit reruns search(), including the setText("") done by the cancel button,
                // which refilters with an empty query.
                search();
            }
        });
        LinearLayout btnCancel = (LinearLayout) findViewById(R.id.ll_search_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, so the list is refiltered before the
                // cursor and soft keyboard are hidden.
                searchEditText.setText("");
                searchEditText.setCursorVisible(false);
                btnCancel.setVisibility(View.GONE);
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    private void initData() {
        Intent it = getIntent();
        // Both extras are required. The switch in initAction throws NullPointerException if type
        // is null, and groupId is used for every database lookup.
        groupId = it.getStringExtra("groupId");
        type = it.getStringExtra("type");
        // The adapter also gets type, so row behaviour per mode is decided there. search() is not
        // run during onCreate, so the first rows come from the adapter itself until an edit or
        // event refreshes them.
        adapter = new GroupAllMemberAdapter(this,groupId,type);
        listView.setAdapter(adapter);
    }

    private void initAction() {
        actionMenuManager = new ActionMenuManager();
        actionMenuManager.setBack();
        // This group is read once when the screen is built to decide whether to show the add
        // button. The add button's listener reads the current member ids again on each tap.
        final DBGroup dbGroup = DBGroupModel.getInstance().getInfo(groupId);
        switch (type) {
            case ACTION_GROUP_VIEW:
                actionMenuManager.setText("全部群成员");
                // The add button appears only when the group record exists and is neither an
                // enterprise nor a department group; otherwise this mode has no right-hand action.
                if(dbGroup!=null&&!dbGroup.isEnterPriseGroup()&&!dbGroup.isDepartGroup()){
                    actionMenuManager.setRightText("添加", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ContactOptions selecter = new ContactOptions();
                            selecter.setGroupId(groupId);
                            selecter.setHasSelectMembers(DBGroupModel.getInstance().getInfoSync(groupId).getMemberIds());

                            UserSelectedManager.getInstance().intent(selecter, new SelecterListener() {

                                @Override
                                public void onResult(List<UserInfoSelected> sels) {
                                    // The sels list passed in is ignored; only addUserByChat is
                                    // called once the selector returns a result.
                                    UserSelectedManager.getInstance().addUserByChat();
                                }
                            });
                        }
                    });
                }
                break;
            case ACTION_GROUP_AT:
                actionMenuManager.setText("选择要@的人")
                        .setRightText("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling the at and delete flows clears the shared selection
                                // before the next use of UserSelectedManager. The transfer cancel
                                // below only closes the screen and leaves it as is.
                                finish();
                                UserSelectedManager.getInstance().reset();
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
                        UserSelectedManager.getInstance().reset();
                    }
                });
                break;
            case ACTION_GROUP_ADD_USER:
                // Add mode reuses the view title but never shows the add button; the confirm
                // button in the bottom bar finishes this flow instead.
                actionMenuManager.setText("全部群成员");
                break;
        }
    }

    private void initBottom() {
        View bottomView = findViewById(R.id.include_selected);
        // In view and transfer modes the bottom bar is hidden and selectedAdapter and selectedView
        // are never created, which is why onUpdateAction checks selectedAdapter for null.
        if (type.equals(ACTION_GROUP_VIEW) || type.equals(ACTION_GROUP_TRANSFER)) {
            bottomView.setVisibility(View.GONE);
        }else{
            //初始化底部
            TextView textView = (TextView) findViewById(R.id.tv_confirm);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type.equals(ACTION_GROUP_DELETE)) {
                        List<String> users = UserSelectedManager.getInstance().getUsers();
                        // With nothing selected only a toast is shown and no request is made.
                        if (users.size()<=0){
                            ToastView.toast(GroupAllMembersActivity.this, "请选择人员","s");
                        }else{
                            // Each name is added with a leading space, so users named Ann and Bo
                            // give " Ann Bo", used as the dialog body. ids collects the uid from
                            // the same member lookup.
                            String memberStr = "";
                            final ArrayList<String> ids = new ArrayList<String>();
                            for(String uid : users){
                                DBMember dbMember = DBMemberModel.getInstance().getInfo(uid);
                                memberStr+=" "+dbMember.getName();
                                ids.add(dbMember.getUid());
                            }
                            // The first button only dismisses the dialog. The second sends the
                            // request and closes the screen at once, without waiting for any
                            // reply.
                            final NormalDialog dialog = Utils.dialog(GroupAllMembersActivity.this, memberStr);
                            dialog.title("确定要删除");
                            dialog.titleTextColor(getResources().getColor(R.color.flat_light_red));
                            dialog.setOnBtnClickL(
                                    new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick() {
                                            dialog.dismiss();
                                        }
                                    },
                                    new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick() {
                                            // All selected ids go in a single call, tagged with
                                            // the "change" and "delete" arguments.
                                            IMGroup.getInstance().requestOperateGroup(groupId, ids, "change", "delete");
                                            dialog.dismiss();
                                            finish();
                                        }
                                    }
                            );
                        }
                    }else if (type.equals(ACTION_GROUP_AT)){
                        // At mode only checks that someone is selected, and leaves the selection
                        // in UserSelectedManager when it posts the event, unlike its cancel path,
                        // which resets it.
                        int usersSize = UserSelectedManager.getInstance().getCount();
                        if(usersSize > 0){
                            Utils.postEvent("chat.group.member.name");
                            finish();
                        }else{
                            ToastView.toast(GroupAllMembersActivity.this, "请选择人员","s");
                        }
                    }else if (type.equals(ACTION_GROUP_ADD_USER)){
                        //添加群成员
                        UserSelectedManager.getInstance().onClick();
                        finish();
                    }
                }
            });
            selectedView = (RecyclerView) findViewById(R.id.rv_circle_image_group);
            // The strip starts from the selection held when the screen opens; later changes reach
            // it through onUpdateAction.
            selectedAdapter = new SelectedAdapter(this,UserSelectedManager.getInstance().getAll());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            selectedView.setLayoutManager(linearLayoutManager);
            selectedView.setAdapter(selectedAdapter);
            selectedView.addItemDecoration(new DividerItemDecoration(this, 1));
            // Scrolling to the selection count moves the strip toward its end.
            selectedView.smoothScrollToPosition(UserSelectedManager.getInstance().getAll().size());

        }

    }

    @Subscriber(tag = "com.dalrinor.contact.select.member")
    public void onUpdateAction(ServiceEvents event) {
        // The title becomes 确定 plus the count in brackets, so three selected people give 确定(3);
        // with none it stays 确定 alone.
        int usersSize = UserSelectedManager.getInstance().getCount();
        String title = "确定" ;
        if (usersSize > 0) {
            title += "(" + UserSelectedManager.getInstance().getCount() + ")";
        }
        TextView textView = (TextView) findViewById(R.id.tv_confirm);
        textView.setText(title);
        // search() reruns with the current query so the member rows redraw against the new
        // selection.
        search();
        if (selectedAdapter != null) {
            selectedAdapter.setMembers(UserSelectedManager.getInstance().getAll());
            selectedAdapter.update();
            selectedView.smoothScrollToPosition(UserSelectedManager.getInstance().getAll().size());
        }
    }

    @Subscriber(tag = "chat.group.manage.add")
    protected void onAddUserSuccess(ServiceEvents event){
        // When this event arrives in add mode the screen closes and the shared selection is
        // cleared; in every other mode the list is reloaded from the group so new members appear.
        if(type.equals(ACTION_GROUP_ADD_USER)){
            finish();
            UserSelectedManager.getInstance().reset();
        }else{
            search();
        }
    }

    @Subscriber(tag = "chat.group.manage")
    public void onCreateGroupSuccess(ServiceEvents event){
        // Any chat.group.manage event closes this screen, whatever the mode.
        finish();
    }

    private void search() {
        String query = searchEditText.getText().toString();

        // The group is read again on every call, so the list starts from the current member ids
        // rather than a cached copy. adapter.search turns those ids and the query into the rows
        // that replace the adapter's contents.
        DBGroup dbGroup = DBGroupModel.getInstance().getInfoSync(groupId);
        ArrayList<String> uids = dbGroup.getMemberIds();
        List<DBMember> dbMembers = adapter.search(uids,query);
        adapter.setMembers(dbMembers);
        adapter.notifyDataSetChanged();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
