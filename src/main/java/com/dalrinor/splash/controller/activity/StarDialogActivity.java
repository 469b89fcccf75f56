/*
 * Dialog-style screen that shows a star image passed as the "star_image" extra. Tapping the image
 * opens the stored content page in WebViewActivity. Closing or going back finishes without a
 * transition animation.
 */
package com.dalrinor.splash.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewActivity;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.starconfig.prefs.StarPrefs;

public class StarDialogActivity extends BasicActivity {

    ImageView ivStar;
    ImageView close;

    @Override
    public void onBackPressed() {
        finish();
        StarDialogActivity.this.
                overridePendingTransition(0,0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.star_show_layout);
        // Fills ivStar and close through StarDialogActivity_ViewBinding, so it must run before
        // they are used below.
        ButterKnife.bind(this);
        String star = getIntent().getStringExtra("star_image");
        Glide.with(this)
                .load(star)
                .asBitmap()
                .into(new StarImageTarget(this));
        // A one-element array lets the click lambda rewrite the URL. With no stored URL, the image
        // gets no click listener.
        final String[] starContentUrl = {StarPrefs.getStarContentUrl()};
        if (starContentUrl[0] != null) {
            ivStar.setOnClickListener(v -> {
                if (starContentUrl[0].startsWith("www.")) {
                    starContentUrl[0] = "https://" + starContentUrl[0];
                }
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", StarPrefs.getStarTitle());
                intent.putExtra("url", starContentUrl[0]);
                startActivity(intent);
                finish();
                // Zero enter and exit animations suppress the transition after finishing.
                StarDialogActivity.this. overridePendingTransition(0, 0);
            });
        }

        close.setOnClickListener(v->{
          finish();
            StarDialogActivity.this.
                    overridePendingTransition(0,0);
        });
    }
}
