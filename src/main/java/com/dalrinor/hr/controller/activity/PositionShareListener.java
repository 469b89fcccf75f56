/*
 * Receives share details for a position and opens the ShareSDK OnekeyShare panel over
 * PositionDetailActivity. Title, description and URLs come from the ShareInfo. Two custom entries
 * with icon resources are added, one backed by ShareUrlCopyListener and one by
 * QrCodeSaveClickListener. Per-platform content goes through ShareContentCallback, and the share
 * result goes to ShareActionListener.
 */
package com.dalrinor.hr.controller.activity;

import android.graphics.BitmapFactory;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dalrinor.R;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.ShareInfo;

class PositionShareListener implements HttpInterface<ShareInfo> {
    final PositionDetailActivity activity;

    PositionShareListener(PositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final ShareInfo info) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(info.getTitle());
        oks.setTitleUrl(info.getShare_url());
        oks.setText(info.getDescription());
        oks.setImageUrl(info.getShare_img().replace("https:", "http:"));
        oks.setUrl(info.getShare_url());
        oks.setCustomerLogo(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_link), "复制链接", new ShareUrlCopyListener(this, info));
        oks.setCustomerLogo(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_qr_code), "下载二维码", new QrCodeSaveClickListener(this, info));
        oks.setShareContentCustomizeCallback(new ShareContentCallback(this, info));
        oks.setCallback(new ShareActionListener(this));
        oks.show(activity);
    }

    @Override
    public void onFail(String msg) {
        // A fixed text is toasted instead of the server message.
        ToastUtils.showToast("error");
    }
}
