/*
 * These are callbacks for content shown in a full-screen dialog; each one receives the controller,
 * and the click callbacks return a boolean.
 */
package com.dalrinor.core.utils.dialog.fullscreendialog;

import android.view.MenuItem;

/**
 * FullScreenDialogContent
 */
public interface FullScreenDialogContent {

   void onDialogCreated(FullScreenDialogController dialogController);

   boolean onConfirmClick(FullScreenDialogController dialogController);

   boolean onDiscardClick(FullScreenDialogController dialogController);

   boolean onExtraActionClick(MenuItem actionItem, FullScreenDialogController dialogController);
}
