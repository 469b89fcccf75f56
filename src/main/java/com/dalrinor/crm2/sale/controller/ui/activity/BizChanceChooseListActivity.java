/*
 * Screen that lists one customer's business opportunities for single or multiple choice and
 * returns the chosen ones to a listener the caller supplies. start and startWithSelection store
 * the listener in a static field and pass the customer id, choose mode and pre-selected ids as
 * intent extras. initIntent reads these back, bindContentView sets up the confirm menu item and
 * the row delegate, and bindListAdapters loads the opportunities through BizChanceDataManager.
 * Pressing confirm copies the selected rows into DBBizChance objects, hands them to the listener,
 * clears it and finishes.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.type.BizChanceChooseType;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.model.vo.BizChanceChooseModel;
import com.dalrinor.crm2.sale.utils.callback.DataCallback;
import com.dalrinor.utils.BeanUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BizChanceChooseListActivity extends CRMListActivity {
    /**
     * Static because an Intent cannot carry the listener; a later start replaces it, and it is
     * cleared after a successful choice.
     */
    private static BizChanceChooseListener chooseListener;

    public static void start(Context context, ChooseType chooseType, long customerId, BizChanceChooseListener listener) {
        startWithSelection(context, chooseType, customerId ,null, listener);
    }

    /**
     * @param customerId    CUSTOMER_ID
     * @param preSelectedIds    PRE_SELECTED
     */
    public static void startWithSelection(Context context, ChooseType chooseType, long customerId, List<Long> preSelectedIds, BizChanceChooseListener listener) {
        chooseListener = listener;
        Intent intent = new Intent(context, BizChanceChooseListActivity.class);
        intent.putExtra("CUSTOMER_ID", customerId);
        intent.putExtra("CHOOSE_MODE", chooseType);
        // The cast makes putExtra store the list as a serializable extra; a null list is stored as
        // null and read back as null.
        intent.putExtra("PRE_SELECTED", (Serializable) preSelectedIds);
        context.startActivity(intent);
    }

    List<BizChanceChooseModel> chanceModels = new ArrayList<>();
    private ChooseType chooseType;
    private List<Long> preSelectedIds;
    private long customerId;
    BizChanceChooseType chanceAdapter;

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        chooseType = (ChooseType) intent.getSerializableExtra("CHOOSE_MODE");
        preSelectedIds = (List<Long>) intent.getSerializableExtra("PRE_SELECTED");
        // Falls back to -1 when the extra is missing.
        customerId = intent.getLongExtra("CUSTOMER_ID", -1L);
    }


    @Override
    protected void bindContentView() {
        setRefreshEnabled(false);
        initMenu(R.menu.menu_crm_edit,  "选择商机", menuItemClickListener);
        // The shared edit menu is reused, and its edit item is retitled as the confirm action.
        MenuItem item = findMenuItem(R.id.crm_action_edit);
        item.setTitle("确定");

        chanceAdapter = new BizChanceChooseType(adapter);
        // MULTI, or a null mode when the extra is missing, leaves the adapter in its default
        // choice mode.
        if(chooseType == ChooseType.SINGLE) chanceAdapter.setSingleChoice(true);
        addItemDelegate(chanceAdapter);
    }

    Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Does nothing when no listener is set, for example after a choice was already
            // delivered, or when no rows have loaded.
            if(chooseListener == null || ListUtils.isEmpty(chanceModels)) return false;
            List<DBBizChance> dbBizChances = new ArrayList<>();
            for(BizChanceChooseModel m: chanceModels) {
                // Selection is kept as an int flag on the view model, with 1 meaning selected.
                if(m.getSelected() == 1) {
                    DBBizChance bizChance = new DBBizChance();
                    // Matching properties are copied from the view model back into a fresh
                    // database bean.
                    BeanUtils.copyProperties(m, bizChance);
                    dbBizChances.add(bizChance);
                }
            }

            if(ListUtils.isEmpty(dbBizChances)) {
                ToastUtils.show("请选择商机");
                return false;
            }

            chooseListener.onChoose(dbBizChances);
            // Clearing the static listener means a second press before the screen closes finds no
            // listener and returns at once.
            chooseListener = null;
            finish();

            return false;
        }
    };



    @Override
    protected void bindListAdapters() {
        loadBizChances();
    }

    /**
     * The list is cleared before refilling, so an empty result shows an empty list. Loaded items
     * whose id was passed as pre-selected start selected; all others start unselected.
     */
    private void loadBizChances() {
        showLoading();
        BizChanceDataManager.getInstance().fetchChancesByCustomer(customerId, new DataCallback<List<DBBizChance>>() {
            @Override
            public void onSuccess(List<DBBizChance> dbBizChances) {
                dismissLoading();
                chanceModels.clear();
                if(!ListUtils.isEmpty(dbBizChances)) {
                    for (int j = 0; j < dbBizChances.size(); j++) {
                        BizChanceChooseModel model = new BizChanceChooseModel();
                        BeanUtils.copyProperties(dbBizChances.get(j), model);
                        // Example: with preSelectedIds [5, 9] and loaded ids 5, 7 and 9, rows 5
                        // and 9 get 1 and row 7 gets 0.
                        model.setSelected(preSelectedIds != null && preSelectedIds.contains(dbBizChances.get(j).getId()) ? 1 : 0);
                        chanceModels.add(model);
                    }
                }

                setItems(chanceModels);
            }

            @Override
            public void onFail(String error) {
                // chanceModels is cleared only on success, so after a failure the list keeps
                // whatever it showed before.
                super.onFail(error);
                dismissLoading();
                ToastUtils.show(error);
            }
        });
    }

    @Override
    protected int getHeaderLayoutRes() {
        return 0;
    }

    @Override
    protected int getConditionLayoutRes() {
        return 0;
    }

    @Override
    protected int getFooterLayoutRes() {
        return 0;
    }

    protected int getMenuResId() {
        return 0;
    }

    protected int getTitleResId() {
        return 0;
    }


    public  interface BizChanceChooseListener {
        void onChoose(List<DBBizChance> chosen);
    }

    /**
     * Serializable so it can travel as an intent extra and be read back in initIntent.
     */
    public enum ChooseType implements Serializable{
        SINGLE, MULTI
    }
}
