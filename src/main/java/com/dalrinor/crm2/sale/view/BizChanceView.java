/*
 * Compound row view that inflates a fixed layout into itself and exposes its progress indicator
 * and five text views through getters, leaving callers to fill them in. All three constructors
 * funnel into the three-argument one, which calls initView. ButterKnife.bind then fills the
 * package-private fields by id.
 */
package com.dalrinor.crm2.sale.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;

public class BizChanceView extends LinearLayout{

    RoundProgress bcRoundProgress;
    TextView tvBcName;
    TextView tvBcCustomer;
    TextView tvBcStage;
    TextView tvBcDate;
    TextView tvBcMoney;
    private Context context;

    public BizChanceView(Context context) {
        this(context, null);
    }

    public BizChanceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BizChanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_crm2_vo_chance_view, this);
        // Binding must follow inflation, because the views are looked up among this view's freshly
        // inflated children.
        ButterKnife.bind(this);
    }

    public RoundProgress getBcRoundProgress() { return bcRoundProgress; }

    public TextView getTvBcCustomer() { return tvBcCustomer; }

    public TextView getTvBcDate() { return tvBcDate; }

    public TextView getTvBcMoney() { return tvBcMoney; }

    public TextView getTvBcName() { return tvBcName; }

    public TextView getTvBcStage() { return tvBcStage; }
}
