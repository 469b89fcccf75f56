/*
 * Shows position templates in a grid and keeps the one the user picks. onCreateView builds the
 * grid with an adapter over the shared templates list and starts a template load through
 * HRDataManager; the click listener and the load callback both receive this fragment. The default
 * template ID is read later, in onStart.
 */
package com.dalrinor.hr.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.fragment.BasicFragment;
import com.dalrinor.hr.controller.adapter.PositionTemplateAdapter;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.PositionTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择岗位模板的Fragment
 */
public class PositionSelectTemplateFragment extends BasicFragment {

    List<PositionTemplate> templates = new ArrayList<>();
    private GridView gridView;
    PositionTemplateAdapter adapter;

    /**
     * Stays 0 when there are no arguments or the key is absent, since Bundle.getLong defaults to
     * 0.
     */
    long defaultTemplateId;   //默认选中的模板的ID
    PositionTemplate selectedTemplate;  //选中的模板

    private void loadTemplates(){
        HRDataManager.getInstance().templateIncrement(new PositionTemplateLoadCallback(this));
    }

    /**
     * Returns null until some code assigns selectedTemplate.
     */
    public PositionTemplate getSelectedTemplate() {
        return selectedTemplate;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_position_template, container, false);
        initViews(view);
        loadTemplates();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle argu = getArguments();
        if (argu != null) {
            defaultTemplateId = argu.getLong("DEFAULT_TEMPLATE_ID");
        }
    }

    private void initViews(View view){
        gridView = (GridView) view.findViewById(R.id.gv_template);
        // The adapter holds the same templates list, so filling that list in place and notifying
        // the adapter updates the grid.
        adapter = new PositionTemplateAdapter(getContext(), templates);
        gridView.setAdapter(adapter);

        adapter.setItemClickListener(new TemplateSelectListener(this));
    }
}
