/*
 * Hosts a web-based rich text editor fragment with a keyboard toolbar, a style panel, image
 * insertion and a confirm action. onCreate adds the fragment, wires buttons and fragment
 * callbacks, loads the intent's content, and then binds the style panel through ButterKnife. Style
 * state flows both ways: the editor reports the caret's style into textStyle and the panel, and
 * panel edits come back through textStyleChange. keyboardVisible and richStylePending decide
 * whether the style panel survives a keyboard close. Selected images are uploaded from a single
 * background thread and inserted as each one finishes.
 */
package com.dalrinor.common.richText.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.common.richText.adapter.RichTextBottomAdapter;
import com.dalrinor.common.richText.fragment.RichTextFragment;
import com.dalrinor.common.richText.interfaces.RichTextEditListener;
import com.dalrinor.common.richText.model.TinyEditorNodeState;
import com.dalrinor.common.richText.model.dto.TextStyleDto;
import com.dalrinor.common.richText.view.RichTextBottomPanel;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.utils.picker.ImagePickerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RichTextActivity extends BasicBarActivity implements RichTextBottomAdapter.TextStyleListener {
    /**
     * Assigned only by RichTextActivity_ViewBinding, so it is null until ButterKnife.bind runs at
     * the end of onCreate; callbacks that touch it must fire later.
     */
    RichTextBottomPanel ll_rich_text_tool_pool;
    private final int requestCode = 200;
    /**
     * Static, so it is shared by every instance; when it is null, confirm just finishes instead of
     * returning the content.
     */
    public static RichTextEditListener editListener;
    RichTextFragment richTextFragment;
    View toolView;
    private View keyboardButton;
    private View fontTypeButton;
    private View picButton;
    private View revokeButton;
    private View reDoButton;
    private View hiddenToolButton;

    /**
     * Last keyboard height from SoftKeyboardListener; 0 means none seen yet, which is what
     * triggers sizing the style panel once.
     */
    double keyboardHeight;
    boolean keyboardVisible;
    /**
     * Set by iv_rich_style and cleared by an actual keyboard show or the hide button; while it is
     * true, a keyboard close keeps the style panel.
     */
    boolean richStylePending;
    /**
     * Last known caret style; null until the editor reports a state or the panel sends a change,
     * and applyStyleChange diffs against it.
     */
    TextStyleDto textStyle;
    private String title;
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Must run before initViews, which sets this title; a missing extra falls back to a default.
     */
    protected void initIntent() {
        title = getIntent().getStringExtra("intentTitle");
        if (title == null) {
            title = "富文本";
        }
    }

    final void hideToolPanel() {
        toolView.setVisibility(View.GONE);
        ll_rich_text_tool_pool.setVisibility(View.GONE);
    }

    final void hideSoftKeyboard() {
        // Skipped when the keyboard is already down or the web view does not exist yet, because
        // the window token comes from the web view.
        if (keyboardVisible && null != richTextFragment.webView) {
            IBinder ib = richTextFragment.webView.getWindowToken();
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(ib, 0);
        }
    }

    private void loadIntentContent() {
        String content = getIntent().getStringExtra("intentContent");
        if (null != content) {
            getFragment().loadContent(content, new LoadCompleteListener(this));
        }
    }

    /*this method for init tools*/
    private void bindFontTypeButton() {
        fontTypeButton.setOnClickListener(new RichStyleClickListener(this));

    }

    private void bindHiddenToolButton() {
        hiddenToolButton.setOnClickListener(new HideToolClickListener(this));

    }

    private void bindKeyboardButton() {
        keyboardButton.setOnClickListener(new KeyboardShowClickListener(this));
    }

    /**
     * Reads toolView, so findViews must run first; the keyboard listener here is what keeps
     * keyboardVisible up to date.
     */
    private void bindFragmentCallbacks() {
        richTextFragment.tinyStateChangeListener = new TinyStateChangeListener(this);

        ViewTreeObserver observer = toolView.getViewTreeObserver(); // set keyboard listener
        observer.addOnGlobalLayoutListener(new SoftKeyboardListener(this, toolView));

        richTextFragment.webViewJsListener = new WebViewJsListener(this);
    }

    private void bindPicButton() {
        picButton.setOnClickListener(new PicClickListener(this));
    }

    private void bindRedoButton() {
        reDoButton.setOnClickListener(new RedoClickListener(this));
    }

    private void bindRevokeButton() {
        revokeButton.setOnClickListener(new RichTextActionClickListener(this));
    }

    private void findViews() {
        toolView = findViewById(R.id.rich_text_tool);
        keyboardButton = findViewById(R.id.keyboardButton);
        fontTypeButton = findViewById(R.id.fontTypeButton);
        picButton = findViewById(R.id.picButton);
        revokeButton = findViewById(R.id.revokeButton);
        reDoButton = findViewById(R.id.reDoButton);
        hiddenToolButton = findViewById(R.id.hiddenToolButton);
        bindKeyboardButton();
        bindFontTypeButton();
        bindPicButton();
        bindRevokeButton();
        bindRedoButton();
        bindHiddenToolButton();
    }

    /**
     * When the keyboard is already visible nothing happens, including the reset of
     * richStylePending.
     */
    final void showKeyboard() {
        if (!keyboardVisible) {
            // request text focus
            richTextFragment.webView.setFocusable(true);
            richTextFragment.webView.setFocusableInTouchMode(true);
            richTextFragment.webView.requestFocus();

            // and and show keyboard
            InputMethodManager userService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            userService.showSoftInput(richTextFragment.webView, 0);
            richStylePending = false;
        }
    }

    final void pickImages() {
        checkHasSelfPermissions(new ImagePickPermissionCallback(this), PermissionEnum.EXTERNAL_STORAGE.permission());
    }

    protected void initViews() {
        setTitle(title);
        addRightItemText("确定", new ConfirmClickListener(this));

        findViews();
        bindFragmentCallbacks();
        loadIntentContent();
    }

    /**
     * The flag is set before the keyboard is hidden so that the keyboard-close callback keeps the
     * panel; after 250 ms ShowToolPoolRunnable makes the panel visible.
     */
    public void iv_rich_style() {
        richStylePending = true;
        hideSoftKeyboard();
        new Handler().postDelayed(new ShowToolPoolRunnable(this), 250); // show tool later.
        ll_rich_text_tool_pool.setTextStyleDto(textStyle);
        ll_rich_text_tool_pool.setTextStyleListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and picks with no data are ignored; a null path list uploads
        // nothing.
        if (data != null && requestCode == this.requestCode) {
            List<String> select = ImagePickerHelper.getSelectedPaths(data);
            if (null != select)
                uploadImages(select);
        }
    }

    @Override
    public void onBackPressed() {
        if (!hideToolPanelIfShown()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rich_text);
        initIntent();
        RichTextFragment fragment = getFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.rich_fragment_container, fragment).commit();

        initViews();
        // This binds ll_rich_text_tool_pool after initViews, so nothing in initViews may use the
        // panel directly.
        ButterKnife.bind(this);
    }

    @Override
    public void textStyleChange(TextStyleDto textStyleDto) {
        if (textStyle == null) {
            textStyle = new TextStyleDto();
        }
        applyStyleChange(textStyleDto);
        textStyle = (TextStyleDto) textStyleDto.clone();
    }

    protected RichTextFragment createFragment() {
        richTextFragment = new RichTextFragment();
        return richTextFragment;
    }

    public RichTextFragment getFragment() {
        if (richTextFragment == null) {
            richTextFragment = createFragment();
        }
        return richTextFragment;
    }

    /**
     * Returns true only when it hid a visible panel, which tells onBackPressed the press was
     * consumed.
     */
    public boolean hideToolPanelIfShown() {
        boolean not_hidden = ll_rich_text_tool_pool.getVisibility() == View.VISIBLE;
        if (not_hidden) {
            ll_rich_text_tool_pool.setVisibility(View.GONE);
        }
        return not_hidden;
    }

    /**
     * Gives the style panel the keyboard's height; for example, 812.6 becomes 812 pixels after the
     * int cast.
     */
    void setToolPanelHeight(double keyboardHeight) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) keyboardHeight);
        ll_rich_text_tool_pool.setLayoutParams(layoutParams);
    }

    /**
     * Maps editor state to panel codes: unordered list gives 0, ordered 1, none 2; align mode 1
     * gives 0, 2 gives 1, others 2; text style 1, 2, 3 give title 3, 2, 1, others 0. A null color
     * leaves the dto's default.
     */
    TextStyleDto toStyleDto(TinyEditorNodeState state) {
        TextStyleDto dto = new TextStyleDto();
        dto.setBold(state.isBold);
        dto.setItalic(state.isItalic);
        dto.setFontSize(state.fontSize);
        dto.setUnderline(state.isUnderline);
        dto.setTextOrderMode(state.isUnorderedList ? 0 : (state.isOrderedList ? 1 : 2));
        dto.setTextAlignMode(state.textAlignMode == 1 ? 0 : (state.textAlignMode == 2 ? 1 : 2));
        dto.setTitle(state.textStyle == 1 ? 3 : (state.textStyle == 2 ? 2 : (state.textStyle == 3 ? 1 : 0)));
        if (state.color != null) {
            int parseColor = Color.parseColor(state.color);
            dto.setTextColor(parseColor);
        }
        return dto;
    }

    /**
     * At most one change reaches the fragment per call: properties are compared in the order bold,
     * italic, font size, underline, list mode, alignment, title and color, and only the first one
     * that differs is applied.
     */
    private void applyStyleChange(TextStyleDto textStyleDto) {
        if (textStyle.isBold() != textStyleDto.isBold()) {
            richTextFragment.toggleUnorderedList();
        } else if (textStyle.isItalic() != textStyleDto.isItalic()) {
            richTextFragment.alignLeft();
        } else if (textStyle.getFontSize() != textStyleDto.getFontSize()) {
            richTextFragment.setTextSize(textStyleDto.getFontSize());
        } else if (textStyle.isUnderline() != textStyleDto.isUnderline()) {
            richTextFragment.alignRight();
        } else if (textStyle.getTextOrderMode() != textStyleDto.getTextOrderMode()) {
            if (textStyleDto.getTextOrderMode() == 0) {
                richTextFragment.undo();
            } else {
                if (textStyleDto.getTextOrderMode() == 1) {
                    richTextFragment.alignCenter();
                } else {
                    if (textStyle.getTextOrderMode() == 0) {
                        richTextFragment.undo();
                    } else {
                        richTextFragment.alignCenter();
                    }
                }
            }
        } else if (textStyle.getTextAlignMode() != textStyleDto.getTextAlignMode()) {
            // Alignment targets 0 and 1 each make a call; a change to mode 2 sends nothing.
            if (textStyleDto.getTextAlignMode() == 0) {
                richTextFragment.toggleUnderline();
            } else if (textStyleDto.getTextAlignMode() == 1) {
                richTextFragment.toggleItalic();
            }
        } else if (textStyle.getTitle() != textStyleDto.getTitle()) {
            // Reverses the title mapping of toStyleDto: title 1 gives 3, 2 gives 2, 3 gives 1,
            // anything else 0.
            int size = textStyleDto.getTitle() != 1 ?
                    (textStyleDto.getTitle() == 2 ? 2 : (textStyleDto.getTitle() == 3 ? 1 : 0))
                    : 3;
            richTextFragment.setFontSize(size);
        } else if (textStyle.getTextColor() != textStyleDto.getTextColor()) {
            // The dto color is resolved as a color resource id, and then the alpha is dropped; for
            // example, 0xFF00A0FF becomes #00A0FF.
            int textColorId = textStyleDto.getTextColor();
            int textColor = ContextCompat.getColor(this, textColorId);
            String colorString = String.format("#%06X", 0xFFFFFF & textColor);
            richTextFragment.setTextColor(colorString);
        }
    }


    /**
     * An empty list starts nothing; otherwise the loading dialog opened here is dismissed by
     * ImageUploadListener once every path has reported.
     */
    private void uploadImages(final List<String> paths) {
        if (paths.size() > 0) {
            showLoading("图片上传中", true);
            final ArrayList uploaded = new ArrayList();
            executor.submit(new ImageUploadTask(this, paths, uploaded));
        }
    }
}
