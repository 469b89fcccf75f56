/*
 * Shows industries loaded through a presenter and lets the user drill down level by level. Tapping
 * an entry whose category id has nine or more characters returns it to the host activity as the
 * result. A shorter id asks the presenter for that entry's sub-industries instead. The presenter
 * answers through initData, which refills the list shown by the adapter, or, on an empty reply
 * after a tap, hands the tapped industry to the SelectCityOrIndustryManager listener and closes
 * the activity. getInstance hands out one static instance, and onDestroy clears it.
 */
package com.dalrinor.crm.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrinor.R;
import com.dalrinor.common.bean.Industry;
import com.dalrinor.crm.adapter.IndustryAdapter;
import com.dalrinor.crm.presenter.IndustryPresenter;
import com.dalrinor.crm.presenter.IndustryPresenterImpl;
import com.dalrinor.crm.tools.SelectCityOrIndustryManager;
import com.dalrinor.crm.view.viewimpl.ViewDataInterface;
import com.dalrinor.utils.NativePlugin;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class IndustryFragment extends Fragment implements ViewDataInterface<List<Industry>>, AdapterView.OnItemClickListener {

    private IndustryPresenter presenter;
    private IndustryAdapter industryAdapter;
    /**
     * The adapter is built over this same list object, so it has to be changed in place (clear and
     * addAll) and never reassigned, or the adapter keeps showing the old rows.
     */
    private List<Industry> industries = new ArrayList<>();
    private NativePlugin plugin;
    private static IndustryFragment instance = null;

    public IndustryFragment() {
    }

    /**
     * Creates one shared instance on first call. Every later call returns that same fragment
     * object until it is destroyed.
     */
    public static IndustryFragment getInstance() {
        if (instance == null) {
            instance = new IndustryFragment();
        }
        return instance;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log.e("行业选择 ");
        View view = inflater.inflate(R.layout.fragment_crm_options, null);
        initView(view);


        return view;
    }

    private void initView(View view) {
        ListView lvIndustry = (ListView) view.findViewById(R.id.lv_crm_options);
        lvIndustry.setOnItemClickListener(this);
        // The adapter starts empty and fills only when initData refills the shared list and calls
        // notifyDataSetChanged.
        industryAdapter = new IndustryAdapter(getActivity(), industries);
        lvIndustry.setAdapter(industryAdapter);

        // The plugin must exist before loadIndustry runs, because showProgress uses it without a
        // null check.
        plugin = new NativePlugin(getActivity());
        presenter = new IndustryPresenterImpl(this);
        presenter.loadIndustry();




    }

    @Override
    public void initData(List<Industry> data) {
        log.e("Industry   : " + data);
        // An empty reply after a tap means the tapped entry has no deeper level, so it becomes the
        // final choice. An empty reply before any tap leaves industry null, so nothing happens.
        if (!data.isEmpty()) {
            industries.clear();
            industries.addAll(data);
            industryAdapter.notifyDataSetChanged();
        } else {
            log.e("Industry   --- " + data.isEmpty());
            if (industry != null) {
                if (SelectCityOrIndustryManager.getInstance().getIndustryListener() != null) {
                    SelectCityOrIndustryManager.getInstance().getIndustryListener().industryResult(industry);
                }
                // Unlike the tap path in onItemClick, this closes the activity without calling
                // setResult, so the choice reaches the caller only through the manager's listener.
                getActivity().finish();
            }
        }
    }

    @Override
    public void showProgress() {
        plugin.showDialog(getActivity(), "s");
    }

    @Override
    public void hideProgress() {
        // plugin is set to null in onDestroyView, so a progress callback that arrives after the
        // view is gone does nothing.
        if (plugin != null) {
            plugin.dimissDialog();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (plugin != null) {
            plugin = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the shared instance clears the static field, so destroying a separately constructed
        // fragment leaves getInstance's object in place.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * The last tapped entry, null until the first tap. initData reads it to decide whether an
     * empty reply ends the selection.
     */
    private Industry industry;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        log.e("industry   = >  " + String.valueOf(industries.get(position)));
        industry = industries.get(position);
        // For example, id "123456789" (nine characters) is returned with result code 1 under the
        // INDUSTRY extra, while "12345" triggers a sub-industry load and a later initData call.
        if (industry.getCategoryId().length() >= 9) {
            Intent intent = new Intent();
            intent.putExtra("INDUSTRY", industry);
            getActivity().setResult(1, intent);
            getActivity().finish();
        } else {
            presenter.loadSubIndustry(industry.getCategoryId());
        }


    }
}
