/*
 * Base for customer-detail fragments with a footer input panel: a text box, an emoji button and a
 * face list. initFooter inflates the panel and must run before the other panel methods. Of these,
 * only hideFacePanel checks for null views. showInputPanelFor opens the panel, hides the activity
 * footer and focuses the field, while onThemeClicked switches between keyboard and face list.
 * onGlobalLayout measures the visible window height to spot the keyboard opening or closing. It
 * then scrolls the list by lastPoint and closes the panel when the keyboard drops while the emoji
 * button is not selected.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMBaseDetailActivity;
import com.dalrinor.crm2.sale.model.dto.PointModel;
import com.dalrinor.view.EmojiconEditText;

/**
 * Description: 跟进项目中特定Fragment的主题
 */
public abstract class ThemeFragment extends BaseCustomerDetailFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    protected View facePanel;
    protected ImageButton emojiButton;
    protected LinearLayout facePanelLayout;
    protected EmojiconEditText inputEditText;//自定义输入
    protected RecyclerView faceRecycler;
    protected ViewPager facePager;
    protected View sendButton;
    protected View.OnClickListener sendListener;

    /**
     * keyboardShown keeps the last keyboard state seen by onGlobalLayout, so only changes between
     * shown and hidden are acted on.
     */
    protected boolean keyboardShown = false;
    protected boolean pendingHide = false;
    /**
     * When set, lastPoint gives the y position and height that onGlobalLayout scrolls by once the
     * keyboard opens. It is cleared after that single use.
     */
    protected PointModel lastPoint;
    protected boolean scrollingToPoint = false;

    /**
     * If the emoji button is selected, the face list is hidden and the text input reopens with an
     * empty hint and the stored sendListener. Otherwise the keyboard is hidden first, and
     * ThemeShowListTask is posted to run 300 ms later.
     */
    void onThemeClicked() {
        if (emojiButton.isSelected()) {
            emojiButton.setSelected(false);
            facePanelLayout.setVisibility(View.GONE);
            showInputPanelFor(inputEditText, "", sendListener);
        } else {
            emojiButton.setSelected(true);
            KeyboardUtils.hideSoftInput(context, inputEditText);
            new Handler().postDelayed(new ThemeShowListTask(this), 300);
        }
    }

    /**
     * panel must be the inflated footer layout. A missing id leaves a field null, and the
     * setOnClickListener call would then throw.
     */
    private void bindFaceViews(View panel) {
        panel.setVisibility(View.GONE);
        inputEditText = (EmojiconEditText) panel.findViewById(R.id.et_crm2_input);
        emojiButton = (ImageButton) panel.findViewById(R.id.iv_input_emoji);
        facePanelLayout = (LinearLayout) panel.findViewById(R.id.chat_face_ll);
        facePager = (ViewPager) panel.findViewById(R.id.face_viewPager);
        faceRecycler= (RecyclerView) panel.findViewById(R.id.face_selectLy_recycler);
        emojiButton.setOnClickListener(new ThemeClickListener(this));
    }

    /**
     * Reloads the theme list; the loaders call it when a change failed on the server.
     */
    public abstract void onThemeHidden();

    public void setupTabs() {
        inputEditText.setText("");
    }

    public void hideFacePanelFromUser() {
        hideFacePanel();
    }

    public String getInputText() {
        return inputEditText.getText().toString();
    }

    public void notifyFaceAdapter() {
        adapter.notifyDataSetChanged();
    }
    protected void hideFacePanel() {
        // Returns quietly when the footer was never inflated or the fragment has no activity.
        // setUserVisibleHint can call this before initFooter has run.
        if (facePanel == null || getActivity() == null || facePanelLayout == null || emojiButton == null) {
            return;
        }
        KeyboardUtils.hideSoftInput(context, inputEditText);
        facePanel.setVisibility(View.GONE);
        facePanelLayout.setVisibility(View.GONE);
        ((CRMBaseDetailActivity) getActivity()).setFooterVisible(true);
        emojiButton.setSelected(false);
    }

    @Override
    protected void initFooter() {
        // inflate with a non-null root attaches the layout to ll_customer_detail_footer and
        // returns that root. So facePanel is the footer container itself, and hiding it hides the
        // whole footer.
        facePanel = LayoutInflater.from(context).inflate(R.layout.view_crm2_customer_detail_footer, ll_customer_detail_footer);
        bindFaceViews(facePanel);
        rv_main_list.addOnScrollListener(new ThemeScrollListener(this));
        sendButton = facePanel.findViewById(R.id.chat_btn_send);
        facePanel.setVisibility(View.GONE);
    }

    @Override
    public boolean handleBackPressed() {
        // Back closes an open panel and consumes the press. Otherwise it returns false so the
        // caller goes on with normal back handling.
        if (facePanel != null && facePanel.getVisibility() == View.VISIBLE) {
            hideFacePanel();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();

        // r receives the part of the window that is actually visible, which excludes space taken
        // by the keyboard.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        int screenHeight = ScreenUtils.getScreenHeight(context);

        // Whatever part of the screen height is not visible is taken as the keyboard height. For
        // example, a 1920 px screen with a visible frame from 0 to 1100 gives 820.
        int keyboardHeight = screenHeight - (r.bottom - r.top);

        // The keyboard counts as open when that height is above a third of the screen. In the
        // example, 820 exceeds 640, so it counts as open.
        boolean isKeyboardNowShown = keyboardHeight > ScreenUtils.getScreenHeight(context) / 3;

        // Only a change of state is handled, because this listener fires on every layout pass.
        if (keyboardShown && !isKeyboardNowShown || !keyboardShown && isKeyboardNowShown) {
            //在改变键盘只从未开启到开启或者从开启到未开启状态就相应
            keyboardShown = isKeyboardNowShown;
            int top;
            // top is the screen height minus the keyboard height minus the panel height, meaning
            // the y where the input panel would start.
            top = screenHeight - keyboardHeight - facePanel.getHeight();
            if (lastPoint!=null && keyboardShown && userVisible) {
                // Both branches give scrollY equal to the point's y plus its height, minus top,
                // minus 54. With top 900, y 950 and height 100, the list scrolls by 96 px.
                boolean shouldScrollUp = top < lastPoint.getY();
                int scrollY;
                if (shouldScrollUp) {
                    scrollY = lastPoint.getY() + lastPoint.getHeight() - top - 54;
                } else {
                    scrollY = -(top - (lastPoint.getY() + lastPoint.getHeight()) + 54);
                }

                // scrollingToPoint is true only while scrollBy runs. lastPoint is then cleared, so
                // this scroll happens once per stored point.
                scrollingToPoint = true;
                rv_main_list.scrollBy(0, scrollY);
                emojiButton.setSelected(false);
                facePanelLayout.setVisibility(View.GONE);
                lastPoint = null;
                scrollingToPoint = false;
            }
            // keyboard closed while the emoji panel is not selected: hide the input panel
            if (userVisible && !isKeyboardNowShown && !emojiButton.isSelected()) {
                hideFacePanel();
            }
        }

    }



    // Called when the fragment's visibility changes
    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        // Becoming visible closes any open panel. hideFacePanel's null checks cover calls that
        // arrive before the views exist.
        super.setUserVisibleHint(isFragmentVisible_);
        if (isFragmentVisible_) {
            hideFacePanel();
        }
    }


    public void showInputPanel(String hint, View.OnClickListener listener) {
        showInputPanelFor(inputEditText, hint, listener);
    }

    /**
     * The listener is also kept in sendListener, so onThemeClicked can reopen the panel with the
     * same send action.
     */
    public void showInputPanelFor(EditText editText, String hint, View.OnClickListener listener) {
        sendListener = listener;
        //step 1 show input panel
        facePanel.setVisibility(View.VISIBLE);

        sendButton.setOnClickListener(listener);

        //step 2 hide face list panel
        facePanelLayout.setVisibility(View.GONE);

        //step 3 hide footer button
        ((CRMBaseDetailActivity) getActivity()).setFooterVisible(false);

        //setp4 请求焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setHint(hint);
        // ThemeShowKeyboardTask is posted to run 300 ms later with the now-focused field, after
        // the panel and focus changes above.
        new Handler().postDelayed(new ThemeShowKeyboardTask(this,editText), 300);
    }

    public void refresh() {

    }
}
