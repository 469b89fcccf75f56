package com.dalrinor.mail.manager.basic;

import com.dalrinor.mail.manager.basic.protocol.IMAP;
import com.dalrinor.mail.util.MailTextUtils;
import com.dalrinor.mail2.Mail2Manager;

import java.io.InputStream;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;

/**
 * Reads one attachment of a message, found by folder, uid and file name, over the logged-in
 * account's IMAP connection. closeFolder ends the connection.
 */
public class MAttach extends MCommon {

    private final String folder;
    private final long uid;
    private IMAP imap;
    private Folder messageFolder;

    public MAttach(String folder, long uid) {
        this.folder = folder;
        this.uid = uid;
    }

    /**
     * The content of the first part named fileName, or null when there is none.
     */
    public InputStream getInputStream(String fileName) throws Exception {
        imap = new IMAP(Mail2Manager.getInstance().getMailDataManager().getLoginAccount());
        Message message = imap.getMessageByUid(folder, uid);
        if (message == null) {
            return null;
        }
        messageFolder = message.getFolder();
        Part part = findPart(message, fileName);
        return part == null ? null : part.getInputStream();
    }

    private Part findPart(Part part, String fileName) throws Exception {
        if (part.isMimeType("multipart/*")) {
            Multipart multipart = (Multipart) part.getContent();
            for (int i = 0; i < multipart.getCount(); i++) {
                Part found = findPart(multipart.getBodyPart(i), fileName);
                if (found != null) {
                    return found;
                }
            }
        } else if (part.isMimeType("message/rfc822")) {
            return findPart((Part) part.getContent(), fileName);
        } else if (part.getFileName() != null && MailTextUtils.decodeMimeText(part.getFileName()).equals(fileName)) {
            return part;
        }
        return null;
    }

    public void closeFolder() {
        try {
            if (messageFolder != null && messageFolder.isOpen()) {
                messageFolder.close(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (imap != null) {
            imap.close();
        }
    }
}
