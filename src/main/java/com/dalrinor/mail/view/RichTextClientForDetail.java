/*
 * Connects the mail detail page, loaded from the detail HTML asset, with native code in both
 * directions. Going out, each setter passes a JavaScript call template and a string to the
 * inherited loadUrl, so the page can show the title, date, addresses, star, avatar and
 * attachments. Coming in, the @JavascriptInterface methods let the page download and open
 * attachments, open a sender's profile, toggle the star, report that it has loaded and show an
 * image full-screen. A finished download is routed through the main-looper handler, which sends
 * the updated attachment back through downloadComplete. setStar acts only after setDbMailInfo has
 * supplied the mail.
 */
package com.dalrinor.mail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;
import com.dalrinor.mail.activity.MailDetailActivity;
import com.dalrinor.mail.activity.MailSendActivity;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.BaseMailAttachment;
import com.dalrinor.mail.manager.MailReceiverManager;
import com.dalrinor.mail2.activity.Mail2UserCenterActivity;
import com.dalrinor.mail2.kernel.callback.MailFlagCallback;
import com.dalrinor.mail2.kernel.callback.eventbus.MailFlagEventBus;
import com.dalrinor.mail2.kernel.controllers.MailFlagController;
import com.dalrinor.utils.FileOpenUtil;
import com.dalrinor.view.richtext.RichText;
import com.dalrinor.view.toast.ToastView;

import java.util.ArrayList;

public class RichTextClientForDetail extends RichText {
    /**
     * Call templates for functions defined in the detail page. Each has one %s placed between
     * single quotes, where the string argument goes.
     */
    private final String JS_SET_TITLE = "setTitle('%s')";
    private final String JS_SET_DATE = "setDate('%s')";
    private final String JS_SET_FROM = "setFrom('%s')";
    private final String JS_SET_TO = "setTo('%s')";
    private final String JS_SET_CC = "setCc('%s')";
    private final String JS_SHOW_STAR = "showStar('%s')";
    private final String JS_SET_HEAD_TEXT = "setHeadText('%s')";
    private final String JS_SET_HEAD_IMAGE = "setHeadImage('%s')";
    private final String JS_SET_ATTACH = "setAttaches('%s')";
    private final String JS_DOWNLOAD_COMPLETE = "downloadComplete('%s')";
    /**
     * The mail shown on the page. Only setStar reads it, and it stays null until setDbMailInfo is
     * called.
     */
    private DBMailInfo dbMailInfo;
    public RichTextClientForDetail(Context context, WebView richTextView) {
        super(context, richTextView);
    }

    @Override
    protected String getHtmlPath() {
        return "file:///android_asset/detail/h5.html";
    }

    public void setDbMailInfo(DBMailInfo dbMailInfo) {
        this.dbMailInfo = dbMailInfo;
    }

    public void setTitle(String data) {
        loadUrl(JS_SET_TITLE, data);
    }

    public void setDate(String data) {
        loadUrl(JS_SET_DATE, data);
    }

    public void showStar(String data) {
        loadUrl(JS_SHOW_STAR, data);
    }

    public void setFrom(String data) {
        loadUrl(JS_SET_FROM, data);
    }

    public void setTo(String data) {
        loadUrl(JS_SET_TO, data);
    }

    public void setCc(String data) {
        loadUrl(JS_SET_CC, data);
    }

    public void setHeadByText(String data) {
        loadUrl(JS_SET_HEAD_TEXT, data);
    }

    public void setHeadByImage(String data) {
        loadUrl(JS_SET_HEAD_IMAGE, data);
    }

    public void setAttaches(String data) {
        loadUrl(JS_SET_ATTACH, data);
    }

    public void downloadComplete(String data) {
        loadUrl(JS_DOWNLOAD_COMPLETE, data);
    }

    /**
     * Called by the page with an attachment as JSON, on a WebView thread rather than the main
     * thread. The owning mail is found by the attachment's relationId and its folder by the mail's
     * folderId, because the download is addressed by folder display name plus attachment id. A
     * failure in parsing, lookup or starting the download, such as an unknown id, shows the
     * failure toast.
     */
    @JavascriptInterface
    public void download(String data) {
        try {
            final DBMailAttachment dbMailAttachment = new Gson().fromJson(data, DBMailAttachment.class);
            DBMailInfo dbMailInfo = MailDatabaseManager.getInstance().getDBMailInfoModel().getInfo(dbMailAttachment.getRelationId());
            DBMailFolder folder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfo(dbMailInfo.getFolderId());
            MailReceiverManager.getInstance().download(
                    folder.getDisplayName()
                    , dbMailAttachment.getId()
                    , new BaseMailAttachment() {
                        @Override
                        public void onSucess(String localPath) {
                            Message message = new Message();
                            // The local path is written onto the parsed attachment, so the JSON
                            // sent back to the page carries it and the page can later pass it to
                            // openFile.
                            dbMailAttachment.setLocalPath(localPath);
                            message.obj = dbMailAttachment;
                            // The attachment is handed to the main-looper handler so that
                            // downloadComplete, which drives the WebView, runs on the main thread.
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onProcess(float processing) {
                            super.onProcess(processing);
                            System.out.println("processing = " + processing);
                        }
                    });
        } catch (Exception e) {
            ToastView.toast(context, "下载失败", "s");
        }

    }

    /**
     * Built on the main looper, so handleMessage runs on the UI thread no matter which thread
     * sends the message. It serialises the attachment, local path included, back to the page.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DBMailAttachment dbMailAttachment = (DBMailAttachment) msg.obj;
            downloadComplete(new Gson().toJson(dbMailAttachment));
            return false;
        }
    });

    @JavascriptInterface
    public void openFile(String data) {
        try {
            DBMailAttachment dbMailAttachment = new Gson().fromJson(data, DBMailAttachment.class);
            if (dbMailAttachment != null) {
                String localPath = dbMailAttachment.getLocalPath().replace("file://", "");
                Intent intent = FileOpenUtil.openFile(localPath);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            ToastView.toast(context, "无法打开该文件", "s");
        }
    }

    @JavascriptInterface
    public void intentToUser(String data) {
        try {
            // Parse or launch failures are ignored, so a bad payload simply does nothing.
            MailAddress address = new Gson().fromJson(data, MailAddress.class);
            Mail2UserCenterActivity.start(context, address);
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void setStar() {
        if (dbMailInfo != null) {
            // The mail counts as starred only when its flag is exactly 1, and the request asks for
            // the opposite state.
            boolean wasFlagged = dbMailInfo.getIsFlagged().intValue() == 1? true :false;
            MailFlagController.getInstance().doSetStarSelectMails(dbMailInfo, wasFlagged?false:true, new MailFlagCallback() {
                @Override
                public void onSuccess() {
                    // The local flag and the broadcast to the mail list change only after the
                    // controller reports success. onFail leaves both untouched.
                    int newFlag = !wasFlagged? 1:0;
                    dbMailInfo.setIsFlagged(newFlag);
                    //发送EventBus到外部（邮件列表）,收藏状态
                    MailFlagEventBus.doNoticeMailStar(dbMailInfo);
                }
                @Override
                public void onFail(String s) {
                }
            });
        }
    }

    @Override
    protected void intentMail(String target) {
        // Strips the mailto: scheme and uses the bare address as both address and display name
        // when opening the compose screen.
        String address = target.replaceAll("mailto:", "");
        MailAddress mailAddress = new MailAddress(address, address);
        MailSendActivity.startSendWithAddress(context,mailAddress);
    }

    @Override
    protected void intentURI(String url) {
        super.intentURI(url);
    }


    @JavascriptInterface
    public void loadComplete(){
        // Only a MailDetailActivity host has a loading layout to hide. The view change is posted
        // to the UI thread because interface calls arrive on another thread.
        if(context instanceof MailDetailActivity){
            final MailDetailActivity activity = (MailDetailActivity)context;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.loadingLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    @JavascriptInterface
    public void showImg(String data){
        // The viewer takes a list and a start position, so the single image URL is wrapped in a
        // one-item list and shown from position 0, with isMail set to true.
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(data);
        Intent it = new Intent(context, ShowBigPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tag_image_list_position",0);
        bundle.putBoolean("isMail",true);
        bundle.putSerializable("tag_image_list",imgs);
        it.putExtras(bundle);
        context.startActivity(it);
    }

}
