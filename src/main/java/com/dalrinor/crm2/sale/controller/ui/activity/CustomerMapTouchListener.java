/*
 * Lets a touch on the customer map screen expand the scroll layout. This happens only when the
 * layout is CLOSED and the touch lands in the top part of the screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.dalrinor.im2.utils.ImageLoadUtils;
import com.dalrinor.workspace.track.utils.DisplayUtils;
import com.dalrinor.workspace.track.view.scrolllayout.ScrollLayout;

class CustomerMapTouchListener implements View.OnTouchListener {
   final CRMCustomerMapViewActivity activity;

   CustomerMapTouchListener(CRMCustomerMapViewActivity activity) {
      this.activity = activity;
   }

   public boolean onTouch(View view, MotionEvent event) {
      // All bounds are strict: x must lie between 0 and the screen width, and y between 0 and 0.4
      // times the display height without the status bar, truncated to an int. For a 2000 px height
      // the cutoff is 800, so y = 800 fails. When the touch is outside these bounds or the layout
      // is not CLOSED, tryExpandScroll is not called and the event is not consumed.
      return this.activity.scrollLayout.getCurrentStatus() == ScrollLayout.Status.CLOSED && event.getX() > 0.0F && event.getX() < (float)ImageLoadUtils.getScreenWidth() && event.getY() > 0.0F && event.getY() < (float)((int)((double)DisplayUtils.getDisplayHeightWithoutStatusBar(this.activity) * 0.4D)) ? this.activity.tryExpandScroll() : false;
   }
}
