/*
 * Shows the fixed fragment_customer_amount_ranking_list layout in a BasicBarFragment, with no
 * bindings, listeners or state.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.fragment.BasicBarFragment;

public class CustomerAmountRankingListFragment extends BasicBarFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_customer_amount_ranking_list, container, false);
    }

}
