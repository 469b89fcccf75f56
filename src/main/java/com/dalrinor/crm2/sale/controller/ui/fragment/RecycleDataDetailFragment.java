/*
 * Shows a recycle-bin record as a read-only form with a footer holding restore and delete actions.
 * sourceType decides which footer actions appear, through SalePermissionChecker, and which data
 * manager carries out restore or delete: 1 goes to RecycleDataManager and 2 to
 * ServiceRecycleDataManager. The value is written to saved state and read back in onCreateView,
 * because a fragment rebuilt through the no-argument constructor would otherwise have 0.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.crm2.sale.manager.dataManager.RecycleDataManager;
import com.dalrinor.crm2.sale.utils.SalePermissionChecker;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.model.manager.ServiceRecycleDataManager;
import com.dalrinor.utils.CommonUtils;

import java.util.List;

public class RecycleDataDetailFragment extends CRMFormTypeFragment {
    /**
     * These footer rows are assigned in setupFooterLayout and stay null until the footer is built.
     */
    RelativeLayout recoverLayout;
    RelativeLayout deleteLayout;
    /**
     * Id of the record on display, set by the host through setDataId.
     */
    protected long dataId;
    protected View footerView;
    /**
     * Starts true in both constructors. setFooterEnabled can switch the footer off, but it cannot
     * bring one back when neither permission allows it.
     */
    protected boolean footerEnabled;
    /**
     * Both listeners are created along with the fragment and attached to the footer rows in
     * setupFooterLayout.
     */
    View.OnClickListener recoverListener = new RecycleDetailClickListener(this);
    View.OnClickListener deleteListener = new RecycleDataAddClickListener(this);
    /**
     * With the no-argument constructor this stays 0 until restored from saved state, and 0 matches
     * neither branch of recoverItems or deleteItems.
     */
    protected int sourceType;

    public RecycleDataDetailFragment(int mode) {
        this.footerEnabled = true;
        this.sourceType = mode;
    }

    public RecycleDataDetailFragment() {
        this.footerEnabled = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("sourceType", this.sourceType);
    }

    @Override
    public boolean needCreateFooterLayout() {
        // The footer needs at least one of the two permissions; with neither, footerEnabled is
        // ignored and no footer is built.
        if (!SalePermissionChecker.hasServicePermission(this.sourceType) && !SalePermissionChecker.hasOrderPermission(this.sourceType)) {
            return false;
        }
        return this.footerEnabled;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The saved value is restored before super.onCreateView runs, so anything that call
        // triggers sees the right sourceType.
        if (savedInstanceState != null && savedInstanceState.containsKey("sourceType")) {
            this.sourceType = savedInstanceState.getInt("sourceType");
        }
        // Editing is turned off before the base class builds the form.
        this.mEditable = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setupFooterLayout(LinearLayout linearLayout) {
        // Because attachToRoot is true, the layout is added to linearLayout and the returned view
        // is linearLayout itself. The two lookups below search inside it.
        this.footerView = getActivity().getLayoutInflater().inflate(R.layout.view_crm2_recycle_detail_footer, linearLayout, true);
        this.recoverLayout = (RelativeLayout) this.footerView.findViewById(R.id.rl_recycle_footer_recovery);
        this.deleteLayout = (RelativeLayout) this.footerView.findViewById(R.id.rl_recycle_footer_delete);
        this.recoverLayout.setOnClickListener(this.recoverListener);
        this.deleteLayout.setOnClickListener(this.deleteListener);
        // Each row is visible only with its own permission: restore with service permission,
        // delete with order permission.
        this.recoverLayout.setVisibility(SalePermissionChecker.hasServicePermission(this.sourceType) ? View.VISIBLE : View.GONE);
        RelativeLayout relativeLayout = this.deleteLayout;
        int i = SalePermissionChecker.hasOrderPermission(this.sourceType) ? View.VISIBLE : View.GONE;
        relativeLayout.setVisibility(i);
    }

    public void setDataId(long id) {
        this.dataId = id;
    }

    protected void showRecoverConfirm(List<Long> ids) {
        NormalDialog dialog = CommonUtils.showConfirmDialog(getContext(), "确定要恢复?");
        dialog.isTitleShow(false);
        dialog.contentGravity(17);
        // Buttons map in order: the first listener dismisses the dialog, the second runs the
        // restore for ids.
        dialog.setOnBtnClickL(new OnBtnClickL[]{new RecycleDataDismissListener(this, dialog), new RecycleRestoreDialogListener(this, dialog, ids)});
    }

    public void setFooterEnabled(boolean enabled) {
        this.footerEnabled = enabled;
    }

    protected void showDeleteConfirm(List<Long> ids) {
        NormalDialog dialog = CommonUtils.showConfirmDialog(getContext(), "确定要删除?");
        dialog.isTitleShow(false);
        dialog.contentGravity(17);
        // Same setup as the restore dialog, except the second listener runs the delete for ids.
        dialog.setOnBtnClickL(new OnBtnClickL[]{new RecycleDialogDismissListener(this, dialog), new RecycleDeleteDialogListener(this, dialog, ids)});
    }

    protected void recoverItems(List<Long> list, ResultCallBack<String> callBack) {
        // Any sourceType other than 1 or 2 sends nothing, and the callback is never invoked.
        if (this.sourceType == 1) {
            RecycleDataManager.getInstance().recoveryData(list, callBack);
        } else if (this.sourceType == 2) {
            ServiceRecycleDataManager.getInstance().recoveryData(list, callBack);
        }
    }

    protected void deleteItems(List<Long> list, ResultCallBack<String> callBack) {
        // Routed the same way as recoverItems, with the same no-op for other source types.
        if (this.sourceType == 1) {
            RecycleDataManager.getInstance().deleteData(list, callBack);
        } else if (this.sourceType == 2) {
            ServiceRecycleDataManager.getInstance().deleteData(list, callBack);
        }
    }
}
