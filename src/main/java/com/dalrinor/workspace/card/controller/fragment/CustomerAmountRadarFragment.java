/*
 * Inflates fragment_customer_amount_radar and binds its single WebView field with ButterKnife;
 * nothing shown here loads content into the WebView.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.core.controller.fragment.WebViewBasicFragment;

public class CustomerAmountRadarFragment extends WebViewBasicFragment {

    WebView evCustomerAmountRanking;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_customer_amount_radar, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls evCustomerAmountRanking, so the field cannot be used between onDestroyView
        // and the next onCreateView.
        unbinder.unbind();
    }
}
