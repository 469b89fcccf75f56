/*
 * Glide target for the ad image: it shows the loaded drawable in the view as the base target does,
 * then has the fragment's presenter log an ad-view event with the packet id.
 */
package com.ralnebex.redpacketui.ui.dialog;

import android.widget.ImageView;

import a.k.a.view.RedPacketInfoView;

class AdImageTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {

  final AdvertFragment fragment;

  AdImageTarget(AdvertFragment advertFragment, ImageView view) {
    super(view);
    fragment = advertFragment;
  }

  // Reports the ad view once the image has been loaded
  @Override public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                                        com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
    // The base call puts the drawable into the view first; only then is the view logged, using the
    // fragment's presenter and packetInfo.
    super.onResourceReady(resource, glideAnimation);
    ((RedPacketInfoView) fragment.presenter).reportLog("rp.hb.ad.view_ad", fragment.packetInfo.redPacketId);
  }
}
