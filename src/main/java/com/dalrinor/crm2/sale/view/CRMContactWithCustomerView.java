/*
 * Row showing a contact together with its customer, filled from a ContactWithCustomerModel. Clicks
 * on the customer name and the ivWeChat icon go to one optional listener. The constructors all
 * reach initView, which inflates the layout and binds the fields. setModel then writes tags, name,
 * mobile and customer name and toggles the icon. A caller registers the listener with
 * setOnViewClickListener before clicks arrive.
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
import com.dalrinor.crm2.sale.model.vo.ContactWithCustomerModel;
import com.dalrinor.crm2.sale.utils.TagLayoutUtils;

public class CRMContactWithCustomerView extends LinearLayout {
    TextView tvContactName;
    LinearLayout layoutTags;
    TextView tvContactMobile;
    TextView tvCustomerName;
    ImageView ivWeChat;
    protected OnViewClickListener onViewClickListener;
    private Context context;

    public CRMContactWithCustomerView(Context context) {
        this(context, null);
    }

    public void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.view_crm2_contact_with_customer, this);
        ButterKnife.bind(this);
    }

    /**
     * Forwards the view freshly found by id rather than the argument. Clicks are dropped silently
     * while no listener is set, or when the id is neither of the two.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wechat:
                if (onViewClickListener!=null) {
                    onViewClickListener.OnViewClick(findViewById(R.id.iv_wechat));
                }
                break;
            case R.id.tv_customer_name:
                if(onViewClickListener!=null) {
                    onViewClickListener.OnViewClick(findViewById(R.id.tv_customer_name));
                }
                break;
        }
    }

    public void setModel(ContactWithCustomerModel model) {
        // A null model leaves every view as it was.
        if(model!=null) {
            TagLayoutUtils.renderTagTexts(model.tags, layoutTags);
            tvContactName.setText(model.name);
            tvContactMobile.setText(model.mobile);
            tvCustomerName.setText(model.customerName);
            // Positive relation ids show the icon, while 0 or below hides it with GONE.
            if(model.wechat_relation_id > 0) {
                ivWeChat.setVisibility(View.VISIBLE);
            } else {
                ivWeChat.setVisibility(View.GONE);
            }
        }
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }
    /**
     * Single callback that receives the clicked child view.
     */
    public interface OnViewClickListener{
        void OnViewClick(View view);
    }
    public CRMContactWithCustomerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CRMContactWithCustomerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


}
