/*
 * Fills a DBAccount's protocol, IMAP and SMTP host, port and SSL flags and its type id from fixed
 * presets, chosen by the address domain, by a MailTypeEnum or by the current login type. Every
 * public setter changes the passed account in place and returns that same object. setMailConfig
 * copies enum fields for known types; for T_OTHER_MAIL it maps the username's domain to an enum or
 * to hosts built from the domain. setDefaultConfig runs a wider domain dispatch with private
 * presets, but only while the protocol is still null.
 */
package com.dalrinor.mail.manager;

import android.text.TextUtils;

import com.dalrinor.mail.listener.MailInterface;
import com.dalrinor.mail.manager.thread.AccountRunnable;
import com.dalrinor.mail2.kernel.model.MailTypeEnum;
import com.dalrinor.mail2.model.bean.DBAccount;

/**
 * Desc: 邮箱设置-管理器
 */

public class MailSettingManager extends MailManager {

    /**
     * Created on the first getInstance call and then returned to every later caller.
     */
    private static MailSettingManager mailSettingManager = null;

    public static MailSettingManager getInstance() {
        if (mailSettingManager == null) {
            mailSettingManager = new MailSettingManager();
        }
        return mailSettingManager;
    }

    /**
     * The check is handed to messageThread as an AccountRunnable, and the callback travels with
     * it; nothing is checked or reported from this method itself.
     */
    public void checkAccount(DBAccount dbAccount, MailInterface callback) {
        messageThread.submit(new AccountRunnable(dbAccount, callback));
    }

    /**
     * 根据邮箱类型设置帐号的收发服务器配置
     */
    public DBAccount setMailConfig(DBAccount dbAccount, MailTypeEnum addUserType) {

        // Only T_OTHER_MAIL reads the username; every other type takes its servers straight from
        // the enum constant.
        if (addUserType == MailTypeEnum.T_OTHER_MAIL) {
            String otherDomain = "**.com";
            // 自定义
            if (!TextUtils.isEmpty(dbAccount.getUsername()) && dbAccount.getUsername().contains("@")) {
                String[] str = dbAccount.getUsername().split("@");// userID@163.com
                if (str.length == 2) {
                    otherDomain = str[1].trim().toLowerCase();
                }
            }
            initOtherMailConfig(dbAccount, otherDomain);
        } else {
            initMailConfig(dbAccount, addUserType);
        }
        return dbAccount;
    }

    /**
     * All eight fields come from the enum constant, so a new MailTypeEnum value works here without
     * further code.
     */
    private DBAccount initMailConfig(DBAccount dbAccount, MailTypeEnum mailTypeEnum) {
        dbAccount.setProtocol(mailTypeEnum.protocol);
        dbAccount.setIMAPHost(mailTypeEnum.imapHost);
        dbAccount.setIMAPPort(mailTypeEnum.imapPort);
        dbAccount.setIMAPSSL(mailTypeEnum.imapSsl);
        dbAccount.setSMTPHost(mailTypeEnum.smtpHost);
        dbAccount.setSMTPPort(mailTypeEnum.smtpPort);
        dbAccount.setSMTPSSL(mailTypeEnum.smtpSsl);
        dbAccount.setType(mailTypeEnum.typeId);
        return dbAccount;
    }

    /**
     * 初始化自定义账户配置
     */
    private void initOtherMailConfig(DBAccount dbAccount, String otherDomain) {
        // An empty domain leaves the account untouched; this happens for "user@ ", whose second
        // part trims to "".
        if (!TextUtils.isEmpty(otherDomain)) {
            // Only these three domains get enum presets here; any other domain, including qq.com
            // or 163.com, gets the generic imap./smtp. hosts from setDefault.
            switch (otherDomain) {
                case "liulian.com":
                    initMailConfig(dbAccount,MailTypeEnum.T_LIULIAN_MAIL);
                    break;
                case "dalrinor.com":
                    initMailConfig(dbAccount,MailTypeEnum.T_DALRINOR_MAIL);
                    break;
                case "258.com":
                    initMailConfig(dbAccount,MailTypeEnum.T_258_MAIL);
                    break;
                default:
                    setDefault(dbAccount, otherDomain);
                    break;
            }
        }
    }

    /**
     * 未设置协议时，按用户名的域名设置默认配置
     */
    public DBAccount setDefaultConfig(DBAccount dbAccount) {

        // An account that already has a protocol is returned unchanged, so saved server settings
        // are never overwritten.
        if (dbAccount.getProtocol() == null) {

            String username = dbAccount.getUsername();
            if (username != null && username.equals("")) {

            }
            String[] str = username.split("@");// userID@163.com
            String domain;
            // A username without exactly one '@' is configured as dalrinor.com.
            if (str.length == 2) {
                domain = str[1].trim().toLowerCase();
            } else {
                domain = "dalrinor.com";
            }

            // Matching needs the whole lower-cased domain, so "exmail.qq.com" selects the
            // enterprise preset and "qq.com" selects the personal one.
            switch (domain) {
                case "exmail.qq.com":
                    setQQVIP(dbAccount);
                    break;
                case "qq.com":
                    setQQ(dbAccount);
                    break;
                case "163.com":
                    set163(dbAccount);
                    break;
                case "126.com":
                    set126(dbAccount);
                    break;
                case "dalrinor.com":
                    setDalriNor(dbAccount);
                    break;
                case "liulian.com":
                    setLiulian(dbAccount);
                    break;
                case "258.com":
                    set258(dbAccount);
                    break;
                default:
                    setDefault(dbAccount, domain);
                    break;
            }
        }
        return dbAccount;
    }

    /**
     * 按登录类型设置默认配置
     */
    public DBAccount setDefaultByType(DBAccount dbAccount) {
        // Login types 0 to 3 select the QQ enterprise, QQ, 163 and 126 presets. Any other value
        // falls back to the dalrinor preset.
        switch (MailLoginManager.getInstance().getLoginType()) {
            case 0:
                setQQVIP(dbAccount);
                break;
            case 1:
                setQQ(dbAccount);
                break;
            case 2:
                set163(dbAccount);
                break;
            case 3:
                set126(dbAccount);
                break;
            default:
                setDalriNor(dbAccount);
                break;
        }
        return dbAccount;
    }

    /**
     * Builds the hosts by prefixing the domain: "example.org" gives imap.example.org on 993 and
     * smtp.example.org on 465, both with SSL flag 1, and type id 4.
     */
    private DBAccount setDefault(DBAccount dbAccount, String domain) {
        // 默认
        dbAccount.setProtocol(1);
        dbAccount.setIMAPHost("imap." + domain);
        dbAccount.setIMAPPort(993);
        dbAccount.setIMAPSSL(1);
        dbAccount.setSMTPHost("smtp." + domain);
        dbAccount.setSMTPPort(465);
        dbAccount.setSMTPSSL(1);
        dbAccount.setType(4);
        return dbAccount;
    }

    /**
     * Unlike the other presets, this one uses ports 143 and 25 with both SSL flags 0, on one host
     * for both directions.
     */
    private DBAccount set258(DBAccount dbAccount) {
        dbAccount.setProtocol(1);
        dbAccount.setIMAPHost("mail.partner-mail.example");
        dbAccount.setIMAPPort(143);
        dbAccount.setIMAPSSL(0);
        dbAccount.setSMTPHost("mail.partner-mail.example");
        dbAccount.setSMTPPort(25);
        dbAccount.setSMTPSSL(0);
        dbAccount.setType(6);
        return dbAccount;
    }

    private DBAccount setLiulian(DBAccount dbAccount) {
        dbAccount.setProtocol(1);
        dbAccount.setIMAPHost("imap.mxhichina.com");
        dbAccount.setIMAPPort(993);
        dbAccount.setIMAPSSL(1);
        dbAccount.setSMTPHost("smtp.mxhichina.com");
        dbAccount.setSMTPPort(465);
        dbAccount.setSMTPSSL(1);
        dbAccount.setType(5);
        return dbAccount;
    }

    /**
     * Sets the same values as setLiulian, including type id 5, so the two domains end up
     * indistinguishable by type.
     */
    private DBAccount setDalriNor(DBAccount dbAccount) {
        dbAccount.setProtocol(1);
        dbAccount.setIMAPHost("imap.mxhichina.com");
        dbAccount.setIMAPPort(993);
        dbAccount.setIMAPSSL(1);
        dbAccount.setSMTPHost("smtp.mxhichina.com");
        dbAccount.setSMTPPort(465);
        dbAccount.setSMTPSSL(1);
        dbAccount.setType(5);
        return dbAccount;
    }

    private DBAccount set163(DBAccount dbAccount) {
        //163
        dbAccount.setProtocol(1);
        dbAccount.setIMAPHost("imap.163.com");
        dbAccount.setIMAPPort(993);
        dbAccount.setIMAPSSL(1);
        dbAccount.setSMTPHost("smtp.163.com");
        dbAccount.setSMTPPort(465);
        dbAccount.setSMTPSSL(1);
        dbAccount.setType(2);
        return dbAccount;
    }

    private DBAccount set126(DBAccount dbAccount) {
        dbAccount.setProtocol(1);
        dbAccount.setIMAPHost("imap.126.com");
        dbAccount.setIMAPPort(993);
        dbAccount.setIMAPSSL(1);
        dbAccount.setSMTPHost("smtp.126.com");
        dbAccount.setSMTPPort(465);
        dbAccount.setSMTPSSL(1);
        dbAccount.setType(3);
        return dbAccount;
    }

    /**
     * Type ids across the presets are 0 here, 1 for QQ, 2 for 163, 3 for 126, 4 for the
     * domain-built default, 5 for liulian and dalrinor, and 6 for 258.
     */
    private DBAccount setQQVIP(DBAccount dbAccount) {
        dbAccount.setProtocol(1);
        dbAccount.setIMAPHost("imap.exmail.qq.com");
        dbAccount.setIMAPPort(993);
        dbAccount.setIMAPSSL(1);
        dbAccount.setSMTPHost("smtp.exmail.qq.com");
        dbAccount.setSMTPPort(465);
        dbAccount.setSMTPSSL(1);
        dbAccount.setType(0);
        return dbAccount;
    }

    private DBAccount setQQ(DBAccount dbAccount) {
        dbAccount.setProtocol(1);
        dbAccount.setIMAPHost("imap.qq.com");
        dbAccount.setIMAPPort(993);
        dbAccount.setIMAPSSL(1);
        dbAccount.setSMTPHost("smtp.qq.com");
        dbAccount.setSMTPPort(465);
        dbAccount.setSMTPSSL(1);
        dbAccount.setType(1);
        return dbAccount;
    }
}
