package com.dalrinor.mail2;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.drp.StockRun;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.mail2.activity.Mail2LoginActivity;
import com.dalrinor.mail2.kernel.service.MailSyncService;
import com.dalrinor.view.richtext.RichTextEditor;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import standin.MailStandIn;

/**
 * Drives the mail screens as a user does (the mail tab's prompt, the mail login, dialogs' buttons, pulling a
 * list), reads the mailbox at the mail server, and plays the parts that Robolectric leaves out: the started
 * folder syncs and the rich text editor's page (a WebView page, which runs no script here).
 */
final class MailRun {

    private MailRun() {
    }

    /** From the mail tab's prompt, the mail login screen (opened), with the address and password typed and sent. */
    static Mail2LoginActivity login(Main2Activity main, String address, String password) throws InterruptedException {
        View tab = AppRun.tab(main, TabHostOptions.TAB_MAIL);
        StockRun.press(tab.findViewById(R.id.goto_login_view));
        Mail2LoginActivity login = Robolectric.buildActivity(Mail2LoginActivity.class, AppRun.nextScreen(main, 20000)).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText(address);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        StockRun.press(login.findViewById(R.id.mail_login_btn));
        return login;
    }

    /**
     * Waits up to the given time for a mail account to be logged in from the login screen (or the servers' screen):
     * the account stored, its folders listed and the inbox indexed, as the screen's closing tells; whether it is.
     */
    static boolean loggedIn(Activity login, long millis) throws InterruptedException {
        return AppRun.until(() -> MailAccountManager.getInstance().getMailDataManager().getLoginAccount() != null && login.isFinishing(), millis);
    }

    /** The subjects of the mails a list shows, in its order. */
    static List<String> subjects(Adapter list) {
        List<String> subjects = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItem(i) instanceof DBMailInfo) {
                subjects.add(((DBMailInfo) list.getItem(i)).getSubject());
            }
        }
        return subjects;
    }

    /** The position in the list of the mail with the subject, or -1. */
    static int position(Adapter list, String subject) {
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItem(i) instanceof DBMailInfo && subject.equals(((DBMailInfo) list.getItem(i)).getSubject())) {
                return i;
            }
        }
        return -1;
    }

    /** Pulls the list down from its top and lets go, as a user asks it to refresh. */
    static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 600; y += 60) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /** Slides an on/off switch (reached first) to its other end, as a tap does. */
    static void slide(View sliding) {
        org.junit.Assert.assertTrue(AppRun.reach(sliding));
        long t = SystemClock.uptimeMillis();
        sliding.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        sliding.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Runs the folder syncs that the app started (MailSyncService), as Android would: Robolectric
     * records started services without running them. Then waits for their answer.
     */
    static void runSyncs(long millis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent i; (i = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(MailSyncService.class.getName())) {
                Robolectric.buildService(MailSyncService.class, i).create().startCommand(0, 1);
            }
        }
        AppRun.idle(millis);
    }

    /** The rich text editor's page reports itself loaded, as the WebView does once it has shown it. */
    static void pageLoaded(WebView web) {
        ShadowWebView page = Shadows.shadowOf(web);
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
    }

    /**
     * The editor's page answers the app's last request for its content (a script naming the answer's key,
     * which the page hands back with the HTML that the user typed), as the page's script would.
     */
    static void pageAnswers(WebView web, String html) {
        ShadowWebView page = Shadows.shadowOf(web);
        String script = page.getLastLoadedUrl();
        String key = script.substring(script.indexOf("(\"") + 2, script.lastIndexOf("\")"));
        ((RichTextEditor) page.getJavascriptInterface("nativeJs")).callback(
                new String(Base64.decode(key, Base64.DEFAULT), StandardCharsets.UTF_8), html);
    }

    /** Folders made in the mailbox at the mail server (as another mail program would), with one mail each when a subject is given. */
    static void serverFolder(MailStandIn mail, String address, String password, String folderName, String subject) throws MessagingException {
        Store store = Session.getInstance(new Properties()).getStore("imap");
        store.connect("127.0.0.1", mail.getImapPort(), address, password);
        Folder folder = store.getFolder(folderName);
        folder.create(Folder.HOLDS_MESSAGES);
        if (subject != null) {
            MimeMessage m = new MimeMessage(Session.getInstance(new Properties()));
            m.setFrom("wang@" + MailStandIn.DOMAIN);
            m.setRecipients(Message.RecipientType.TO, address);
            m.setSubject(subject);
            m.setText(subject + " text");
            m.setSentDate(new Date());
            folder.appendMessages(new Message[]{m});
        }
        store.close();
    }

    /** The subjects of the folder's mails at the mail server (read over IMAP), each with " (read)" once its seen flag is set. */
    static List<String> serverMails(MailStandIn mail, String address, String password, String folderName) throws MessagingException {
        Store store = Session.getInstance(new Properties()).getStore("imap");
        store.connect("127.0.0.1", mail.getImapPort(), address, password);
        Folder folder = store.getFolder(folderName);
        folder.open(Folder.READ_ONLY);
        List<String> subjects = new ArrayList<>();
        for (Message m : folder.getMessages()) {
            subjects.add(m.getSubject() + (m.isSet(Flags.Flag.SEEN) ? " (read)" : ""));
        }
        folder.close(false);
        store.close();
        return subjects;
    }

    /** The dialog shown last, once it shows the text (a button's, its message), waiting up to the given time; or null. */
    static Dialog dialog(String text, long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing() && withText(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
            AppRun.idle(50);
        }
        return null;
    }

    /** The text of a dialog's message (its content line), or null. */
    static String message(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        texts(dialog.getWindow().getDecorView(), texts);
        return texts.isEmpty() ? null : texts.get(0);
    }

    private static void texts(View root, List<String> texts) {
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts(((ViewGroup) root).getChildAt(i), texts);
        }
    }

    /** The first view under root of the type, or null. */
    static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view under root that shows the text (a button, a row's label), or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the dialog's button that shows the text; the screen the tap starts from the activity, if any. */
    static Intent tap(Dialog dialog, Activity activity, String text) throws InterruptedException {
        StockRun.press(withText(dialog.getWindow().getDecorView(), text));
        return AppRun.nextScreen(activity, 1000);
    }

    /** Taps the list's row at the position (the adapter's, headers counted) once it is scrolled onto the screen and reached whole. */
    static void pick(android.widget.AbsListView list, int position) {
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            StockRun.later(16);
        }
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        org.junit.Assert.assertTrue("row " + position + " out of reach at 360x640", row != null && AppRun.reach(row));
        // the row as the list lays it out once reached (a list that makes a new view for each row replaces it)
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }

    /**
     * Taps the mail tab's list/back (reached first) and lets its drawer slide open frame by frame, as a phone draws
     * it (each frame's slide runs the drawer's listener), which Robolectric doesn't do; whether it then shows open.
     */
    static boolean openDrawer(View tab) throws InterruptedException {
        View back = tab.findViewById(R.id.back_rl);
        StockRun.press(back);
        android.support.v4.widget.DrawerLayout drawer = (android.support.v4.widget.DrawerLayout) tab.findViewById(R.id.drawer_layout);
        for (int frame = 0; frame < 200 && !drawer.isDrawerOpen(android.view.Gravity.START); frame++) {
            drawer.computeScroll();
            com.dalrinor.drp.StockRun.later(16);
            AppRun.idle(10);
        }
        return drawer.isDrawerOpen(android.view.Gravity.START);
    }

    /** Lets the mail tab's drawer, closing after a pick, slide shut frame by frame as a phone draws it; whether it is then shut. */
    static boolean drawerClosed(View tab) throws InterruptedException {
        android.support.v4.widget.DrawerLayout drawer = (android.support.v4.widget.DrawerLayout) tab.findViewById(R.id.drawer_layout);
        for (int frame = 0; frame < 200 && drawer.isDrawerVisible(android.view.Gravity.START); frame++) {
            drawer.computeScroll();
            StockRun.later(16);
            AppRun.idle(10);
        }
        return !drawer.isDrawerVisible(android.view.Gravity.START);
    }

    /** Where the view lies on the screen. */
    static android.graphics.Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Whether the text view is wide enough for its text on one line (a drop-down's row not cut by its window). */
    static boolean wholeText(TextView view) {
        return view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight() >= view.getPaint().measureText(view.getText().toString());
    }
}
