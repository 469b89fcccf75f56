/*
 * Holds a lookup array from each CRMCustomerTabs constant's ordinal to a fixed case number. ACTIVE
 * maps to 1, EXECUTIVE to 2, CONTACT to 3, BIZ_CHANCE to 4, ORDER to 5 and FEE to 6. The array is
 * filled once, when the class is first initialized.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.constant.CRMCustomerTabs;

class CRMCustomerTabsSwitchMap {
   /**
    * The array has one slot per enum constant. A slot left at 0 means that constant has no case
    * number.
    */
   static final int[] $SwitchMap$com$dalrinor$crm2$sale$constant$CRMCustomerTabs = new int[CRMCustomerTabs.values().length];

   static {
      // Each assignment has its own try block. If a constant does not exist at run time, the
      // NoSuchFieldError leaves only that slot at 0 and the remaining slots are still filled.
      try {
         $SwitchMap$com$dalrinor$crm2$sale$constant$CRMCustomerTabs[CRMCustomerTabs.ACTIVE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$com$dalrinor$crm2$sale$constant$CRMCustomerTabs[CRMCustomerTabs.EXECUTIVE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$com$dalrinor$crm2$sale$constant$CRMCustomerTabs[CRMCustomerTabs.CONTACT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$com$dalrinor$crm2$sale$constant$CRMCustomerTabs[CRMCustomerTabs.BIZ_CHANCE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$com$dalrinor$crm2$sale$constant$CRMCustomerTabs[CRMCustomerTabs.ORDER.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         $SwitchMap$com$dalrinor$crm2$sale$constant$CRMCustomerTabs[CRMCustomerTabs.FEE.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
