/*
 * Shared constants for the mail layer: polling intervals in milliseconds, page and initial row
 * counts, folder names, protocol codes, integer true/false values and default secure ports.
 */
package com.dalrinor.mail.manager.basic;

public class MConst {

    //收取收件箱的循环频率
    public static final int LOOPER_TIME_INBOX = 20000;

    //发件箱刷新
    public static final int LOOPER_TIME_SENDING = 30000;

    //收取邮箱的循环频率
    public static final int LOOPER_TIME = 180000;

    //显示邮件的条数，分页显示使用
    public static final int LIST_ROWS = 30;


    //收件箱
    public static final String FOLDER_INBOX = "INBOX";

    //草稿箱
    public static final String FOLDER_DRAFTS = "Drafts";

    //已发送
    public static final String FOLDER_SENT = "SENT";

    //已删除
    public static final String FOLDER_TRASH = "TRASH";

    //星标
    public static final String FOLDER_STAR = "STAR";

    //垃圾邮件
    public static final String FOLDER_JUNK = "JUNK";

    //待发送
    public static final String FOLDER_SENDING = "SENDING";

    //邮件协议类型，即连接类型
    public static final int MAIL_PROTOCOL_IMAP = 1;
    /**
     * MReceive forwards calls to the server only when the account's protocol is the IMAP one.
     */
    public static final int MAIL_PROTOCOL_POP3 = 2;

    public static final int INIT_ROWS = 100; //初始化时的行数

    /**
     * Integer flags stored on DBMailInfo by MHeader.setFlags instead of booleans.
     */
    public static final int TRUE = 1;
    public static final int FALSE = 0;

    /**
     * 465 and 993 are the standard implicit-TLS ports for SMTP and IMAP.
     */
    public static final int SMTP_DEFAULT_PORT = 465;
    public static final int IMAP_DEFAULT_PORT = 993;
}
