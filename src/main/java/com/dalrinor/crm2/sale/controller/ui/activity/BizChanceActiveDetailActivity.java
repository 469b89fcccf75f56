/*
 * Shows one follow-up record linked to a business opportunity. start passes the record id under
 * the parent's key, plus the business id and an owner flag, and initIntent reads the last two
 * after the parent's extras. initTitle offers an unlink button when the viewer is the owner or has
 * operation permission 7256. deleteActivity builds a delete request from bizId and the inherited
 * followId and sends it through BizChanceDataManager.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.loader.BizChanceDetailActiveLoader;
import com.dalrinor.crm2.sale.model.loader.CRMDetailActiveLoader;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceDeleteActivityRequest;
import com.dalrinor.permission.data.PermissionDataManager;

public class BizChanceActiveDetailActivity extends CRMActiveDetailActivity {

    public static void start(Context context, long activeId, long bizId,boolean isOwner) {
        Intent intent = new Intent(context, BizChanceActiveDetailActivity.class);
        // activeIdExtra is the key that CRMActiveDetailActivity reads for followId.
        intent.putExtra(activeIdExtra, activeId);
        intent.putExtra("BIZ_ID", bizId);
        intent.putExtra("IS_OWNER",isOwner);
        context.startActivity(intent);
    }

    /**
     * -1 when the Intent has no BIZ_ID extra; it is sent as business_id in the delete request.
     */
    private long bizId;
    /**
     * false when the IS_OWNER extra is missing, which leaves the button to depend on the
     * permission check alone.
     */
    private boolean isOwner;

    @Override
    protected CRMDetailActiveLoader createLoader() {
        return new BizChanceDetailActiveLoader();
    }

    protected View.OnClickListener unlinkClickListener = new BizChanceRelationDeleteClickListener(this);

    @Override
    protected boolean hasDeletePermission() {
        // Returns true only when the permission lookup returns exactly sPermissionAllow; any other
        // result counts as no permission.
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7256L) == PermissionDataManager.sPermissionAllow) {
            return true;
        }
        return false;
    }

    protected void deleteActivity() {
        BizChanceDeleteActivityRequest deleteActivityRequest = new BizChanceDeleteActivityRequest();
        deleteActivityRequest.business_id = bizId;
        deleteActivityRequest.id = followId;
        // The loading indicator is shown before the asynchronous delete; BizChanceUnlinkCallback
        // receives this activity to act on the result.
        showLoading();
        BizChanceDataManager.getInstance().deleteActivity(deleteActivityRequest, new BizChanceUnlinkCallback(this));
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        bizId = getIntent().getLongExtra("BIZ_ID", -1);
        isOwner = getIntent().getBooleanExtra("IS_OWNER",false);
    }

    @Override
    protected void initTitle() {
        setTitle("跟进记录详情");
        // Reads isOwner, so it relies on initIntent having run before the title is built.
        if (isOwner || hasDeletePermission()) {
            addRightItemText("解除关联", unlinkClickListener);
        }
    }


}
