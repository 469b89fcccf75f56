/*
 * Fills TrackOutworkActivity's view fields from a source hierarchy using butterknife's Utils, and
 * wires three clickable views to listeners that call back into the activity. unbind reverses this.
 * Every lookup is required, so a layout missing any of these ids fails here in the constructor.
 * The constructor must run on the UI thread before the activity uses these fields, and after
 * unbind they are null again.
 */
package com.dalrinor.workspace.track.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dalrinor.R;
import com.dalrinor.workspace.track.view.scrolllayout.ScrollLayout;

public class TrackOutworkActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding has been released.
   */
  private TrackOutworkActivity target;

  /**
   * Held only so unbind can remove the listener from the same view instance.
   */
  private View rlTrackTimePanelView;

  private View rlTrackRecentlyView;

  /**
   * The activity has no field for this button, so this reference is the only one unbind can use.
   */
  private View ibAddSubordinateView;

  @UiThread
  public TrackOutworkActivity_ViewBinding(TrackOutworkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id and casts the view to the given class. The quoted
    // text names the field in the error raised when the view is missing or has another type.
    target.rv_track_main = Utils.findRequiredViewAsType(source, R.id.rv_track_main, "field 'rv_track_main'", RecyclerView.class);
    target.rv_track_head = Utils.findRequiredViewAsType(source, R.id.rv_track_head, "field 'rv_track_head'", RecyclerView.class);
    target.tv_track_time = Utils.findRequiredViewAsType(source, R.id.tv_track_time, "field 'tv_track_time'", TextView.class);
    target.sl_slide_panel = Utils.findRequiredViewAsType(source, R.id.sl_slide_panel, "field 'sl_slide_panel'", ScrollLayout.class);
    target.rl_empty_panel = Utils.findRequiredViewAsType(source, R.id.rl_empty_panel, "field 'rl_empty_panel'", RelativeLayout.class);
    target.rl_add_profile = Utils.findRequiredViewAsType(source, R.id.rl_add_profile, "field 'rl_add_profile'", RelativeLayout.class);
    target.rl_subordinate_top = Utils.findRequiredViewAsType(source, R.id.rl_subordinate_top, "field 'rl_subordinate_top'", RelativeLayout.class);
    target.iv_track_mask = Utils.findRequiredViewAsType(source, R.id.iv_track_mask, "field 'iv_track_mask'", ImageView.class);
    target.map_baidu = Utils.findRequiredViewAsType(source, R.id.map_baidu, "field 'map_baidu'", MapView.class);
    // Clickable views are found once as a plain View and cast separately for the activity field.
    // The View is then kept here so the same instance gets its listener now and loses it in
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_track_time_panel, "field 'rl_track_time_panel' and method 'rl_track_time_panel'");
    target.rl_track_time_panel = Utils.castView(view, R.id.rl_track_time_panel, "field 'rl_track_time_panel'", RelativeLayout.class);
    rlTrackTimePanelView = view;
    view.setOnClickListener(new TrackOutworkTimePanelClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_track_recently, "field 'rl_track_recently' and method 'togglePattern'");
    target.rl_track_recently = Utils.castView(view, R.id.rl_track_recently, "field 'rl_track_recently'", RelativeLayout.class);
    rlTrackRecentlyView = view;
    view.setOnClickListener(new TrackOutworkTogglePatternClickListener(this, target));
    target.tools_bar = Utils.findRequiredViewAsType(source, R.id.widget_toolbar, "field 'tools_bar'", RelativeLayout.class);
    // This button only gets a click listener; nothing is assigned on the activity for it.
    view = Utils.findRequiredView(source, R.id.ib_add_subordinate, "method 'ib_add_subordinate'");
    ibAddSubordinateView = view;
    view.setOnClickListener(new TrackOutworkAddSubordinateClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackOutworkActivity target = this.target;
    // A second call throws, because the first call clears target before resetting the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_track_main = null;
    target.rv_track_head = null;
    target.tv_track_time = null;
    target.sl_slide_panel = null;
    target.rl_empty_panel = null;
    target.rl_add_profile = null;
    target.rl_subordinate_top = null;
    target.iv_track_mask = null;
    target.map_baidu = null;
    target.rl_track_time_panel = null;
    target.rl_track_recently = null;
    target.tools_bar = null;

    // Removing the listeners stops them from calling into the released activity they captured.
    rlTrackTimePanelView.setOnClickListener(null);
    rlTrackTimePanelView = null;
    rlTrackRecentlyView.setOnClickListener(null);
    rlTrackRecentlyView = null;
    ibAddSubordinateView.setOnClickListener(null);
    ibAddSubordinateView = null;
  }
}
