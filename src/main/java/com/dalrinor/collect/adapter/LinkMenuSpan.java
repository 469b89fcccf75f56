package com.dalrinor.collect.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalrinor.core.utils.dialog.DialogUtils;
import com.dalrinor.foundation.utils.ToastUtils;

class LinkMenuSpan extends ClickableSpan {
    final CollectIMDelegate host;
    final String link;

    LinkMenuSpan(CollectIMDelegate host, String str) {
        this.host = host;
        this.link = str;
    }

    @Override
    public void onClick(View view) {
        String[] strArr = {"复制链接", "打开链接"};
        Context context = this.host.context;
        String link = this.link;
        DialogUtils.showBottomSheet(context, "请选择", strArr, input -> {
            // links without a scheme are opened as http
            String str;
            if (link.startsWith("www.")) {
                str = "http://" + link;
            } else {
                str = link;
            }
            // Only the copy label is tested, so every other selection falls through to opening the
            // link.
            if (input.equals("复制链接")) {
                ((ClipboardManager) LinkMenuSpan.this.host.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newRawUri("Label", Uri.parse(str)));
                ToastUtils.showToast("复制成功");
                return;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(str));
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // URI.
            LinkMenuSpan.this.host.context.startActivity(intent);
        });
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // The superclass styling is not applied here, so only the colour and underline are set.
        textPaint.setColor(Color.parseColor("#00A0FF"));
        textPaint.setUnderlineText(false);
    }
}
