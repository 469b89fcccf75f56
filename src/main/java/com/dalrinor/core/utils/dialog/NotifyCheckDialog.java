/*
 * A full-screen notification dialog fragment with a title, content text, an open button and a
 * close icon. createWith binds the activity's support FragmentManager and creates the Bundle that
 * setTitle and setContent fill and re-attach as arguments. bindView reads them back when the
 * layout is built, wires the open button to the caller's listener and wires the close icon to
 * dismissDialog. Unlike the reminder dialogs, it has no size, color or image options.
 */
package com.dalrinor.core.utils.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;

public class NotifyCheckDialog extends BaseDialog {

    /**
     * Holds only the title and content keys; null until setParams.
     */
    private Bundle bundle;
    private FragmentManager mFragmentManager;
    private View.OnClickListener confirmListener;

    /**
     * The factory is required: setTitle and setContent dereference the bundle that setParams
     * creates.
     */
    public static NotifyCheckDialog createWith(FragmentActivity activity) {
        final NotifyCheckDialog dialog = new NotifyCheckDialog();
        dialog.setFragmentManager(activity.getSupportFragmentManager());
        dialog.setParams();
        return dialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_notify_check;
    }

    @Override
    public void bindView(View v) {
        final TextView tv_title = (TextView) v.findViewById(R.id.reminder_title);
        final TextView tv_content = (TextView) v.findViewById(R.id.reminder_content);
        final Button tv_confirm = (Button) v.findViewById(R.id.reminder_open);
        final ImageView img_close = (ImageView) v.findViewById(R.id.img_close);

        // Falls back to an empty Bundle when neither setTitle nor setContent ran. Call them
        // before show, since setArguments after the fragment is added throws
        // IllegalStateException.
        Bundle arg = this.getArguments() != null ? this.getArguments() : new Bundle();
        // Null checks keep the layout's own texts when a key was never set.
        if (arg.getString("dialog_title") != null) {
            tv_title.setText(arg.getString("dialog_title"));
        }
        if (arg.getString("dialog_content") != null) tv_content.setText(arg.getString("dialog_content"));

        // The open button has a handler only when a listener was given; opening does not dismiss
        // by itself, so the listener decides whether to close.
        if (confirmListener != null) {
            tv_confirm.setOnClickListener(confirmListener);
        }

        // 关闭
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon always dismisses, whatever listener is set.
                NotifyCheckDialog.this.dismissDialog();
            }
        });
    }

    public void dismissDialog() {
        super.dismiss();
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
     * Like setDimAmount, setForbidBack, setHeight and setTag, this stores into an inherited field
     * rather than the argument Bundle.
     */
    public NotifyCheckDialog setCancelOutside(boolean isCancel) {
        this.canOutCancel = isCancel;
        return this;
    }

    public NotifyCheckDialog setContent(String str) {
        bundle.putString("dialog_content", str);
        this.setArguments(bundle);
        return this;
    }


    public NotifyCheckDialog setDimAmount(float dimAmount) {
        this.mDimAmount = dimAmount;
        return this;
    }

    public NotifyCheckDialog setForbidBack(boolean isForbid) {
        this.forbidBackKey = isForbid;
        return this;
    }

    public NotifyCheckDialog setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
        return this;
    }

    public NotifyCheckDialog setHeight(int height) {
        this.mHeight = height;
        return this;
    }

    /**
     * Consumed in bindView, so it must be set before show.
     */
    public NotifyCheckDialog setOnClickConfirmed(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * Fresh empty Bundle; a second call drops the title and content already set.
     */
    public void setParams() {
        bundle = new Bundle();
    }

    public NotifyCheckDialog setTag(String tag) {
        this.mTag = tag;
        return this;
    }

    public NotifyCheckDialog setTitle(String title) {
        bundle.putString("dialog_title", title);
        this.setArguments(bundle);
        return this;
    }

    /**
     * Uses the manager saved by createWith and returns this for chaining.
     */
    public NotifyCheckDialog show() {
        show(mFragmentManager);
        return this;
    }
}
