/*
 * Shows the shipping details of one order: company logo, company name, tracking number, item count
 * and a list of tracking events. The header values come straight from intent extras. initData
 * sends one query keyed by courier code and tracking number, and LogisticsDetailCallback handles
 * the response for this activity. Tapping the tracking number goes to CopyOrderNumClickListener.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.workspace.card.controller.adapter.CardOrderLogisticsDetailAdapter;
import com.dalrinor.workspace.card.model.CardManager;
import com.dalrinor.workspace.card.model.http.request.CardOrderLogisticsRequestModel;
import com.dalrinor.workspace.card.model.http.response.CardOrderLogisticsDetail;

import java.util.ArrayList;
import java.util.List;

public class CardOrderLogisticsDetailActivity extends BasicBarActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; null before that.
     */
    ImageView ivImg;
    TextView tvCount;
    TextView tvOrderName;
    TextView tvOrderNum;
    RecyclerView rvContent;

    /**
     * The adapter is given this same list instance.
     */
    List<CardOrderLogisticsDetail.DataBean> logisticsList = new ArrayList<>();
    CardOrderLogisticsDetailAdapter logisticsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_order_logistics_detail);
        // Must follow setContentView, because binding looks up the views in the layout just set.
        ButterKnife.bind(this);
        setToolbar();
        setTitle("物流详情");

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // The final -1 argument is passed unchanged to the adapter.
        logisticsAdapter = new CardOrderLogisticsDetailAdapter(this, logisticsList, -1);
        rvContent.setAdapter(logisticsAdapter);
        tvOrderNum.setOnClickListener(new CopyOrderNumClickListener(this));
        ImageUtils.display(CardOrderLogisticsDetailActivity.this, ivImg, getIntent().getStringExtra("img_url"));
        tvOrderName.setText(getIntent().getStringExtra("logistics_company"));
        tvOrderNum.setText(getIntent().getStringExtra("logistics_number"));
        // Shows 0 items when the order_count extra is missing.
        tvCount.setText("共" + getIntent().getIntExtra("order_count", 0) + "件");
        initData();
    }

    private void initData() {
        showLoading();
        CardOrderLogisticsRequestModel request = new CardOrderLogisticsRequestModel();
        // The courier code goes into type and the tracking number into postid, the two values the
        // query needs.
        request.setType(getIntent().getStringExtra("kuaidi_code"));
        request.setPostid(getIntent().getStringExtra("logistics_number"));
        CardManager.getInstance().getDataManager().getOrderLogistics(request, new LogisticsDetailCallback(this));
    }
}
