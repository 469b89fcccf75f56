/*
 * Lets the user pick business chances of one customer, in single or multiple choice mode, on a
 * list screen. A caller uses a static start method. It keeps the result listener in a static field
 * and puts the customer id, mode and preselected ids into the intent, which initIntent reads back.
 * bindContentView sets up the toolbar's confirm item and the choice delegate. bindListAdapters
 * then starts the fetch, and the fetch callback is given this activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.type.BizChanceChooseType;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.model.vo.BizChanceChooseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BizChanceSelectListActivity extends CRMListActivity {
    private List<Long> preSelectedCustomerIds;
    /**
     * Static so the listener survives the hop through the intent. Each start call overwrites it,
     * so only the most recent caller's listener is kept.
     */
    static BizChanceChooseListener listener;
    private long customerId;
    /**
     * Wraps the base class adapter. Single choice is switched on only for SINGLE mode; for MULTI
     * the delegate keeps its own default.
     */
    BizChanceChooseType adapter2;
    private ChooseType chooseType;
    public enum ChooseType implements Serializable {
        SINGLE,
        MULTI
    }
    List<BizChanceChooseModel> chooseModels = new ArrayList<>();
    Toolbar.OnMenuItemClickListener menuItemClickListener = new BizChanceChooseMenuListener(this);

    private void loadBizChances() {
        showLoading();
        BizChanceDataManager.getInstance().fetchChancesByCustomer(customerId, new BizChanceLoadCallback(this));
    }
    @Override
    protected void bindListAdapters() {
        loadBizChances();

    }

    @Override
    protected void bindContentView() {
        setRefreshEnabled(false);
        initMenu(R.menu.menu_crm_edit,"选择商机",menuItemClickListener);
        // Reuses the edit menu and relabels its edit item as the confirm action.
        findMenuItem(R.id.crm_action_edit).setTitle("确定");

        adapter2 = new BizChanceChooseType(adapter);
        if (chooseType == ChooseType.SINGLE)
            adapter2.setSingleChoice(true);
        addItemDelegate(adapter2);
    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        chooseType = (ChooseType) intent.getSerializableExtra("CHOOSE_MODE");
        preSelectedCustomerIds = (List<Long>) intent.getSerializableExtra("PRE_SELECTED");
        // Becomes -1 when the extra is absent, and that value is passed unchanged to
        // fetchChancesByCustomer.
        customerId = intent.getLongExtra("CUSTOMER_ID", -1);
    }

    //1.选择商机
    public static void start(Context context, ChooseType mode, long customerId, BizChanceChooseListener listener) {
        // Passes null for the preselection, so PRE_SELECTED is stored as null and initIntent reads
        // back null.
        start(context, mode, customerId, null, listener);
    }

    //2.选择商机
    public static void start(Context context, ChooseType mode, long customerId, List<Long> preSelectedBizes, BizChanceChooseListener listener) {
        BizChanceSelectListActivity.listener = listener;
        Intent intent = new Intent(context, BizChanceSelectListActivity.class);
        intent.putExtra("CUSTOMER_ID", customerId);
        intent.putExtra("CHOOSE_MODE", mode);
        // The cast picks putExtra's Serializable overload, so the list passed in must be
        // serializable at runtime.
        intent.putExtra("PRE_SELECTED", (Serializable) preSelectedBizes);
        context.startActivity(intent);
    }

    @Override
    protected int getHeaderLayoutRes() {
        return 0;
    }

    @Override
    protected int getFooterLayoutRes() {
        return 0;
    }

    @Override
    protected int getConditionLayoutRes() {
        return 0;
    }

    public interface BizChanceChooseListener {
        void onChoose(List<DBBizChance> chosenBizes);
    }
}
