/*
 * Hosts the sales home screen: a web view showing the logged-in user's CRM URL, a tab grid above
 * it, and a toolbar menu that opens a quick-add popup. onCreate binds the views, sets the title
 * and menu, registers for permission changes and then sets up the web view, so tabGridView and
 * webView are bound before setupWebView runs. The popup is built lazily on the first menu click,
 * and its tab models are kept in tabModels, which the popup callbacks later index by viewType. A
 * permission change re-applies the stage id to the tab grid, and onDestroy unregisters the
 * listener.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewBaseActivity;
import com.dalrinor.crm2.sale.constant.CRMQuickBuildOption;
import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.sale.utils.PopupUtils;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;
import com.dalrinor.crm2.sale.view.pop.PopQuickAddView;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.permission.interfaces.PermissionInterface;
import com.dalrinor.product.controller.ui.activity.ProductCreateActivity;
import com.dalrinor.user.UserManager;
import com.dalrinor.view.TabGridView;

import java.util.List;

public class CRMMainActivity extends WebViewBaseActivity
        implements Toolbar.OnMenuItemClickListener,
        PopQuickAddView.OnPopupItemClickListener,
        PermissionInterface.OnPermissionListener {

    /**
     * Filled from the layout by CRMMainActivity_ViewBinding and set back to null by its unbind.
     */
    protected WebView webView;
    protected TabGridView tabGridView;
    protected PopQuickAddView popQuickAddView;
    /**
     * Null until the first menu click builds the popup. The popup callbacks index it by viewType.
     */
    protected List<TabModel> tabModels;

    @Override
    protected boolean needSetSupportActionBar() {
        return false;
    }

    @Override
    protected boolean needShowUrlLoading() {
        return false;
    }

    /**
     * Inflates the menu into the toolbar, routes its clicks to the given listener and sets the
     * screen title.
     */
    protected void setupToolbar(@MenuRes int menuid, String title, @NonNull Toolbar.OnMenuItemClickListener listener) {
        this.barInflateMenu(menuid);
        this.barSetOnMenuItemClickListener(listener);
        this.setTitle(title);
    }

    protected void loadExecutionStatus() {
        FormDataManager.getInstance().getExecutionFormStatus(null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupWebView() {
        // The stage id is set on the tab grid before the page is loaded.
        setupStageId();
        // Null when no user is logged in, and that value is passed straight to initWebView.
        String url = getCrmUrl();
        initWebView(webView, null, url);
        tabGridView.setOnLayoutListener(new MainWebViewLayoutListener(this));
        // Touching the web page first folds the tab grid and consumes the touch
        webView.setOnTouchListener((view, event) -> {
            if (!tabGridView.isCollapsed()) {
                tabGridView.collapse();
                return true;
            }
            return false;
        });
    }

    @Override
    public void getSecondLevelData(ResultCallBack<List<TabModel>> resultCallBack, int position, int viewType) {
        // Second-level data exists only for the first item of a tab whose title resolves to
        // WorkExecution, and every other case fails at once with an empty message. For example,
        // position 0 on a WorkExecution tab loads icons, while position 1 on the same tab fails.
        // tabModels is already set here because it is loaded before the popup that asks for this
        // data is created.
        if (position == 0 && CRMQuickBuildOption.getValueOfTitle(tabModels.get(viewType).getTabDes()) == CRMQuickBuildOption.WorkExecution) {
            FormDataManager.getInstance().loadSaleExecutionIcon(11, resultCallBack);
        } else {
            resultCallBack.onFail("");
        }
    }

    protected String getCrmUrl() {
        // Returns null when nobody is logged in.
        if (UserManager.getInstance().getLoginUser() != null)
            return UserManager.getInstance().getLoginUser().getOther_config().getData_url_crm();
        return null;
    }

    protected List<TabModel> loadTabModels() {
        return SaleMenuUtils.getQuickBuildTabs();
    }

    protected void initTitle() {
        setupToolbar(R.menu.crm_main_tab, "销售管理", this);
    }

    protected void setupStageId() {
        // The value comes from an integer resource, not from the permission data, and it is
        // applied again on each permission change.
        tabGridView.setStageId(getResources().getInteger(R.integer.sStage_id_crm));
    }

    @Override
    public void onBackPressed() {
        // A back press while the popup is showing only closes the popup and leaves the activity
        // open.
        if (popQuickAddView != null && popQuickAddView.isShowing()) {
            popQuickAddView.close();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_main2);
        ButterKnife.bind(this);
        initTitle();
        // Registered here and unregistered in onDestroy, so the permission listener stays active
        // for the activity's whole life.
        register();
        setupWebView();
        loadExecutionStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The popup is built once, and later clicks reuse the same popup and tab list, so the tabs
        // loaded on the first click are not reloaded.
        if (popQuickAddView == null) {
            tabModels = loadTabModels();
            popQuickAddView = new PopQuickAddView(this, tabModels, 3);
            popQuickAddView.setOnPopupItemClickListener(this);
        }
        // The popup is anchored to the content view and gets a blurred bitmap of the current
        // screen as its backdrop.
        popQuickAddView.showPopup(getWindow().getDecorView().findViewById(android.R.id.content), PopupUtils.getBlurBitmap(this));
        // Returns false, so the menu click is reported as not consumed.
        return false;
    }

    /**
     * 权限变动会走这里，更新 stageId
     */
    @Override
    public void onPermissionChange() {
        setupStageId();
    }

    @Override
    public void onPopupFirstLevelItemClick(int position, int viewType) {
        // The tab's description text decides which create screen opens. Titles that map to none of
        // the listed options do nothing.
        switch (CRMQuickBuildOption.getValueOfTitle(tabModels.get(viewType).getTabDes())) {
            case Customer:
                CustomerCreateActivity.startDefault(this);
                break;
            case BusinessOpportunity:
                BizChanceCreateActivity.start(this);
                break;
            case Contact:
                ContactCreateActivity.startQuickCreate(this);
                break;
            case Order:
                OrderCreateActivity.start(this);
                break;
            case Product:
                ProductCreateActivity.launch(this,1);
                break;
            case FollowActive:
                ActiveCreateActivity.start(this, ActiveCreateActivity.CreateMode.QUICK_CREATE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPopupSecondLevelItemClick(int position, int viewType) {
        // The tapped position and tab are carried in TabItemSelectCallback, which receives the
        // loaded icons.
        FormDataManager.getInstance().loadSaleExecutionIcon(11, new TabItemSelectCallback(this, position, viewType));
    }

    @Override
    protected void onProgressChanged(int newProgress) {
        super.onProgressChanged(newProgress);
    }

    protected void register() {
        PermissionDataManager.getInstance().register(this);
    }

    protected void unregister() {
        PermissionDataManager.getInstance().unregister(this);
    }
}
