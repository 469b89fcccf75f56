/*
 * Turns a click on a salary row's action text into a remind or resend call on the adapter's
 * operateListener. It chooses by the label the text view shows at click time.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;
import android.widget.TextView;

import com.dalrinor.hr.model.bean.SalaryDetail;

class SalaryActionListener implements View.OnClickListener {
    final MemberSalaryAdapter adapter;
    final TextView textView;
    final SalaryDetail detail;

    SalaryActionListener(MemberSalaryAdapter adapter, TextView actionView, SalaryDetail detail) {
        this.adapter = adapter;
        textView = actionView;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        String title = textView.getText().toString();
        if (title.equals("提醒")) {
            if (adapter.operateListener != null) {
                adapter.operateListener.onRemind(detail);
            }
        }
        // The resend and send labels both lead to onResend; any other label, or a null
        // operateListener, does nothing.
        if (title.equals("重发") || title.equals("发送")) {
            if (adapter.operateListener != null) {
                adapter.operateListener.onResend(detail);
            }
        }
    }
}
