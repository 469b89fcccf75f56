/*
 * Decides on launch whether the user goes on to MyCardActivity. After the layout is inflated and
 * bound, the user config from the shared cache is checked for a card. The user is then either sent
 * on to that page or kept here with an empty notice and a visible toolbar. The two view fields
 * come from ButterKnife binding in onCreate.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.general.model.UserConfigDataManager;
import com.dalrinor.general.model.cache.UserConfigCache;
import com.dalrinor.general.model.http.response.UserConfigModel;

public class PermissionMyCardActivity extends BasicBarActivity
{

    TextView tvEmpty;

    LinearLayout llEmpty;

    private UserConfigCache userConfigCache;

    private void openCardOrShowEmpty()
    {

        UserConfigModel userConfigModel = userConfigCache.getUserConfigData();

        // Both a null config and a config without a card lead to the empty branch.
        if (userConfigModel != null && userConfigModel.isHas_card())
        {
            //有名片
            setToolbarVisibility(View.GONE);
            Intent cardHomeIntent = new Intent(this, MyCardActivity.class);
            cardHomeIntent.putExtra(BasicBarActivity.sIntentTitleKey, getIntent().getStringExtra(BasicBarActivity.sIntentTitleKey));
            startActivity(cardHomeIntent);
            // Closing this screen right after starting the card page keeps it out of the back
            // stack.
            finish();
        }
        else
        {

            //无名片
            setToolbarVisibility(View.VISIBLE);
            setTitle("我的名片");
            tvEmpty.setVisibility(View.VISIBLE);
            llEmpty.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_card);
        ButterKnife.bind(this);
        userConfigCache = UserConfigDataManager.getInstance().getUserConfigCache();

        // Must come after bind, since the empty branch writes to tvEmpty and llEmpty.
        openCardOrShowEmpty();
    }
}
