/*
 * Shows a loan web page with a filter popup over it. onCreate loads the page from the logged-in
 * user's configuration, adds a toolbar filter icon and requests the filter groups.
 * LoanSortCallback then calls buildSortPopup, which fills popupContainer. The icon and the
 * container background both call toggleSortPopup, and FilterSelectListener sends the chosen
 * filters to the page through webView.
 */
package com.dalrinor.workspace.loans.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewBaseActivity;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.view.SortPopupWindow;
import com.dalrinor.view.dropdownmenu.AdvanceBean;
import com.dalrinor.view.dropdownmenu.ViewLoanSort;
import com.dalrinor.view.dropdownmenu.interfaces.ViewBaseAction;
import com.dalrinor.workspace.loanrequest.LoanDataManager;
import com.dalrinor.workspace.loans.model.bean.AdvanceFilterGroup;
import com.dalrinor.workspace.loans.model.bean.LoanSortRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 贷款申请
 */
public class LoansApplicationActivity extends WebViewBaseActivity implements PopupWindow.OnDismissListener {

    private String title = "贷款申请";

    /**
     * Both are set by the view binding in onCreate; viewLine is the anchor the popup drops down
     * from, and webView receives the filter script.
     */
    View viewLine;
    WebView webView;

    private int screenWidth;
    private int screenHeight;

    /**
     * Null until buildSortPopup runs; its first child is the ViewLoanSort that hideFilterContent
     * and showSortPopup act on.
     */
    private RelativeLayout popupContainer;
    private SortPopupWindow sortPopup;

    private void hideFilterContent() {

        View view = popupContainer.getChildAt(0);
        if (view instanceof ViewBaseAction)((ViewBaseAction) view).hide();
    }

    /**
     * Gives null when nobody is logged in, and initWebView then receives a null address.
     */
    private String getLoanUrl() {

        if (UserManager.getInstance().getLoginUser() != null) {
            return UserManager.getInstance().getLoginUser().getOther_config().getLoan_url_loan();
        }
        return null;
    }

    /**
     * Creates the popup on first use with the screen size read in initView, then shows it if
     * hidden, or dismisses it and hides the sort view if shown.
     */
    final void toggleSortPopup() {

        if (sortPopup == null) {

            sortPopup = new SortPopupWindow(popupContainer, screenWidth, screenHeight, true);
            sortPopup.setAnimationStyle(R.style.PopupWindowAnimation);
            sortPopup.setOutsideTouchable(true);
            sortPopup.setOnDismissListener(this);
        }

        if (!sortPopup.isShowing()) showSortPopup();
        else {

            sortPopup.dismiss();
            hideFilterContent();
        }
    }

    @Override
    public void onDismiss() {

    }

    private void initView() {
        initWebView(webView, null, getLoanUrl());

        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);

        addRightItemImageResource(R.drawable.loans_choose, new FilterButtonClickListener(this));
    }

    /**
     * Does nothing before buildSortPopup has run; the content check sets the container when the
     * popup was made before it existed or after it was rebuilt.
     */
    public void showSortPopup() {

        if (popupContainer != null) {

            View view = popupContainer.getChildAt(0);
            if (view instanceof ViewBaseAction) ((ViewBaseAction) view).show();
            if (sortPopup.getContentView() != popupContainer)
                sortPopup.setContentView(popupContainer);

            sortPopup.showAsDropDown(viewLine);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loans_application);
        ButterKnife.bind(this);

        setTitle(title);

        initView();

        // The result arrives later through LoanSortCallback, and until then the filter button has
        // nothing to show.
        LoanDataManager.getInstance().getDataManager().sortLoans(new LoanSortRequest(), new LoanSortCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a showing popup so its window does not outlive the activity.
        if (sortPopup != null && sortPopup.isShowing()) sortPopup.dismiss();
    }

    /**
     * Uses each group's key as a tab label and preselects the first bean of every non-empty group;
     * the lists are passed on by reference, so the flag is set on the groups' own beans.
     */
    final void buildSortPopup(List<AdvanceFilterGroup> loanList) {

        String[] datas = new String[loanList.size()];
        List<List<AdvanceBean>> advanceBeans = new ArrayList<>();
        for (int i = 0; i < loanList.size(); i++) {

            datas[i] = loanList.get(i).getKey();
            if (loanList.get(i).getAdvanceBeans() != null && loanList.get(i).getAdvanceBeans().size() > 0)
                loanList.get(i).getAdvanceBeans().get(0).setSelect(true);

            advanceBeans.add(loanList.get(i).getAdvanceBeans());
        }
        ViewLoanSort sortView = new ViewLoanSort(this, datas, advanceBeans);
        sortView.setOnSelectListener(new FilterSelectListener(this, loanList));
        // The sort view takes 70% of the screen height, e.g. 1344 px on a 1920 px screen.
        sortView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight(this) * 0.7)));

        popupContainer = new RelativeLayout(this);
        popupContainer.addView(sortView);
        popupContainer.setOnClickListener(new OverlayClickListener(this));
        popupContainer.setBackgroundColor(getResources().getColor(R.color.popup_main_background));
    }
}
