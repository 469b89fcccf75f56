/*
 * Static text helpers for mail: parsing an address list from JSON, decoding MIME encoded words,
 * reducing HTML to bare text, defaulting and cleaning subjects, and dropping the logged-in account
 * from an address list, which reads the login account through MailAccountManager.
 */
package com.dalrinor.mail.util;

import com.google.gson.Gson;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.mail.session.MailAccountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeUtility;

public class MailTextUtils {

    /**
     * Gson gives null for null or empty input, so callers must check the result.
     */
    public static List<MailAddress> parseAddressList(String json) {
        return new Gson().fromJson(json, new MailAddressListToken().getType());
    }

    /**
     * Decodes encoded words one at a time, splicing each result back and rescanning from the
     * start; any exception, including one from a null text, returns the text as it stood.
     */
    public static String decodeMimeText(String text) {
        try {
            int start;
            int end;
            String fragment;

            while (text.indexOf("=?") != -1) {
                start = text.indexOf("=?");
                // The end search starts three past the charset's closing ?, skipping the encoding
                // letter and its ?, e.g. in =?UTF-8?Q?abc?= it starts at a.
                end = text.indexOf("?=", text.indexOf("?", start + 2) + 3);
                // an unterminated encoded word can't be decoded any further
                if (end == -1) {
                    break;
                }

                fragment = text.substring(start, end + 2).replaceAll(" ", "");
                String decoded = MimeUtility.decodeText(fragment);
                // an encoded word that decodes to itself can't be decoded any further
                if (decoded.equals(fragment)) {
                    break;
                }
                fragment = decoded;

                text = text.substring(0, start) + fragment + text.substring(end + 2, text.length());
            }
            return text;
        } catch (Exception ex) {
            return text;
        }
    }

    /**
     * Drops script and style blocks with their content, then all other tags, then &nbsp; and every
     * space, tab, backspace and line break, so words run together; null is returned as is.
     */
    public static String stripHtml(String htmlText) {


        if (htmlText == null) return htmlText;

        // Lazy matching ends each block at its first closing tag, so text between two scripts
        // survives.
        String scriptPattern = "<script[^>]*?>[\\s\\S]*?<\\/script>";
        String stylePattern = "<style[^>]*?>[\\s\\S]*?<\\/style>";
        String tagPattern = "<[^>]+>";

        Pattern p_script = Pattern.compile(scriptPattern, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlText);
        htmlText = m_script.replaceAll("");

        Pattern p_style = Pattern.compile(stylePattern, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlText);
        htmlText = m_style.replaceAll("");

        Pattern p_tag = Pattern.compile(tagPattern, Pattern.CASE_INSENSITIVE);
        Matcher m_tag = p_tag.matcher(htmlText);
        htmlText = m_tag.replaceAll("");
        htmlText = htmlText.replaceAll("&nbsp;", "");
        htmlText = htmlText.replaceAll(" ", "");
        htmlText = htmlText.replaceAll("\t", "");
        htmlText = htmlText.replaceAll("\b", "");
        htmlText = htmlText.replaceAll("\n", "");
        htmlText = htmlText.replaceAll("\r", "");
        htmlText = htmlText.trim();
        return htmlText;
    }

    private static String DEFAULT_SUBJECT = "<无主题>";

    public static String pickSecond(String first, String second) {
        return second;
    }

    public static String orDefaultSubject(String s) {
        return (s == null || s.equals("")) ? DEFAULT_SUBJECT : s;
    }

    /**
     * Strips any run of leading reply or forward prefixes, case-insensitively, each with an
     * optional space and a half- or full-width colon; e.g. "Re: Fwd: Hi" gives "Hi", and a subject
     * of only prefixes falls back to the default.
     */
    public static String cleanSubject(String s) {
        String subject = (s == null || s.equals("")) ? DEFAULT_SUBJECT : s;
        subject = Pattern.compile("^\\s*((fwd?|re|回复|转发|答复)\\s?[:：]\\s*)*", Pattern.CASE_INSENSITIVE)
                .matcher(subject).replaceAll("");
        return subject == null || subject.equals("") ? DEFAULT_SUBJECT : subject;
    }

    /**
     * Returns a new list without entries whose address exactly equals the login username; with no
     * login account or no input it returns an empty list, and each entry needs a non-null address.
     */
    public static List<MailAddress> excludeLoginAccount(List<MailAddress> mailAddresses) {
        List<MailAddress> addresses = new ArrayList<>();
        DBAccount account = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
        if (account != null && mailAddresses != null && mailAddresses.size() > 0) {
            for (MailAddress m : mailAddresses) {
                if (!m.getAddress().equals(account.getUsername())) {
                    addresses.add(m);
                }
            }
        }
        return addresses;
    }
}
