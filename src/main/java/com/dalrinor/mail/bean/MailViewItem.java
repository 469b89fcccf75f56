/*
 * Bundles a FlowLayout, an EditText and a TextView given to the constructor into public fields,
 * with no other logic.
 */
package com.dalrinor.mail.bean;

import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.view.FlowLayout;

public class MailViewItem{
   public FlowLayout flowLayout;
    public EditText editText;
    public TextView ftextview_re;
    public MailViewItem(FlowLayout flowLayout, EditText editText,TextView ftextview_re ){
        this.flowLayout = flowLayout;
        this.editText = editText;
        this.ftextview_re = ftextview_re;
    }

}
