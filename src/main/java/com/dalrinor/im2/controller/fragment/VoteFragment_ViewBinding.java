/*
 * Binds VoteFragment's pull-to-refresh frame and list view by id and clears them again in unbind.
 * Utils.findRequiredViewAsType throws when a view is absent or of another type, naming the field
 * in its message.
 */
package com.dalrinor.im2.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.dalrinor.R;

public class VoteFragment_ViewBinding implements Unbinder {
    private VoteFragment voteFragment;

    @UiThread
    public VoteFragment_ViewBinding(VoteFragment voteFragment, View view) {
        this.voteFragment = voteFragment;
        voteFragment.ptrClassicFrameLayout = Utils.findRequiredViewAsType(view, R.id.vote_recycler_view_frame, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
        voteFragment.listView = Utils.findRequiredViewAsType(view, R.id.vote_recycler_view, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding works once: the fragment reference is cleared first, so a second call finds
        // null and throws IllegalStateException.
        VoteFragment voteFragment = this.voteFragment;
        if (voteFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.voteFragment = null;
        // Nulling both fields drops the fragment's references to views of a layout that is being
        // released.
        voteFragment.ptrClassicFrameLayout = null;
        voteFragment.listView = null;
    }
}
