/*
 * Shows one customer row. init inflates view_crm2_vo_customer into this LinearLayout, and
 * ButterKnife fills the child-view fields through CustomerView_ViewBinding; after that the setters
 * write text into those fields. setNormalCustomerValue shows the owner's member name and the
 * primary contact. setValues shows the contact's name and mobile. setRecycleCustomerValue shows
 * who last updated the record and when. Each constructor calls init, so the fields are bound
 * before any setter can run.
 */
package com.dalrinor.crm2.sale.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.model.vo.CustomerModel4Recycle;
import com.dalrinor.crm2.sale.utils.TagLayoutUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.CommonUtils;

public class CustomerView extends LinearLayout {
    TextView tv_crm_customer_name;

    TextView tv_crm_customer_value1;

    TextView tv_crm_customer_value2;

    LinearLayout ll_customer_tags;

    RelativeLayout rl_crm_customer_panel;

    LinearLayout ll_crm_customer_info;


    protected Context context;

    public CustomerView(Context context) {
        super(context);
        init(context);
    }

    public CustomerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Inflating with this view as root attaches the layout's children to it. Binding must come
     * after inflating because it looks the ids up among those children and fails if one is
     * missing.
     */
    private void init(final Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_crm2_vo_customer, this);
        ButterKnife.bind(this, this);
    }

    public void setColor(int color) {
        rl_crm_customer_panel.setBackgroundColor(color);
    }

    public void setNormalCustomerValue(BaseCustomerModel baseCustomerModel, boolean isShowTages) {
        setNormalCustomerValue(baseCustomerModel,isShowTages,null);
    }

    /**
     * The first line becomes the member name of update_uid, two spaces, the update time in
     * yyyy.MM.dd HH:mm form, two spaces, then 删除. The second line is set GONE, and the other
     * setters do not change its visibility.
     */
    public void setRecycleCustomerValue(CustomerModel4Recycle customer) {
        tv_crm_customer_name.setText(customer.name);
        tv_crm_customer_value1.setText(String.format("%s  %s  删除",
                UserManager.getInstance().getUserDataManager().getMemberName(customer.update_uid),
                TimeUtils2.formatTimeWithPattern(customer.update_time, "yyyy.MM.dd HH:mm")));
        tv_crm_customer_value2.setVisibility(GONE);
    }

    public void setValues(BaseCustomerModel baseCustomerModel, boolean isShowTages) {
        setValues(baseCustomerModel,isShowTages,null);
    }

    /**
     * A non-empty name span takes priority over the model's plain name, so a caller can pass
     * styled text; null or empty falls back to the model name. The contact line uses the
     * placeholder 暂无主要联系人 when primaryContactName is null or empty. Tags are rendered into
     * ll_customer_tags only when isShowTages is true; otherwise that layout is left as it was.
     */
    public void setNormalCustomerValue(BaseCustomerModel baseCustomerModel, boolean isShowTages, SpannableString name) {
        if (!TextUtils.isEmpty(name)){
            tv_crm_customer_name.setText(name);
        }else {
            tv_crm_customer_name.setText(baseCustomerModel.name);
        }
        tv_crm_customer_value1.setText("负责人 " + UserManager.getInstance().getUserDataManager().getMemberName(baseCustomerModel.owner_uid));
        tv_crm_customer_value2.setText("|  联系人 " + (TextUtils.isEmpty(baseCustomerModel.primaryContactName) ? "暂无主要联系人" : baseCustomerModel.primaryContactName));
        if (isShowTages) {
            TagLayoutUtils.renderTagIcons(baseCustomerModel.mTags, ll_customer_tags);
        }
    }

    /**
     * Unlike the normal variant, the contact name is written as is, with no placeholder, and the
     * mobile first passes through CommonUtils.normalizeListString.
     */
    public void setValues(BaseCustomerModel baseCustomerModel, boolean isShowTages, SpannableString name) {
        if (!TextUtils.isEmpty(name)){
            tv_crm_customer_name.setText(name);
        }else {
            tv_crm_customer_name.setText(baseCustomerModel.name);
        }
        tv_crm_customer_value1.setText(baseCustomerModel.primaryContactName);
        tv_crm_customer_value2.setText(CommonUtils.normalizeListString(baseCustomerModel.primaryContactMobile));
        if (isShowTages) {
            TagLayoutUtils.renderTagIcons(baseCustomerModel.mTags, ll_customer_tags);
        }
    }
}
