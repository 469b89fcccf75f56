/*
 * Builds MIME mail from stored mail records and either delivers it over SMTP or appends it to the
 * server's Drafts folder through MReceive, then files a copy in Sent after delivery. Each entry
 * point creates its own Session from the account's SMTP settings and registers MIME handlers in
 * the default CommandMap. It then assembles an HTML body part plus file attachments and calls
 * saveChanges before sending or appending. sendMail keeps a pending-send record through
 * MaildbModel; when SMTP rejects some recipients, it hands the valid but unsent addresses to
 * sendUnsendMail, which rebuilds the message for only those. Outcomes come back as a boolean or a
 * MailSenderResult, and success also posts a "mail_send_sucess" event through CommonUtils.
 */
package com.dalrinor.mail.manager.basic;

import android.util.Log;

import com.dalrinor.mail.helper.MailFlagHelper;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail.bean.MailSend;
import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.db.data.bean.DBMailFolder;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.MailFolderManager;
import com.dalrinor.mail.manager.MailFacade;
import com.dalrinor.mail.util.MailTextUtils;
import com.dalrinor.mail2.kernel.callback.MailFlagCallback;
import com.dalrinor.mail2.kernel.callback.MailSyncCallback;
import com.dalrinor.mail2.kernel.callback.event.MailEditEventPoster;
import com.dalrinor.mail2.kernel.model.MaildbModel;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.mail2.utils.DeviceUtil;
import com.dalrinor.utils.CommonUtils;
import com.sun.mail.util.MailConnectException;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.activation.CommandMap;
import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.activation.MailcapCommandMap;
import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Flags;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

/**
 * Shared through getInstance; holds no per-message state, so every send builds its own Session,
 * message and transport.
 */
public class MSender {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static MSender INSTANCE;

    /**
     * Returns a new Session with SMTP authentication on and server identity checking on. The
     * Authenticator supplies the account's username and password whenever the session asks. The
     * port and SSL flag must be non-null, because toString and equals are called on them; a null
     * throws NullPointerException, which each caller's catch turns into a failed result.
     */
    private Session getSession(DBAccount account) {
        Properties props = new Properties();
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.host", account.getSMTPHost());
        props.put("mail.smtp.port", account.getSMTPPort().toString());
        props.put("mail.smtp.ssl.checkserveridentity", "true");
        // Implicit SSL is turned on only when the flag equals 1. Any other value upgrades the
        // connection with STARTTLS when the server offers it, and server identity is still checked.
        if (account.getSMTPSSL().equals(1)) {
            props.put("mail.smtp.ssl.enable", "true");
        } else {
            props.put("mail.smtp.starttls.enable", "true");
        }
        Authenticator auth = new Authenticator() {

            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(account.getUsername(), account.getPassword());
            }
        };

        return Session.getInstance(props, auth);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null outside it from
     * each creating an instance.
     */
    public static MSender getInstance() {

        if (INSTANCE == null) {
            synchronized (MSender.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MSender();
                }
            }
        }

        return INSTANCE;
    }


    /**
     * Sends the message, or saves it to Drafts when it is marked as a draft. It returns false when
     * an exception is thrown or the draft could not be saved.
     */
    public boolean send(DBAccount account, DBMailInfo mInfo) {

        // Set to true only after the send, or the draft append and sync request, has finished
        // without an exception.
        boolean bool = false;
        try {
            Session session = getSession(account);
            // JavaMail then writes protocol traffic to the session's debug stream.
            session.setDebug(true);
            // Must run before setContent and saveChanges, which look up the text/html and
            // multipart handlers through the default CommandMap.
            setDefaultCommonMap();
            MimeMessage mimeMessage = new MimeMessage(session);
            // The app's version name is appended to the mailer header value.
            mimeMessage.setHeader("X-Mailer", "Acme Android " + DeviceUtil.getVersionName());
            mimeMessage.setFrom(new InternetAddress(account.getUsername()));
            // 设置邮件主题标题
            mimeMessage.setSubject(MimeUtility.encodeText(mInfo.getSubject(), "utf-8", "B"));
            // A recipient header is set only for a non-null field, and stringToAddress fills in
            // the login account's domain for entries that are not valid addresses.
            if (mInfo.getTo() != null) {
                mimeMessage.setRecipients(MimeMessage.RecipientType.TO, stringToAddress(mInfo.getTo()));
            }
            if (mInfo.getCc() != null) {
                mimeMessage.setRecipients(MimeMessage.RecipientType.CC, stringToAddress(mInfo.getCc()));
            }
            if (mInfo.getBcc() != null) {
                mimeMessage.setRecipients(MimeMessage.RecipientType.BCC, stringToAddress(mInfo.getBcc()));
            }

            // The sent date is the device clock at build time, not the moment the server accepts
            // the message.
            mimeMessage.setSentDate(new Date());
            MimeMultipart mimeMultipart = new MimeMultipart();
            // 邮件内容
            BodyPart contentPart = new MimeBodyPart();
            // The content string is always labelled as UTF-8 HTML, whatever text it actually
            // holds.
            contentPart.setContent(mInfo.getContent(), "text/html;charset=UTF-8");
            mimeMultipart.addBodyPart(contentPart);

            //添加附件
            addAttachments(mimeMultipart, mInfo);
            //保存邮件
            mimeMessage.setContent(mimeMultipart);
            // Brings the message headers up to date, including the Message-ID, before the message
            // is sent or appended.
            mimeMessage.saveChanges();

            // A null flag counts as not a draft; any non-zero value, such as 1 or 2, takes the
            // draft path.
            boolean isDraff = mInfo.getIsDraff() != null && !mInfo.getIsDraff().equals(0);

            //==========发送或保存邮件=============================================================
            if (!isDraff) {

                // Connects explicitly with the account credentials; the finally below closes the
                // connection even when sendMessage throws, and that exception still reaches the
                // outer catch.
                Transport transport = session.getTransport("smtp");
                transport.connect(account.getUsername(), account.getPassword());
                try {
                    transport.sendMessage(mimeMessage, mimeMessage.getAllRecipients());
                } finally {
                    transport.close();
                }
                // Posted only after the transport has closed without error.
                CommonUtils.postEventObject(true, "mail_send_sucess");

            } else {

                //保存邮件：
                DBMailFolder draftsFolder = MailFolderManager.getDraftsFolder();

                // Opened before the folder check, so the finally closes it even when there is no
                // Drafts folder.
                MReceive receive = new MReceive(account);
                // Sets the seen flag on the local message before it is handed to
                // saveToSpecificFolder.
                mimeMessage.setFlag(Flags.Flag.SEEN, true);
                boolean isAppendSuccess = false;
                // With no Drafts folder, nothing is appended, the sync is skipped and the method
                // returns false.
                try {
                    if(draftsFolder != null){
                        isAppendSuccess = receive.saveToSpecificFolder(draftsFolder.getDisplayName(), mimeMessage);
                    }
                } finally {
                    receive.close();
                }

                // Logs the append result at error level, whether or not it succeeded.
                Log.e("mail","保存草稿结果：" + isAppendSuccess );
                if(isAppendSuccess){

                    // After a successful append, asks the sync manager to sync Drafts; every
                    // callback is empty, so the sync result never changes the return value.
                    MailFacade.getSyncManager().syncFolder(draftsFolder, new MailSyncCallback() {
                        @Override
                        public void onFail(String reason) {
                        }

                        @Override
                        public void onBody(String folder, int total, List<DBMailInfo> mailList) {

                        }

                        @Override
                        public void onHeader(String folder, int total, List<DBMailInfo> mailList) {

                        }
                    });
                } else {
                    return false;
                }



            }
            //===================================================================================
            bool = true;

        } catch (Exception e) {
            bool = false;
            e.getStackTrace();
        }


        // This is false when an exception was thrown.
        return bool;
    }


    /**
     * Outcome of sendMail and sendUnsendMail: flag holds success, message holds the result text,
     * and account holds the sending username. The fields are public and set only by the
     * constructor here.
     */
    public static class  MailSenderResult{

        public MailSenderResult(boolean flag,String message,String account){
            this.flag = flag;
            this.message = message;
            this.account = account;
        }
        public boolean flag;
        public String message;
        public String account;
    }

    /**
     * Sends a composed mail and reports the outcome; unlike send, a draft is marked deleted and
     * then sent instead of being saved. With needSaveToDB false, a pending record is created here
     * with state 0; with true, mInfo itself is taken as that record. The record is deleted once
     * SMTP accepts the message, and a copy then goes to Sent when that folder exists. Failures
     * store mInfo with state 1.
     */
    public MailSenderResult sendMail(DBAccount account, DBMailInfo mInfo ,boolean needSaveToDB) {

        // Starts true on purpose: a SendFailedException with some addresses sent and none
        // valid-unsent matches neither catch branch, so the result stays a success.
        boolean bool = true;
        String message = "邮件发送成功";
        try {
            Session session = getSession(account);
            session.setDebug(true);
            setDefaultCommonMap();
            MimeMessage mimeMessage = new MimeMessage(session);
            mimeMessage.setHeader("X-Mailer", "Acme Android " + DeviceUtil.getVersionName());
            mimeMessage.setFrom(new InternetAddress(account.getUsername()));
            // 设置邮件主题标题
            mimeMessage.setSubject(MimeUtility.encodeText(mInfo.getSubject(), "utf-8", "B"));
            if (mInfo.getTo() != null) {
                mimeMessage.setRecipients(MimeMessage.RecipientType.TO, stringToAddress(mInfo.getTo()));
            }
            if (mInfo.getCc() != null) {
                mimeMessage.setRecipients(MimeMessage.RecipientType.CC, stringToAddress(mInfo.getCc()));
            }
            if (mInfo.getBcc() != null) {
                mimeMessage.setRecipients(MimeMessage.RecipientType.BCC, stringToAddress(mInfo.getBcc()));
            }

            mimeMessage.setSentDate(new Date());
            MimeMultipart mimeMultipart = new MimeMultipart();
            // 邮件内容
            BodyPart contentPart = new MimeBodyPart();
            contentPart.setContent(mInfo.getContent(), "text/html;charset=UTF-8");
            mimeMultipart.addBodyPart(contentPart);

            //添加附件
            addAttachments(mimeMultipart, mInfo);
            //保存邮件
            mimeMessage.setContent(mimeMultipart);
            mimeMessage.saveChanges();

            boolean isDraff = mInfo.getIsDraff() != null && !mInfo.getIsDraff().equals(0);

            //==========发送或保存邮件=============================================================
            if (isDraff) {
                // The callbacks are empty and nothing below depends on them, so the send goes
                // ahead whether or not the mark succeeds.
                MailFlagHelper.getInstance().markDeleted(mInfo, new MailFlagCallback() {
                    @Override
                    public void onFail(String reason) {

                    }

                    @Override
                    public void onSuccess() {
                    }
                });
            }

            DBMailInfo saveMail =  mInfo;
            // The record returned here is the one deleted after delivery; with needSaveToDB true,
            // mInfo is deleted instead.
            if(!needSaveToDB){
                saveMail = MaildbModel.getInstance().doSaveSendingMailData(mInfo, 0);
            }

            // Posted before any connection attempt, so listeners are notified even when the send
            // then fails.
            MailEditEventPoster.postRefreshAfterSend(mInfo);
            Transport transport = session.getTransport("smtp");
            // Connects only if the transport is not yet connected; the finally below closes it
            // even when sendMessage throws.
            if(!transport.isConnected()){
                transport.connect(account.getUsername(),account.getPassword());
            }
            try {
                transport.sendMessage(mimeMessage, mimeMessage.getAllRecipients());
            } finally {
                transport.close();
            }
            //删除待发送邮件
            MaildbModel.getInstance().doDeleteSendingMailData(saveMail);

            // The Sent copy is appended only after delivery and deletion of the pending record; an
            // exception from the append falls into the generic catch and gives a failed result.
            DBMailFolder sentFolder = MailFolderManager.getSentFolder();
            if(sentFolder!=null){
                MReceive receive = new MReceive(account);
                mimeMessage.setFlag(Flags.Flag.SEEN, true);
                receive.saveToSpecificFolder(sentFolder.getDisplayName(),mimeMessage);
                receive.close();

            }

            CommonUtils.postEventObject(true, "mail_send_sucess");

        } catch (SendFailedException ex) {
            // These are recipients the server accepted but did not receive the message, because
            // the transaction failed on other recipients.
            Address[] invalidAddr = ex.getValidUnsentAddresses();
            if(invalidAddr != null && invalidAddr.length > 0){
                String excepets = "";

                for (int i = 0; i < invalidAddr.length; i++) {
                    excepets += invalidAddr[i] + ";";
                }

                // A draft was already marked deleted above and is being sent, so the retry sends it
                // too instead of saving it to Drafts again.
                mInfo.setIsDraff(0);
                // The retry's own MailSenderResult is discarded, so this call reports success
                // whatever the retry returns.
                sendUnsendMail(account,mInfo ,needSaveToDB,excepets.substring(0, excepets.length() - 1));
                bool = true;
                message = "邮件发送成功";
            } else if (ex.getValidSentAddresses() == null || ex.getValidSentAddresses().length == 0) {
                bool = false;
                message = "邮件发送失败【" + ex.getMessage() + "】";
                MaildbModel.getInstance().doSaveSendingMailData(mInfo, 1);
            }

        } catch(MailConnectException e){
            // A failure to reach the server gets its own fixed message; the mail is still stored
            // with state 1.
            bool = false;
            message = "邮件发送失败【无法连接服务器】";
            MaildbModel.getInstance().doSaveSendingMailData(mInfo, 1);

        } catch(Exception e ){
            bool = false;
            message = "邮件发送失败【" + e.getMessage() + "】";
            MaildbModel.getInstance().doSaveSendingMailData(mInfo, 1);

        }

        // Reports the login username, so the caller can tell which account the result belongs to.
        return new MailSenderResult(bool,message,account.getUsername());
    }



    /**
     * Rebuilds the message from mInfo, keeping in each recipient field only the addresses named in
     * sendSuccessAddr, a list separated by ";" or ",". A field with no match gets an empty address
     * array. A draft is appended to Drafts; otherwise the message is sent and then copied to Sent,
     * as in sendMail. Here a missing Drafts folder or a failed append still counts as success.
     */
    public MailSenderResult sendUnsendMail(DBAccount account, DBMailInfo mInfo ,boolean needSaveToDB,String sendSuccessAddr) {

        String message = "邮件发送成功";
        // Set to true only when the whole path below finishes without an exception.
        boolean bool = false;
        try {
            Session session = getSession(account);
            session.setDebug(true);
            setDefaultCommonMap();
            MimeMessage mimeMessage = new MimeMessage(session);
            mimeMessage.setHeader("X-Mailer", "Acme Android " + DeviceUtil.getVersionName());
            mimeMessage.setFrom(new InternetAddress(account.getUsername()));
            // 设置邮件主题标题
            mimeMessage.setSubject(MimeUtility.encodeText(mInfo.getSubject(), "utf-8", "B"));
            if (mInfo.getTo() != null) {
                mimeMessage.setRecipients(MimeMessage.RecipientType.TO, stringToAddress(mInfo.getTo(),sendSuccessAddr));
            }
            if (mInfo.getCc() != null) {
                mimeMessage.setRecipients(MimeMessage.RecipientType.CC, stringToAddress(mInfo.getCc(),sendSuccessAddr));
            }
            if (mInfo.getBcc() != null) {
                mimeMessage.setRecipients(MimeMessage.RecipientType.BCC, stringToAddress(mInfo.getBcc(),sendSuccessAddr));
            }

            mimeMessage.setSentDate(new Date());
            MimeMultipart mimeMultipart = new MimeMultipart();
            // 邮件内容
            BodyPart contentPart = new MimeBodyPart();
            contentPart.setContent(mInfo.getContent(), "text/html;charset=UTF-8");
            mimeMultipart.addBodyPart(contentPart);

            //添加附件
            addAttachments(mimeMultipart, mInfo);
            //保存邮件
            mimeMessage.setContent(mimeMultipart);
            mimeMessage.saveChanges();

            // Same draft rule as send: only a non-null, non-zero flag counts as a draft.
            boolean isDraff = mInfo.getIsDraff() != null && !mInfo.getIsDraff().equals(0);

            //==========发送或保存邮件=============================================================
            if (isDraff) {

                //保存邮件：
                DBMailFolder draftsFolder = MailFolderManager.getDraftsFolder();

                MReceive receive = new MReceive(account);
                mimeMessage.setFlag(Flags.Flag.SEEN, true);
                boolean isAppendSuccess = false;
                try {
                    if(draftsFolder != null){
                        isAppendSuccess = receive.saveToSpecificFolder(draftsFolder.getDisplayName(), mimeMessage);
                    }
                } finally {
                    receive.close();
                }

                if(isAppendSuccess){

                    MailFacade.getSyncManager().syncFolder(draftsFolder, new MailSyncCallback() {
                        @Override
                        public void onFail(String reason) {
                        }

                        @Override
                        public void onBody(String folder, int total, List<DBMailInfo> mailList) {

                        }

                        @Override
                        public void onHeader(String folder, int total, List<DBMailInfo> mailList) {

                        }
                    });
                }



            } else {

                // With needSaveToDB false, a state 0 pending record is created here and deleted
                // after delivery.
                DBMailInfo saveMail =  mInfo;
                if(!needSaveToDB){
                    saveMail = MaildbModel.getInstance().doSaveSendingMailData(mInfo, 0);
                }

                Transport transport = session.getTransport("smtp");
                // Connects without checking isConnected, unlike sendMail; the finally below closes
                // it even if sending throws.
                transport.connect(account.getUsername(),account.getPassword());
                try {
                    transport.sendMessage(mimeMessage, mimeMessage.getAllRecipients());
                } finally {
                    transport.close();
                }
                //删除待发送邮件
                MaildbModel.getInstance().doDeleteSendingMailData(saveMail);

                DBMailFolder sentFolder = MailFolderManager.getSentFolder();
                if(sentFolder!=null){
                    MReceive receive = new MReceive(account);
                    mimeMessage.setFlag(Flags.Flag.SEEN, true);
                    receive.saveToSpecificFolder(sentFolder.getDisplayName(),mimeMessage);
                    receive.close();
                }

                CommonUtils.postEventObject(true, "mail_send_sucess");



            }
            //===================================================================================
            bool = true;
            // Resets the success text after either path completes.
            message = "邮件发送成功";
        } catch(MailConnectException e){
            bool = false;
            message = "邮件发送失败【无法连接服务器】";
            // A connection failure stores mInfo with state 1 and reports the fixed
            // could-not-connect message.
            MaildbModel.getInstance().doSaveSendingMailData(mInfo, 1);

        }catch (Exception e) {

            bool = false;
            message = "邮件发送失败【" + e.getMessage() + "】";
            MaildbModel.getInstance().doSaveSendingMailData(mInfo, 1);

        }


        return new MailSenderResult(bool,message+"",account.getUsername());

    }




    /**
     * Builds a message from a MailSend with a caller-supplied Session and sends it. Unlike the
     * other entry points it lets exceptions propagate, and it returns true whenever it finishes.
     * With draftMailType true, nothing is sent or saved; the Drafts folder id is only compared
     * with the mail's folder and logged.
     */
    public boolean sendMail(Session session, DBAccount account, MailSend mailSend, List<DBMailAttachment> attachments, boolean draftMailType) throws Exception {

        // Makes the same handler registrations as setDefaultCommonMap.
        MailcapCommandMap mc = (MailcapCommandMap) CommandMap.getDefaultCommandMap();
        mc.addMailcap("text/html;; x-java-content-handler=com.sun.mail.handlers.text_html");
        mc.addMailcap("text/xml;; x-java-content-handler=com.sun.mail.handlers.text_xml");
        mc.addMailcap("text/plain;; x-java-content-handler=com.sun.mail.handlers.text_plain");
        mc.addMailcap("multipart/*;; x-java-content-handler=com.sun.mail.handlers.multipart_mixed");
        mc.addMailcap("message/rfc822;; x-java-content-handler=com.sun.mail.handlers.message_rfc822");
        CommandMap.setDefaultCommandMap(mc);

        MimeMessage mailMessage = new MimeMessage(session);
        mailMessage.setFrom(new InternetAddress(account.getUsername()));

        String subject = mailSend.getSubject();
        Log.e("subject is", subject);
        // Every subject gets a trailing space before encoding, so "Hi" is sent as "Hi ".
        subject += " ";
        mailMessage.setSubject(MimeUtility.encodeText(subject, "utf-8", "B"));


        // MailPerson returns null for a null list, so the null checks below leave that header
        // unset.
        Address[] tos = MailPerson(mailSend.getReceivers());
        Address[] ccs = MailPerson(mailSend.getCc());
        Address[] bccs = MailPerson(mailSend.getBbc());

        if (mailSend.getSendType().equals("2"))
            mailMessage.reply(false);

        if (tos != null)
            mailMessage.setRecipients(javax.mail.Message.RecipientType.TO, tos);
        if (ccs != null)
            mailMessage.setRecipients(javax.mail.Message.RecipientType.CC, ccs);
        if (bccs != null)
            mailMessage.setRecipients(javax.mail.Message.RecipientType.BCC, bccs);

        MimeMultipart multipart = new MimeMultipart();
        //*****************************************
        //内容

        String content = mailSend.getContent();

        BodyPart bodyPart = new MimeBodyPart();

        bodyPart.setContent(content, "text/html;charset=UTF-8");

        multipart.addBodyPart(bodyPart);


        //******************************************
        //附件
        if (attachments != null && attachments.size() > 0) {

            for (int i = 0; i < attachments.size(); i++) {
                DBMailAttachment attachment = attachments.get(i);

                if (attachment != null) {
                    BodyPart messageBodyPart = new MimeBodyPart();
                    Log.e("LocalPath", "" + attachment.getLocalPath());
                    File f = new File(attachment.getLocalPath());

                    DataSource fileDataSource = new FileDataSource(f);
                    messageBodyPart.setDataHandler(new DataHandler(fileDataSource));
                    messageBodyPart.setFileName(MimeUtility.encodeWord(attachment.getFileName()));
                    multipart.addBodyPart(messageBodyPart);
                }
            }


        }


        //*****************************************

        mailMessage.setContent(multipart);
        mailMessage.saveChanges(); // implicit with send()

        if (draftMailType) {
            //保存草稿箱类型进来
            DBMailFolder draftsFolder = MailFolderManager.getDraftsFolder();
            if(draftsFolder != null && mailSend.getFolderId() == draftsFolder.getId()){
                Log.e("Delete","进来删除邮件"+ mailSend.getUid());
            }

        } else {
            Transport transport = session.getTransport("smtp");

            transport.connect(account.getUsername(), account.getPassword());
            // The static Transport.send opens its own connection from the session's settings and
            // authenticator; the instance connected above is only closed afterwards.
            Transport.send(mailMessage, mailMessage.getAllRecipients());
            transport.close();
            CommonUtils.postEventObject(true, "mail_send_sucess");
        }

        return true;
    }


    /**
     * Adds mailcap entries to the process-wide default CommandMap that map text/html, text/xml,
     * text/plain, multipart and message/rfc822 to JavaMail handler classes. The cast assumes the
     * default map is a MailcapCommandMap; any other type throws ClassCastException.
     */
    private void setDefaultCommonMap() {
        MailcapCommandMap mc = (MailcapCommandMap) CommandMap.getDefaultCommandMap();
        mc.addMailcap("text/html;; x-java-content-handler=com.sun.mail.handlers.text_html");
        mc.addMailcap("text/xml;; x-java-content-handler=com.sun.mail.handlers.text_xml");
        mc.addMailcap("text/plain;; x-java-content-handler=com.sun.mail.handlers.text_plain");
        mc.addMailcap("multipart/*;; x-java-content-handler=com.sun.mail.handlers.multipart_mixed");
        mc.addMailcap("message/rfc822;; x-java-content-handler=com.sun.mail.handlers.message_rfc822");
        CommandMap.setDefaultCommandMap(mc);
    }

    //添加附件
    private Multipart addAttachments(Multipart multipart, DBMailInfo eMailInfo) throws Exception {
        // The attachment list must be non-null; an empty list adds no parts and returns the
        // multipart unchanged.
        List<DBMailAttachment> attachments_ = eMailInfo.getAttachments();
        if (attachments_.size() > 0) {
            for (DBMailAttachment attachment : attachments_) {
                BodyPart messageBodyPart = new MimeBodyPart();
                String path = attachment.getLocalPath().replaceAll("file://", "");

                File f = new File(path);

                // The file's existence is not checked here; a missing file only fails later, when
                // JavaMail reads the data source.
                DataSource fileDataSource = new FileDataSource(f);
                messageBodyPart.setDataHandler(new DataHandler(fileDataSource));
                // A non-empty Content-ID is added as stored, so HTML content can point to the part
                // by that id.
                if (attachment.getContentId() != null && !attachment.getContentId().equals("")) {
                    //****内嵌图片
                    messageBodyPart.addHeader("Content-ID", attachment.getContentId());
                }
                // Encodes the file name so that non-ASCII names survive in the header.
                messageBodyPart.setFileName(MimeUtility.encodeWord(attachment.getFileName()));
                multipart.addBodyPart(messageBodyPart);
            }
        }
        return multipart;
    }

    private Address[] stringToAddress(String mailString) throws Exception {
        List<MailAddress> list = MailTextUtils.parseAddressList(mailString);
        InternetAddress[] internetAddressList = new InternetAddress[list.size()];
        DBAccount account = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
        // Keeps the "@" and everything after the last "@"; a login username without "@" makes
        // substring throw.
        String address = account.getUsername().substring(account.getUsername().lastIndexOf("@"), account.getUsername().length());
        for (int i = 0; i < list.size(); i++) {
            MailAddress mailAddress = list.get(i);
            String name = mailAddress.getName();
            String add = mailAddress.getAddress();
            if (!CommonUtils.isValidEmail(add)) {
                //如果不是邮件格式 自动绑定到@后面
                if (add.contains("@")) {
                    int index = add.indexOf("@");
                    add = add.substring(0, index) + address;
                } else {
                    add += address;
                }
            }
            InternetAddress internetAddress = new InternetAddress(add, name);
            internetAddressList[i] = internetAddress;
        }

        return internetAddressList;
    }

    /**
     * Same parsing and domain completion as above, but keeps only the addresses found in
     * sendsuccess. The match compares each listed entry with the completed address.
     */
    private Address[] stringToAddress(String mailString,String sendsuccess) throws Exception {

        List<MailAddress> list = MailTextUtils.parseAddressList(mailString);
        List<Address> addres = new ArrayList<>();
        DBAccount account = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
        String address = account.getUsername().substring(account.getUsername().lastIndexOf("@"), account.getUsername().length());
        for (int i = 0; i < list.size(); i++) {
            MailAddress mailAddress = list.get(i);
            String name = mailAddress.getName();
            String add = mailAddress.getAddress();
            if (!CommonUtils.isValidEmail(add)) {
                //如果不是邮件格式 自动绑定到@后面
                if (add.contains("@")) {
                    int index = add.indexOf("@");
                    add = add.substring(0, index) + address;
                } else {
                    add += address;
                }
            }

            //只保留出现在给定地址串中的收件人
            if(containsAddress(sendsuccess, add)){
                InternetAddress internetAddress = new InternetAddress(add, name);
                addres.add(internetAddress);
            }

        }

        // Returns an empty array when no address matches.
        return addres.toArray(new InternetAddress[addres.size()]);
    }

    private static boolean containsAddress(String addrList, String add) {
        for (String part : addrList.split("[;,]")) {
            String p = part.trim();
            if (p.equals(add) || p.endsWith("<" + add + ">")) {
                return true;
            }
        }
        return false;
    }


    /**
     * Parses each string with the strict InternetAddress constructor, so a malformed entry throws
     * AddressException. A null list returns null, an empty list returns an empty array, and each
     * entry is logged.
     */
    public Address[] MailPerson(List<String> mrpeopleInfos) throws AddressException {
        if (mrpeopleInfos != null) {
            Address[] address = new InternetAddress[mrpeopleInfos.size()];
            for (int i = 0; i < mrpeopleInfos.size(); i++) {
                Address address1 = new InternetAddress(mrpeopleInfos.get(i));
                address[i] = address1;
                Log.e("发件人", mrpeopleInfos.get(i));
            }
            return address;
        }

        return null;

    }


}
