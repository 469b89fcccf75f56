/*
 * Form header that shows a contact with its customer and offers call and message buttons for the
 * contact's mobile number. setData stores the model and hands it to the embedded contact view.
 * Clicks on that contact view are forwarded to an optional outside listener. The two button clicks
 * are handled in onViewClicked.
 */
package com.dalrinor.crm2.sale.form.itemview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.vo.ContactWithCustomerModel;
import com.dalrinor.crm2.sale.view.CRMContactWithCustomerView;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormHeaderView;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.CommonUtils;

public class FormContactDetailHead extends FormHeaderView implements CRMContactWithCustomerView.OnViewClickListener{

    private Context mContext;

    CRMContactWithCustomerView viewContact;
    ImageView imgCall;
    ImageView imgMessage;

    private ContactWithCustomerModel model;

    protected OnViewClickListener onViewClickListener;

    public FormContactDetailHead(Activity activity, FormFragment formFragment) {
        super(activity, formFragment);
        mContext = activity;
        LayoutInflater.from(mContext).inflate(R.layout.view_crm2_contact_detail_head, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Reports missing data with a toast instead of acting. A null model gives one message and an
     * empty mobile gives another. Only then does the clicked id choose the call or SMS dialog.
     */
    public void onViewClicked(View view) {
        if(model != null){
            if(!TextUtils.isEmpty(model.mobile)){
                switch (view.getId()) {
                    case R.id.img_call:
                        CommonUtils.showCallDialog(mContext, model.mobile);
                        break;
                    case R.id.img_message:
                        CommonUtils.showSmsDialog(mContext, model.mobile);
                        break;
                }
            }else{
                ToastUtils.showToast(mContext.getText(R.string.text_error_contact_no_mobile));
            }
        }else{
            ToastUtils.showToast("无联系人信息");
        }
    }

    /**
     * The click listener is registered here rather than in the constructor, so the contact view
     * forwards clicks only once data has been set.
     */
    public void setData(ContactWithCustomerModel model){
        this.model = model;
        viewContact.setOnViewClickListener(this);
        viewContact.setModel(model);
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public void OnViewClick(View v) {
        if(this.onViewClickListener != null){
            this.onViewClickListener.OnViewClick(v);
        }
    }

    public interface OnViewClickListener{
        void OnViewClick(View v);
    }
}
