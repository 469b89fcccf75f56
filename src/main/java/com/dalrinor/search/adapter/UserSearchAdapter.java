/*
 * Binds each DBUserInfo from user search into an item_search row with name and avatar. It hides
 * the org label and check box and shows the contact bar. The row, dial icon and email icon each
 * get a listener holding this adapter and the entry. The phone path comes back here through
 * callPhone.
 */
package com.dalrinor.search.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.adapter.ConvertViewHolder;
import com.dalrinor.adapter.ItemEnabledAdapter;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;

import java.util.List;

public class UserSearchAdapter extends ItemEnabledAdapter<DBUserInfo> {
    public UserSearchAdapter(Activity activity, List<DBUserInfo> mSecondData2) {
        super(mSecondData2, activity, R.layout.item_search);
    }

    public void convert(ConvertViewHolder holder, int position, DBUserInfo entry) {
        ((TextView) holder.findView(R.id.title)).setText(entry.getUsername());
        UserIconImageView head = (UserIconImageView) holder.findView(R.id.circle_image_head_commen);
        // longValue() unboxes the id, so every entry must have a non-null id or binding throws
        // NullPointerException.
        UserManager.getInstance().displayUserAvatar(head, entry.getId().longValue());
        ((TextView) holder.findView(R.id.tv_org)).setVisibility(View.GONE);
        ((CheckBox) holder.findView(R.id.check_box)).setVisibility(View.GONE);
        ((LinearLayout) holder.findView(R.id.content_layout)).setOnClickListener(new UserInfoClickListener(this, entry));
        LinearLayout lianxiLayout = (LinearLayout) holder.findView(R.id.ll_lianxi);
        ImageView imgDial = (ImageView) holder.findView(R.id.img_dial);
        ImageView ivEmail = (ImageView) holder.findView(R.id.iv_email);
        // The contact bar is shown on every bind. GroupSearchAdapter uses the same item_search
        // layout and hides the dial icon there.
        lianxiLayout.setVisibility(View.VISIBLE);
        imgDial.setOnClickListener(new PhoneClickListener(this, entry));
        ivEmail.setOnClickListener(new EmailClickListener(this, entry));
    }

    /**
     * Starts the dialer with the number filled in using ACTION_DIAL. This does not place the call
     * and needs no call permission. For example, 12345 becomes tel:12345.
     */
    void callPhone(String s) {
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + s));
        this.activity.startActivity(intent);
    }
}
