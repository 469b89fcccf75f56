/*
 * Hosts CardWebsiteFragment in a bar activity and adds an edit action to the title bar only when
 * the permission check allows it. Other code can pass item updates to the fragment through
 * refreshFragmentItem.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.workspace.card.controller.fragment.CardWebsiteFragment;

public class CardWebsiteActivity extends BasicBarActivity {
    CardWebsiteFragment websiteFragment;
    TextView editButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        websiteFragment = new CardWebsiteFragment();
        setContainerFragment(websiteFragment);
        setupEditButton();
    }

    /**
     * websiteFragment is created in onCreate, so this must only be called after that.
     */
    public void refreshFragmentItem(Integer index, Object item) {
        websiteFragment.onItemAction(index, item);
    }

    private void setupEditButton() {
        // 有编辑权限时才显示编辑按钮
        if (PermissionDataManager.getInstance().hasOperationPermissionForId(7320L)
                == PermissionDataManager.sPermissionAllow) {
            // When the check returns anything other than sPermissionAllow, editButton stays null.
            editButton = addRightItemText("编辑", new WebsiteEditToggleListener(this));
        }
    }
}
