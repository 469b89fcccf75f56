/*
 * Compose screen hosting a MailSendFragment that owns the draft content and attachments. onCreate
 * reads the sendType extra to pick the title, adds the fragment, builds the title bar and
 * registers with EventBus, and onDestroy unregisters. send runs checkSendable, then attaches
 * MailAuthCallback, whose success path leads to checkSubjectThenSend and sendMail; sendMail hands
 * the mail to MailSendManager and closes the screen. The prompt listeners dismiss whatever the
 * shared dialog field holds, so each new prompt replaces the previous reference. File picker,
 * camera and gallery results come back through onActivityResult as DBMailAttachment lists.
 */
package com.dalrinor.mail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.common.manager.TitleBar;
import com.dalrinor.core.controller.activity.BaseActionBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail.bean.MailInfoAuth;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.fragment.MailSendFragment;
import com.dalrinor.mail.manager.MailSendManager;
import com.dalrinor.mail2.utils.DialogUtil;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.notify.NotificationHelper;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.media.CameraResultParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MailSendActivity extends BaseActionBarActivity {

    /**
     * Created in the constructor so it exists before onCreate adds it to container_add_mail.
     */
    MailSendFragment mailFragment;
    private TitleBar actionBar;
    /**
     * Latest prompt; the small OnBtnClickL classes dismiss through this field.
     */
    com.flyco.dialog.widget.NormalDialog dialog;
    private String title;
    private String sendType;

    public MailSendActivity() {
        super();
        mailFragment = new MailSendFragment();
        // Default title "写邮件" (compose) is kept when sendType is absent or matches no code.
        this.title = "写邮件";
    }

    /**
     * Maps the send code to a title, e.g. FOUR_CODE gives "转发" (forward) and THREE_CODE "回复全部"
     * (reply all).
     */
    private String getTitleForSendType() {
        String str = title;
        if (!TextUtils.isEmpty(sendType)) {
            if (sendType.equals(MailSendManager.FIVE_CODE)) {
                str = "发送中";
            } else if (sendType.equals(MailSendManager.FOUR_CODE)) {
                str = "转发";
            } else if (sendType.equals(MailSendManager.TWO_CODE)) {
                str = "回复";
            } else if (sendType.equals(MailSendManager.THREE_CODE)) {
                str = "回复全部";
            } else if (sendType.equals(MailSendManager.ONE_CODE)){
                str = "草稿";
            }
            return str;
        } else {
            return str;
        }
    }

    /**
     * Uses title, so onCreate must assign it before this call.
     */
    private void initActionBar() {
        actionBar = new TitleBar();
        actionBar.setTitle(this.title)
                .setMessageCount("返回")
                .showBackText(new SendButtonListener(this))
                .showRightText("发送",
                new SaveClickListener(this));
    }

    /**
     * Runs three checks in order: total attachment size (the prompt names 25M), attachments still
     * downloading, and a configured SMTP server. The first failure stores its prompt in dialog and
     * returns false, so at most one prompt opens per call. SaveDraftClickListener also calls this
     * before saving a draft.
     */
    final boolean checkSendable() {
            NotificationHelper.getInstance(this).cancelNotification(2);

            if (mailFragment.isAttachmentSizeExceeded()) {
                dialog = DialogUtil.PromptDialogOneBtn(
                        this,
                        null,
                        "邮件附件超过25M，请选择性删除",
                        new OversizeDismissListener(this));
                return false;
            }

            if (!mailFragment.hasLocalAttachments()) {                      // 本地（服务器上的）附件已下载
                dialog = DialogUtil.PromptDialogOneBtn(
                        this,
                        null,
                        "还有附件在下载中",
                        new DownloadingDismissListener(this));
                return false;
            }

            // Cancel only dismisses; the other button opens the account configuration screen.
            if (!MailAccountManager.getInstance().getMailDataManager().checkSmtpConfig()) {
                dialog = DialogUtil.PromptDialogTwoBtn(
                        this,
                        null,
                        "请先配置发件服务器",
                        "取消",
                        new CancelSmtpConfigListener(this),
                        "立即配置",
                        new OpenSmtpConfigListener(this)
                );
                return false;
            }
            return true;
    }


    public TitleBar getTitleBar() {
        return actionBar;
    }

    public void send() {
        NotificationHelper.getInstance(this).cancelNotification(2);

        // MailAuthCallback is attached only after every check passes.
        if(!checkSendable()) return;

        mailFragment.setMailCallback(new MailAuthCallback(this));
    }

    


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 100 is a JSON string array of paths under "result", 200 is a photo
        // written to the fragment's camera file, and 300 is a result parsed by CameraResultParser.
        switch (requestCode) {
            case 100:
                // 选择的文件路径以 JSON 数组返回
                if (data != null) {
                    String result = data.getStringExtra("result");
                    Gson gson = new Gson();
                    // Generic list type so Gson turns the JSON array into ArrayList<String>.
                    Type type = new StringListType(this).getType();
                    ArrayList<String> resultsList = gson.fromJson(result, type);
                    addAttachments(toAttachments(resultsList));
                }
                break;
            case 200:
                File cameraFile = mailFragment.getCameraFile();
                // Nothing is attached when the camera file is missing or empty.
                if (cameraFile.exists() && cameraFile.isFile() && cameraFile.length() > 0) {
                    String filePath = cameraFile.getAbsolutePath();
                    DBMailAttachment attachment_item = buildAttachment(filePath, getFileName(filePath));
                    List<DBMailAttachment> newAttachments = new ArrayList<>();
                    newAttachments.add(attachment_item);
                    addAttachments(newAttachments);
                }
                break;
            case 300:
                List<String> pathsList = CameraResultParser.parseResult(data);
                // Copied into an ArrayList because toAttachments takes that type.
                ArrayList<String> resultPathList = new ArrayList<>();
                if(pathsList != null) {
                    for(String path:pathsList){
                        resultPathList.add(path);
                    }
                    List<DBMailAttachment> attachments =  toAttachments(resultPathList);
                    addAttachments(attachments);
                }

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sendType must be read before getTitleForSendType, and title set before initActionBar.
        sendType = this.getIntent().getStringExtra("sendType");
        title = getTitleForSendType();
        setContentView(R.layout.mail_detail_fragment);
        CommonUtils.addFragmentSafely(this, savedInstanceState, R.id.container_add_mail, mailFragment);
        initActionBar();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, not just the first; the fragment receives each call.
        mailFragment.initializeOnce();
    }

    final void checkSubjectThenSend(DBMailInfo info) {

        String subject = info.getSubject();
        // A null or empty subject needs confirmation through showConfirmDialog first.
        if (TextUtils.isEmpty(subject)) {
            showConfirmDialog("邮件主题为空，是否继续发送", info);
        } else {
            sendMail(info);
        }

    }

    final void sendMail(DBMailInfo info) {
        MailSendManager.getInstance().sendMail(info);
        // The screen closes right after the hand-off and does not wait for the send result.
        finish();
    }

    /**
     * Extra keys "hadAttach", "sendType" and "id".
     */
    public static void startSend(Context context,String code,String id,boolean hadAttach) {
        Intent intent = new Intent(context, MailSendActivity.class);
        intent.putExtra("hadAttach",hadAttach);
        intent.putExtra("sendType",code);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    public DBMailAttachment buildAttachment(String filePath, String fileName) {
        DBMailAttachment attachment_item = new DBMailAttachment();
        attachment_item.setLocalPath(filePath);
        attachment_item.setFileName(fileName);
        // Replaced below by the measured length; if opening the file fails, the size becomes "0".
        attachment_item.setSize("11");
        File attachment_file = new File(filePath);

        FileInputStream fis = null;
        long fileLength = 0;
        try {
            fis = new FileInputStream(attachment_file);
            // The length comes from FileInputStream.available() on a freshly opened stream, and
            // the finally block closes it either way.
            fileLength = fis.available();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        attachment_item.setSize(String.valueOf(fileLength));
        return attachment_item;
    }

    public static void startSendWithAddress(Context context, MailAddress mailAddress) {
        Intent intent = new Intent(context, MailSendActivity.class);
        // No sendType is set, so the default compose title is used.
        intent.putExtra(MailAddress.class.getName(), mailAddress);
        context.startActivity(intent);
    }

    /**
     * The save branch re-runs checkSendable before it submits the draft.
     */
    void showSaveDraftDialog(DBMailInfo mailInfo) {
        dialog = DialogUtil.PromptDialogCustomAttr(this,
                "您需要保存邮件到草稿箱吗？",
                new DiscardDialogListener(this),
                new SaveDraftClickListener(this, mailInfo));
        dialog.show();
    }

    void showAuthDialog(DBMailInfo info, MailInfoAuth auth) {
        // A double prompt lets the user cancel or confirm with the auth message; otherwise only a
        // one-button notice shows it.
        if(auth.isDoublePrompt()) {
            dialog = DialogUtil.PromptDialogTwoBtn(this,
                    "是否继续发送",
                    auth.getMessage(),
                    "取消",
                    new ComposeDismissListener(this),
                    "确定",
                    new DeleteMailDialogListener(this, info));

        } else {
            dialog = DialogUtil.PromptDialogOneBtn(this,
                    null,
                    auth.getMessage(),
                    new ReplyDismissListener(this));
        }
    }

    public void showConfirmDialog(String msg, DBMailInfo mailInfo) {
        // Local dialog rather than the dialog field; the cancel listener is given it directly.
        // Buttons are cancel then confirm.
        com.flyco.dialog.widget.NormalDialog dialog = CommonUtils.showMessageDialog(this, "");
        dialog.contentGravity(Gravity.CENTER);
        dialog.content(msg);
        dialog.btnNum(2);
        com.flyco.dialog.listener.OnBtnClickL cancelItem = new DialogDismissListener(this, dialog);
        com.flyco.dialog.listener.OnBtnClickL confirmItem = new SaveDraftDialogListener(this, mailInfo);
        dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{cancelItem, confirmItem});
        dialog.show();
    }

    /**
     * 构建邮件附件DBMailAttachment
     */
    public List<DBMailAttachment> toAttachments(ArrayList<String> resultsList) {
        List<DBMailAttachment> addList = new ArrayList<>();
        if (resultsList != null && resultsList.size() > 0) {
            for (int i = 0; i < resultsList.size(); i++) {
                String filePath = resultsList.get(i);
                filePath = filePath.replace("file://", "");

                String fileName = getFileName(filePath);
                if(fileName.contains(".")) {
                    addList.add(buildAttachment(filePath, fileName));
                }else {
                    ToastUtils.showToast("暂不支持此格式文件！");
                }
            }
        }
        return addList;
    }

    private void addAttachments(List<DBMailAttachment> attachments) {
        mailFragment.addAttachments(attachments);
    }

    /**
     * Returns the text after the last '/'. A path with no slash comes back whole because
     * lastIndexOf gives -1, and null or empty input gives an empty name.
     */
    public String getFileName(String filePath) {
        String fileName = "";
        if (filePath != null && filePath.length() > 0) {
            filePath = filePath.trim();
            int idx = filePath.lastIndexOf("/");
            fileName = filePath.substring(idx + 1);
        }
        return fileName;
    }
}
