package com.dalrinor;

import android.app.Activity;
import android.content.Intent;

import com.dalrinor.splash.controller.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.MailStandIn;
import standin.StandIns;

/**
 * The start command (README): starts the server stand-ins, then the app under Robolectric as the
 * manifest gives it (DalrinorApplication, then SplashActivity), and prints each screen it reaches.
 * With -Dstart.account and -Dstart.password it logs in on the login screen with them. The mail
 * server (MailStandIn) serves the domain it prints; -Dstart.mail and -Dstart.mail.password add a
 * mailbox there.
 */
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("stopped: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
    public static class Run {

        @Test
        public void start() throws Exception {
            StandIns servers = new StandIns().start(0, 0);
            MailStandIn mail = new MailStandIn().start(servers.getServerUrl());
            try {
                System.out.println("servers: " + servers.getServerUrl() + ", chat " + servers.getChatAddress());
                System.out.println("mail: " + MailStandIn.DOMAIN + ", imap 127.0.0.1:" + mail.getImapPort()
                        + ", smtp 127.0.0.1:" + mail.getSmtpPort());
                String mailbox = System.getProperty("start.mail", "");
                if (!mailbox.isEmpty()) {
                    mail.addUser(mailbox, System.getProperty("start.mail.password", ""));
                }
                Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
                System.out.println("screen: " + screen.getClass().getName());
                Intent next = AppRun.nextScreen(screen, 20000);
                System.out.println("screen: " + (next == null ? "(stayed)" : next.getComponent().getClassName()));
                String account = System.getProperty("start.account", "");
                if (next == null || account.isEmpty()) {
                    return;
                }
                screen = AppRun.login(account, System.getProperty("start.password", ""));
                next = AppRun.nextScreen(screen, 30000);
                System.out.println("screen: " + (next == null ? "(stayed on the login screen)" : next.getComponent().getClassName()));
                if (next != null) {
                    Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup().get();
                    System.out.println("shown: " + main.getClass().getName() + ", " + main.getTitle());
                }
            } finally {
                mail.stop();
                servers.stop();
            }
        }
    }
}
