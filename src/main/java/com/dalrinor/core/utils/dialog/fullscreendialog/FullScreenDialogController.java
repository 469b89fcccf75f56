/*
 * These are actions content can request from its full-screen dialog: toggle confirm, confirm, or
 * discard, with an optional data Bundle.
 */
package com.dalrinor.core.utils.dialog.fullscreendialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

public interface FullScreenDialogController {

   void setConfirmButtonEnabled(boolean enabled);

   void confirm(@Nullable Bundle dataBundle);

   void discard();

   void discardFromExtraAction(int extraActionId, @Nullable Bundle dataBundle);
}
