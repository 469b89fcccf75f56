/*
 * A full-screen reminder dialog fragment with a title, content, an image, confirm and cancel
 * views, and a toggleable no-remind button. createWith stores the activity's support
 * FragmentManager and creates the argument Bundle. The chained setters write text, size, color and
 * image flags into that Bundle and re-attach it with setArguments, while listeners and base-class
 * options go into fields. show passes the stored manager to the inherited show, and bindView later
 * reads the Bundle back to style the inflated layout, so every Bundle setter must run before show.
 */
package com.dalrinor.core.utils.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;

public class HRRemindDialog extends BaseDialog {

    /**
     * Argument Bundle shared by all setters and passed to setArguments each time; null until
     * setParams runs.
     */
    private Bundle bundle;
    private FragmentManager mFragmentManager;
    private OnNoRemindListener noRemindListener;
    private View.OnClickListener confirmListener;

    /**
     * Use this factory rather than the constructor: without setParams the bundle is null, and any
     * Bundle-backed setter throws NullPointerException.
     */
    public static HRRemindDialog createWith(FragmentActivity activity) {
        final HRRemindDialog dialog = new HRRemindDialog();
        dialog.setFragmentManager(activity.getSupportFragmentManager());
        dialog.setParams();
        return dialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_hr_reminder;
    }

    @Override
    public void bindView(View v) {
        final ImageView img_dialog = (ImageView) v.findViewById(R.id.img_dialog);
        final TextView tv_title = (TextView) v.findViewById(R.id.reminder_title);
        final TextView tv_content = (TextView) v.findViewById(R.id.reminder_content);
        final TextView tv_confirm = (TextView) v.findViewById(R.id.reminder_confirm);
        final TextView tv_cancel = (TextView) v.findViewById(R.id.reminder_cancel);
        final Button btnNoRemind = (Button) v.findViewById(R.id.btn_no_remind);
        final LinearLayout no_remind = (LinearLayout) v.findViewById(R.id.no_remind);

        // Missing arguments read as an empty Bundle. Call setters before show, because
        // setArguments on an added fragment throws IllegalStateException.
        Bundle arg = this.getArguments();
        if (arg == null) arg = new Bundle();
        if (arg.getString("dialog_title") != null) {
            // A title also loads the iconfont.ttf asset as the title typeface. With no title, the
            // layout's typeface and text are left as they are.
            Typeface iconfontPro = Typeface.createFromAsset(this.getActivity().getAssets(), "iconfont.ttf");
            tv_title.setTypeface(iconfontPro);
            tv_title.setText(arg.getString("dialog_title"));
        }
        if (arg.getString("dialog_content") != null) tv_content.setText(arg.getString("dialog_content"));

        // Zero is the unset marker: getFloat defaults to 0 and only non-zero sizes are applied, so
        // setTitleSize(0) keeps the layout's size.
        float content_size = arg.getFloat("dialog_content_size", 0);
        float title_size = arg.getFloat("dialog_title_size", 0);
        if (content_size != 0) tv_content.setTextSize(content_size);
        if (title_size != 0) tv_title.setTextSize(title_size);

        // An absent key means unset, so any color, opaque white included, can be set.
        int title_color = arg.getInt("dialog_title_color", -1);
        final int content_color = arg.getInt("dialog_content_color", -1);
        if (arg.containsKey("dialog_title_color")) tv_title.setTextColor(title_color);
        if (arg.containsKey("dialog_content_color")) tv_content.setTextColor(content_color);

        // True removes the image with GONE, so it takes no space. False, or never calling
        // hideImgVisible, leaves it shown.
        if (arg.getBoolean("dialog_hide_img")) img_dialog.setVisibility(View.GONE);

        if (confirmListener != null) {
            tv_confirm.setOnClickListener(confirmListener);
        }
        // Each tap flips the button's selected state. Going to selected calls onSelected, and
        // going back calls onCancel. The state lives only in the view, so it starts unselected
        // whenever the view is built.
        no_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnNoRemind.isSelected()) {
                    btnNoRemind.setSelected(false);
                    if (noRemindListener != null) noRemindListener.onCancel();
                }else {
                    btnNoRemind.setSelected(true);
                    if (noRemindListener != null) noRemindListener.onSelected();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HRRemindDialog.this.dismissDialog();
            }
        });
    }

    public void dismissDialog() {
        super.dismiss();
    }

    /**
     * Passing true hides the image in bindView; the value is stored as given.
     */
    public HRRemindDialog hideImgVisible(boolean isVisible) {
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
     * Writes an inherited BaseDialog field instead of the Bundle, as setDimAmount, setForbidBack,
     * setHeight and setTag also do, so no setArguments call is needed.
     */
    public HRRemindDialog setCancelOutside(boolean isCancel) {
        this.canOutCancel = isCancel;
        return this;
    }

    public HRRemindDialog setContent(String str) {
        bundle.putString("dialog_content", str);
        this.setArguments(bundle);
        return this;
    }

    public HRRemindDialog setContentColor(int color) {
        bundle.putInt("dialog_content_color", color);
        this.setArguments(bundle);
        return this;
    }

    /**
     * The size goes to TextView.setTextSize(float), so it is in scaled pixels; 0 means keep the
     * layout's size.
     */
    public HRRemindDialog setContentSize(float size) {
        bundle.putFloat("dialog_content_size", size);
        this.setArguments(bundle);
        return this;
    }

    public HRRemindDialog setDimAmount(float dimAmount) {
        this.mDimAmount = dimAmount;
        return this;
    }

    public HRRemindDialog setForbidBack(boolean isForbid) {
        this.forbidBackKey = isForbid;
        return this;
    }

    public HRRemindDialog setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
        return this;
    }

    public HRRemindDialog setHeight(int height) {
        this.mHeight = height;
        return this;
    }

    /**
     * Attached to the confirm view in bindView, so it must be set before show. Without it, confirm
     * has no handler from this class.
     */
    public HRRemindDialog setOnClickConfirmed(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * Read inside the click handler rather than in bindView, so it can be set or replaced after
     * show.
     */
    public HRRemindDialog setOnClickNoRemind(OnNoRemindListener onNoRemindListener) {
        this.noRemindListener = onNoRemindListener;
        return this;
    }

    /**
     * Starts an empty Bundle. Calling it again drops earlier values, although the old Bundle stays
     * attached until the next setter re-attaches the new one.
     */
    public void setParams() {
        bundle = new Bundle();
    }

    public HRRemindDialog setTag(String tag) {
        this.mTag = tag;
        return this;
    }

    public HRRemindDialog setTitle(String title) {
        bundle.putString("dialog_title", title);
        this.setArguments(bundle);
        return this;
    }

    public HRRemindDialog setTitleColor(int color) {
        bundle.putInt("dialog_title_color", color);
        this.setArguments(bundle);
        return this;
    }

    public HRRemindDialog setTitleSize(float size) {
        bundle.putFloat("dialog_title_size", size);
        this.setArguments(bundle);
        return this;
    }

    public interface OnNoRemindListener {
        void onSelected();

        void onCancel();
    }

    /**
     * Hands the manager stored by createWith to the inherited show and returns this for chaining.
     */
    public HRRemindDialog show() {
        show(mFragmentManager);
        return this;
    }
}
