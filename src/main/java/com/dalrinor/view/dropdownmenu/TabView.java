/*
 * Horizontal bar of checkbox tabs that setValue builds from lists of titles, arrow icons and
 * content views. Each checkbox carries its index as a tag, and each content view is wrapped in a
 * RelativeLayout with the popup background. onTabSelected unchecks the previous box, records the
 * index in selectedIndex and reports it to the OnButtonClickListener when the new box is checked.
 * Subclasses hook init, createContentParams and onTabSelected. init runs from the constructor,
 * before any subclass field initializers.
 */
package com.dalrinor.view.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.SizeUtils;

import java.util.ArrayList;

public class TabView extends LinearLayout {

    /**
     * Index of the last tab passed to onTabSelected, read from that checkbox's tag.
     */
    protected int selectedIndex;
    private final int initialIndex = 0;
    protected CheckBox selectedBox;
    protected LinearLayout tabBar;
    /**
     * Set in init. setValue does nothing while it is null.
     */
    protected Context context;

    private ArrayList<String> titles = new ArrayList();
    /**
     * Wrappers around setValue's content views, in tab order. OpenTabView shows one of them at a
     * time.
     */
    protected ArrayList<RelativeLayout> contentViews = new ArrayList();
    /**
     * Checkboxes in tab order, sharing their indexes with contentViews and titles.
     */
    protected ArrayList<CheckBox> checkBoxes = new ArrayList();

    public TabView(Context context) {
        super(context);
        init(context);
    }

    protected void init(Context context) {
        this.context = context;
        tabBar = new LinearLayout(context);
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, SizeUtils.dp2px(context, 40));
        tabBar.setLayoutParams(tabParams);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
    }

    protected RelativeLayout.LayoutParams createContentParams() {
        return new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Indexes at or past the tab count are ignored, and an icon of 0 or below falls back to
     * crm_arrow.
     */
    public void setImage(int icon, int index) {
        if (index < checkBoxes.size()) {
            ((Button)checkBoxes.get(index)).setCompoundDrawables(null, null, getArrowDrawable(icon, R.drawable.crm_arrow), null);
        }
    }

    public void setOnButtonClickListener(TabView.OnButtonClickListener buttonClickListener) {
        this.onButtonClickListener = buttonClickListener;
    }

    public void setTitle(String title, int index) {
        if (index < checkBoxes.size()) {
            checkBoxes.get(index).setText(title);
        }
    }

    /**
     * Rebuilds everything from scratch. For each content view it creates a wrapper, an inflated
     * toggle tab and, between tabs, a separator. title needs at least contents.size() entries,
     * while arrow may be null or shorter, with missing entries using crm_arrow.
     */
    public void setValue(ArrayList<String> title, ArrayList<Integer> arrow, ArrayList<View> contents) {
        if (this.context == null) {
            return;
        }
        removeAllViews();
        tabBar.removeAllViews();
        checkBoxes.clear();
        contentViews.clear();
        addView(tabBar);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Keeps the caller's list object itself, so later changes to that list show up in titles.
        titles = title;
        for (int i = 0; i < contents.size(); i++) {
            View view1 = contents.get(i);
            RelativeLayout content = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = createContentParams();
            content.addView(view1, params);
            contentViews.add(content);
            content.setTag(0);
            View indicator = inflater.inflate(R.layout.toggle_button, tabBar, false);
            CheckBox ctb = (CheckBox) indicator.findViewById(R.id.cb_tab);
            tabBar.addView(indicator);

            View seperator = new TextView(context);
            seperator.setBackgroundColor(Color.parseColor("#F3F5f7"));
            // Separators go only between tabs, so three tabs get two lines, each 2 px wide with 3
            // px top and bottom margins.
            if (i < contents.size() - 1) {
                LayoutParams layoutParams = new LayoutParams(2, LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = 3;
                layoutParams.bottomMargin = 3;
                tabBar.addView(seperator, layoutParams);
            }

            checkBoxes.add(ctb);
            // onTabSelected reads this Integer tag back as selectedIndex.
            ctb.setTag(i);
            ctb.setText(titles.get(i));
            ctb.setCompoundDrawables(null, null, getArrowDrawable(arrow == null || arrow.size() <= i ? 0 : arrow.get(i), R.drawable.crm_arrow), null);
            content.setOnClickListener(new TabTitleClickListener(this));
            content.setBackgroundColor(context.getResources().getColor(R.color.popup_main_background));
            ctb.setOnClickListener(new TabContentClickListener(this));
        }
    }

    protected void onTabSelected(View tab) {
        CheckBox checkBox = (CheckBox) tab;
        // Unchecks the old box only when a different box is chosen, so re-selecting the same box
        // leaves its state alone.
        if (selectedBox != null && selectedBox != checkBox) {
            selectedBox.setChecked(false);
        }
        this.selectedBox = checkBox;
        // Requires the Integer tag that setValue set on the box.
        selectedIndex = (int) selectedBox.getTag();


        if (onButtonClickListener != null && checkBox.isChecked()) {
            onButtonClickListener.onClick(selectedIndex);
        }
    }


    /**
     * Closes the open tab: the selected box is unchecked.
     */
    public void reset() {
        if (selectedBox != null) {
            selectedBox.setChecked(false);
        }
    }

    /**
     * By default a content click only calls notifyTabChanged, which is empty here. Subclasses may
     * override either method.
     */
    protected void onContentClicked(View tab) {
        notifyTabChanged();
    }

    public void notifyTabChanged() {

    }

    private TabView.OnButtonClickListener onButtonClickListener;

    public TabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public interface OnButtonClickListener {
        public void onClick(int leftOrRightIndex);
    }


    /**
     * Returns an empty string for an index at or past the tab count, or when the text is null.
     */
    public String getTabTitle(int i) {
        if (i < checkBoxes.size() && checkBoxes.get(i).getText() != null) {
            return checkBoxes.get(i).getText().toString();
        }
        return "";
    }

    /**
     * Uses created when it is positive, otherwise the fallback resource create. Bounds are set to
     * the minimum size because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws
     * nothing without bounds.
     */
    private Drawable getArrowDrawable(int created, int create) {
        int resid;
        if (created <= 0) {
            resid = create;
        } else {
            resid = created;
        }
        Drawable drawable;
        drawable = ResourcesCompat.getDrawable(getResources(), resid, null);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        return drawable;
    }

}
