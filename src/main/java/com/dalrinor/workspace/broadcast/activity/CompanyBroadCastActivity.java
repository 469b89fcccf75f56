package com.dalrinor.workspace.broadcast.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrinor.core.controller.activity.BasicBarActivity;
import com.dalrinor.im2.controller.activity.ReleaseBoardCastActivity;
import com.dalrinor.permission.common.PermissionConstants;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.workspace.broadcast.fragment.BroadcastFragment;

/**
 * 公司广播主界面: the broadcast list, and a "发广播" item for those allowed to broadcast.
 */
public class CompanyBroadCastActivity extends BasicBarActivity {

    View permissionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("公司广播");
        permissionView = addRightItemText("发广播", v -> startActivity(new Intent(this, ReleaseBoardCastActivity.class)));
        permissionView.setVisibility(View.GONE);
        PermissionDataManager.getInstance().hasOperationPermissionForId(PermissionConstants.PERMISSION_CODE_1000, new PermissionVisibilityListener(this));
        setContainerFragment(new BroadcastFragment());
    }
}
