/*
 * Connects a RichTextBottomAdapter to one inflated toolbar view. The constructor looks up each
 * view by id, stores the buttons and panels in the adapter's package-private fields and attaches
 * debounced click listeners that call back into the adapter. unbind reverses this.
 * ButterKnife.bind in the adapter's convert creates one instance per call. The binding keeps its
 * own references to the clicked views, so unbind can detach their listeners after nulling the
 * adapter's fields. unbind may run once, and a second call throws.
 */
package com.dalrinor.common.richText.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrinor.R;
import com.dalrinor.core.views.CircleImageView;

public class RichTextBottomAdapter_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which also uses it to detect a repeated call.
     */
    private RichTextBottomAdapter target;

    /**
     * Raw clicked views, kept only so unbind can remove their listeners: seven toolbar buttons and
     * three panel headers.
     */
    private View viewBold;

    private View viewItalic;

    private View viewUnderline;

    private View viewOrder;

    private View viewNum;

    private View viewLeft;

    private View viewRight;

    private View viewTitlePanel;

    private View viewColorPanel;

    private View viewSizePanel;

    @UiThread
    public RichTextBottomAdapter_ViewBinding(final RichTextBottomAdapter target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field when source lacks the
        // id, and a view of the wrong class also throws, so the layout must contain every id with
        // a matching type.
        target.ll_rich_text_title_panel = Utils.findRequiredViewAsType(source, R.id.ll_rich_text_title_panel, "field 'll_rich_text_title_panel'", LinearLayout.class);
        target.rv_rich_title_size = Utils.findRequiredViewAsType(source, R.id.rv_rich_title_size, "field 'rv_rich_title_size'", RecyclerView.class);
        target.tv_rich_text_size = Utils.findRequiredViewAsType(source, R.id.tv_rich_text_size, "field 'tv_rich_text_size'", TextView.class);
        target.ll_rich_text_color_panel = Utils.findRequiredViewAsType(source, R.id.ll_rich_text_color_panel, "field 'll_rich_text_color_panel'", LinearLayout.class);
        target.rv_rich_color_size = Utils.findRequiredViewAsType(source, R.id.rv_rich_color_size, "field 'rv_rich_color_size'", RecyclerView.class);
        target.iv_rich_color_size = Utils.findRequiredViewAsType(source, R.id.iv_rich_color_size, "field 'iv_rich_color_size'", CircleImageView.class);
        target.ll_rich_text_size_panel = Utils.findRequiredViewAsType(source, R.id.ll_rich_text_size_panel, "field 'll_rich_text_size_panel'", LinearLayout.class);
        target.rv_rich_text_size = Utils.findRequiredViewAsType(source, R.id.rv_rich_text_size, "field 'rv_rich_text_size'", RecyclerView.class);
        target.tv_rich_title_size = Utils.findRequiredViewAsType(source, R.id.tv_rich_title_size, "field 'tv_rich_title_size'", TextView.class);
        // Buttons are fetched untyped first, so the same instance can be cast for the adapter
        // field and also kept here for listener removal.
        view = Utils.findRequiredView(source, R.id.iv_rich_text_bold, "field 'iv_rich_text_bold' and method 'iv_rich_text_bold'");
        target.iv_rich_text_bold = Utils.castView(view, R.id.iv_rich_text_bold, "field 'iv_rich_text_bold'", ImageView.class);
        viewBold = view;
        view.setOnClickListener(new BoldClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.iv_rich_text_italic, "field 'iv_rich_text_italic' and method 'iv_rich_text_italic'");
        target.iv_rich_text_italic = Utils.castView(view, R.id.iv_rich_text_italic, "field 'iv_rich_text_italic'", ImageView.class);
        viewItalic = view;
        view.setOnClickListener(new ItalicClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.iv_rich_text_underline, "field 'iv_rich_text_underline' and method 'iv_rich_text_underline'");
        target.iv_rich_text_underline = Utils.castView(view, R.id.iv_rich_text_underline, "field 'iv_rich_text_underline'", ImageView.class);
        viewUnderline = view;
        view.setOnClickListener(new UnderlineClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.iv_rich_text_order, "field 'iv_rich_text_order' and method 'iv_rich_text_order'");
        target.iv_rich_text_order = Utils.castView(view, R.id.iv_rich_text_order, "field 'iv_rich_text_order'", ImageView.class);
        viewOrder = view;
        view.setOnClickListener(new OrderClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.iv_rich_text_num, "field 'iv_rich_text_num' and method 'iv_rich_text_num'");
        target.iv_rich_text_num = Utils.castView(view, R.id.iv_rich_text_num, "field 'iv_rich_text_num'", ImageView.class);
        viewNum = view;
        view.setOnClickListener(new NumClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.iv_rich_text_left, "field 'iv_rich_text_left' and method 'iv_rich_text_left'");
        target.iv_rich_text_left = Utils.castView(view, R.id.iv_rich_text_left, "field 'iv_rich_text_left'", ImageView.class);
        viewLeft = view;
        view.setOnClickListener(new LeftClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.iv_rich_text_right, "field 'iv_rich_text_right' and method 'iv_rich_text_right'");
        target.iv_rich_text_right = Utils.castView(view, R.id.iv_rich_text_right, "field 'iv_rich_text_right'", ImageView.class);
        viewRight = view;
        view.setOnClickListener(new RightIconClickListener(this,target));
        // The three panel headers get only a click listener and no adapter field; the size
        // header's listener calls rl_rich_text_size_panel.
        view = Utils.findRequiredView(source, R.id.rl_rich_text_title_panel, "method 'rl_rich_text_title_panel'");
        viewTitlePanel = view;
        view.setOnClickListener(new TitlePanelClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.rl_rich_text_color_panel, "method 'rl_rich_text_color_panel'");
        viewColorPanel = view;
        view.setOnClickListener(new ColorPanelClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.rl_rich_text_size_panel, "method 'rl_rich_text_size_panel'");
        viewSizePanel = view;
        view.setOnClickListener(new SizePanelClickListener(this,target));
    }

    /**
     * A subclass that overrides unbind must call this implementation.
     */
    @CallSuper
    @Override
    public void unbind() {
        RichTextBottomAdapter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind fails at the check above rather than
        // touching the views again.
        this.target = null;

        // After this, the adapter's toolbar handlers would throw NullPointerException until
        // convert binds a view again, since they dereference these fields.
        target.ll_rich_text_title_panel = null;
        target.rv_rich_title_size = null;
        target.tv_rich_text_size = null;
        target.ll_rich_text_color_panel = null;
        target.rv_rich_color_size = null;
        target.iv_rich_color_size = null;
        target.ll_rich_text_size_panel = null;
        target.rv_rich_text_size = null;
        target.tv_rich_title_size = null;
        target.iv_rich_text_bold = null;
        target.iv_rich_text_italic = null;
        target.iv_rich_text_underline = null;
        target.iv_rich_text_order = null;
        target.iv_rich_text_num = null;
        target.iv_rich_text_left = null;
        target.iv_rich_text_right = null;

        // Removing each listener drops the view's reference to listener objects that hold the
        // adapter and this binding.
        viewBold.setOnClickListener(null);
        viewBold = null;
        viewItalic.setOnClickListener(null);
        viewItalic = null;
        viewUnderline.setOnClickListener(null);
        viewUnderline = null;
        viewOrder.setOnClickListener(null);
        viewOrder = null;
        viewNum.setOnClickListener(null);
        viewNum = null;
        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewTitlePanel.setOnClickListener(null);
        viewTitlePanel = null;
        viewColorPanel.setOnClickListener(null);
        viewColorPanel = null;
        viewSizePanel.setOnClickListener(null);
        viewSizePanel = null;
    }
}
