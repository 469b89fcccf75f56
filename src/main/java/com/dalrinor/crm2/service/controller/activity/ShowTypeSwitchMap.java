/*
 * Maps RecycleDataDetailActivity.ShowType ordinals to the case numbers 1 to 3 for CUSTOMER,
 * CONTACT and ACTIVE, giving switches over ShowType fixed int keys.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.controller.ui.activity.RecycleDataDetailActivity;

class ShowTypeSwitchMap
{
  /**
   * There is one slot per ShowType constant, and any type not set below stays 0.
   */
  static final int[] $SwitchMap$com$dalrinor$crm2$sale$controller$ui$activity$RecycleDataDetailActivity$ShowType =
      new int[RecycleDataDetailActivity.ShowType.values().length];

  static {
    // Each assignment has its own try, so a constant absent at run time skips only its own entry.
    try {
      $SwitchMap$com$dalrinor$crm2$sale$controller$ui$activity$RecycleDataDetailActivity$ShowType[RecycleDataDetailActivity.ShowType.CUSTOMER.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$dalrinor$crm2$sale$controller$ui$activity$RecycleDataDetailActivity$ShowType[RecycleDataDetailActivity.ShowType.CONTACT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$dalrinor$crm2$sale$controller$ui$activity$RecycleDataDetailActivity$ShowType[RecycleDataDetailActivity.ShowType.ACTIVE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
