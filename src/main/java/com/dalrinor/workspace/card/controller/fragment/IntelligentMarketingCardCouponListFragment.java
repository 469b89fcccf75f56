/*
 * Supplies the coupon tab's page by inflating a fixed layout, with no data loading or listeners;
 * the card list pager places it as the second page.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.fragment.BasicFragment;

public class IntelligentMarketingCardCouponListFragment extends BasicFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing false leaves the view unattached, because the fragment machinery adds it to
        // container itself.
        return inflater.inflate(
                R.layout.fragment_intelligent_card_coupon_list,
                container,
                false);
    }
}
