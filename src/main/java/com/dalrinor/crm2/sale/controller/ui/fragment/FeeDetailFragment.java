/*
 * Detail screen for one fee. setupHeaderLayout inflates the header and caches its views. bindFee
 * then fills them from a FeeBean: it looks up the creator and owner names, draws approval status
 * tags, and either shows a no-approval text or starts an asynchronous last-approver lookup. Fee
 * type names arrive separately through setFeeTypeNames, and updateFeeTypeText writes the type once
 * the bean, the names and the header views all exist.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.bean.FeeBean;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.sale.utils.TagLayoutUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.oa.ApprovalManager;

import java.util.HashMap;

public class FeeDetailFragment extends CRMFormTypeFragment {

    private TextView numberView, typeView, creatorView, moneyView, ownerView, customerView;
    private LinearLayout statusTagLayout;
    /**
     * Set by bindFee, even when the bean passed in is null.
     */
    FeeBean feeBean;
    /**
     * Maps the fee type code, in string form, to its display name.
     */
    private HashMap<String ,String>  feeTypeNames;
    private View headView;
    private RelativeLayout approvalLayout;
    TextView approvalProcessView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setupHeaderLayout(LinearLayout headerLayout) {
        super.setupHeaderLayout(headerLayout);
        // With attachToRoot set to true, inflate returns headerLayout itself, so the lookups below
        // search the whole header container.
        headView = getActivity().getLayoutInflater().inflate(R.layout.view_crm_fee_detail_head, headerLayout, true);
        numberView = (TextView) headView.findViewById(R.id.fee_tv_number);
        creatorView = (TextView) headView.findViewById(R.id.fee_tv_creator);
        moneyView = (TextView) headView.findViewById(R.id.fee_tv_money);
        typeView = (TextView) headView.findViewById(R.id.fee_tv_type);
        ownerView = (TextView) headView.findViewById(R.id.fee_tv_owner);
        customerView = (TextView) headView.findViewById(R.id.fee_tv_customer);
        approvalLayout = (RelativeLayout) headView.findViewById(R.id.layout_approval_process);
        approvalProcessView = (TextView) headView.findViewById(R.id.tv_approval_process);
        statusTagLayout = (LinearLayout) headView.findViewById(R.id.fee_layout_status_tag);
    }


    public void bindFee(FeeBean feeBean){
        this.feeBean = feeBean;

        // If bindFee is called before setupHeaderLayout, it only stores the bean; the header views
        // are filled only by a later call to bindFee.
        if(this.feeBean != null && headView!= null){
            updateFeeTypeText();
            numberView.setText(this.feeBean.getFee_number());
            // Creator and owner names are looked up by uid in the user data manager.
            DBUserInfo creatorInfo =CrmSaleUtils.getUserDataManager2().getUserInfo(Long.valueOf(feeBean.getCreate_uid())) ;
            DBUserInfo ownerInfo = CrmSaleUtils.getUserDataManager2().getUserInfo(Long.valueOf(feeBean.getOwner_uid())) ;
            // The creator's name comes first, then the insert time formatted as year.month.day
            // with the pattern yyyy.MM.dd, then the word 创建.
            creatorView.setText(String.format("%s %s 创建",creatorInfo.getUsername(), TimeUtils2.formatTimeWithPattern(Long.valueOf(feeBean.getInsert_time()),"yyyy.MM.dd")) );
            moneyView.setText(CommonUtils.trimTrailingZeros(feeBean.getFee_money()));
            ownerView.setText(ownerInfo.getUsername());

            if (getActivity() !=null){
                // The color is set only while the fragment is attached, because the resources come
                // from the activity.
                customerView.setTextColor(getActivity().getResources().getColor(R.color.blue_light));
            }
            // Without customer info the customer text is left as it was.
            if(feeBean.getCustomer_info() !=null){
                customerView.setText(this.feeBean.getCustomer_info().getName());
            }

            //审批状态 标签
            TagLayoutUtils.renderTagIcons(CrmSaleUtils.createLabelTags(feeBean.getApprove_status()),statusTagLayout);

            customerView.setOnClickListener(new FeeDetailCustomerClickListener(this));


            // An approve id of 0 shows the placeholder text, and the approval row gets no click
            // listener.
            if (feeBean.getApprove_id()==0){
                approvalProcessView.setText("暂无审批");
            } else {
                //获取审批状态
                loadLastApprover(feeBean.getApprove_id());
                approvalLayout.setOnClickListener(new FeeDetailApprovalClickListener(this));
            }
        }
    }

    /**
     * 加载最后一个审批人信息
     */
    protected void loadLastApprover(long approveId) {
        // The result arrives later through FeeDetailApprovalCallback, which holds this fragment.
        ApprovalManager.getInstance().getDataManager().getLastApprovalUserInfo( approveId, null, new FeeDetailApprovalCallback(this));
    }


    public void setFeeTypeNames(HashMap<String,String> data){
        this.feeTypeNames = data;
        // Refreshes the type text at once, in case the bean and the header views are already in
        // place.
        updateFeeTypeText();
    }

    private void updateFeeTypeText() {
        if(feeTypeNames != null && feeBean != null && typeView != null) {
            // The fee type is turned into its string form to form the key, so type 3 looks up "3";
            // a key with no entry sets null, which the TextView shows as empty text.
            typeView.setText(feeTypeNames.get(feeBean.getFee_type() + ""));
        }
    }



}
