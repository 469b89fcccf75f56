/*
 * Stands in for the mail servers of a company's mail domain, which the mail code reaches over IMAP
 * and SMTP (javax.mail): GreenMail's plain IMAP and SMTP on loopback, on free ports. On start it
 * registers the domain's presets at the HTTP stand-in as the app itself stores them (PUT
 * /General/MailConfig {imap, smtp}), so that GET /General/MailConfig?suffix=<domain>, which the mail
 * login screen asks, names these servers. For the tests and the start command (test scope: the
 * app's own code does not depend on it).
 */
package standin;

import com.google.gson.JsonObject;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class MailStandIn {

    /** The company's mail domain that these servers serve. */
    public static final String DOMAIN = "company.test";
    private static final String HOST = "127.0.0.1";

    private GreenMail mail;

    /** Starts IMAP and SMTP on free loopback ports and registers them for DOMAIN at the HTTP stand-in. */
    public synchronized MailStandIn start(String serverUrl) throws IOException {
        if (mail != null) {
            return this;
        }
        mail = new GreenMail(new ServerSetup[]{
                new ServerSetup(0, HOST, ServerSetup.PROTOCOL_SMTP).dynamicPort(),
                new ServerSetup(0, HOST, ServerSetup.PROTOCOL_IMAP).dynamicPort()});
        mail.start();
        JsonObject config = new JsonObject();
        config.add("imap", entry(getImapPort()));
        config.add("smtp", entry(getSmtpPort()));
        config.addProperty("suffix", DOMAIN);
        HttpURLConnection c = (HttpURLConnection) new URL(serverUrl + "/General/MailConfig").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("PUT");
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(config.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
        return this;
    }

    /** A preset as MailConfigEntity reads it: agreement_encrypt 1 is without SSL. */
    private static JsonObject entry(int port) {
        JsonObject e = new JsonObject();
        e.addProperty("suffix", DOMAIN);
        e.addProperty("address", HOST);
        e.addProperty("port", port);
        e.addProperty("agreement_encrypt", 1);
        return e;
    }

    /** A mailbox (address@DOMAIN) that logs in with its address and password. */
    public void addUser(String address, String password) {
        mail.setUser(address, address, password);
    }

    public GreenMail getGreenMail() {
        return mail;
    }

    public int getImapPort() {
        return mail.getImap().getPort();
    }

    public int getSmtpPort() {
        return mail.getSmtp().getPort();
    }

    public synchronized void stop() {
        if (mail != null) {
            mail.stop();
            mail = null;
        }
    }
}
