/*
 * On click, renders the ShareInfo's share URL as a QR code through QrCodeUtils and saves the image
 * via ImageUtils on the outer listener's activity. The URL's MD5 is passed as the third argument,
 * so the same link always produces the same value there.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.google.zxing.WriterException;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.hr.model.bean.ShareInfo;
import com.dalrinor.utils.QrCodeUtils;

import app.log.Md5Util;

class QrCodeSaveClickListener implements View.OnClickListener {
  final PositionShareListener outer;

  final ShareInfo shareInfo;

  QrCodeSaveClickListener(PositionShareListener outer, ShareInfo shareInfo) {
    this.outer = outer;
    this.shareInfo = shareInfo;
  }

  @Override
  public void onClick(View v) {
    try {
      String content = shareInfo.getShare_url();
      ImageUtils.saveToPhone(outer.activity, QrCodeUtils.createQrCode(content, 500), Md5Util.md5(content));
    } catch (WriterException e) {
      e.printStackTrace();
    }
  }
}
