package com.dalrinor.drp.controller.ui.fragment;

import com.dalrinor.form.controller.fragment.CommonFormTypeFragment;

/**
 * 描述：调整打印模版
 */
public class DRPPrintTemplateFragment extends CommonFormTypeFragment {
}
