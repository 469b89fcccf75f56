/*
 * Checks the user record loaded from the database before a salary action goes ahead. A deleted
 * user, or a user who is the logged-in user, gets a message dialog; anyone else gets the remind
 * dialog. Errors are passed on to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.hr.utils.HRUserHelper;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class SalaryOperatorCheckListener implements DMListener<DBUserInfo> {
  final UserSalaryDetailActivity activity;

  SalaryOperatorCheckListener(UserSalaryDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFinish(DBUserInfo dbUserInfo) {
    // A null record shows no dialog at all, so the action simply stops.
    if (dbUserInfo != null) {
      //user is deleted
      if (dbUserInfo.getIs_delete() == 1) {
        activity.showMessageDialog(
            "\u8be5\u85aa\u8d44\u6761\u53d1\u9001\u4eba\u5df2\u79bb\u804c,\n\u8bf7\u8054\u7cfb\u85aa\u8d44\u6838\u7b97\u5458");
      } else if (dbUserInfo.getId() == Long.parseLong(HRUserHelper.getLoginUser2().getId())) {
        activity.showMessageDialog(
            "\u8be5\u85aa\u8d44\u6761\u53d1\u9001\u4eba\u662f\u81ea\u5df1,\n\u8bf7\u8054\u7cfb\u5176\u4ed6\u6838\u7b97\u5458");
      } else {
        activity.showRemindDialog();
      }
    }
  }

  @Override
  public void onError(String errMsg) {
    // The listener passes itself along, so the error reaches whatever is linked to this callback.
    DatabaseCallbackUtils.notifyError(this, errMsg);
  }
}
