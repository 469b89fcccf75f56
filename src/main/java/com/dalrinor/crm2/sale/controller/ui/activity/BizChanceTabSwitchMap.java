/*
 * Lookup table for switching on BizChanceTab values: it maps each constant's ordinal to a fixed
 * case number from 1 to 6, so the switch still works if the enum's declaration order changes.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.constant.BizChanceTab;

class BizChanceTabSwitchMap {
    /**
     * Sized to the enum's constant count; any entry not assigned below stays 0, which matches no
     * case.
     */
    static final int[] $SwitchMap$com$dalrinor$crm2$sale$constant$BizChanceTab = new int[BizChanceTab.values().length];

    static {
        // Each assignment is guarded separately: if a constant does not exist at runtime,
        // NoSuchFieldError is swallowed and the remaining constants are still mapped.
        try {
            $SwitchMap$com$dalrinor$crm2$sale$constant$BizChanceTab[BizChanceTab.ChanceOwner.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$dalrinor$crm2$sale$constant$BizChanceTab[BizChanceTab.SetCooperator.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$dalrinor$crm2$sale$constant$BizChanceTab[BizChanceTab.ChangeProcess.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$dalrinor$crm2$sale$constant$BizChanceTab[BizChanceTab.AddOrder.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$dalrinor$crm2$sale$constant$BizChanceTab[BizChanceTab.RemindOpp.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$dalrinor$crm2$sale$constant$BizChanceTab[BizChanceTab.DeleteBizChance.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }

    BizChanceTabSwitchMap() {
    }
}
