// Stand-in for ShareSDK (cn.sharesdk), which no registry serves.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.PlatformActionListener;

/** No share platforms: the sheet offers only the custom entries the caller adds. */
public class OnekeyShare {
    private final List<String> labels = new ArrayList<>();
    private final List<View.OnClickListener> actions = new ArrayList<>();
    private String title;

    public void disableSSOWhenAuthorize() { }
    public void setTitle(String title) { this.title = title; }
    public void setTitleUrl(String titleUrl) { }
    public void setText(String text) { }
    public void setImageUrl(String imageUrl) { }
    public void setUrl(String url) { }
    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) { }
    public void setCallback(PlatformActionListener listener) { }

    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener action) {
        labels.add(label);
        actions.add(action);
    }

    public void show(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> actions.get(which).onClick(null))
                .show();
    }
}
