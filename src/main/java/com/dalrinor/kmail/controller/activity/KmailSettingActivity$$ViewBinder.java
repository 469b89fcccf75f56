/*
 * Wires the server settings screen's ten text fields to views looked up by id, and clears them
 * again. bind builds an InnerUnbinder that performs every lookup in its constructor, so the fields
 * are set as soon as bind returns. unbind nulls the same ten fields and releases the activity; any
 * later unbind throws.
 */
package com.dalrinor.kmail.controller.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrinor.R;

public class KmailSettingActivity$$ViewBinder<T extends KmailSettingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder,  T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the activity only between bind and unbind; a null target means the bindings are already
   * gone.
   */
  protected static class InnerUnbinder<T extends KmailSettingActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup stops binding if the view is absent from source or is not an
      // EditText, and the quoted field name identifies which one failed.
      target.etUsername = finder.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
      target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
      target.etImapHost = finder.findRequiredViewAsType(source, R.id.et_imap_host, "field 'etImapHost'", EditText.class);
      target.etImapUsername = finder.findRequiredViewAsType(source, R.id.et_imap_username, "field 'etImapUsername'", EditText.class);
      target.etImapPassword = finder.findRequiredViewAsType(source, R.id.et_imap_password, "field 'etImapPassword'", EditText.class);
      target.etImapPort = finder.findRequiredViewAsType(source, R.id.et_imap_port, "field 'etImapPort'", EditText.class);
      target.etSmtpHost = finder.findRequiredViewAsType(source, R.id.et_smtp_host, "field 'etSmtpHost'", EditText.class);
      target.etSmtpUsername = finder.findRequiredViewAsType(source, R.id.et_smtp_username, "field 'etSmtpUsername'", EditText.class);
      target.etSmtpPassword = finder.findRequiredViewAsType(source, R.id.et_smtp_password, "field 'etSmtpPassword'", EditText.class);
      target.etSmtpPort = finder.findRequiredViewAsType(source, R.id.et_smtp_port, "field 'etSmtpPort'", EditText.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise find nothing left to clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etUsername = null;
      target.etPassword = null;
      target.etImapHost = null;
      target.etImapUsername = null;
      target.etImapPassword = null;
      target.etImapPort = null;
      target.etSmtpHost = null;
      target.etSmtpUsername = null;
      target.etSmtpPassword = null;
      target.etSmtpPort = null;

      this.target = null;
    }
  }
}
