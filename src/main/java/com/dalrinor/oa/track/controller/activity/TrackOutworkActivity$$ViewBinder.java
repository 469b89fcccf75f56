/*
 * Binds the outwork track screen's five extra views into the activity on top of the general track
 * screen's bindings, and clears them again on unbind. The constructor calls the parent constructor
 * first, so the parent's views are bound before these. Each lookup uses ButterKnife's
 * required-view lookup, which throws if the id is missing from the layout; the quoted field name
 * only feeds that error message. Unbinding nulls the same five fields after the parent's unbind
 * has run.
 */
package com.dalrinor.oa.track.controller.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.dalrinor.R;
import com.dalrinor.workspace.track.view.scrolllayout.ScrollLayout;
import com.dalrinor.workspace.track.view.scrolllayout.content.ContentListView;

public class TrackOutworkActivity$$ViewBinder<T extends TrackOutworkActivity> extends TrackGeneralActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends TrackOutworkActivity> extends TrackGeneralActivity$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);
            target.outOptionListview = finder.findRequiredViewAsType(source, R.id.out_option_listview, "field 'outOptionListview'", ContentListView.class);
            target.scrollDownLayout = finder.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'scrollDownLayout'", ScrollLayout.class);
            target.trackMapview = finder.findRequiredViewAsType(source, R.id.track_mapview, "field 'trackMapview'", MapView.class);
            target.promptDescTv = finder.findRequiredViewAsType(source, R.id.prompt_desc_tv, "field 'promptDescTv'", TextView.class);
            target.commonPromptLayout = finder.findRequiredViewAsType(source, R.id.common_prompt_layout, "field 'commonPromptLayout'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            // The target is captured before super.unbind() runs, so the five fields below can
            // still be reached afterwards.
            T target = this.target;
            super.unbind();
            target.outOptionListview = null;
            target.scrollDownLayout = null;
            target.trackMapview = null;
            target.promptDescTv = null;
            target.commonPromptLayout = null;
        }
    }
}
