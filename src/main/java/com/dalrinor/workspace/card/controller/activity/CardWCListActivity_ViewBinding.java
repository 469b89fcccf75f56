/*
 * Binds CardWCListActivity's views by id into its package-visible fields and routes clicks on the
 * share and group footer buttons to listener objects; unbind reverses all of it. Each lookup is a
 * required one, so a layout missing any of these ids fails while binding rather than later on
 * first use.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.EmptyView;
import com.dalrinor.view.PullLayoutView;
import com.dalrinor.view.dropdownmenu.submenu.view.ConditionView;

public class CardWCListActivity_ViewBinding implements Unbinder {
    private CardWCListActivity target;
    private View shareView;
    private View groupView;

    @UiThread
    public CardWCListActivity_ViewBinding(final CardWCListActivity target, View source) {
        this.target = target;

        target.conditionView = Utils.findRequiredViewAsType(source, R.id.conditionView, "field 'conditionView'", ConditionView.class);
        target.conditionLayout = Utils.findRequiredViewAsType(source, R.id.condition_layout, "field 'conditionLayout'", LinearLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
        target.rvCardUser = Utils.findRequiredViewAsType(source, R.id.rv_card_user, "field 'rvCardUser'", RecyclerView.class);
        target.plCardUser = Utils.findRequiredViewAsType(source, R.id.pl_card_user, "field 'plCardUser'", PullLayoutView.class);
        target.llCardUserFooter = Utils.findRequiredViewAsType(source, R.id.ll_card_user_footer, "field 'llCardUserFooter'", LinearLayout.class);
        // The share and group buttons are also kept in fields so unbind can detach their click
        // listeners.
        View shareButton = Utils.findRequiredView(source, R.id.rly_card_user_share, "field 'rlyCardUserShare' and method 'onViewClicked'");
        target.rlyCardUserShare = Utils.castView(shareButton, R.id.rly_card_user_share, "field 'rlyCardUserShare'", RelativeLayout.class);
        shareView = shareButton;
        // Each listener holds the binding and the activity; the description string names
        // onViewClicked as the method the click leads to.
        shareButton.setOnClickListener(new CardWCListClickBinding(this, target));
        View groupButton = Utils.findRequiredView(source, R.id.rly_card_user_group, "field 'rlyCardUserGroup' and method 'onViewClicked'");
        target.rlyCardUserGroup = Utils.castView(groupButton, R.id.rly_card_user_group, "field 'rlyCardUserGroup'", RelativeLayout.class);
        groupView = groupButton;
        groupButton.setOnClickListener(new CardWCListClickBinding2(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        CardWCListActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.conditionView = null;
        target.conditionLayout = null;
        target.emptyView = null;
        target.rvCardUser = null;
        target.plCardUser = null;
        target.llCardUserFooter = null;
        target.rlyCardUserShare = null;
        target.rlyCardUserGroup = null;

        // Detaching the listeners drops the views' references to objects that hold the activity.
        shareView.setOnClickListener(null);
        shareView = null;
        groupView.setOnClickListener(null);
        groupView = null;
    }
}
