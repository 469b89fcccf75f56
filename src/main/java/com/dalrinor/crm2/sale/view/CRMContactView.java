/*
 * Contact row that inflates its layout, binds its child views and fills them from a ContactModel.
 * It shows tags, name and mobile number, plus an ivWechat icon whose visibility depends on the
 * relation id. Every constructor ends in the three-argument one, which calls initView.
 */
package com.dalrinor.crm2.sale.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.vo.ContactModel;
import com.dalrinor.crm2.sale.utils.TagLayoutUtils;

public class CRMContactView extends LinearLayout{
    TextView tv_crm2_contact_name;
    TextView tv_crm_extras_key_1;
    TextView tv_crm_extras_value_1;
    LinearLayout ll_crm2_contact_tags;
    ImageView ivWechat;
    private Context context;

    public CRMContactView(Context context) {
        this(context, null);
    }

    public void initView(Context context){
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.view_crm2_vo_contact, this);
        ButterKnife.bind(this);
    }

    /**
     * model must not be null, because its fields are read without a check.
     */
    public void setModel(ContactModel model){
        TagLayoutUtils.renderTagTexts(model.tags, ll_crm2_contact_tags);
        tv_crm2_contact_name.setText(model.name);
        tv_crm_extras_value_1.setText(model.mobile);
        // An id of 5 shows the icon, while 0 or any negative id hides it with GONE, so it takes no
        // layout space.
        if(model.wechat_relation_id > 0) {
            ivWechat.setVisibility(View.VISIBLE);
        } else {
            ivWechat.setVisibility(View.GONE);
        }
    }

    public CRMContactView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CRMContactView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
