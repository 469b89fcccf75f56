/*
 * Handles taps on the outside-work action sheet: position 0 signs in at the given address through
 * the fragment, and position 1 opens OutsideWorkRelateActivity with the current location's
 * address, the address list and the address bean.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.dalrinor.workspace.attendance.controller.activity.OutsideWorkRelateActivity;
import com.dalrinor.workspace.attendance.model.bean.AddressBean;

import java.util.List;

class OutsideWorkItemClickListener implements OnOperItemClickL {
  final AttendanceOutWorkFragment fragment;
  final AddressBean address;
  final List addresses;
  final String addressText;
  final com.flyco.dialog.widget.ActionSheetDialog dialog;

  OutsideWorkItemClickListener(AttendanceOutWorkFragment fragment,
      AddressBean address, List addresses, String addressText, com.flyco.dialog.widget.ActionSheetDialog dialog) {
    this.fragment = fragment;
    this.address = address;
    this.addresses = addresses;
    this.addressText = addressText;
    this.dialog = dialog;
  }

  @Override
  public void onOperItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // Positions other than 0 and 1 only dismiss the sheet.
    switch (position) {
      case 0:
        fragment.signInAtAddress(address, addresses, addressText);
        dialog.dismiss();
        break;
      case 1:
        dialog.dismiss();
        // Reads fragment.location directly, so a fix must exist by the time the sheet is tapped.
        OutsideWorkRelateActivity.start(fragment.activity,
            fragment.location.getAddress().address, addresses,
            address);
        break;
    }
    // Runs for every position, including ones without a case.
    dialog.dismiss();
  }
}
