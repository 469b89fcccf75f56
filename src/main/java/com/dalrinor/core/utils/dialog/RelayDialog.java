/*
 * A framework DialogFragment that shows a text in a scroll area sized to fit it up to a cap, with
 * cancel and confirm buttons. The constructor keeps the context, text and confirm listener in
 * fields. onCreateView inflates the layout, fills in the text, and after the first layout with a
 * non-zero text height resizes the scroll view. Cancel only dismisses, while confirm calls the
 * listener first and then dismisses.
 */
package com.dalrinor.core.utils.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.SizeUtils;

@SuppressLint("ValidFragment")
public class RelayDialog extends DialogFragment {

    /**
     * Used only to convert 200dp to pixels for the height cap.
     */
    private Context context;
    private String content;
    private View.OnClickListener onClickListener;

    public RelayDialog(Context context, String content, View.OnClickListener listener) {
        this.context = context;
        this.content = content;
        onClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_relay, null);
        TextView textView = (TextView) view.findViewById(R.id.content);
        textView.setText(content);

        // Limit the scroll area to the text height, capped at 200dp
        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = textView.getHeight();
                // Waits for a layout pass in which the text has a real height, then unregisters so
                // the resize runs once. Earlier zero-height passes are ignored.
                if (height > 0) {
                    ScrollView scrollView = (ScrollView) view.findViewById(R.id.nestedScroView);
                    ViewGroup.LayoutParams params = scrollView.getLayoutParams();
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // Example: if 200dp converts to 600px, a 350px text gives a 350px scroll area
                    // with no scrollbar, while a 900px text gets 600px and a scrollbar.
                    if (height < SizeUtils.dp2px(context, 200)) {
                        params.height = height;
                        scrollView.setVerticalScrollBarEnabled(false);
                    } else {
                        params.height = SizeUtils.dp2px(context, 200);
                        scrollView.setVerticalScrollBarEnabled(true);
                    }
                    scrollView.setLayoutParams(params);
                }
            }
        });

        View cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> dismiss());

        View confirm = view.findViewById(R.id.confirm);
        // The listener runs before dismiss, so it sees the dialog still attached.
        confirm.setOnClickListener(v -> {
            onClickListener.onClick(v);
            dismiss();
        });

        return view;
    }
}
