/*
 * Shows two tabbed child lists, articles and images, plus a search icon, but only when the cached
 * user config says the user has a card; otherwise the top bar and pager are hidden and an empty
 * text is shown. The search icon opens an action sheet, and SearchTypeClickListener handles the
 * choice by opening the matching search dialog. When the visibility hint changes inside
 * IntelligentMarketingMainActivity, the fragment toggles that activity's bind-WeChat menu and asks
 * it to show pending messages.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.R;
import com.dalrinor.foundation.controller.fragment.BasicFragment;
import com.dalrinor.general.model.UserConfigDataManager;
import com.dalrinor.view.CustomViewPager;
import com.dalrinor.workspace.card.controller.activity.IntelligentMarketingMainActivity;

public class IntelligentMarketingContentListFragment extends BasicFragment implements View.OnClickListener {

    private ImageView searchIcon;

    private RelativeLayout topLayout;

    private SmartTabLayout tabLayout;
    private CustomViewPager viewPager;
    private TextView emptyText;

    private FragmentPagerItemAdapter pagerAdapter;

    /**
     * Read once when the instance is constructed, so a later change to the user config does not
     * reach an existing instance.
     */
    private boolean hasCard = UserConfigDataManager.getInstance().getUserConfigCache().getUserConfigData().isHas_card();

    private void bindViews(View view) {
        topLayout = view.findViewById(R.id.layout_top);
        searchIcon = view.findViewById(R.id.iv_search);
        tabLayout = view.findViewById(R.id.tb_content_title);
        viewPager = view.findViewById(R.id.view_pager);
        emptyText = view.findViewById(R.id.tv_empty);
    }

    private void setupViewPager() {
        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        FragmentManager fm = getChildFragmentManager();
        FragmentPagerItems pages = FragmentPagerItems.with(getActivity())
                .add(FragmentPagerItem.of("文章推荐", IntelligentMarketingContentArticleShareListFragment.class))
                .add(FragmentPagerItem.of("图片分享", IntelligentMarketingContentImageShareListFragment.class))
                .create();
        pagerAdapter = new FragmentPagerItemAdapter(fm, pages);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        // SearchTypeClickListener's switch matches these exact strings, so changing one here needs
        // the same change to its case label.
        String[] titles = new String[] {"搜索文章", "搜索图片"};
        ActionSheetDialog normalDialog = new ActionSheetDialog(this.getContext(), titles, null);
        normalDialog.isTitleShow(false).show();

        // The listener gets the same titles array so it can map the tapped index back to a label.
        normalDialog.setOnOperItemClickL(new SearchTypeClickListener(this, normalDialog, titles));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intelligent_content_list, container, false);

        bindViews(view);

        // Without a card, the pager adapter is never created and the search icon gets no click
        // listener.
        if (hasCard) {
            searchIcon.setOnClickListener(this);

            setupViewPager();
        } else {
            topLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentActivity activity = getActivity();
        // getActivity() can be null when this is called before attach; the instanceof test is
        // false for null, so that case is skipped.
        if (activity instanceof IntelligentMarketingMainActivity && hasCard) {
            IntelligentMarketingMainActivity mainActivity = (IntelligentMarketingMainActivity)activity;
            mainActivity.setBindWeChatMenuVisible(isVisibleToUser);
            mainActivity.showPendingMessage();
        }
    }
}
