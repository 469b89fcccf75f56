/*
 * Preset mail provider settings. Each constant holds a type id, a display name, a protocol flag,
 * and an IMAP and an SMTP host, port and SSL flag. Static helpers map presets and addresses onto
 * the three providers whose domain suffixes appear here.
 */
package com.dalrinor.mail2.kernel.model;

import android.text.TextUtils;

/**
 * mail type define
 */

public enum MailTypeEnum {
    /**
     * Arguments follow the constructor order: typeId, typeName, protocol, imapHost, imapPort,
     * imapSsl, smtpHost, smtpPort, smtpSsl.
     */
    T_QQ_VIP_MAIL(0, "腾讯企业邮箱", 1, "imap.exmail.qq.com", 993, 1, "smtp.exmail.qq.com", 465, 1),
    T_QQ_MAIL(1, "QQ邮箱", 1, "imap.qq.com", 993, 1, "smtp.qq.com", 465, 1),
    T_163_MAIL(2, "163邮箱", 1, "imap.163.com", 993, 1, "smtp.163.com", 465, 1),
    T_126_MAIL(3, "126邮箱", 1, "imap.126.com", 993, 1, "smtp.126.com", 465, 1),
    /**
     * Both hosts are left empty here, and only the default ports 993 and 465 with SSL on are kept.
     */
    T_OTHER_MAIL(4, "其他邮箱", 1, "", 993, 1, "", 465, 1),
    T_LIULIAN_MAIL(5, "Sample Mail", 1, "imap.mxhichina.com", 993, 1, "smtp.mxhichina.com", 465, 1),
    T_DALRINOR_MAIL(5, "Example Mail", 1, "imap.mxhichina.com", 993, 1, "smtp.mxhichina.com", 465, 1),
    /**
     * The only preset with protocol 0 and both SSL flags 0, using ports 143 and 25.
     */
    T_258_MAIL(6, "258邮箱", 1, "mail.258.com", 143, 0, "mail.258.com", 25, 0);

    public int typeId;
    public String typeName;
    public int protocol;//1 -- (imap,smtp) 0 -- (pop3,stmp)
    public String imapHost;
    public int imapPort;
    public int imapSsl;//1 -- yes 0 -- false
    public String smtpHost;
    public int smtpPort;
    public int smtpSsl;//1 -- yes 0 -- false


    MailTypeEnum(int typeId, String typeName, int protocol, String imapHost, int imapPort, int imapSsl, String smtpHost, int smtpPort, int smtpSsl) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.protocol = protocol;
        this.imapHost = imapHost;
        this.imapPort = imapPort;
        this.imapSsl = imapSsl;
        this.smtpHost = smtpHost;
        this.smtpPort = smtpPort;
        this.smtpSsl = smtpSsl;

    }

    /**
     * Returns the domain suffix for T_126_MAIL, T_163_MAIL and T_QQ_MAIL, and an empty string for
     * any other preset or null.
     */
    public static String doGetMail(MailTypeEnum mte) {
        return mte == T_126_MAIL ? "@126.com" : mte == T_163_MAIL ? "@163.com" : mte == T_QQ_MAIL ? "@qq.com" : "";
    }


    /**
     * 是否是需要二次认证的邮箱种类
     */
    public static boolean isNeedAuthOpen(MailTypeEnum mte) {
        return mte == T_126_MAIL || mte == T_163_MAIL || mte == T_QQ_MAIL;
    }

    /**
     * 是否是其他类邮箱
     * <p>
     * 指：不是 qq.163.126的邮箱类型
     */
    public static boolean isOtherMail(String address) {
        return TextUtils.isEmpty(address) || (!address.contains("@126.com") && !address.contains("@163.com") && !address.contains("@qq.com"));
    }
}
