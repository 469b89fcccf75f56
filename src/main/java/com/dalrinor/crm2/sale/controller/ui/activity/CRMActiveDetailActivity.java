/*
 * Detail screen for one follow record, built on the multi-form activity with a
 * CRMDetailActiveLoader that gets the follow id and a permission flag. onCreate reads the extras
 * before super.onCreate, so the fields are set before the base class does its own setup. The
 * delete item is added only when the launch flag and the operation permission both allow it. A
 * result with request code 0 and a non-empty "return_value" reason triggers the delete request,
 * which uses the customer id held by the loader.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalrinor.common.activity.other.formMulitDetail.FormMultipleActivity;
import com.dalrinor.common.activity.other.formMulitDetail.FormMultipleFragment;
import com.dalrinor.crm2.sale.manager.dataManager.ActiveManager;
import com.dalrinor.crm2.sale.model.loader.CRMDetailActiveLoader;
import com.dalrinor.permission.data.PermissionDataManager;

public class CRMActiveDetailActivity extends FormMultipleActivity {

    public static String activeIdExtra = "ACTIVE_ID";

    public static String hasPermissionExtra = "Has_Permission";
    protected View.OnClickListener deleteClickListener = new DeleteClickListener(this);
    protected CRMDetailActiveLoader loader;
    protected long followId;
    protected boolean hasPermission = true;
    /**
     * Passes an explicit permission flag; initIntent reads it back under hasPermissionExtra.
     */
    public static void start(Context activity, long followId, boolean hasPermission) {
        Intent intent = new Intent(activity, CRMActiveDetailActivity.class);
        intent.putExtra(activeIdExtra, followId);
        intent.putExtra(hasPermissionExtra, hasPermission);
        activity.startActivity(intent);
    }

    /**
     * Leaves out the permission extra, so initIntent falls back to true.
     */
    public static void start(Context activity, long followId) {
        Intent intent = new Intent(activity, CRMActiveDetailActivity.class);
        intent.putExtra(activeIdExtra, followId);
        activity.startActivity(intent);
    }

    @Override
    protected FormMultipleFragment createFormFragment() {
        FormMultipleFragment fragment = super.createFormFragment();
        // Kept in a field because deleteFollow reads loader.mCustomerId; subclasses can swap the
        // loader type through createLoader.
        loader = createLoader();
        loader.mFollowId = followId;
        loader.hasPermission = hasPermission;
        loader.setPermissionListener(new ActiveDetailNoPermissionListener(this));
        fragment.loader = loader;
        return fragment;
    }

    protected CRMDetailActiveLoader createLoader() {
        return new CRMDetailActiveLoader();
    }


    protected void initTitle() {
        setTitle("跟进记录详情");
        // The launch flag is checked first; when it is false, the permission manager is never
        // asked.
        if (hasPermission && hasDeletePermission()) {
            addRightItemText("删除", deleteClickListener);
        }
    }

    protected boolean hasDeletePermission() {
        // Delete is allowed only when the lookup for this fixed operation id equals
        // sPermissionAllow; any other result hides the button.
        return PermissionDataManager.getInstance().hasOperationPermissionForId(7065L) == PermissionDataManager.sPermissionAllow;
    }

    protected void initIntent() {
        // A missing id becomes -1 and is still handed to the loader.
        followId = getIntent().getLongExtra(activeIdExtra, -1);
        hasPermission = getIntent().getBooleanExtra(hasPermissionExtra, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String reason = data.getStringExtra("return_value");
                // Only request code 0 with a non-empty reason deletes. A cancelled result, a
                // missing intent or an empty reason does nothing.
                if (!TextUtils.isEmpty(reason) && requestCode == 0) {
                    deleteFollow(reason);
                }
            }
        }
    }

    protected void deleteFollow(String reason) {
        showLoading();
        // The follow id is sent as a string. loader must already exist from createFormFragment for
        // mCustomerId to be read.
        ActiveManager.getInstance().followActiveDelete(loader.mCustomerId, String.valueOf(followId), reason, new DeleteCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so followId and hasPermission are set before the base class
        // builds the form.
        initIntent();
        super.onCreate(savedInstanceState);
        initTitle();
    }

    public void showDeleteButton(boolean show) {
        // Passing false does nothing; an item that was already added is not removed.
        if (show) addRightItemText("删除", deleteClickListener);
    }
}
