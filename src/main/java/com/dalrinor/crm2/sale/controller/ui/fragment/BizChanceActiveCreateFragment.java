/*
 * Biz-chance variant of the activity creation form, which keeps every behaviour of
 * ActiveCreateFragment.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

public class BizChanceActiveCreateFragment extends ActiveCreateFragment {
}
