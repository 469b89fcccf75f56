/*
 * Hosts the DRP module as a web page under a collapsible tab menu. onCreate binds views, registers
 * for permission changes, builds the presenter, loads the URL the presenter supplies, and then
 * wires listeners. The presenter calls back into setUrl, which starts the web load. Permission
 * changes reapply the stage id to the menu. onDestroy unregisters that listener and clears the
 * DrpDataManager singleton.
 */
package com.dalrinor.drp.controller.ui.activity.drpmain;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewBaseActivity;
import com.dalrinor.customstage.manager.CustomStageManager;
import com.dalrinor.e.manager.DrpDataManager;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.permission.interfaces.PermissionInterface;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.view.TabGridView;

public class DRPMainActivity extends WebViewBaseActivity implements DRPMainViewInterface, PermissionInterface.OnPermissionListener {

    WebView webView;
    TabGridView menu;
    private DRPMainPresenter presenter ;


    private void applyStageId() {
        // The stage id comes from an integer resource, and the same value is used for the title
        // lookup and in onPermissionChange.
        menu.setStageId(getResources().getInteger(R.integer.sStage_id_drp));
    }


    @Override
    protected void activityDidFinish() {
        super.activityDidFinish();
    }

    /**
     * This must run before initView, because initView calls presenter.loadUrl.
     */
    public void initData(){
        presenter = new DRPMainPresenter(this);

        ProductManager.getInstance().refreshCategories();
        com.dalrinor.goods.manager.ProductManager.getInstance().getProductDataManager().refreshProducts();
    }

    public void initListener(){

        menu.setOnLayoutListener(new TabMenuLayoutListener(this));
        // While the menu is expanded, a touch on the web view only collapses it. Returning true
        // consumes the touch so the page does not react, and returning false lets it through once
        // the menu is collapsed.
        webView.setOnTouchListener((view, event) -> {
            if (!menu.isCollapsed()) {
                menu.collapse();
                return true;
            }
            return false;
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView(){

        int stageId = getResources().getInteger(R.integer.sStage_id_drp);
        String moduleName = CustomStageManager.getInstance().getSecondaryManager().getStageName(Long.valueOf(stageId));
        // The module's stage name is used as the title only when no default title is set.
        if (TextUtils.isEmpty(getDefaultTitle())) {
            setTitle(moduleName);
        }
        initWebView(webView, null, null);
        // The presenter reads the login user's URL and calls setUrl on this activity, which starts
        // loading the page.
        this.presenter.loadUrl();

        applyStageId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drp_main);
        // Binding fills webView and menu, and every init method below dereferences them, so this
        // call must come first.
        ButterKnife.bind(this);

        // Registration here is paired with unregister in onDestroy, so the permission manager does
        // not keep calling a destroyed activity.
        register();
        /**init data*/
        initData();
        /**init view*/
        initView();
        /**init listener*/
        initListener();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregister();
        // The DRP data singleton is cleared so that a later visit starts with fresh data.
        DrpDataManager.clearInstance();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPermissionChange() {
        menu.setStageId(getResources().getInteger(R.integer.sStage_id_drp));
    }



    @Override
    protected boolean needShowUrlLoading() {
        return false;
    }

    @Override
    protected void onProgressChanged(int progress) {
        super.onProgressChanged(progress);
    }

    @Override
    public void setUrl(String url) {
        urlLoading(url);
    }

    protected void register(){
        PermissionDataManager.getInstance().register(this);
    }
    protected void unregister(){
        PermissionDataManager.getInstance().unregister(this);
    }
}
