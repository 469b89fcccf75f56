/*
 * Walks a javax.mail Part tree depth first and reduces it to one displayable body plus a list of
 * attachment records. setPart must be the entry point: it clears the previous result, registers
 * the content handlers and then starts explain. Multipart and nested-message parts recurse through
 * explain. Leaf parts go to explainMultipart. A plain-text part is kept only while no content has
 * been set. A text/html part replaces whatever content came before it, after MBodyUtil has pulled
 * its inline base64 images out as attachments. Image parts and parts whose content decodes to a
 * stream are recorded as attachments.
 */
package com.dalrinor.mail.manager.basic;

import app.log.LogUtil2;

import com.dalrinor.mail.db.data.bean.DBMailAttachment;
import com.dalrinor.mail.util.MailTextUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.activation.CommandMap;
import javax.activation.MailcapCommandMap;
import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;

public class MBody {

    public static final int CONTENT_TEXT = 1;
    public static final int CONTENT_HTML = 2;

    /**
     * Stays 0 until explainMultipart accepts a text part; the other values are CONTENT_TEXT and
     * CONTENT_HTML.
     */
    private int contentType = 0; //0 无内容  1 普通文本  2 HTML
    private String content = null;
    private List<DBMailAttachment> attachments;
    private Part part;

    /**
     * Builds one attachment record from a leaf part. When several Content-ID headers exist, only
     * the last is used. Its first and last characters are dropped, so "<abc@x>" is stored as
     * "abc@x".
     */
    private void getAttach(Part part, String partId) throws MessagingException, UnsupportedEncodingException {
        DBMailAttachment a = new DBMailAttachment();
        String[] contentId = part.getHeader("Content-ID");
        String name = part.getFileName();
        // The part size is the encoded transfer size, so it is scaled down to an estimated decoded
        // size before being stored as text.
        a.setSize(String.valueOf(getRealSize(part.getSize())));
        if (name != null) {
            name = MailTextUtils.decodeMimeText(name);
            a.setFileName(name);
        }
        if (contentId != null && contentId.length > 0) {
            String wmContentId = contentId[contentId.length - 1];
            wmContentId = wmContentId.substring(1, wmContentId.length() - 1);
            a.setContentId(wmContentId);
        }
        a.setPartId(partId);
        attachments.add(a);
    }

    /**
     * Three quarters of the encoded length, which is the base64 ratio of 4 characters per 3 bytes.
     * Integer arithmetic truncates: 4000 gives 3000, 10 gives 7.
     */
    private long getRealSize(long emailSize) {
        return emailSize * 3 / 4;
    }

    /**
     * 获得Part文本的内容，及附件的信息
     */
    public void setPart(Part part) {
        // The reset must come before explain, because explain appends to this list and its
        // plain-text branch only fires while contentType is still 0.
        this.part = part;
        attachments = new ArrayList<DBMailAttachment>();
        contentType = 0;
        content = null;
        // Handlers are registered before any getContent call, so text parts come back as String
        // and multipart parts as Multipart, which the casts below rely on.
        setDefault();
        explain(part, null);
    }

    private void setContent(String content) {
        this.content = content;
    }

    private void setContentType(int type) {
        this.contentType = type;
    }

    /**
     * Builds a dotted path of zero-based indexes, for example (null, 2) gives "2" and ("1", 0)
     * gives "1.0".
     */
    private String setPartId(String partId, int i) {
        if (partId == null) {
            return String.valueOf(i);
        }
        return partId + "." + String.valueOf(i);
    }

    /**
     * 获得邮件的正文和附件信息
     */
    public void explain(Part part, String partId) {
        if (part == null)
            return;
        try {
            // Each child gets its own path, so the third child of the second top-level part gets
            // "1.2".
            if (part.isMimeType("multipart/*")) {
                Multipart multipart = (Multipart) part.getContent();
                int count = multipart.getCount();
                for (int i = 0; i < count; i++) {
                    BodyPart bodyPart = multipart.getBodyPart(i);
                    explain(bodyPart, setPartId(partId, i));
                }
            } else if (part.isMimeType("message/rfc822")) {
                // An attached message keeps the parent's id, so its parts continue the same
                // numbering instead of starting a new level.
                Part p = (Part) part.getContent();
                explain(p, partId);
            } else {
                explainMultipart(part, partId);
            }
        } catch (Exception e) {
            LogUtil2.logError("邮件正文解析失败。" + e.getMessage());
        }
    }

    public void explainMultipart(Part part, String partId) {
        try {
            if (part.isMimeType("text/plain")) {
                String context = (String) part.getContent();
                // The first plain-text part wins; later plain parts and plain parts after an HTML
                // body are ignored.
                if (contentType == 0) {
                    setContent(context);
                    setContentType(MBody.CONTENT_TEXT);
                }
            } else if (part.isMimeType("text/html")) {
                String context = (String) part.getContent();
                MBodyUtil.MailBigContent mailBigContent = MBodyUtil.parseMailContent(context);
                // parseMailContent returns a non-null object on every path, so an HTML part always
                // replaces earlier content, even plain text.
                if (mailBigContent != null) {
                    // Every image extracted from this HTML shares the HTML part's id.
                    MBodyUtil.getAttach(partId, mailBigContent.fileList, attachments);
                    context = mailBigContent.content;
                    setContent(context);
                    setContentType(MBody.CONTENT_HTML);
                }
            } else if (part.getContentType().toLowerCase().contains("image/")) {
                getAttach(part, partId);
            } else if (part.getContent() instanceof InputStream) {
                getAttach(part, partId);
            }
        } catch (Exception e) {
            LogUtil2.logError("邮件正文解析失败：" + e.getMessage());
        }
    }

    public List<DBMailAttachment> getAttachments() {
        return attachments;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    /**
     * 注册邮件内容的处理器
     */
    public void setDefault() {
        // Edits the process-wide default command map, so the added handlers affect all
        // javax.activation users in the app. It runs again on every setPart.
        MailcapCommandMap mailcap = (MailcapCommandMap) CommandMap
                .getDefaultCommandMap();
        mailcap.addMailcap("text/html;; x-java-content-handler=com.sun.mail.handlers.text_html");
        mailcap.addMailcap("text/xml;; x-java-content-handler=com.sun.mail.handlers.text_xml");
        mailcap.addMailcap("text/plain;; x-java-content-handler=com.sun.mail.handlers.text_plain");
        mailcap.addMailcap("multipart/*;; x-java-content-handler=com.sun.mail.handlers.multipart_mixed");

        mailcap.addMailcap("message/rfc822;; x-java-content-handler=com.sun.mail.handlers.message_rfc822");
        CommandMap.setDefaultCommandMap(mailcap);
    }

}
