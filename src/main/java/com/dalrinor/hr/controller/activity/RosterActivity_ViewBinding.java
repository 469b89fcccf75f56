/*
 * Binds the roster's indexed list and search field to RosterActivity's fields through ButterKnife
 * and sets them back to null on unbind. The constructor fails if either view is missing or has the
 * wrong type, and a second unbind throws.
 */
package com.dalrinor.hr.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.view.SearchEditText;

import me.yokeyword.indexablerv.IndexableLayout;

public class RosterActivity_ViewBinding implements Unbinder {
    private RosterActivity target;

    @UiThread
    public RosterActivity_ViewBinding(RosterActivity target, View source) {
        this.target = target;

        // Assigns directly into RosterActivity's fields, so those fields have to stay non-private
        // for this to compile.
        target.layout = Utils.findRequiredViewAsType(source, R.id.roster_index_Layout, "field 'layout'", IndexableLayout.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.conversation_session_search, "field 'searchEditText'", SearchEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RosterActivity target = this.target;
        // target is nulled before the fields are cleared, so calling unbind again fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.searchEditText = null;
    }
}
