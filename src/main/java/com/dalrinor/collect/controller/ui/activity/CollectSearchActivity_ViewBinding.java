/*
 * Binds the views of CollectSearchActivity's layout into that activity's fields and clears them
 * again, through butterknife's Unbinder contract. The constructor looks up every view once from
 * the given root and stores it on the target. unbind nulls the same fields and works only once per
 * binding, because the held target is dropped first.
 */
package com.dalrinor.collect.controller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;

/**
 * Holds the activity only between construction and unbind; a null target marks a binding that has
 * already been cleared.
 */
public class CollectSearchActivity_ViewBinding implements Unbinder {
    private CollectSearchActivity target;

    /**
     * Runs on the UI thread with the inflated root as source. Each findRequired call throws if its
     * id is absent, and the AsType variants also check the view's class, so a layout missing any
     * of these views fails here rather than at first use.
     */
    @UiThread
    public CollectSearchActivity_ViewBinding(CollectSearchActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.content_layout = Utils.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
        target.search_parent = Utils.findRequiredViewAsType(source, R.id.search_parent, "field 'search_parent'", FrameLayout.class);
        target.search_layout = Utils.findRequiredView(source, R.id.search_layout, "field 'search_layout'");
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        target.finish = Utils.findRequiredView(source, R.id.finish, "field 'finish'");
        target.edit_layout = Utils.findRequiredView(source, R.id.edit_layout, "field 'edit_layout'");
        target.edit1 = Utils.findRequiredView(source, R.id.edit1, "field 'edit1'");
        target.edit2 = Utils.findRequiredView(source, R.id.edit2, "field 'edit2'");
        target.finish_hint = Utils.findRequiredView(source, R.id.finish_hint, "field 'finish_hint'");
        // The layout id is collect_intput_layout while the field is collect_input_layout, so a
        // rename on either side must keep this pairing.
        target.collect_input_layout = Utils.findRequiredViewAsType(source, R.id.collect_intput_layout, "field 'collect_input_layout'", LinearLayout.class);
        target.document = Utils.findRequiredViewAsType(source, R.id.document, "field 'document'", TextView.class);
        target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", TextView.class);
        target.audio = Utils.findRequiredViewAsType(source, R.id.audio, "field 'audio'", TextView.class);
        target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", TextView.class);
        target.edit_del = Utils.findRequiredView(source, R.id.edit_del, "field 'edit_del'");
        // The ids overscroll_layout1 and overscroll_layout2 feed two fields: the first is typed as
        // OverScrollLayout, the second is kept as a plain View in collect_layout.
        target.overScrollLayout = Utils.findRequiredViewAsType(source, R.id.overscroll_layout1, "field 'overScrollLayout'", OverScrollLayout.class);
        target.collect_layout = Utils.findRequiredView(source, R.id.overscroll_layout2, "field 'collect_layout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target before clearing the fields makes a second unbind fail the null check
        // above and throw.
        this.target = null;

        target.recyclerView = null;
        target.content_layout = null;
        target.rootView = null;
        target.search_parent = null;
        target.search_layout = null;
        target.search = null;
        target.finish = null;
        target.edit_layout = null;
        target.edit1 = null;
        target.edit2 = null;
        target.finish_hint = null;
        target.collect_input_layout = null;
        target.document = null;
        target.pic = null;
        target.audio = null;
        target.link = null;
        target.edit_del = null;
        target.overScrollLayout = null;
        target.collect_layout = null;
    }
}
