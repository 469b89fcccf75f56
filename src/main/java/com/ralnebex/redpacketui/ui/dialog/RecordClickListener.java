/*
 * Click handler for PacketRecordFragment that shows the RPRecordActivity loading indicator and
 * asks the presenter for records at the fragment's current cursor and page size.
 */
package com.ralnebex.redpacketui.ui.dialog;

import android.view.View;

import com.ralnebex.redpacketui.ui.activity.RPRecordActivity;

import a.k.a.view.PaymentView;

class RecordClickListener implements View.OnClickListener {
    final PacketRecordFragment fragment;

    RecordClickListener(PacketRecordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The host activity must be an RPRecordActivity, or the cast fails.
     */
    @Override
    public void onClick(View v) {
        ((RPRecordActivity) fragment.getActivity()).showLoading();
        ((PaymentView) fragment.presenter).loadRecords(20, fragment.cursor, fragment.pageSize);
    }
}
