package com.dalrinor.drp.controller.ui.fragment;

import com.dalrinor.form.controller.fragment.CommonFormTypeFragment;

/**
 * 描述：来款登记界面
 */
public class DRPReceiveFragment extends CommonFormTypeFragment {
}
