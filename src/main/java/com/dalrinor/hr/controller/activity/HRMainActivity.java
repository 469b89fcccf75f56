/*
 * Main HR screen: a web view loads the login user's HR data URL under a tab grid menu for the HR
 * stage. It registers with PermissionDataManager in onCreate and unregisters in onDestroy, and
 * rebuilds the menu on each permission change. Touching the web view while the menu is open
 * collapses it.
 */
package com.dalrinor.hr.controller.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewBaseActivity;
import com.dalrinor.customstage.manager.CustomStageManager;
import com.dalrinor.hr.increment.HRNotifyManager;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.permission.interfaces.PermissionInterface;
import com.dalrinor.user.UserManager;
import com.dalrinor.view.TabGridView;

public class HRMainActivity extends WebViewBaseActivity implements PermissionInterface.OnPermissionListener {

    WebView webView;
    TabGridView menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hr_main);
        // Views must be bound before initView and initListener, since both use webView and menu.
        ButterKnife.bind(this);
        register();
        initView();
        initListener();
        HRNotifyManager.getInstance().getDataManager().getPositionIncrementList(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    private void setupMenu() {
        menu.setStageId(getResources().getInteger(R.integer.sStage_id_hr));
    }

    private void initView() {
        // The stage title from CustomStageManager is used only when no default title is set.
        if (TextUtils.isEmpty(getDefaultTitle())) {
            int id = getResources().getInteger(R.integer.sStage_id_hr);
            String stageTitle = CustomStageManager.getInstance().getSecondaryManager().getStageTitle(Long.valueOf(id));
            setTitle(stageTitle);
        }
        initWebView(webView, null, UserManager.getInstance().getLoginUser().getOther_config().getData_url_hr());
        setupMenu();
    }

    public void initListener() {
        menu.setOnLayoutListener(new HRMainLayoutListener(this));
        // Returning true consumes the touch that closes the menu, so the page does not react to
        // it; when the menu is already collapsed the touch passes through to the web view.
        webView.setOnTouchListener((v, event) -> {
            if (!menu.isCollapsed()) {
                menu.collapse();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onPermissionChange() {
        // The same stage id is reapplied so the menu can reflect the changed permissions.
        setupMenu();
    }

    protected void register() {
        PermissionDataManager.getInstance().register(this);
    }

    protected void unregister() {
        PermissionDataManager.getInstance().unregister(this);
    }
}
