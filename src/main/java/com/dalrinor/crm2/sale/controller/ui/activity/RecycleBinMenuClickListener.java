/*
 * On a menu click, maps the id of activity.currentItem to a RecycleMenuOptions value and calls one
 * init method of RecycleBinListActivity. Customer leads to initViews, Active to initFooter and
 * Contact to initHeader. Any other value does nothing.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.crm2.sale.constant.RecycleMenuOptions;

class RecycleBinMenuClickListener implements View.OnClickListener {
   final RecycleBinListActivity activity;
   RecycleBinMenuClickListener(RecycleBinListActivity activity1) {
      activity = activity1;
   }

   @Override
   public void onClick(View v) {
      int value = (int)activity.currentItem.id;
      switch (RecycleMenuOptions.getValueOfRelateId(value)) {
         case Customer:
            activity.initViews();
            break;
         case Active:
            activity.initFooter();
            break;
         case Contact:
            activity.initHeader();

      }
   }
}
