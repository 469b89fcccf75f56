/*
 * Shows a dialog fragment whose body is a caller-supplied view and whose bottom row holds equally
 * weighted text buttons. Callers set the button texts, listeners, colors and the custom view
 * before the fragment creates its view, because onCreateView reads them all once. It inflates the
 * layout, runs the onBuildContent hook, builds the buttons and then puts the custom view into the
 * content area. Each button is an inner horizontal layout that draws a thin divider on its left
 * unless it is the first.
 */
package com.dalrinor.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.dialog.BaseDialogFragment;

/**
 * 内容转为自定义view
 */

public class CustomRemindDialog extends BaseDialogFragment{

    private ImageView imageView;
    private TextView titleView;
    private LinearLayout contentLayout;
    private LinearLayout bottomLayout;
    /**
     * Texts, listeners and colors are matched by index; all three arrays must be non-null when the
     * view is built, since buildButtons reads each length.
     */
    private String[] buttonTexts;
    private View.OnClickListener[] buttonListeners;
    private int[] buttonColors;
    private View customView;

    public void setButtonTexts(String... texts){
        this.buttonTexts = texts;
    }

    public void setCustomView(View view){
        this.customView = view;
    }

    public void buildButtons(){
        // Removing old children lets buildButtons run again without duplicating buttons.
        bottomLayout.removeAllViews();
        for(int i=0;i<this.buttonTexts.length;i++) {
            // Weight 1 on every button splits the row evenly, e.g. two texts give two halves.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            DialogButtonView dialogButtonView = new DialogButtonView(getContext(),i!=0);
            dialogButtonView.setLayoutParams(params);
            dialogButtonView.setText(buttonTexts[i]);
            bottomLayout.addView(dialogButtonView);
        }

        // Listeners or colors beyond the button count are skipped by the child-count check, and
        // buttons with no entry keep no listener or the default text color; e.g. texts ("A", "B")
        // with one color paints only A.
        for(int i=0;i<buttonListeners.length;i++){
            if (bottomLayout.getChildCount() > i) {
                DialogButtonView butn = (DialogButtonView) bottomLayout.getChildAt(i);
                butn.setOnClickListener(buttonListeners[i]);
            }
        }

        for (int j=0;j<buttonColors.length;j++){
            if (bottomLayout.getChildCount() > j) {
                DialogButtonView butn = (DialogButtonView) bottomLayout.getChildAt(j);
                butn.setTextColor(buttonColors[j]);
            }
        }
    }

    /**
     * Replaces whatever the content area held with customView.
     */
    public void attachCustomView(){
        contentLayout.removeAllViews();
        contentLayout.addView(customView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, for the title-less theme to
        // apply.
        setStyle(STYLE_NO_TITLE,R.style.customDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_custom_remind,container);
        imageView = (ImageView) view.findViewById(R.id.img_dialog);
        titleView = (TextView) view.findViewById(R.id.reminder_title);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
        bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
        // The hook runs before the buttons and custom view are attached, so an override can still
        // change what they use.
        onBuildContent();
        buildButtons();
        attachCustomView();

        return view;
    }

    /**
     * Empty by default; subclasses override it to fill in content.
     */
    public void onBuildContent(){

    }


    public void setButtonListeners(View.OnClickListener... listeners) {
        this.buttonListeners = listeners;
    }

    public void setButtonColors(int ... colors) {
        this.buttonColors = colors;
    }

    private class DialogButtonView extends LinearLayout{
        /**
         * False only for the first button, so dividers sit between buttons and not at the left
         * edge.
         */
        private boolean showDivider;
        private TextView textView;
        private View divider;

        public DialogButtonView(Context context,boolean showDivider) {
            super(context);
            this.showDivider = showDivider;
            buildLayout();
        }

        private void buildLayout(){
            if (showDivider){
                //设置分割线
                divider = new View(getContext());
                // One pixel wide and full height; added before the text so it draws at the
                // button's left in the horizontal layout.
                LayoutParams params = new  LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT);
                divider.setLayoutParams(params);
                divider.setBackgroundColor(Color.parseColor("#dedede"));
                addView(divider);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            textView = new TextView(getContext());
            textView.setTextSize(16f);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#1d1d25"));
            addView(textView);
        }

        @Override
        public void setOnClickListener(OnClickListener l) {
            textView.setOnClickListener(l);
        }

        public void setText(String text){
            textView.setText(text);
        }

        public void setTextColor(int color){
            textView.setTextColor(color);
        }
    }
}
