/*
 * Keeps the configuration screen's SMTP encryption flag and port field in step with a slide
 * switch. Closing sets the flag to 0 and the plain default port, and opening sets 1 and the TLS
 * default port.
 */
package com.dalrinor.mail2.activity;

import com.dalrinor.mail2.model.bean.MailType;
import com.dalrinor.view.SildeButton;

class ConfigSmtpSlideListener implements SildeButton.SlideListener {

    final Mail2ConfigActivity activity;

    ConfigSmtpSlideListener(Mail2ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void close() {
        activity.smtpSsl = 0;
        // Either direction overwrites any port the user typed by hand.
        activity.smtpPortInput.setText(MailType.SMTP.defaultPort + "");
    }

    @Override
    public void open() {
        activity.smtpSsl = 1;
        activity.smtpPortInput.setText(MailType.SMTP.defaultTlsPort + "");
    }
}
