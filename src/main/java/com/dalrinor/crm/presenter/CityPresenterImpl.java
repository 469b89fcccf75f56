/*
 * Loads province and city area lists through the shared AreaManager instance and passes each
 * finished list to the view's initData. Provinces and cities arrive through the same view
 * callback, so the view has to track which level it last requested.
 */
package com.dalrinor.crm.presenter;

import com.dalrinor.common.AreaManager;
import com.dalrinor.common.bean.Area;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.view.viewimpl.ViewDataInterface;

import java.util.List;

public class CityPresenterImpl implements CityPresenter {
    private ViewDataInterface<List<Area>> viewDataInterface;
    public CityPresenterImpl(ViewDataInterface<List<Area>> _viewDataInterface){
        this.viewDataInterface = _viewDataInterface;
    }


    @Override
    public void loadProvince() {
        AreaManager.getInstance().getProvinces(new DMListener<List<Area>>() {
            @Override
            public void onFinish(List<Area> data) {
                viewDataInterface.initData(data);
            }
        });
    }

    @Override
    public void loadCity(int provinceId) {
        // The province id alone selects which cities are returned, and the result reaches the view
        // the same way provinces do.
        AreaManager.getInstance().getCity(provinceId, new DMListener<List<Area>>() {
            @Override
            public void onFinish(List<Area> data) {
                viewDataInterface.initData(data);
            }
        });
    }
}
