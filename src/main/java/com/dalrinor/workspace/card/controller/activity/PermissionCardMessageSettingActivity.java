/*
 * Gate screen for card message settings. When the cached user config says the user has a card, it
 * forwards to CardMessageSettingActivity with the same title extra and finishes itself; otherwise
 * it stays open and shows its empty view.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.general.model.UserConfigDataManager;
import com.dalrinor.general.model.cache.UserConfigCache;

public class PermissionCardMessageSettingActivity extends BasicBarActivity {
    private UserConfigCache userConfigCache;
    LinearLayout llEmpty;
    TextView tvEmpty;

    private void showCardSettingOrEmpty() {
        // onCreate must read the config cache before this runs, or userConfigCache is still null.
        if (this.userConfigCache.getUserConfigData().isHas_card()) {
            // 8 and 0 are View.GONE and View.VISIBLE. The toolbar is hidden while forwarding and
            // shown on the empty branch.
            this.setToolbarVisibility(8);
            Intent intent = new Intent(this, CardMessageSettingActivity.class);
            intent.putExtra(BasicBarActivity.sIntentTitleKey, this.getIntent().getStringExtra(BasicBarActivity.sIntentTitleKey));
            this.startActivity(intent);
            this.finish();
        } else {
            this.setToolbarVisibility(0);
            this.tvEmpty.setVisibility(0);
            this.llEmpty.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_permission_card);
        ButterKnife.bind(this);
        this.userConfigCache = UserConfigDataManager.getInstance().getUserConfigCache();
        this.showCardSettingOrEmpty();
    }
}
