/*
 * Runs the endless polling loop for AutoFetchManager. It fetches only when a user is logged in and
 * Wi-Fi is available; otherwise it waits the owner's interval before checking again.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.application.DalrinorApplication;

import app.log.AppUtils2;

class AutoFetchRunnable implements Runnable {
    final AutoFetchManager owner;

    AutoFetchRunnable(AutoFetchManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.running = true;
        while (true) {
            boolean isLoggedIn = MailLoginManager.getInstance().isLoggedIn();
            if (!isLoggedIn) {
                owner.waitInterval();
            } else if (!AppUtils2.isWifiAvailable(DalrinorApplication.getInstance().getApplicationContext())) {
                owner.waitInterval();
            } else {
                // Exceptions from a fetch are swallowed so the loop keeps running.
                try {
                    owner.fetchUnfetchedMails();
                } catch (Exception ignored) {
                }
                owner.waitInterval();
            }
        }
    }
}
