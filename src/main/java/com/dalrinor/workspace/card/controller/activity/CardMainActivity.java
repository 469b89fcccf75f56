/*
 * Hosts the card home screen: a tab grid above a WebView that loads the card URL from the
 * logged-in user's configuration. The grid's stage id is applied during setup and again on each
 * permission change, as long as the activity is registered with PermissionDataManager. While the
 * grid is expanded, touches on the page collapse it instead of reaching the WebView.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewBaseActivity;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.permission.interfaces.PermissionInterface;
import com.dalrinor.user.UserManager;
import com.dalrinor.view.TabGridView;

public class CardMainActivity extends WebViewBaseActivity implements PermissionInterface.OnPermissionListener{

    TabGridView cardTabGrid;
    WebView cardWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_main);
        ButterKnife.bind(this);
        initTitle();

        register();
        setupWebView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    @Override
    public void onPermissionChange() {
        applyStageId();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupWebView()
    {
        // Applied before the page loads. onPermissionChange repeats it whenever permissions
        // change.
        applyStageId();

        String url = getCardUrl();
        initWebView(cardWebView, null, url);
        cardTabGrid.setOnLayoutListener(new CardLayoutListener(this));

        // While the grid is expanded, a touch on the page calls collapse() and is consumed.
        // Otherwise the WebView handles it.
        cardWebView.setOnTouchListener((view, motionEvent) -> {
            if (!cardTabGrid.isCollapsed()) {
                cardTabGrid.collapse();
                return true;
            }
            return false;
        });
    }

    private void initTitle()
    {
        setTitle("AI智能名片");
    }

    protected String getCardUrl()
    {
        // Null when no user is logged in, and that null is passed on as the URL to initWebView.
        return UserManager.getInstance().getLoginUser() != null ? UserManager.getInstance().getLoginUser().getOther_config().getData_url_card() : null;
    }

    protected void applyStageId()
    {
        cardTabGrid.setStageId(getResources().getInteger(R.integer.sStage_id_card));
    }

    /**
     * Overridable hook. onCreate calls it before setupWebView, and onDestroy calls the matching
     * unregister.
     */
    protected void register()
    {
        PermissionDataManager.getInstance().register(this);
    }

    protected void unregister()
    {
        PermissionDataManager.getInstance().unregister(this);
    }

    @Override
    protected boolean needSetSupportActionBar() {
        return false;
    }
}
