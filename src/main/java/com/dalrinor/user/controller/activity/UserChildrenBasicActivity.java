/*
 * Browses one department: the title comes from its name, a horizontal breadcrumb shows its parent
 * departments, and a list shows its sub-departments and users, with a prompt when that list is
 * empty. refreshCurrentDataByDeptId sets deptId and reloads all three, and onCreate uses it for
 * the first load from the Intent id. Subclasses choose checkability through isChecked, which
 * initView reads. The search bar opens either the global or the member search dialog depending on
 * isGlobalSearch. Incremental user-data updates reload the list and the breadcrumb.
 */
package com.dalrinor.user.controller.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.core.utils.TextViewDrawableUtils;
import com.dalrinor.search.controller.fragment.GlobalSearchDialogFragment;
import com.dalrinor.search.controller.fragment.SearchMemberDialogFragment;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.adapter.UserItemAdapter;
import com.dalrinor.user.controller.adapter.UserLabelAdapter;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.interfaces.IUserIncrementDataListener;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 *  通过点击事件传递需要查看的部门id，查询到该id的父id，查询到该id的孩子id，去展示他们
 *
 */
public abstract class UserChildrenBasicActivity extends UserBasicActivity implements IUserIncrementDataListener{

    /**
     * Current department. It is 0 until onCreate reads the Intent, and refreshCurrentDataByDeptId
     * replaces it afterwards.
     */
    protected long deptId = 0;
    /**
     * Defaults to true, so the global search dialog opens unless a subclass sets this to false.
     */
    protected Boolean isGlobalSearch = true;

    /**************************************************************************
     *                  头部的导航条部分  的  导航标题和搜索
     * ========================================================================*/
    private void initTitleName() {
        // A null department leaves the title unchanged.
        UserManager.getInstance().getUserDataManager().getDepartment(deptId, new DMListener<DBDepartment>() {
            @Override
            public void onFinish(DBDepartment data) {
                if (data != null)
                    setTitle(data.getDept_name());
            }

            @Override
            public void onError(String s) {
                DatabaseCallbackUtils.notifyError(this ,s);
            }
        });
    }

    private void setRecyclerViewItemDecoration(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 0));
    }

    /**************************************************************************
     *                  中身的recyclerView显示导航状态部分  和  用户列表
     * ========================================================================*/

    protected RecyclerView navication;
    protected UserLabelAdapter userLabelAdapter;
    protected RecyclerView listViewDeptUsers;
    protected UserItemAdapter adapter;
    private TextView promptDescTv;
    protected View common_prompt_layout;

    /**
     * 加载导航条的上级部门数据
     */
    protected void initNavication() {
        // Replaces the breadcrumb with the parent chain, then scrolls toward its end so the newest
        // entries come into view.
        UserManager.getInstance().getUserDataManager().getParents(deptId, new DMListener<List<DBDepartment>>() {
            @Override
            public void onFinish(List<DBDepartment> data) {
                userLabelAdapter.setNewData(data);
                navication.smoothScrollToPosition(data.size());
            }

            @Override
            public void onError(String s) {
                DatabaseCallbackUtils.notifyError(this ,s);
            }
        });
    }

    /**
     * Overridable hook between the load and the adapter; the base version simply replaces the
     * adapter's data.
     */
    protected void setDeptAndUserData(List<UserItem> items) {
        adapter.setNewData(items);
    }

    /**
     * A non-empty result is shown and the empty prompt is hidden. A null or empty result only
     * shows the prompt and leaves the adapter's previous rows in place.
     */
    protected void initDeptAndUserData() {
        UserManager.getInstance().getUserDataManager().getDeptAndUserData(deptId, new DMListener<List<UserItem>>() {
            @Override
            public void onFinish(List<UserItem> list) {
                if(list != null && list.size() > 0) {
                    setDeptAndUserData(list);
                    common_prompt_layout.setVisibility(View.GONE);
                }else {
                    common_prompt_layout.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onError(String s) {
                DatabaseCallbackUtils.notifyError(this ,s);
            }
        });
    }


    /**************************************************************************
     *                  初始化
     * ========================================================================*/

    protected abstract boolean isChecked();
    /**
     * Container of the search bar. Its window position is also sent to the global search dialog.
     */
    protected View searchEditText;

    /**
     * 初始化导航条、用户列表和搜索栏
     */
    protected void initView() {
        // isChecked() is read once below, for both adapters, so a later change in its return value
        // has no effect on them.
        common_prompt_layout= getView(R.id.common_prompt_layout);
        promptDescTv = (TextView) getView(R.id.prompt_desc_tv);
        promptDescTv.setText("暂时没有任何联系人");
        TextViewDrawableUtils.setPromptTextDrawable(this, promptDescTv,R.drawable.contacts_blank_gray);
        //导航以及数据初始化
        searchEditText = getView(R.id.view_search);
        searchEditText.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSearch();
            }
        });
        navication = (RecyclerView) getView(R.id.lv_navication);
        // A GridLayoutManager with one span set to horizontal lays the breadcrumb out as a single
        // scrolling row. It fits the LinearLayoutManager variable because it extends that class.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        navication.setLayoutManager(linearLayoutManager);
        // Starts empty; initNavication fills it.
        userLabelAdapter = new UserLabelAdapter(R.layout.item_user_navication , new ArrayList<DBDepartment>());
        userLabelAdapter.setCanChecked(isChecked());
        navication.setAdapter(userLabelAdapter);
        //列表初始化
        listViewDeptUsers = (RecyclerView) getView(R.id.listview_deptusers);
        adapter = new UserItemAdapter(new ArrayList<UserItem>());
        adapter.setCanChecked(isChecked());
        setRecyclerViewItemDecoration(listViewDeptUsers);
        listViewDeptUsers.setAdapter(adapter);
    }

    /**
     * No-op by default; onCreate calls it before initView.
     */
    protected void initToolbar() {}

    /**
     * 搜索按钮点击事件
     */
    private void startSearch() {
        if (isGlobalSearch) {
            final GlobalSearchDialogFragment myFragment = new GlobalSearchDialogFragment();
            Bundle bundle = new Bundle();
            // The dialog receives the search bar's y coordinate in the window under "originY".
            int[] location = new int[2];
            searchEditText.getLocationInWindow(location);
            bundle.putInt("originY", location[1]);
            myFragment.setArguments(bundle);
            myFragment.setDismissListener(new GlobalSearchDialogFragment.DialogDissOrShowListener() {
                @Override
                public void Dismiss() {
                    // Both dialogs post "com.dalrinor.navication.hide" when shown and
                    // "com.dalrinor.navication.show" on either kind of dismiss, so the navigation
                    // returns whichever way the dialog closes.
                    CommonUtils.postNewEvent("com.dalrinor.navication.show");
                }

                @Override
                public void FrameDiss() {
                    myFragment.dismiss();
                    CommonUtils.postNewEvent("com.dalrinor.navication.show");
                }

                @Override
                public void Show() {
                    CommonUtils.postNewEvent("com.dalrinor.navication.hide");
                }
            });
            // The style is set before show so that it applies to the dialog that show creates.
            myFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.processDialog);
            myFragment.show(getSupportFragmentManager());
        } else {
            // The member search dialog is created through newInstance and, unlike the global one,
            // gets no position argument.
            final SearchMemberDialogFragment myFragment = SearchMemberDialogFragment.newInstance();
            myFragment.setListener(new SearchMemberDialogFragment.DialogDissOrShowListener() {
                @Override
                public void Dismiss() {
                    CommonUtils.postNewEvent("com.dalrinor.navication.show");
                }

                @Override
                public void FrameDiss() {
                    CommonUtils.postNewEvent("com.dalrinor.navication.show");
                    myFragment.dismiss();
                }

                @Override
                public void Show() {
                    CommonUtils.postNewEvent("com.dalrinor.navication.hide");
                }
            });
            myFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.processDialog);
            myFragment.show(getSupportFragmentManager());
        }
    }

    /**
     * 刷新当前列表
     * @param deptId
     */
    protected void refreshCurrentDataByDeptId(long deptId) {
        // deptId is stored first because the three loaders below read the field, not the
        // parameter. setCurrId tells the breadcrumb which entry is current.
        this.deptId = deptId;
        userLabelAdapter.setCurrId(deptId);
        initTitleName();
        initNavication();
        initDeptAndUserData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the first load, so increments that arrive during loading
        // still reach this screen.
        EventUtils.register(this);
        UserManager.getInstance().register(this);
        deptId = getIntent().getLongExtra(UserChildrenBasicActivity.class.getSimpleName() , 0);
        setContentView(R.layout.activity_user_children);
        initToolbar();
        initView();
        // The first load goes through the same refresh path that later department changes use.
        refreshCurrentDataByDeptId(deptId);
    }

    @Override
    protected void onDestroy() {
        // Unregisters both listeners before super.onDestroy, so no further events reach this
        // finished screen.
        EventUtils.unregister(this);
        UserManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void userIncrementSuccess() {
        initDeptAndUserData();
        initNavication();
    }
}
