package com.dalrinor.view.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import com.dalrinor.view.dropdownmenu.interfaces.ViewBaseAction;

import java.util.ArrayList;

/**
 * A row of tabs; each opens its view in a drop-down below the row, and a second tap or
 * onPressBack closes it.
 */
public class ExpandTabView extends TabView implements PopupWindow.OnDismissListener {

    private final ArrayList<ToggleButton> toggleButtons = new ArrayList<>();
    private final ArrayList<View> tabViews = new ArrayList<>();
    private PopupWindow popupWindow;
    private ToggleButton selectedButton;
    private int selectPosition = -1;

    public ExpandTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * One tab per title, opening the view at the same index; iconIds, when given, puts an icon
     * at the right of each title.
     */
    public void setValue(ArrayList<String> textArray, ArrayList<Integer> iconIds, ArrayList<View> viewArray) {
        removeAllViews();
        toggleButtons.clear();
        tabViews.clear();
        for (int i = 0; i < viewArray.size(); i++) {
            final int position = i;
            ToggleButton button = new ToggleButton(getContext());
            String title = i < textArray.size() ? textArray.get(i) : "";
            button.setText(title);
            button.setTextOn(title);
            button.setTextOff(title);
            button.setBackgroundColor(Color.WHITE);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            button.setGravity(Gravity.CENTER);
            if (iconIds != null && i < iconIds.size()) {
                button.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconIds.get(i), 0);
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(position);
                }
            });
            addView(button, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            toggleButtons.add(button);
            tabViews.add(viewArray.get(i));
        }
    }

    private void onTabClicked(int position) {
        ToggleButton button = toggleButtons.get(position);
        if (selectedButton != null && selectedButton != button) {
            selectedButton.setChecked(false);
        }
        selectedButton = button;
        selectPosition = position;
        if (button.isChecked()) {
            showPopup(position);
        } else {
            closePopup();
        }
    }

    private void showPopup(int position) {
        View view = tabViews.get(position);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(getContext());
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(this);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        popupWindow.setContentView(view);
        if (view instanceof ViewBaseAction) {
            ((ViewBaseAction) view).show();
        }
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(this);
        }
    }

    /** Closes the open drop-down, if any. */
    public void closePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void reset() {
        closePopup();
    }

    /** Closes the open drop-down; true when one was open. */
    public boolean onPressBack() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onDismiss() {
        if (selectPosition >= 0 && selectPosition < tabViews.size()) {
            View view = tabViews.get(selectPosition);
            if (view instanceof ViewBaseAction) {
                ((ViewBaseAction) view).hide();
            }
        }
        if (selectedButton != null) {
            selectedButton.setChecked(false);
        }
    }

    public void setTitle(String title, int position) {
        if (position < toggleButtons.size()) {
            ToggleButton button = toggleButtons.get(position);
            button.setText(title);
            button.setTextOn(title);
            button.setTextOff(title);
        }
    }

    public String getTitle(int position) {
        if (position < toggleButtons.size() && toggleButtons.get(position).getText() != null) {
            return toggleButtons.get(position).getText().toString();
        }
        return "";
    }

    /** Closes the drop-down and lets go of the tab views. */
    public void destroyView() {
        closePopup();
        popupWindow = null;
        tabViews.clear();
    }
}
