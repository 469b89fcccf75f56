/*
 * Holds a table from CRMServiceQuickBuildOption ordinals to the case numbers 1 to 4, so a switch
 * over that enum can branch on a fixed int.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.constant.CRMServiceQuickBuildOption;

class QuickBuildSwitchMap
{
  /**
   * The array is sized to the enum's constant count, and any option not assigned below stays 0.
   */
  static final int[] $SwitchMap$com$dalrinor$crm2$sale$constant$CRMServiceQuickBuildOption =
      new int[CRMServiceQuickBuildOption.values().length];

  static {
    // Each entry has its own try, so a constant missing from the enum at run time throws a
    // NoSuchFieldError that is caught here. The other entries are still filled.
    try {
      $SwitchMap$com$dalrinor$crm2$sale$constant$CRMServiceQuickBuildOption[CRMServiceQuickBuildOption.ServiceCustomer.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$dalrinor$crm2$sale$constant$CRMServiceQuickBuildOption[CRMServiceQuickBuildOption.ServiceContact.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$dalrinor$crm2$sale$constant$CRMServiceQuickBuildOption[CRMServiceQuickBuildOption.ServiceOrder.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$dalrinor$crm2$sale$constant$CRMServiceQuickBuildOption[CRMServiceQuickBuildOption.ServiceFollowActive.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
  }
}
