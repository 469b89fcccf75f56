/*
 * Loads parent or child industries through IndustryManager and converts the DBIndustry rows into
 * Industry beans for a single view. Both load paths report to the same onFinish, so the view
 * cannot tell which request a given list answers.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.common.IndustryManager;
import com.dalrinor.common.bean.Industry;
import com.dalrinor.common.db.bean.DBIndustry;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.model.IndustryModel;
import com.dalrinor.crm.view.viewimpl.ViewDataInterface;

import java.util.ArrayList;
import java.util.List;

public class IndustryPresenterImpl implements  IndustryPresenter, DMListener<List<DBIndustry>> {

    private IndustryModel model;
    private ViewDataInterface<List<Industry>> viewDataInterface;

    public IndustryPresenterImpl(ViewDataInterface<List<Industry>> viewDataInterface) {
        this.viewDataInterface = viewDataInterface;
    }

    @Override
    public void loadIndustry() {
        IndustryManager.getInstance().getParIndustry(this);
    }

    @Override
    public void loadSubIndustry(String parentId) {
        IndustryManager.getInstance().getSubIndustry(parentId, this);
    }

    /**
     * The database list keeps its order, and each row becomes one Industry through toIndustry().
     */
    @Override
    public void onFinish(List<DBIndustry> data) {
        List<Industry> result = new ArrayList<>();
        for(DBIndustry dbIndustry : data) {
            result.add(dbIndustry.toIndustry());
        }
        viewDataInterface.initData(result);
    }
}
