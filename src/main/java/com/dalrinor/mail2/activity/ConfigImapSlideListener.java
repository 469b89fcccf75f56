/*
 * Keeps the configuration screen's IMAP encryption flag and port field in step with a slide
 * switch. Closing sets the flag to 0 and the plain default port, and opening sets 1 and the TLS
 * default port.
 */
package com.dalrinor.mail2.activity;

import com.dalrinor.mail2.model.bean.MailType;
import com.dalrinor.view.SildeButton;

class ConfigImapSlideListener implements SildeButton.SlideListener {

    final Mail2ConfigActivity activity;

    ConfigImapSlideListener(Mail2ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void close() {
        activity.imapSsl = 0;
        // Either direction overwrites any port the user typed by hand.
        activity.imapPortInput.setText(MailType.IMAP.defaultPort + "");
    }

    @Override
    public void open() {
        activity.imapSsl = 1;
        activity.imapPortInput.setText(MailType.IMAP.defaultTlsPort + "");
    }
}
