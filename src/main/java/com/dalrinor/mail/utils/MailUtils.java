/*
 * Static helpers for mail display. They parse a JSON array of addresses into a list or an
 * address-to-name map, and normalise subjects by filling in a placeholder and stripping reply and
 * forward prefixes. They also reduce HTML to bare text, decode MIME encoded words in header text,
 * and drop the logged-in account from a recipient list. The methods keep no mutable state besides
 * the placeholder subject. addressToMap builds on addressToList, and filterMineAccount reads the
 * current login from Mail2Manager.
 */
package com.dalrinor.mail.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail2.Mail2Manager;
import com.dalrinor.mail2.model.bean.DBAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeUtility;

public class MailUtils {

    /**
     * Placeholder returned by getRealSubject and getSubject when a subject is null or empty, or
     * when nothing is left after stripping prefixes.
     */
    private static String NO_TITLE = "<无主题>";

    /**
     * 将邮箱列表的 String 转成 List
     *
     * @param address 邮件账户列表的json串json
     * @return 返回的邮件账户列表
     *
     */
    public static List<MailAddress> addressToList(String address) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass carries the generic List<MailAddress> type to Gson,
        // which a plain List.class cannot do, so each element is built as a MailAddress rather
        // than a generic map.
        List<MailAddress> list = gson.fromJson(address, new TypeToken<List<MailAddress>>() {
        }.getType());
        return list;
    }
    /**
     * Returns emailAlias unchanged and never reads email, so each map value is just the parsed
     * name.
     */
    public static String getAlias(String email,String emailAlias){
        return emailAlias;
    }
    /**
     * 将邮箱列表的 String 转成 Map
     *
     * @param address 邮件账户列表的json串json
     * @return 返回邮箱地址到名称的映射
     *
     */
    public static HashMap<String, String> addressToMap(String address) {
        HashMap<String, String> map = new HashMap<>();
        List<MailAddress> list = addressToList(address);
        if (list.size() > 0) {
            for (MailAddress mailAddress : list) {
                // If an address appears twice, the name from its last occurrence wins, because put
                // overwrites the earlier entry.
                map.put(mailAddress.getAddress(), getAlias(mailAddress.getAddress(), mailAddress.getName()));
            }
        }
        return map;
    }

    /**
     * 获取真实的主题
     *
     * @param subject 主题
     * @return 返回真实的主题
     *
     */
    public static String getRealSubject(String subject) {
        // 如果主题为空，就设置其为 无主题
        if (subject == null || subject.equals("")) {
            subject = NO_TITLE;
        }
        // 这里使用正则表达式去掉 回复/转发的内容。
        Pattern pattern = Pattern
                .compile("^\\s*((fwd?|re|回复|转发|答复)\\s?[:：]\\s*)*", Pattern.CASE_INSENSITIVE);
        String result = pattern.matcher(subject).replaceAll("");
        // 如果主题为空，就设置其为 无主题
        if (result == null || result.equals("")) {
            result = NO_TITLE;
        }
        return result;
    }

    /**
     * 获取主题
     *
     * @param subject 主题
     * @return 返回处理过的主题
     *
     */
    public static String getSubject(String subject) {
        // 如果主题为空，就设置其为 无主题
        if (subject == null || subject.equals("")) {
            subject = NO_TITLE;
        }
        return subject;
    }


    /**
     * 过滤HTML标签
     * @param htmlStr 内容
     * @return内容去掉HTML标签
     *
     */

    public static String delHTMLTag(String htmlStr) {
        if(htmlStr!=null){
            // Script and style blocks are removed together with their content first. The generic
            // tag pattern applied later would strip only their tags and leave the code behind as
            // text.
            String regExScript = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式
            String regExStyle = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式
            String regExHtml = "<[^>]+>"; // 定义HTML标签的正则表达式
            Pattern pScript = Pattern.compile(regExScript, Pattern.CASE_INSENSITIVE);
            Matcher mScript = pScript.matcher(htmlStr);
            htmlStr = mScript.replaceAll(""); // 过滤script标签
            Pattern pStyle = Pattern.compile(regExStyle, Pattern.CASE_INSENSITIVE);
            Matcher mStyle = pStyle.matcher(htmlStr);
            htmlStr = mStyle.replaceAll(""); // 过滤style标签
            Pattern pHtml = Pattern.compile(regExHtml, Pattern.CASE_INSENSITIVE);
            Matcher mHtml = pHtml.matcher(htmlStr);
            htmlStr = mHtml.replaceAll(""); // 过滤html标签

            // After the tags are gone, the &nbsp; entity and every space, tab, backspace, newline
            // and carriage return are removed, so "<p>Hello world</p>" becomes "Helloworld".
            htmlStr = htmlStr.replaceAll("&nbsp;", "");
            htmlStr = htmlStr.replaceAll(" ", "");
            htmlStr = htmlStr.replaceAll("\t", "");
            htmlStr = htmlStr.replaceAll("\b", "");
            htmlStr = htmlStr.replaceAll("\n", "");
            htmlStr = htmlStr.replaceAll("\r", "");
            htmlStr = htmlStr.trim(); // 返回文本字符串
        }
        // Null input is returned as null.
        return htmlStr;
    }

    /**
     * Replaces each MIME encoded word of the form =?charset?encoding?text?= in place with its
     * decoded text, leaving the plain text around it as it was.
     */
    public static String decodeText(String text) {
        try{
            int start, end, from = 0;
            while (text.indexOf("=?", from) != -1) {
                start = text.indexOf("=?", from);
                // The search for the closing "?=" starts three characters past the "?" that
                // follows the charset, which skips the "?B?" or "?Q?" part. For
                // "=?UTF-8?B?SGk=?=", start is 0, that "?" is at 7, the search begins at 10 and
                // finds the closing pair at 14.
                end = text.indexOf("?=", text.indexOf("?", start + 2) + 3);
                // When no closing "?=" lies after start, end is -1 or an earlier index, so the
                // loop stops and the rest of the text stays encoded.
                if (end < start) {
                    break;
                }

                // Spaces inside the encoded word are removed before it is decoded.
                String decode = MimeUtility.decodeText(text.substring(start, end + 2).replaceAll(" ", ""));
                text = text.substring(0, start) + decode
                        + text.substring(end + 2, text.length());
                // The next search resumes just past the inserted decoded text, so that text is not
                // scanned again.
                from = start + decode.length();
            }
        }catch (Exception e){
        }
        // Any exception ends decoding, and words replaced before it stay decoded; a null text
        // throws at the first indexOf and comes back as null.
        return text;
    }

    /**
     * 过滤掉自己的邮箱
     */
    public static List<MailAddress> filterMineAccount(List<MailAddress> targetList){
        // A new list is returned. It is empty when nobody is logged in or the input is null or
        // empty; the input list itself is never returned.
        List<MailAddress> retList = new ArrayList<>();
        DBAccount currUser = Mail2Manager.getInstance().getMailDataManager().getLoginAccount();
        if(currUser != null && targetList != null && targetList.size() > 0) {
            for (MailAddress target : targetList) {
                // Exact, case-sensitive comparison with the login username, so an address that
                // differs only in letter case is kept.
                if(!target.getAddress().equals(currUser.getUsername())) {
                    retList.add(target);
                }
            }
        }
        return retList;
    }
}
