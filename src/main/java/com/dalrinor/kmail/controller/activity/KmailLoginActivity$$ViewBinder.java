/*
 * Wires the login screen's six widget fields to views looked up by id, and clears them again. bind
 * creates an InnerUnbinder that does every lookup in its constructor. unbind later nulls the same
 * fields and drops the activity, so calls go bind first, then a single unbind.
 */
package com.dalrinor.kmail.controller.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dalrinor.R;
import com.dalrinor.kmail.view.commons.IconTextView;

public class KmailLoginActivity$$ViewBinder<T extends KmailLoginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder,  T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity between bind and unbind; a null target means the bindings are already
   * cleared.
   */
  protected static class InnerUnbinder<T extends KmailLoginActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: if a view is absent from source or has another type, binding
      // stops and the quoted field name describes the failure.
      target.accountEdt = finder.findRequiredViewAsType(source, R.id.account_edt, "field 'accountEdt'", EditText.class);
      target.moreIcontxt = finder.findRequiredViewAsType(source, R.id.more_icontxt, "field 'moreIcontxt'", IconTextView.class);
      target.passwordEdt = finder.findRequiredViewAsType(source, R.id.password_edt, "field 'passwordEdt'", EditText.class);
      target.showpwdIcontxt = finder.findRequiredViewAsType(source, R.id.showpwd_icontxt, "field 'showpwdIcontxt'", IconTextView.class);
      target.loginBtn = finder.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
      target.suffixListview = finder.findRequiredViewAsType(source, R.id.suffix_listview, "field 'suffixListview'", ListView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind reaches this check and throws rather than doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.accountEdt = null;
      target.moreIcontxt = null;
      target.passwordEdt = null;
      target.showpwdIcontxt = null;
      target.loginBtn = null;
      target.suffixListview = null;

      this.target = null;
    }
  }
}
