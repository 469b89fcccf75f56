/*
 * Lets the user choose groups for one WC relation. The intent supplies the preselected group ids
 * and relation_id. All groups load through CardDataManager into a selectable list delegate, and
 * the toolbar confirm item hands off to WCGroupTransferClickListener. transferGroupRelation sends
 * the change, and group increment notifications reload the list.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMListActivity;
import com.dalrinor.workspace.card.adapter.WcGroupSelectItemDelegate;
import com.dalrinor.workspace.card.model.http.request.WCGroupRelationTransferRequest;
import com.dalrinor.workspace.card.model.interfaces.CardNotify;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

import java.util.ArrayList;
import java.util.List;

public class WCGroupRelationActivity extends CRMListActivity implements CardNotify.WCGroupIncrementListener {
    protected long relationId;
    protected List<Long> selectedGroupIds;
    protected List<Long> groupIds = new ArrayList<Long>();
    protected WcGroupSelectItemDelegate groupDelegate;

    @Override protected int getConditionLayoutRes() {
        return 0;
    }

    @Override protected int getHeaderLayoutRes() {
        return 0;
    }

    @Override protected int getFooterLayoutRes() {
        return R.layout.view_group_control_footer;
    }

    /**
     * Group loading happens here, through initConditionPanel.
     */
    @Override protected void bindListAdapters() {
        initConditionPanel();
    }

    /**
     * Registers this activity, a WCGroupIncrementListener, with CardDataManager; unregister
     * removes it.
     */
    @Override protected void register() {
        CardDataManager.getInstance().register(this);
    }

    @Override protected void unregister() {
        CardDataManager.getInstance().unregister(this);
    }

    @Override protected void bindContentView() {
        setSwipeBackEnable(false);
        setRefreshEnabled(false);
        initMenu(0, "选择分组", null);
        addRightItemText("确定", confirmClickListener);
        groupDelegate = new WcGroupSelectItemDelegate();
        // The delegate is tied to the shared adapter before it is added as an item type.
        groupDelegate.setMultiItemTypeAdapter(adapter);
        addItemDelegate(groupDelegate);
    }

    @Override protected void initIntent() {
        // An absent extra gives null, which is handled below; relation_id defaults to -1 when
        // missing.
        selectedGroupIds = (List<Long>) getIntent().getSerializableExtra("default_group_list");
        relationId = getIntent().getLongExtra("relation_id", -1);

        if (selectedGroupIds != null) {
            // The ids are copied into groupIds, so later clears of groupIds leave the intent's
            // list intact.
            groupIds.addAll(selectedGroupIds);
        }
    }

    protected void initConditionPanel() {
        CardDataManager.getInstance().loadAllWCGroups(new WCGroupListCallback(this));
    }

    LinearLayout llyEditCustomerGroup;

    public void onViewClicked() {
        // Replaces groupIds with the delegate's current selection before opening the group list
        // screen.
        groupIds.clear();
        groupIds.addAll(groupDelegate.getSelectedIds());
        Intent intent = new Intent(this, CardWCGroupListActivity.class);
        startActivity(intent);
    }

    private View.OnClickListener confirmClickListener = new WCGroupTransferClickListener(this);

    @Override public void onWCGroupIncrementUpdate() {
        initConditionPanel();
    }

    protected void transferGroupRelation(WCGroupRelationTransferRequest requestModel) {
        // Loading is shown before the request, and WCGroupSetCallback receives the reply.
        showLoading();
        CardDataManager.getInstance().transferWCGroupRelation(requestModel, new WCGroupSetCallback(this));
    }
}
