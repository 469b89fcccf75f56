package com.dalrinor.mail2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;

/**
 * Binder made by ButterKnife.bind in onCreateView. Each lookup throws if the layout lacks the id
 * or the view has a different type, so fragment_mail2_mailhome must contain every id used here.
 */
public class MailHomeFragment_ViewBinding implements Unbinder {
  private MailHomeFragment fragment;

  @UiThread
  public MailHomeFragment_ViewBinding(MailHomeFragment fragment, View source) {
    // Holds the fragment until unbind clears it.
    this.fragment = fragment;

    // Required view 'emptyPrompt' try bind for field 'emptyPrompt'.
    fragment.emptyPrompt = Utils.findRequiredViewAsType(source, R.id.empty_prompt, "field 'emptyPrompt'", TextView.class);
    // Required view 'emptyLayout' try bind for field 'emptyLayout'.
    fragment.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    // Required view 'maillistView' try bind for field 'maillistView'.
    fragment.maillistView = Utils.findRequiredViewAsType(source, R.id.maillist_view, "field 'maillistView'", PullToRefreshSwipeMenuListView.class);
    // Required view 'mailfoot' try bind for field 'mailfoot'.
    fragment.mailfoot = Utils.findRequiredViewAsType(source, R.id.mailfoot, "field 'mailfoot'", LinearLayout.class);
    // Required view 'unread' try bind for field 'unread'.
    fragment.unread = Utils.findRequiredViewAsType(source, R.id.unread, "field 'unread'", ImageView.class);
    // Required view 'rlRead' try bind for field 'rlRead'.
    fragment.rlRead = Utils.findRequiredViewAsType(source, R.id.rl_read, "field 'rlRead'", RelativeLayout.class);
    // Required view 'starico' try bind for field 'starico'.
    fragment.starico = Utils.findRequiredViewAsType(source, R.id.starico, "field 'starico'", ImageView.class);
    // Required view 'rlStar' try bind for field 'rlStar'.
    fragment.rlStar = Utils.findRequiredViewAsType(source, R.id.rl_star, "field 'rlStar'", RelativeLayout.class);
    // Required view 'delete' try bind for field 'delete'.
    fragment.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    // Required view 'rlDelete' try bind for field 'rlDelete'.
    fragment.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    // Required view 'pbProcess' try bind for field 'pbProcess'.
    fragment.pbProcess = Utils.findRequiredViewAsType(source, R.id.pb_process, "field 'pbProcess'", ProgressBar.class);
    // Required view 'loadTxt' try bind for field 'loadTxt'.
    fragment.loadTxt = Utils.findRequiredViewAsType(source, R.id.load_txt, "field 'loadTxt'", TextView.class);
    // Required view 'loadingLayout' try bind for field 'loadingLayout'.
    fragment.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    // Required view 'gotoLoginView' try bind for field 'gotoLoginView'.
    fragment.gotoLoginView = Utils.findRequiredViewAsType(source, R.id.goto_login_view, "field 'gotoLoginView'", TextView.class);
    // Required view 'promptLoginLayout' try bind for field 'promptLoginLayout'.
    fragment.promptLoginLayout = Utils.findRequiredViewAsType(source, R.id.prompt_login_layout, "field 'promptLoginLayout'", FrameLayout.class);
  }

  /**
   * May run only once; a second call throws. Afterwards every bound field is null, so any callback
   * still touching these views would fail.
   */
  @Override
  @CallSuper
  public void unbind() {
    MailHomeFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.emptyPrompt = null;
    fragment.emptyLayout = null;
    fragment.maillistView = null;
    fragment.mailfoot = null;
    fragment.unread = null;
    fragment.rlRead = null;
    fragment.starico = null;
    fragment.rlStar = null;
    fragment.delete = null;
    fragment.rlDelete = null;
    fragment.pbProcess = null;
    fragment.loadTxt = null;
    fragment.loadingLayout = null;
    fragment.gotoLoginView = null;
    fragment.promptLoginLayout = null;
  }
}
