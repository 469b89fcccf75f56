/*
 * A list screen for choosing which groups a customer belongs to. The customer id and its current
 * group ids arrive as intent extras, and selectedGroupIds starts as a copy of those defaults.
 * Groups are read from the local database through CustomerGroupManager. The activity registers for
 * group increment notices so the list reloads when groups change. The title-bar confirm item goes
 * to GroupRelationSubmitClickListener, and submitRelationUpdate sends changes through
 * CustomerDataManager.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.type.CustomerGroupSelectItemType;
import com.dalrinor.crm2.sale.interfaces.notify.CustomerGroupIncrementListener;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerGroupManager;
import com.dalrinor.crm2.sale.model.request.GroupRelationUpdateRequest;

import java.util.ArrayList;
import java.util.List;

public class GroupRelationControlActivity extends CRMListActivity implements CustomerGroupIncrementListener {

    LinearLayout llyEditCustomerGroup;
    protected List<Long> defaultGroupIds;
    public long customerId;
    private View.OnClickListener footerClickListener = new GroupRelationSubmitClickListener(this);

    public CustomerGroupSelectItemType groupSelectAdapter;
    public List<Long> selectedGroupIds = new ArrayList();

    /**
     * groupList is an ArrayList so that it can travel as a Serializable extra, and initIntent
     * reads it back under the same key.
     */
    public static void startRelationControl(Context context, long customerId, ArrayList<Long> groupList) {
        Intent intent = new Intent(context, GroupRelationControlActivity.class);
        intent.putExtra("customer_id", customerId);
        intent.putExtra("default_group_list", groupList);
        context.startActivity(intent);
    }

    @Override
    protected void bindListAdapters() {
        this.initConditionPanel();
    }


    @Override
    protected void bindContentView() {
        setSwipeBackEnable(false);
        setRefreshEnabled(false);
        initMenu(0, "选择分组", null);
        addRightItemText("确定", this.footerClickListener);
        this.groupSelectAdapter = new CustomerGroupSelectItemType();
        this.groupSelectAdapter.setMultiItemTypeAdapter(this.adapter);
        addItemDelegate(this.groupSelectAdapter);
    }

    @Override
    protected void initIntent() {
        // The default_group_list extra is required. Without it, defaultGroupIds is null and addAll
        // below throws NullPointerException. customerId falls back to -1 when absent.
        defaultGroupIds = (List) getIntent().getSerializableExtra("default_group_list");
        customerId = getIntent().getLongExtra("customer_id", -1);
        selectedGroupIds.addAll(defaultGroupIds);
    }

    @Override
    public void onCustomerGroupIncrementComplete() {
        initConditionPanel();
    }


    /**
     * Called from the edit-group row. It replaces selectedGroupIds with the adapter's current
     * selection, then opens group editing through initFooter.
     */
    public void onViewClicked() {
        this.selectedGroupIds.clear();
        List<Long> groupIds = this.groupSelectAdapter.getSelectedIds();
        this.selectedGroupIds.addAll(groupIds);
        initFooter();
    }

    @Override
    protected void register() {
        super.register();
        CustomerGroupManager.getInstance().register(this);
    }

    protected void initConditionPanel() {
        // The loading indicator goes up before the database read, and GroupRelationLoadCallback
        // receives the groups of type 0.
        showLoading();
        CustomerGroupManager.getInstance().loadCustomerGroupFromDBByType(0, new GroupRelationLoadCallback(this));
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.view_group_control_footer;
    }

    @Override
    protected int getHeaderLayoutRes() {
        return 0;
    }

    @Override
    protected int getConditionLayoutRes() {
        return 0;
    }

    protected GroupRelationUpdateRequest initEmptyViews() {
        return new GroupRelationUpdateRequest();
    }

    /**
     * Opens GroupListActivity so the user can edit the groups themselves.
     */
    protected void initFooter() {
        GroupListActivity.startGroupList(this);
    }

    @Override
    protected void unregister() {
        super.unregister();
        CustomerGroupManager.getInstance().unregister(this);
    }

    protected void submitRelationUpdate(GroupRelationUpdateRequest groupRelationUpdateRequest) {
        // Shows loading before the request, and GroupRelationGroupsCallback receives the server
        // result.
        showLoading();
        CustomerDataManager.getInstance().customerGroupRelationUpdate(groupRelationUpdateRequest, new GroupRelationGroupsCallback(this));
    }
}
