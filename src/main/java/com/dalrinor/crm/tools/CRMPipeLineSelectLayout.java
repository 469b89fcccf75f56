/*
 * Shows a title and a tappable text for choosing one or more pipelines, and stores the chosen ids
 * under the field's name in the shared map. When the view is built, selectPipeLine loads pipelines
 * from the CRM pipeline table or the service-line table, depending on CRMConstant.isCRMModule().
 * When exactly one pipeline exists, it is filled in at once; otherwise tapping the text opens
 * SelectPipeLineManager, preloaded with the previous pick. setData then sets the title and hint,
 * and for read-only fields removes the tap handler.
 */
package com.dalrinor.crm.tools;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.bean.Field;
import com.dalrinor.crm.bean.PipeLine;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMPipeline;
import com.dalrinor.crm.db.bean.DBCRMServiceLine;
import com.dalrinor.crm.db.model.DBCRMPipeLineModel;
import com.dalrinor.crm.db.model.DBCRMServiceLineModel;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择管道
 */
public class CRMPipeLineSelectLayout extends LinearLayout {

    private TextView tvTitle;
    private TextView tvSelect;
    private Context context;
    private Field field;
    private HashMap<String, Object> map;
    /**
     * Joined id string of the current pick, the same value that is written into map.
     */
    private String piplines = "";
    /**
     * Holds the latest pick, which is passed back as the preselection the next time the
     * picker opens.
     */
    List<Long> pipeIdSelecedList = new ArrayList<>();
    private int mode;
    private LayoutDataChangeListener changeListener;

    /**
     * Field and map must be assigned before initView, because selectPipeLine inside initView may
     * write the default pipeline into map under the field name.
     */
    public CRMPipeLineSelectLayout(Activity context, Field _field, HashMap<String, Object> _map, int _mode) {
        super(context);
        this.context = context;
        this.mode = _mode;
        field = _field;
        map = _map;
        initView(context);
        setData(field);
    }

    public CRMPipeLineSelectLayout(Activity context, Field _field, HashMap<String, Object> _map, int _mode, LayoutDataChangeListener _changeListener) {
        super(context);
        this.context = context;
        this.mode = _mode;
        field = _field;
        changeListener = _changeListener;
        map = _map;
        initView(context);
        setData(field);
    }

    private void initView(Activity context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_crm_select_layout, null);
        tvTitle = (TextView) view.findViewById(R.id.crm_input_title);
        tvSelect = (TextView) view.findViewById(R.id.tv_crm_select);

        // Runs before setData, so a read-only field's setData later removes any tap handler
        // attached here.
        selectPipeLine();

        addView(view);
    }

    private void setData(Field _field) {
        if (_field != null) {
            if (_field.getTitle() != null) {
                if (_field.isNotNull()) {
                    tvTitle.setText(String.format("*%s", _field.getTitle()));
                } else {
                    tvTitle.setText(_field.getTitle());
                }
            }

            if (_field.getIs_readonly() == 1) {
                tvSelect.setFocusable(false);
                tvSelect.setOnClickListener(null);
            } else {
                if (_field.getInput_tips() != null) {
                    tvSelect.setHint(_field.getInput_tips());
                }
            }
        }
    }


    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The previous pick is handed over before the picker opens so those pipelines show as
            // already chosen.
            SelectPipeLineManager.getInstance().initSelectedPipeLine(pipeIdSelecedList);
            SelectPipeLineManager.getInstance().selectPipeLine().setSelectPipeLineListner(new SelectPipeLineManager.SelectPipeLineListener() {
                @Override
                public void selectPipeLineResult(List<Long> pipeLineIdResults, List<String> pipeLineNameResults) {
                    // Copied into a new list so this view keeps its own list, separate from the
                    // one passed to the result callback.
                    pipeIdSelecedList = new ArrayList<>(pipeLineIdResults);

                    // Ids and names are joined the same way, so tvSelect shows names in the order
                    // of the stored ids.
                    piplines = Utils.listToString(pipeLineIdResults);
                    log.e("piplines-->" + piplines);
                    log.e("pipeLineNameResults-->" + pipeLineNameResults);
                    tvSelect.setText(Utils.listToString(pipeLineNameResults));

                    map.put(field.getField_name(), piplines);
                }
            });
        }
    };

    private void selectPipeLine() {
        List<PipeLine> pipeLines = new ArrayList<>();
        if (CRMConstant.isCRMModule()) {
            List<DBCRMPipeline> mPipeLineList = new ArrayList<>();
            mPipeLineList = DBCRMPipeLineModel.getInstance().getAll();
            if (!mPipeLineList.isEmpty()) {
                for (DBCRMPipeline pipeline : mPipeLineList) {
                    pipeLines.add(pipeline.toPipeLine());
                }
            }
        } else {
            List<DBCRMServiceLine> mPipeLineList = new ArrayList<>();
            mPipeLineList = DBCRMServiceLineModel.getInstance().getAll();
            if (!mPipeLineList.isEmpty()) {
                for (DBCRMServiceLine pipeline : mPipeLineList) {
                    pipeLines.add(pipeline.toPipeLine());
                }
            }
        }
        //只有一条管道数据  就直接走默认
        if (pipeLines != null && pipeLines.size() == 1) {
            piplines = String.valueOf(pipeLines.get(0).getId());
            String pipeLineName = pipeLines.get(0).getName();
            tvSelect.setText(pipeLineName);
            map.put(field.getField_name(), piplines);
        } else {
            tvSelect.setOnClickListener(clickListener);
        }
    }

    private boolean isAddMode() {
        return (mode == 273);
    }

    private boolean isCustomerEdit() {
        return mode == 1092;
    }

    public Field getField() {
        return field;
    }

    /**
     * True when the displayed text is empty, whether from no pick yet or from a pick that returned
     * no names.
     */
    public boolean isTextNull() {
        return tvSelect.getText().toString().equals("") || tvSelect.getText().toString().length() <= 0;
    }
}
