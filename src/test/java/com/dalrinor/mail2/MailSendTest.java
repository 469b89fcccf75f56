package com.dalrinor.mail2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.file.controller.activity.ExFilePickerActivity;
import com.dalrinor.mail.activity.MailSendActivity;
import com.dalrinor.user.controller.activity.UserCheckedActivity;
import com.dalrinor.user.controller.adapter.UserItemAdapter;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.icegreen.greenmail.util.GreenMailUtil;

import jakarta.mail.Address;
import jakarta.mail.Message;
import jakarta.mail.Multipart;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.MailStandIn;
import standin.StandIns;

/**
 * A mail written on the compose screen (to, cc, bcc, subject, body, a file picked as attachment) reaches
 * each recipient at the mail server; a malformed address is refused first. The compose screen lays out its
 * attachment section. Colleagues picked for one of to, cc and bcc fill that field and leave the others.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MailSendTest {

    private static final String ME = "mei@" + MailStandIn.DOMAIN;

    private StandIns servers;
    private MailStandIn mail;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
        mail = new MailStandIn().start(servers.getServerUrl());
    }

    @After
    public void stopServers() {
        mail.stop();
        servers.stop();
    }

    @Test
    public void writtenMailReachesItsRecipients() throws Exception {
        mail.addUser(ME, "mailpass");
        File downloads = new File(Environment.getExternalStorageDirectory(), "Download");
        downloads.mkdirs();
        Files.write(new File(downloads, "figures.txt").toPath(), "1,2,3".getBytes(StandardCharsets.UTF_8));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Main2Activity main = AppRun.main("13800000061", "secret61");
        assertTrue(MailRun.loggedIn(MailRun.login(main, ME, "mailpass"), 30000));
        View tab = AppRun.tab(main, TabHostOptions.TAB_MAIL);

        StockRun.press(tab.findViewById(R.id.rl_icon_right)); // write
        ActivityController<MailSendActivity> screen = Robolectric.buildActivity(MailSendActivity.class, AppRun.nextScreen(main, 20000)).setup();
        screen.windowFocusChanged(true);
        MailSendActivity compose = screen.get();
        assertEquals(4, ((ViewGroup) compose.findViewById(R.id.stretchShrink)).getChildCount()); // attachment section: head, list, more row, division
        WebView body = (WebView) compose.findViewById(R.id.wb_mail_send);
        MailRun.pageLoaded(body);
        ((EditText) compose.findViewById(R.id.et_mail_recipients)).setText("li@company"); // a slip
        ((EditText) compose.findViewById(R.id.et_mail_cc)).setText("wang@" + MailStandIn.DOMAIN);
        ((EditText) compose.findViewById(R.id.et_mail_mc)).setText("zhao@" + MailStandIn.DOMAIN);
        ((EditText) compose.findViewById(R.id.editText_su)).setText("report");

        assertTrue(AppRun.reach(compose.findViewById(R.id.add_mail_fj)));
        compose.findViewById(R.id.add_mail_fj).performClick(); // attach: 附件, the file picker
        ListView choices = MailRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertEquals("附件", choices.getAdapter().getItem(2).toString());
        MailRun.pick(choices, 2);
        Intent pick = AppRun.nextScreen(compose, 20000);
        ExFilePickerActivity picker = Robolectric.buildActivity(ExFilePickerActivity.class, pick).setup().get();
        StockRun.later(1000); // its sheet slides up from below the screen (after 100 ms, for 400 ms), as a phone draws it
        tapFile(picker, Environment.getExternalStorageDirectory().getName());
        tapFile(picker, "Download");
        tapFile(picker, "figures.txt");
        ShadowActivity picked = Shadows.shadowOf(picker);
        Shadows.shadowOf(compose).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());

        StockRun.press(compose.findViewById(R.id.menu_rl_more)); // 发送
        MailRun.pageAnswers(body, "<p>the figures</p>");
        Dialog refused = MailRun.dialog("取消", 20000);
        assertTrue(MailRun.withText(refused.getWindow().getDecorView(), "收件人邮件地址不正确：li@company") != null);
        MailRun.tap(refused, compose, "取消");
        assertEquals(0, mail.getGreenMail().getReceivedMessages().length);

        ((EditText) compose.findViewById(R.id.et_mail_recipients)).setText("li@" + MailStandIn.DOMAIN);
        StockRun.press(compose.findViewById(R.id.menu_rl_more));
        MailRun.pageAnswers(body, "<p>the figures</p>");
        AppRun.until(() -> mail.getGreenMail().getReceivedMessages().length >= 3 && compose.isFinishing(), 30000);
        assertTrue(compose.isFinishing());
        MimeMessage[] received = mail.getGreenMail().getReceivedMessages(); // one for each of to, cc and bcc
        assertEquals(3, received.length);
        assertEquals("report", received[0].getSubject());
        assertEquals(Arrays.asList("li@company.test"), addresses(received[0], Message.RecipientType.TO));
        assertEquals(Arrays.asList("wang@company.test"), addresses(received[0], Message.RecipientType.CC));
        assertEquals(Arrays.asList(), addresses(received[0], Message.RecipientType.BCC));
        Multipart parts = (Multipart) received[0].getContent();
        assertTrue(GreenMailUtil.getBody(parts.getBodyPart(0)).contains("the figures"));
        assertEquals("figures.txt", parts.getBodyPart(1).getFileName());
        assertEquals("1,2,3", GreenMailUtil.getBody(parts.getBodyPart(1)));
    }

    @Test
    public void colleaguesPickedForOneFieldLeaveTheOthers() throws Exception {
        mail.addUser(ME, "mailpass");
        JsonObject li = AppRun.serverUser(servers.getServerUrl(), "13800000062", "secret62", "李四", "lisi");
        JsonArray emails = new JsonArray();
        emails.add("li@" + MailStandIn.DOMAIN);
        li.remove("token");
        li.add("email_info", emails);
        AppRun.serverPost(servers.getServerUrl() + "/Department/User/" + li.get("id").getAsString(), li);
        Main2Activity main = AppRun.main("13800000061", "secret61");
        assertTrue(MailRun.loggedIn(MailRun.login(main, ME, "mailpass"), 30000));
        StockRun.press(AppRun.tab(main, TabHostOptions.TAB_MAIL).findViewById(R.id.rl_icon_right)); // write
        MailSendActivity compose = Robolectric.buildActivity(MailSendActivity.class, AppRun.nextScreen(main, 20000)).setup().get();
        EditText to = (EditText) compose.findViewById(R.id.et_mail_recipients);
        EditText cc = (EditText) compose.findViewById(R.id.et_mail_cc);
        EditText bcc = (EditText) compose.findViewById(R.id.et_mail_mc);
        cc.setText("wang@" + MailStandIn.DOMAIN);

        pickColleague(compose, R.id.add_mail_re, "李四"); // to
        assertTrue(AppRun.until(() -> to.getText().toString().contains("李四"), 20000));
        assertEquals("wang@" + MailStandIn.DOMAIN, cc.getText().toString());
        pickColleague(compose, R.id.add_mail_mc, "李四"); // bcc
        assertTrue(AppRun.until(() -> bcc.getText().toString().contains("李四"), 20000));
        assertTrue(to.getText().toString().contains("李四"));
        pickColleague(compose, R.id.add_mail_cc, "李四"); // cc
        assertTrue(AppRun.until(() -> cc.getText().toString().contains("李四"), 20000));
        assertTrue(bcc.getText().toString().contains("李四"));
    }

    /** Taps the field's add control, picks the colleague in the user picker it opens and confirms. */
    private static void pickColleague(MailSendActivity compose, int add, String name) throws InterruptedException {
        StockRun.press(compose.findViewById(add));
        UserCheckedActivity picker = Robolectric.buildActivity(UserCheckedActivity.class, AppRun.nextScreen(compose, 20000)).setup().get();
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_list);
        UserItemAdapter users = (UserItemAdapter) list.getAdapter();
        StockRun.later(600); // the list loads after 500 ms
        AppRun.until(() -> row(users, name) >= 0, 20000);
        int at = users.getHeaderLayoutCount() + row(users, name);
        list.scrollToPosition(at);
        AppRun.until(() -> list.findViewHolderForAdapterPosition(at) != null, 20000);
        StockRun.press(list.findViewHolderForAdapterPosition(at).itemView);
        AppRun.until(() -> Shadows.shadowOf(Looper.getMainLooper()).isIdle(), 20000);
        StockRun.press(picker.findViewById(R.id.tv_confirm));
    }

    private static int row(UserItemAdapter users, String name) {
        for (int i = 0; i < users.getData().size(); i++) {
            if (name.equals(((DBUserInfo) users.getData().get(i).getItem()).getUsername())) {
                return i;
            }
        }
        return -1;
    }

    private static List<String> addresses(MimeMessage received, Message.RecipientType type) throws Exception {
        List<String> addresses = new ArrayList<>();
        for (Address address : received.getRecipients(type) == null ? new Address[0] : received.getRecipients(type)) {
            addresses.add(((InternetAddress) address).getAddress());
        }
        return addresses;
    }

    /** Taps the picker's row of the file or folder with the name, once the picker lists it. */
    private static void tapFile(ExFilePickerActivity picker, String name) throws InterruptedException {
        AbsListView rows = (AbsListView) picker.findViewById(R.id.listview);
        AppRun.until(() -> row(rows, name) >= 0, 20000);
        int i = row(rows, name);
        if (i < 0) {
            throw new AssertionError(name + " not offered");
        }
        MailRun.pick(rows, i);
    }

    private static int row(AbsListView rows, String name) {
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            if (((File) rows.getAdapter().getItem(i)).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
