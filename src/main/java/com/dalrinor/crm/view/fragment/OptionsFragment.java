/*
 * Shows a single-choice list built from the host activity's intent. When OPTIONS_TYPE is 1, the
 * rows are the STAGES list with the current stage marked. Otherwise they are the serialized
 * Options list. A tap makes that row the only selected one, or clears the selection if the row was
 * already selected. The host reads the outcome through getOptions, getStage and getType.
 * getInstance shares one static instance.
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
import com.dalrinor.common.bean.Options;
import com.dalrinor.crm.adapter.CRMOptionsAdapter;
import com.dalrinor.crm.bean.Stage;
import com.telnozo.utils.log;

import java.util.ArrayList;

public class OptionsFragment extends Fragment implements AdapterView.OnItemClickListener {

    private CRMOptionsAdapter adapter;
    private ArrayList<Options> optionsList = new ArrayList<>();
    private ArrayList<Stage> stages = new ArrayList<>();
    private Options options;
    private Stage stage;
    /**
     * Stays -1 until initIntent reads OPTIONS_TYPE. Only the value 1 switches to stage mode.
     */
    private int type = -1;
    private static OptionsFragment instance = null;

    public OptionsFragment() {
    }

    public static OptionsFragment getInstance() {
        if (instance == null) {
            instance = new OptionsFragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crm_options, null);
        initIntent();
        initView(view);
        return view;
    }

    private void initIntent() {
        // Clearing previous picks keeps a reused instance from getInstance from reporting a choice
        // made on an earlier view.
        options = null;
        stage = null;
        type = getActivity().getIntent().getIntExtra("OPTIONS_TYPE", -1);
        if (type == 1) {
            stages = getActivity().getIntent().getParcelableArrayListExtra("STAGES");
            //获取传过来的 列表
            for (int i = 0; i < stages.size(); i++) {
                // Stages with order -3 are dropped. The i-- makes the loop recheck index i after a
                // removal, because the next element shifts into it. For orders [-3, -3, 2], both
                // -3 entries go.
                if (stages.get(i).getOrder() == -3) {
                    stages.remove(i--);
                }
            }
            //当前的 阶段
            Stage currentStage = getActivity().getIntent().getParcelableExtra("CURRENT_STAGE");

            if (currentStage != null && !(stages.size() <= 0)) {
                // indexOf matches with equals, so the current stage is marked only if Stage's
                // equality finds it in the list. With no match, nothing starts marked.
                int index = stages.indexOf(currentStage);
                if (index >= 0) {
                    stages.get(index).setIsSelect(true);
                }
            }

            log.e("currentStage ===> " + currentStage);
            log.e("OptionsFragment ===> " + stages);
            adapter = new CRMOptionsAdapter(getActivity(), stages, type);
        } else {
            // In every mode other than 1, the rows come from the serializable "Options" extra,
            // cast to an ArrayList of Options.
            optionsList = (ArrayList<Options>) getActivity().getIntent().getSerializableExtra("Options");
            adapter = new CRMOptionsAdapter(getActivity(), optionsList);
        }
    }

    private void initView(View view) {
        ListView lvOptions = (ListView) view.findViewById(R.id.lv_crm_options);
        lvOptions.setOnItemClickListener(this);
        lvOptions.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        log.e("点击   : " + position);
        if (type != 1) {
            options = optionsList.get(position);
            // The old flag is read before every row is reset. For example, with row 2 selected,
            // tapping row 2 leaves no row selected and options null, while tapping row 3 leaves
            // only row 3 selected.
            boolean isSelected = options.isSelect();
            for (int i = 0; i < optionsList.size(); i++) {
                optionsList.get(i).setIsSelect(false);
            }

            if (!isSelected) {
                options.setIsSelect(true);
            } else {
                options = null;
            }
        } else {
            stage = stages.get(position);
            boolean isSelected = stage.isSelect();
            for (int i = 0; i < stages.size(); i++) {
                stages.get(i).setIsSelect(false);
            }

            if (!isSelected) {
                stage.setIsSelect(true);
            } else {
                // A preselected current stage is only a marked row. stage stays null until a tap,
                // and tapping that marked row clears it rather than choosing it.
                stage = null;
            }
        }
        // The adapter shares the list being edited, so this refresh is all that is needed to
        // redraw the flags.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns null in stage mode, before any tap, or after the selected row is tapped again.
     */
    public Options getOptions() {
        return options;
    }

    public Stage getStage() {
        return stage;
    }


    public int getType() {
        return type;
    }


}
