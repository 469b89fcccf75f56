/*
 * A form fragment that keeps the parent's behavior unchanged.
 */
package com.dalrinor.workspace.card.controller.fragment;

import com.dalrinor.form.controller.fragment.CommonFormTypeFragment;

public class CardOrderRefundApproveFragment extends CommonFormTypeFragment {


}
