/*
 * Base bar activity for product screens that skips setSupportActionBar, sets up the toolbar menu
 * and title, and answers permission checks. Both checks read two intent extras. A relation_type of
 * 2, 4, 20 or 40 denies at once. Otherwise type_from picks which operation id to ask
 * PermissionDataManager about, and an unlisted type_from denies.
 */
package com.dalrinor.product.controller.ui.activity;

import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;

import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.permission.data.PermissionDataManager;

public  class  ProductBasicBarActivity extends BasicBarActivity {
    @Override
    protected boolean needSetSupportActionBar() {
        return false;
    }

    protected void setupToolbar(@MenuRes int menuResId, String title, @NonNull Toolbar.OnMenuItemClickListener listener) {
        // A menu id of 0 skips inflation but still installs the click listener and sets the title.
        if (menuResId != 0) {
            barInflateMenu(menuResId);
        }
        barSetOnMenuItemClickListener(listener);
        setTitle(title);
    }

    protected boolean allowsPrimaryPermission() {
        // A missing extra gives -1, which is not blocked, so the check falls through to the
        // type_from lookup.
        int type = getIntent().getIntExtra("relation_type", -1);
        if (type == 4 || type == 40 || type == 2 || type == 20) {
            return false;
        }

        return hasPrimaryPermission();
    }

    protected boolean allowsSecondaryPermission() {
        int type = getIntent().getIntExtra("relation_type", -1);
        if (type == 4 || type == 40 || type == 2 || type == 20) {
            return false;
        }

        return hasSecondaryPermission();
    }

    private boolean hasPrimaryPermission() {
        if (getTypeFrom() == 2) { // 分销
            return hasPermission(7142L);
        } else if (getTypeFrom() == 1) { // crm
            return hasPermission(7056L);
        } else if (getTypeFrom() == 3) {
            return hasPermission(7223L);
        } else if (getTypeFrom() == 4) {
            return hasPermission(7323L);
        } else {
            return false;
        }
    }

    protected boolean hasSecondaryPermission() {
        if (getTypeFrom() == 2) { // 分销
            return hasPermission(7238L);
        } else if (getTypeFrom() == 1) { // crm
            return hasPermission(7237L);
        } else if (getTypeFrom() == 4) {
            return hasPermission(7326L);
        } else {
            return false;
        }
    }

    protected boolean hasPermission(long permissionId) {
        // Grants only when the manager returns exactly sPermissionAllow; any other status counts
        // as denied.
        return PermissionDataManager.getInstance().hasOperationPermissionForId(permissionId) == PermissionDataManager.sPermissionAllow;
    }

    protected int getTypeFrom() {
        // Gives -1 when the extra is absent, which matches no branch in either check and so
        // denies.
        return getIntent().getIntExtra("type_from", -1);
    }
}
