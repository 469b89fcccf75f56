/*
 * Handles the invite button on a roster row. It checks that the entity has a username, email and
 * mobile, then asks HRDataManager to send an invite with those values and passes the result to
 * InviteSentCallback.
 */
package com.dalrinor.hr.controller.activity;

import android.text.TextUtils;

import app.log.LogUtil2;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.controller.adapter.RosterAdapter;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.database.entity.DBRosterEntity;

class RosterInviteClickListener implements RosterAdapter.OnClickVerificationBtnListener {
  final RosterActivity activity;

  RosterInviteClickListener(RosterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DBRosterEntity entity) {
    /***
     * 邀请成员
     */
    LogUtil2.logWarning(" entity ==> " + entity);
    // A null entity is logged above and otherwise ignored. The checks run in the order username,
    // email, mobile and stop at the first empty value with a toast.
    if(entity != null){
      if (TextUtils.isEmpty(entity.getUsername())) {
        ToastUtils.showToast("用户名不能为空");
        return;
      }
      if (TextUtils.isEmpty(entity.getEmail())) {
        ToastUtils.showToast("邮箱地址不能为空");
        return;
      }
      if (TextUtils.isEmpty(entity.getMobile())) {
        ToastUtils.showToast("手机号不能为空");
        return;
      }
      // The arguments are passed as username, mobile, email, which differs from the order the
      // checks use.
      HRDataManager.getInstance().rosterForInvite(entity.getUsername(), entity.getMobile(), entity.getEmail(), new InviteSentCallback(this));
    }
  }
}
