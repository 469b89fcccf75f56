/*
 * Connects the mail detail WebView page to native code in both directions. The send methods push
 * header values, attachments and download results into the page through runScript with a
 * JavaScript call template. The @JavascriptInterface methods are called from the page to download
 * or open attachments, toggle the star, show an image, open a sender's profile and report that
 * loading finished. Downloads finish through AttachmentDownloadListener and the main-looper
 * handler, which hand the JSON back via sendDownloadComplete. setStar depends on mailInfo having
 * been set through setMailInfo.
 */
package com.dalrinor.mail.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;
import com.dalrinor.mail.edit.MailFlagPopup;
import com.dalrinor.mail.activity.MailDetailActivity;
import com.dalrinor.mail.activity.MailSendActivity;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail.db.data.MailDatabaseManager;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.MailSyncManager;
import com.dalrinor.mail2.activity.Mail2UserCenterActivity;
import com.dalrinor.utils.FileUtil;
import com.dalrinor.view.richtext.RichTextEditor;

import java.util.ArrayList;

public class MailDetailJsBridge extends RichTextEditor {

    /**
     * JavaScript call templates, each with one %s inside single quotes for the value passed with
     * it to runScript.
     */
    private final String titleScript = "setTitle('%s')";
    private final String dateScript = "setDate('%s')";
    private final String fromScript = "setFrom('%s')";
    private final String toScript = "setTo('%s')";
    private final String ccScript = "setCc('%s')";
    private final String starScript = "showStar('%s')";
    private final String headTextScript = "setHeadText('%s')";
    private final String headImageScript = "setHeadImage('%s')";
    private final String attachesScript = "setAttaches('%s')";
    private final String downloadCompleteScript = "downloadComplete('%s')";
    /**
     * Mail shown on the page; null until setMailInfo, and StarToggleCallback writes the new flag
     * onto it.
     */
    DBMailInfo mailInfo;

    /**
     * Bound to the main looper so that download results posted by AttachmentDownloadListener are
     * handled on the main thread.
     */
    Handler handler;

    public MailDetailJsBridge(Context context, WebView webView) {
        super(context, webView);
        handler = new Handler(Looper.getMainLooper(), new AttachmentMessageHandler(this));
    }

    @JavascriptInterface
    public void download(String attachment) {
        try {
            // The page sends the attachment as JSON. Its relationId locates the parent mail, whose
            // folderId locates the folder; the download call needs that folder's display name.
            DBMailAttachment attachmentModel = new Gson().fromJson(attachment, DBMailAttachment.class);
            DBMailInfo parentMailInfo = MailDatabaseManager.getInstance().getDBMailInfoModel().getInfo(attachmentModel.getRelationId());
            DBMailFolder mailFolder = MailDatabaseManager.getInstance().getDBMailFolderModel().getInfo(parentMailInfo.getFolderId());
            MailSyncManager.getInstance().downloadAttachment(mailFolder.getDisplayName(), attachmentModel.getId(), new AttachmentDownloadListener(this, attachmentModel));
        } catch (Exception e) {
            ToastUtils.showToast("下载失败");
        }
    }

    /**
     * Receives the JSON built by AttachmentMessageHandler and hands it to the page's
     * downloadComplete function.
     */
    public void sendDownloadComplete(String attachment) {
        runScript(downloadCompleteScript, attachment);
    }

    public void sendAttaches(String attaches) {
        runScript(attachesScript, attaches);
    }

    public void sendCc(String cc) {
        runScript(ccScript, cc);
    }

    public void sendDate(String date) {
        runScript(dateScript, date);
    }

    public void sendFrom(String from) {
        runScript(fromScript, from);
    }

    @JavascriptInterface
    public void intentToUser(String address) {
        try {
            // The page sends the address as JSON; parse or start failures are swallowed, so a bad
            // address does nothing.
            MailAddress mailAddress = new Gson().fromJson(address, MailAddress.class);
            Mail2UserCenterActivity.start(context, mailAddress);
        } catch (Exception e) {

        }
    }

    public void sendHeadImage(String headImage) {
        runScript(headImageScript, headImage);
    }

    public void sendHeadText(String headText) {
        runScript(headTextScript, headText);
    }

    public void sendTitle(String title) {
        runScript(titleScript, title);
    }

    @JavascriptInterface
    public void loadComplete() {
        // JavaScript interface calls arrive off the UI thread, so hiding the loading layout is
        // posted to it; other context types are ignored.
        if (context instanceof MailDetailActivity) ((MailDetailActivity) context).runOnUiThread(new HideLoadingRunnable(this));
    }

    public void sendTo(String to) {
        runScript(toScript, to);
    }

    public void sendStar(String star) {
        runScript(starScript, star);
    }

    @JavascriptInterface
    public void openFile(String attachString) {
        try {
            DBMailAttachment attachment = new Gson().fromJson(attachString, DBMailAttachment.class);
            if (attachment != null) {
                Intent intent = FileUtil.getOpenFileIntent(attachment.getLocalPath().replace("file://", ""));
                context.startActivity(intent);
            }
        } catch (Exception e) {
            ToastUtils.showToast("无法打开该文件");
        }
    }

    @JavascriptInterface
    public void setStar() {
        if (mailInfo != null) {
            // isFlagged 1 means starred. The opposite state is requested, and the old one goes to
            // StarToggleCallback so it can write the new value on success.
            boolean oldStarState = mailInfo.getIsFlagged() == 1;
            MailFlagPopup.getInstance().toggleFlag(mailInfo, !oldStarState, new StarToggleCallback(this, oldStarState));
        }
    }

    @JavascriptInterface
    public void showImg(String url) {
        ArrayList<String> imgUrl = new ArrayList<String>();
        imgUrl.add(url);
        Intent intent = new Intent(context, ShowBigPictureActivity.class);
        Bundle bundle = new Bundle();
        // Opens the viewer on a one-item list at index 0, marked as a mail image.
        bundle.putInt("tag_image_list_position", 0);
        bundle.putBoolean("isMail", true);
        bundle.putSerializable("tag_image_list", imgUrl);
        intent.putExtras(bundle);
        // The context must be an Activity, because the following transition override, which turns
        // off the animation, casts it.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    public void setMailInfo(DBMailInfo mailInfo) {
        this.mailInfo = mailInfo;
    }


    @Override
    protected void onMailto(String mailto) {
        // "mailto:x" becomes "x", which is used as both the display name and the address of the
        // new mail.
        String email = mailto.replaceAll("mailto:", "");
        MailAddress address = new MailAddress(email, email);
        MailSendActivity.startSendWithAddress(context, address);
    }

    @Override
    protected void openUrl(String url) {
        super.openUrl(url);
    }

    @Override
    protected String getEditorUrl() {
        // Page bundled under the app's assets/detail folder, addressed through the android_asset
        // file URL.
        return "file:///android_asset/detail/h5.html";
    }
}
