package com.dalrinor.mail2.utils;

import android.text.TextUtils;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.mail2.parse.MailConfigModel;
import com.dalrinor.mail2.parse.entity.MailConfigEntity;

import java.util.ArrayList;
import java.util.List;

public class MailCheckUtil {
    public static String getMailSuffix(String email) {
        String suffix = "";
        if (!TextUtils.isEmpty(email) && email.contains("@")) {
            int indexOf = email.lastIndexOf("@");
            suffix = email.substring(indexOf, email.length());
            suffix = suffix.replace("@", "");
        }
        return suffix;
    }

    public static void doSaveMailAuto(HttpResponse<ArrayList<String>> result) {
        if (result != null
                && result.getData() != null
                && result.getData().size() > 0) {
            String store = GsonUtil.getInstance().toJson(result);
            SharedPreferences.getInstance().putString("autoMailSuffix", store);
        }
    }

    public static List<String> getMailAutoData() {
        String mailSuffix = SharedPreferences.getInstance().getString("autoMailSuffix", "");

        if (!TextUtils.isEmpty(mailSuffix)) {
            HttpResponse<ArrayList<String>> mailResult = (HttpResponse<ArrayList<String>>)
                    GsonUtil.parseJsonObject(mailSuffix, HttpResponse.class);
            if (mailResult.getData() != null
                    && mailResult.getData().size() > 0) {
                return mailResult.getData();
            }
        }
        return null;
    }

    public static List<String> initMailAutoContent(List<String> suffixList, String input) {
        ArrayList<String> mailList = new ArrayList<>();
        if (suffixList != null
                && !TextUtils.isEmpty(input)) {
            if (input.contains("@")) {
                int atIndex = input.indexOf("@");
                String prefix = input.substring(0, atIndex);
                String suffix = input.substring(atIndex, input.length());

                List<String> filterSuffixData = getFilterSuffixData(suffix, suffixList);

                initMailSuffixData(filterSuffixData, prefix, mailList);
            } else {
                initMailSuffixData(suffixList, input, mailList);
            }
        }
        return mailList;
    }

    private static List<String> getFilterSuffixData(String suffix, List<String> suffixList) {
        suffix = suffix.replace("@", "");
        if (!TextUtils.isEmpty(suffix)) {
            ArrayList<String> results = new ArrayList<String>();
            for (String value : suffixList) {
                if (value.startsWith(suffix)) {
                    results.add(value);
                }
            }
            return results;
        }
        return suffixList;
    }

    private static void initMailSuffixData(List<String> suffixList, String input, List<String> mailList) {
        mailList.clear();
        for (String value : suffixList) {
            mailList.add(input + "@" + value);
        }
    }

    public static MailConfigModel doSetDefaultConfig(MailConfigModel configModel, String suffix) {
        if (configModel == null) {
            configModel = new MailConfigModel();
        }

        if (configModel.imap == null) {
            configModel.imap = new ArrayList<>();
        }

        MailConfigEntity imapEntityDefault = new MailConfigEntity();
        imapEntityDefault.suffix = suffix;
        imapEntityDefault.address = "imap." + suffix;
        imapEntityDefault.port = 993;
        imapEntityDefault.agreement_encrypt = 2;
        configModel.imap.add(imapEntityDefault);

        MailConfigEntity imapEntityDefault_ = new MailConfigEntity();
        imapEntityDefault_.suffix = suffix;
        imapEntityDefault_.address = "mail." + suffix;
        imapEntityDefault_.port = 993;
        imapEntityDefault_.agreement_encrypt = 2;
        configModel.imap.add(imapEntityDefault_);

        if (configModel.smtp == null) {
            configModel.smtp = new ArrayList<>();
        }

        MailConfigEntity smtpEntityDefault = new MailConfigEntity();
        smtpEntityDefault.suffix = suffix;
        smtpEntityDefault.address = "smtp." + suffix;
        smtpEntityDefault.port = 465;
        smtpEntityDefault.agreement_encrypt = 2;
        configModel.smtp.add(smtpEntityDefault);
        return configModel;
    }

    public static void markAccountLoginStatus(String key, boolean isSuccess) {
        SharedPreferences.getInstance().putBoolean(key, isSuccess);
    }

    public static void getAccountLoginStatus(String key) {
        SharedPreferences.getInstance().getBoolean(key, false);
    }
}
