/*
 * Fills ShareSDK's share parameters from a ShareInfo for whichever platform is sharing. It sets
 * the title and description text, uses the share URL as both the title link and the target link,
 * and adds the image URL.
 */
package com.dalrinor.hr.controller.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.dalrinor.hr.model.bean.ShareInfo;

class ShareContentCallback implements ShareContentCustomizeCallback {
    final PositionShareListener outer;

    final ShareInfo shareInfo;

    ShareContentCallback(PositionShareListener outer, ShareInfo shareInfo) {
        this.outer = outer;
        this.shareInfo = shareInfo;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams params) {
        params.setTitle(shareInfo.getTitle());
        params.setTitleUrl(shareInfo.getShare_url());
        params.setText(shareInfo.getDescription());
        params.setUrl(shareInfo.getShare_url());
        // Every "https:" in the image URL is replaced with "http:", so an address starting with
        // https: is passed on starting with http:.
        params.setImageUrl(shareInfo.getShare_img().replace("https:", "http:"));
    }
}
