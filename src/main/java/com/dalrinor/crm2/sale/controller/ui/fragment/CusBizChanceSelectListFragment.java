/*
 * Lists a customer's business chances so the user can pick one. newInstance stores the customer id
 * under "CUS_ID" and readArguments reads it back. initData asks BizChanceDataManager for that
 * customer's chances through BizChanceSelectCallback. setupViews registers a BizChanceItemType2
 * delegate that reports taps back here, and a tapped DBBizChance goes to the BizSelectListener.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;

import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.controller.type.BizChanceItemType2;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;

import java.util.List;

public class CusBizChanceSelectListFragment extends CRMBaseListFragment implements BaseItemViewType.OnItemViewClickListener {


    /**
     * No code in this class assigns this field.
     */
    List<DBBizChance> bizChances;
    private long customerId;
    private BizChanceItemType2 adapter6;

    private BizSelectListener bizSelectListener;

    @Override
    public void OnItemViewClick(Object item, int position) {
        if (item instanceof DBBizChance) {
            if (bizSelectListener != null) {
                bizSelectListener.onBizSelect((DBBizChance) item);
            }
        }
    }

    @Override
    protected void readArguments() {
        // Expects the arguments built by newInstance. Bundle.getLong gives 0 if "CUS_ID" is
        // absent.
        customerId = getArguments().getLong("CUS_ID");
    }

    @Override
    protected void initData() {
        // Uses the customerId that readArguments stored.
        BizChanceDataManager.getInstance().fetchChancesByCustomer(customerId, new BizChanceSelectCallback(this));
    }

    @Override
    protected void setupViews() {
        adapter6 = new BizChanceItemType2();
        adapter6.setOnItemClickListener(this);
        addItemDelegate(adapter6);
    }

    @Override
    protected String getEmptyText() {
        return "暂无商机记录";
    }


    public static CusBizChanceSelectListFragment newInstance(long customerId) {
        Bundle args = new Bundle();
        args.putLong("CUS_ID", customerId);
        CusBizChanceSelectListFragment fragment = new CusBizChanceSelectListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public void setBizSelectListener(BizSelectListener bizSelectListener) {
        this.bizSelectListener = bizSelectListener;
    }


    public interface BizSelectListener {
        void onBizSelect(DBBizChance bizChance);
    }

}
