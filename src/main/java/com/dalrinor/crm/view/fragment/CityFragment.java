/*
 * Lists areas for the user to pick. Provinces load first through CityPresenterImpl, which calls
 * back into initData with each loaded list. When the "TYPE" argument is "province", the first tap
 * reports that area to SelectCityOrIndustryManager's listener and closes the activity. Otherwise,
 * tapping a top-level area loads its cities into the same list, and tapping a city reports it and
 * closes. One instance is shared through getInstance.
 */
package com.dalrinor.crm.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrinor.R;
import com.dalrinor.common.bean.Area;
import com.dalrinor.crm.adapter.IndustryAdapter;
import com.dalrinor.crm.presenter.CityPresenter;
import com.dalrinor.crm.presenter.CityPresenterImpl;
import com.dalrinor.crm.tools.SelectCityOrIndustryManager;
import com.dalrinor.crm.view.viewimpl.ViewDataInterface;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class CityFragment extends Fragment implements ViewDataInterface<List<Area>>, AdapterView.OnItemClickListener {

    /**
     * This single shared instance needs a "TYPE" entry in its arguments before it is shown,
     * because onCreateView reads it.
     */
    private static CityFragment instance = null;
    private List<Area> areas = new ArrayList<Area>();
    private IndustryAdapter industryAdapter;
    private CityPresenter presenter;

    private String type = "";

    public static CityFragment getInstance() {
        if (null == instance) instance = new CityFragment();
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crm_options, null);
        type = getArguments().getString("TYPE");
        initView(view);
        return view;
    }

    private void initView(View view) {
        ListView cityLv = (ListView) view.findViewById(R.id.lv_crm_options);
        cityLv.setOnItemClickListener(this);
        industryAdapter = new IndustryAdapter(getActivity(), areas, 1);
        cityLv.setAdapter(industryAdapter);

        presenter = new CityPresenterImpl(this);
        presenter.loadProvince();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Area area = areas.get(position);
        // The listener is optional. With none registered, the activity still finishes and the
        // selection goes nowhere.
        if (type.equals("province")) {
            if (SelectCityOrIndustryManager.getInstance().getAreaResultListener() != null) {
                SelectCityOrIndustryManager.getInstance().getAreaResultListener().areaResult(area);
            }
            getActivity().finish();
        } else {
            // A parentId of 0 marks a top-level area here. Its id goes to loadCity, and the cities
            // then replace the list through initData.
            if (area.getParentId() == 0L) {
                presenter.loadCity(area.getId());
            } else {
                if (SelectCityOrIndustryManager.getInstance().getAreaResultListener() != null) {
                    SelectCityOrIndustryManager.getInstance().getAreaResultListener().areaResult(area);
                }
                getActivity().finish();
            }
        }


    }


    @Override
    public void initData(List<Area> data) {
        log.e("area   : " + data);
        // An empty result keeps the previous list on screen. For example, a province with no
        // cities leaves the provinces showing, so that province is simply reloaded when tapped
        // again.
        if (!data.isEmpty()) {
            areas.clear();
            this.areas.addAll(data);
            industryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProgress() {

    }


    @Override
    public void hideProgress() {

    }
}
