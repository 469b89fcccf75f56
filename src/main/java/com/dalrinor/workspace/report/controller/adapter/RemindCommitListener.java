/*
 * Sends the reminder typed into RemindDialog. It builds a request holding the edited text and a
 * single target entry made from the dialog report's id, author uid and type. It passes the request
 * to the report data manager with RemindCallback, then closes the dialog.
 */
package com.dalrinor.workspace.report.controller.adapter;

import android.view.View;
import android.widget.EditText;

import com.dalrinor.workspace.report.model.request.ReportAddRemindRequest;
import com.dalrinor.workspace.report.ReportManager;

import java.util.ArrayList;
import java.util.List;

class RemindCommitListener implements View.OnClickListener {
    final MyReportAdapter2.RemindDialog dialog;
    final EditText input;

    RemindCommitListener(MyReportAdapter2.RemindDialog remindDialog, EditText editText) {
        this.dialog = remindDialog;
        this.input = editText;
    }

    @Override
    public void onClick(View v) {
        ReportAddRemindRequest request = new ReportAddRemindRequest();
        ReportAddRemindRequest.SendDataBean sendDataBean = new ReportAddRemindRequest.SendDataBean();
        sendDataBean.setId(this.dialog.report.getId());
        sendDataBean.setUserId(this.dialog.report.getUid());
        sendDataBean.setType(this.dialog.report.getType());
        List<ReportAddRemindRequest.SendDataBean> send_data = new ArrayList();
        send_data.add(sendDataBean);
        request.setContent(this.input.getText().toString());
        request.setSend_data(send_data);
        ReportManager.getInstance().getDataManager().addRemind(request, new RemindCallback(this));
        // dismiss runs once addRemind returns, and the result shows only as RemindCallback's
        // toast.
        this.dialog.dismiss();
    }
}
