/*
 * A full-screen reminder dialog fragment with a title, content, an optional image and a confirm
 * view. createWith records the activity's support FragmentManager and creates the Bundle that the
 * text, size, color and image setters fill and re-attach through setArguments. Listener and
 * base-class options are kept in fields instead. When show puts the fragment on screen, bindView
 * reads that Bundle to style the inflated layout and wires confirm, so configuration belongs
 * before show.
 */
package com.dalrinor.core.utils.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;

public class KindlyRemindDialog extends BaseDialog {

    /**
     * Single Bundle reused by every setter; it stays null until setParams, which createWith calls.
     */
    private Bundle bundle;
    private FragmentManager mFragmentManager;
    private View.OnClickListener confirmListener;

    /**
     * Creating the dialog any other way skips setParams, and the first Bundle setter then throws
     * NullPointerException.
     */
    public static KindlyRemindDialog createWith(FragmentActivity activity) {
        final KindlyRemindDialog dialog = new KindlyRemindDialog();
        dialog.setFragmentManager(activity.getSupportFragmentManager());
        dialog.setParams();
        return dialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_reminder;
    }

    @Override
    public void bindView(View v) {
        final ImageView img_dialog = (ImageView) v.findViewById(R.id.img_dialog);
        final TextView tv_title = (TextView) v.findViewById(R.id.reminder_title);
        final TextView tv_content = (TextView) v.findViewById(R.id.reminder_content);
        final TextView tv_confirm = (TextView) v.findViewById(R.id.reminder_confirm);

        // Missing arguments read as an empty Bundle. Set everything before show, since setArguments
        // on an added fragment throws IllegalStateException.
        Bundle arg = this.getArguments();
        if (arg == null) arg = new Bundle();
        if (arg.getString("dialog_title") != null) {
            // Setting a title also switches its typeface to the iconfont.ttf asset. Without a
            // title, both font and text come from the layout.
            Typeface iconfontPro = Typeface.createFromAsset(this.getActivity().getAssets(), "iconfont.ttf");
            tv_title.setTypeface(iconfontPro);
            tv_title.setText(arg.getString("dialog_title"));
        }
        if (arg.getString("dialog_content") != null) tv_content.setText(arg.getString("dialog_content"));

        // A stored size of 0 cannot be told apart from an absent key, so only non-zero values
        // change the text size. For example, setContentSize(18f) gives 18sp, and setContentSize(0)
        // changes nothing.
        float content_size = arg.getFloat("dialog_content_size", 0);
        float title_size = arg.getFloat("dialog_title_size", 0);
        if (content_size != 0) tv_content.setTextSize(content_size);
        if (title_size != 0) tv_title.setTextSize(title_size);

        // An absent key means unset, so any color, opaque white included, can be set.
        int title_color = arg.getInt("dialog_title_color", -1);
        final int content_color = arg.getInt("dialog_content_color", -1);
        if (arg.containsKey("dialog_title_color")) tv_title.setTextColor(title_color);
        if (arg.containsKey("dialog_content_color")) tv_content.setTextColor(content_color);

        // getBoolean defaults to false, so the image shows unless hideImgVisible(true) was called.
        if (arg.getBoolean("dialog_hide_img")) img_dialog.setVisibility(View.GONE);

        // Confirm is the only click wiring here. Without a listener, tapping confirm does nothing
        // from this class, and closing is left to the base dialog's own behaviour.
        if (confirmListener != null) {
            tv_confirm.setOnClickListener(confirmListener);
        }
    }

    public void dismissDialog() {
        super.dismiss();
    }

    /**
     * True hides the image; the flag is stored unchanged.
     */
    public KindlyRemindDialog hideImgVisible(boolean isVisible) {
        bundle.putBoolean("dialog_hide_img", isVisible);
        this.setArguments(bundle);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_TITLE, R.style.customDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Stores into an inherited field rather than the Bundle, like setDimAmount, setForbidBack,
     * setHeight and setTag.
     */
    public KindlyRemindDialog setCancelOutside(boolean isCancel) {
        this.canOutCancel = isCancel;
        return this;
    }

    public KindlyRemindDialog setContent(String str) {
        bundle.putString("dialog_content", str);
        this.setArguments(bundle);
        return this;
    }

    public KindlyRemindDialog setContentColor(int color) {
        bundle.putInt("dialog_content_color", color);
        this.setArguments(bundle);
        return this;
    }

    /**
     * Scaled-pixel size handed to setTextSize; 0 leaves the layout size.
     */
    public KindlyRemindDialog setContentSize(float size) {
        bundle.putFloat("dialog_content_size", size);
        this.setArguments(bundle);
        return this;
    }

    public KindlyRemindDialog setDimAmount(float dimAmount) {
        this.mDimAmount = dimAmount;
        return this;
    }

    public KindlyRemindDialog setForbidBack(boolean isForbid) {
        this.forbidBackKey = isForbid;
        return this;
    }

    public KindlyRemindDialog setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
        return this;
    }

    public KindlyRemindDialog setHeight(int height) {
        this.mHeight = height;
        return this;
    }

    /**
     * Read only in bindView, so a listener set after the view is built is not attached.
     */
    public KindlyRemindDialog setOnClickConfirmed(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * Replaces the Bundle with an empty one, discarding earlier setter values.
     */
    public void setParams() {
        bundle = new Bundle();
    }

    public KindlyRemindDialog setTag(String tag) {
        this.mTag = tag;
        return this;
    }

    public KindlyRemindDialog setTitle(String title) {
        bundle.putString("dialog_title", title);
        this.setArguments(bundle);
        return this;
    }

    public KindlyRemindDialog setTitleColor(int color) {
        bundle.putInt("dialog_title_color", color);
        this.setArguments(bundle);
        return this;
    }

    public KindlyRemindDialog setTitleSize(float size) {
        bundle.putFloat("dialog_title_size", size);
        this.setArguments(bundle);
        return this;
    }

    /**
     * Shows with the manager recorded by createWith and returns this so calls can chain.
     */
    public KindlyRemindDialog show() {
        show(mFragmentManager);
        return this;
    }
}
