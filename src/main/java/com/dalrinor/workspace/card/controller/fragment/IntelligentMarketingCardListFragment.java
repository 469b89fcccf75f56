/*
 * Builds a two-page tabbed screen with a red packet list page and a coupon list page, and keeps
 * the tab strip in step with the pager. onCreateView inflates the layout and passes it to
 * initViews. initViews finds the tab strip and the pager, builds the page list, and connects the
 * adapter and the tabs to the pager. The pager adapter creates both page fragments.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.foundation.controller.fragment.BasicFragment;
import com.dalrinor.view.CustomViewPager;

public class IntelligentMarketingCardListFragment extends BasicFragment {

    private SmartTabLayout tabLayout;
    private CustomViewPager viewPager;

    private FragmentPagerItemAdapter pagerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intelligent_card_list, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        tabLayout = (SmartTabLayout) view.findViewById(R.id.tb_card_title);
        viewPager = (CustomViewPager) view.findViewById(R.id.view_pager);

        // The child fragment manager owns the page fragments, so they live and are restored with
        // this fragment rather than with the activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        // Pages are added in tab order, red packets first and coupons second, and each string is
        // that tab's title.
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
        creator.add(FragmentPagerItem.of("红包", IntelligentMarketingCardRedPacketListFragment.class));
        creator.add(FragmentPagerItem.of("优惠券", IntelligentMarketingCardCouponListFragment.class));
        FragmentPagerItems pages = creator.create();

        pagerAdapter = new FragmentPagerItemAdapter(fragmentManager, pages);
        // The adapter has to be on the pager before setViewPager, because the tab strip builds its
        // tabs from the pager's adapter.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }
}
