/*
 * Inflates the intention information layout and reads CUSTOMER_ID from the host activity's intent,
 * with -1 when the extra is missing. initView, initData and both progress callbacks have empty
 * bodies. The text views and the intention field are therefore never assigned here, and the screen
 * shows only what the layout itself defines.
 */
package com.dalrinor.crm.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm.bean.CRMIntention;
import com.dalrinor.crm.view.viewimpl.ViewDataInterface;
import com.telnozo.utils.log;

public class IntentionInformationFragment extends Fragment implements ViewDataInterface<CRMIntention> {

    private TextView tvMoney;
    private TextView tvDate;
    private TextView tvComment;
    private int customerId;
    private CRMIntention intention;

    public IntentionInformationFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log.e("初始化成功 : ");
        // The id comes from the activity's intent, not from fragment arguments, so it depends on
        // how the host activity was launched.
        customerId = getActivity().getIntent().getIntExtra("CUSTOMER_ID", -1);
        View view = inflater.inflate(R.layout.fragment_crm_intention_information, null);
        initView(view);

        return view;
    }

    private void initView(View view) {


    }

    @Override
    public void initData(CRMIntention data) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
