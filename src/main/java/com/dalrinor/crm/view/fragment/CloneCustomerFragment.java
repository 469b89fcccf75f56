/*
 * Lets the user pick product lines (CRM module) or service lines for the choose, clone or transfer
 * action named by the host activity's "TYPE" extra. CRMConstant.isCRMModule decides once, in
 * onCreateView, which list, adapter and selection map every later branch uses. initData loads all
 * lines from the local database model and drops the customer's current line for clone and
 * transfer. It then pre-selects the ids passed in "PIPE_LINE_ID_SELECTED". Taps toggle entries in
 * the adapter's static sSelectMap, keyed by list position. getClonePipeLineIds and
 * getClonePipeLineNames read that map back against the same list to report the selection.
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
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm.adapter.CloneCustomerAdapter;
import com.dalrinor.crm.adapter.CloneServiceCustomerAdapter;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMPipeline;
import com.dalrinor.crm.db.bean.DBCRMServiceLine;
import com.dalrinor.crm.db.model.DBCRMPipeLineModel;
import com.dalrinor.crm.db.model.DBCRMServiceLineModel;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class CloneCustomerFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * This single instance is shared, and onCreateView reads its state from whichever activity
     * hosts it at that moment.
     */
    private static CloneCustomerFragment instance = null;
    /**
     * When true, CRM product lines and CloneCustomerAdapter are used. When false, service lines
     * and CloneServiceCustomerAdapter are used.
     */
    private boolean mIsCrm;
    private String type = "";
    private String tips = "";
    private DBCRMPipeline pipeLine;
    private DBCRMServiceLine serviceLine;
    private ListView mListView;
    private TextView mTvTextView;
    private CloneCustomerAdapter mCloneCustomerAdapter;
    private CloneServiceCustomerAdapter mCloneServiceCustomerAdapter;
    /**
     * onCreateView replaces this list with the activity extra, so it is null when that extra is
     * absent. initData checks for null before using it.
     */
    private List<Long> mPipeIdsSelectedList = new ArrayList<>();
    private List<DBCRMPipeline> mPipeLineList = new ArrayList<>();
    private List<DBCRMServiceLine> mServicePipeLineList = new ArrayList<>();

    public static CloneCustomerFragment getInstance() {
        if (null == instance) instance = new CloneCustomerFragment();
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crm_clone_customer, null);
        mIsCrm = CRMConstant.isCRMModule();
        type = getActivity().getIntent().getStringExtra("TYPE");
        pipeLine = (DBCRMPipeline) getActivity().getIntent().getSerializableExtra("PIPELINE");
        serviceLine = (DBCRMServiceLine) getActivity().getIntent().getSerializableExtra("SERVICELINE");
        mPipeIdsSelectedList = (List<Long>) getActivity().getIntent().getSerializableExtra("PIPE_LINE_ID_SELECTED");
        // The "TYPE" extra must be present because it is compared with equals. Any value other
        // than the three listed leaves the prompt text empty.
        if (type.equals("pipeline")) {
            tips = "选择产品线（多选）";
        }else if (type.equals("clone")){
            tips = "将客户资料及其联系人复制到其他产品（多选）";
        }else if (type.equals("transfer")){
            tips = "将客户资料及其联系人转移到其他产品（单选）";
        }

        // initData must run before initView, because initView attaches the adapter that initData
        // builds.
        initData();
        initView(view);
        return view;
    }

    private void initData() {
        //如果是CRM
        if (mIsCrm) {
            mPipeLineList = DBCRMPipeLineModel.getInstance().getAll();
            // For clone and transfer, the customer's current line is removed so it cannot be a
            // target, and pipeLine must be supplied. Only the first line with a matching id is
            // removed. For "pipeline", the full list is kept.
            if (type.equals("clone") || type.equals("transfer")){
                for (int i=0;i<mPipeLineList.size();i++){
                    if (mPipeLineList.get(i).getId()==pipeLine.getId()){
                        mPipeLineList.remove(i);
                        break;
                    }
                }
            }
            log.e("pipeLineList-->" + mPipeLineList);
            mCloneCustomerAdapter = new CloneCustomerAdapter(getActivity(), mPipeLineList);
            // Pre-selection passes the stored ids to the adapter. The adapter decides how those
            // ids become positions in sSelectMap.
            if (mPipeIdsSelectedList != null && !mPipeIdsSelectedList.isEmpty()) {
                mCloneCustomerAdapter.setSelectMap(mPipeIdsSelectedList, true);
            }
        } else {
            //如果是服务
            mServicePipeLineList = DBCRMServiceLineModel.getInstance().getAll();
            // This mirrors the CRM branch, so serviceLine must be supplied for clone and transfer.
            if (type.equals("clone") || type.equals("transfer")){
                for (int i=0;i<mServicePipeLineList.size();i++){
                    if (mServicePipeLineList.get(i).getId()==serviceLine.getId()){
                        mServicePipeLineList.remove(i);
                        break;
                    }
                }
            }
            log.e("servicePipeLineList-->" + mServicePipeLineList);
            mCloneServiceCustomerAdapter = new CloneServiceCustomerAdapter(getActivity(), mServicePipeLineList);
            if (mPipeIdsSelectedList != null && !mPipeIdsSelectedList.isEmpty()) {
                mCloneServiceCustomerAdapter.setSelectMap(mPipeIdsSelectedList, true);
            }
        }
    }

    private void initView(View view) {
        mListView = (ListView) view.findViewById(R.id.lv_pipeline_options);
        mTvTextView = (TextView)view.findViewById(R.id.tv_prompt_title);
        mTvTextView.setText(tips);
        mListView.setOnItemClickListener(this);
        if (mIsCrm) {
            mListView.setAdapter(mCloneCustomerAdapter);
        } else {
            mListView.setAdapter(mCloneServiceCustomerAdapter);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        /**
         * 转移是单选，点击一项时其余项都取消选中。
         */
        log.e("点击   : " + position);

        // Transfer walks every map entry: it flips the tapped position and sets all others false.
        // Example with three entries and position 0 selected: tapping 2 gives false, false, true,
        // and tapping 2 again gives all false.
        if (type.equals("transfer")){
            if (mIsCrm){
                for (int i=0;i<CloneCustomerAdapter.sSelectMap.size();i++){
                    if (i == position){
                        if (CloneCustomerAdapter.sSelectMap.get(position)){
                            CloneCustomerAdapter.sSelectMap.put(position,false);
                        }else {
                            CloneCustomerAdapter.sSelectMap.put(position,true);
                        }
                    }else {
                        CloneCustomerAdapter.sSelectMap.put(i,false);
                    }
                }
                mCloneCustomerAdapter.notifyDataSetChanged();
            }else {
                for (int i=0;i<CloneServiceCustomerAdapter.sSelectMap.size();i++){
                    if (i == position){
                        if (CloneServiceCustomerAdapter.sSelectMap.get(position)){
                            CloneServiceCustomerAdapter.sSelectMap.put(position,false);
                        }else {
                            CloneServiceCustomerAdapter.sSelectMap.put(position,true);
                        }
                    }else {
                        CloneServiceCustomerAdapter.sSelectMap.put(i,false);
                    }
                }
                mCloneServiceCustomerAdapter.notifyDataSetChanged();
            }
        }else {
            // For the other types, each tap flips only the tapped position, so several lines can
            // stay selected at once.
            if (mIsCrm) {
                if (CloneCustomerAdapter.sSelectMap.get(position)) {
                    CloneCustomerAdapter.sSelectMap.put(position, false);
                } else {
                    CloneCustomerAdapter.sSelectMap.put(position, true);
                }
                mCloneCustomerAdapter.notifyDataSetChanged();
            } else {
                if (CloneServiceCustomerAdapter.sSelectMap.get(position)) {
                    CloneServiceCustomerAdapter.sSelectMap.put(position, false);
                } else {
                    CloneServiceCustomerAdapter.sSelectMap.put(position, true);
                }
                mCloneServiceCustomerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Map positions index into the filtered list, so the removed current line never appears. Ids
     * come back in list order. For example, list A, B, C with positions 0 and 2 selected returns
     * the ids of A and C.
     */
    public List<Long> getClonePipeLineIds() {
        List<Long> clonePipeLineIds = new ArrayList<>();
        if (mIsCrm) {
            for (int i = 0; i < CloneCustomerAdapter.sSelectMap.size(); i++) {
                if (CloneCustomerAdapter.sSelectMap.get(i)) {
                    clonePipeLineIds.add(mPipeLineList.get(i).getId());
                }
            }
        } else {
            for (int i = 0; i < CloneServiceCustomerAdapter.sSelectMap.size(); i++) {
                if (CloneServiceCustomerAdapter.sSelectMap.get(i)) {
                    clonePipeLineIds.add(mServicePipeLineList.get(i).getId());
                }
            }
        }
        return clonePipeLineIds;
    }

    /**
     * This follows the same walk as getClonePipeLineIds, so for one selection the names come back
     * in the same order as the ids.
     */
    public List<String> getClonePipeLineNames() {
        List<String> clonePipeLineNames = new ArrayList<>();
        if (mIsCrm) {
            for (int i = 0; i < CloneCustomerAdapter.sSelectMap.size(); i++) {
                if (CloneCustomerAdapter.sSelectMap.get(i)) {
                    clonePipeLineNames.add(mPipeLineList.get(i).getName());
                }
            }
        } else {
            for (int i = 0; i < CloneServiceCustomerAdapter.sSelectMap.size(); i++) {
                if (CloneServiceCustomerAdapter.sSelectMap.get(i)) {
                    clonePipeLineNames.add(mServicePipeLineList.get(i).getName());
                }
            }
        }
        return clonePipeLineNames;
    }
}
