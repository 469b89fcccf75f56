/*
 * Renders one theme card: content, optional address, author name and avatar, attachment tags,
 * likes, comments, an importance flag and a like/comment popup. Views are bound through
 * ButterKnife at construction. setModel is the entry point, and every other method reads model, so
 * setModel must run first. It fills the text, starts the author-name lookup, builds the tags and
 * sets visibility. It then asks the data source for like user ids and comments, passing listeners
 * that receive this view and the theme id. The data source must be set before setModel, or both
 * fetches are skipped. Clicks are forwarded to a ThemeCallback and ignored when none is set.
 */
package com.dalrinor.crm2.sale.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.log.AppUtils2;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm2.sale.model.vo.CommentModel;
import com.dalrinor.crm2.sale.model.vo.ThemeModel;
import com.dalrinor.crm2.sale.model.vo.ThemeTagModel;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.view.UserIconImageView;

import java.util.ArrayList;
import java.util.List;

public class ThemeView extends LinearLayout implements View.OnClickListener, ThemeCommentView.CommentCallBack {

    private Context context;

    /**
     * This is set by setModel. It controls whether the action area shows and whether comment rows
     * accept reply taps.
     */
    protected boolean editable;
    private ThemeDataSourceCallback dataSource;
    private ThemeCallback callback;
    /**
     * This is set by setModel and read by the click handlers, so they must not run before it is
     * assigned.
     */
    ThemeModel model;

    TextView tv_theme_address;
    TextView tv_crm_theme_name;
    UserIconImageView iv_crm_theme_head;
    ImageView iv_crm_theme_msg;
    LinearLayout theme_crm_theme_bottom_panel;
    ImageView img_crm_theme_important;
    TextView tv_crm_theme_context;
    ThemeCommentView theme_crm_theme_comment_panel;
    ThemeLikeView theme_crm_theme_like_panel;
    ThemeTagView ll_crm_theme_tag;
    RelativeLayout rl_crm_theme_action;
    ImageView iv_theme_address_icon;

    protected View popupView = null;
    protected PopupWindow popupWindow;

    public ThemeView(Context context) {
        super(context);
        setContext(context);
    }

    private void loadComments() {
        // The panel is set up before the fetch, so rows bound later already route taps back to
        // this view.
        theme_crm_theme_comment_panel.setEditable(editable);
        theme_crm_theme_comment_panel.setCallBack(this);
        Long themeId = model.getId();
        if (dataSource != null) {
            // The theme id at request time goes to the listener alongside this view.
            dataSource.asyncFetchCommentList(themeId, new ThemeCommentListListener(this, themeId));
        }
    }

    private void loadPraiseUsers() {
        Long themeId = model.getId();
        if (dataSource != null) {
            dataSource.asyncFetchPraiseUserList(themeId, new ThemeLikeListListener(this, themeId));
        }
    }

    /**
     * This flips the model's flag locally before notifying, so the icon updates at once. With no
     * callback set, nothing changes.
     */
    public void img_crm_theme_important() {
        if (callback == null) {
            return;
        }

        model.isImportant = !model.isImportant;
        updateImportantIcon();
        callback.clickThemeImportant(img_crm_theme_important, model.getId(), model.isImportant);
    }

    public void iv_crm_theme_msg() {
        // The popup and its view are created together on first use and reused afterward, so both
        // stay non-null from then on.
        if (popupWindow == null) {
            popupView = LayoutInflater.from(context).inflate(R.layout.view_crm2_pop_view, null);
            popupView.findViewById(R.id.rl_pop_like).setOnClickListener(this);
            popupView.findViewById(R.id.rl_pop_comment).setOnClickListener(this);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Android PopupWindow needs a background drawable for outside touches to dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
        }

        if (!popupWindow.isShowing()) {
            int[] location = new int[2];
            iv_crm_theme_msg.getLocationOnScreen(location);
            // The popup's left edge is placed 150 dp plus 30 px left of the icon, and 30 px above
            // it. For example, at density 3, an icon at x=900 gives 900 - 450 - 30 = 420.
            int x = location[0] - AppUtils2.DimensionUtils.dipToPx(context, 150) - 30;
            int y = location[1] - 30;

            popupWindow.showAtLocation(this, Gravity.TOP | Gravity.LEFT, x, y);

            // The popup slides in from 150 dp to the right back to its resting spot over 300 ms.
            animateTranslation(popupView, 300, new float[]{AppUtils2.DimensionUtils.dipToPx(context, 150), 0});
        }

        // The like label is refreshed on every call, even when the popup was already showing.
        TextView textView = (TextView) popupView.findViewById(R.id.tv_pop_like);
        textView.setText(model.isPraise ? "取消" : "赞");
    }

    @Override
    public void onClick(View v) {
        // With no callback set, taps do nothing and the popup stays open.
        if (callback == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.rl_pop_like:
                // popupWindow is non-null here because these ids exist only inside the popup view.
                callback.clickPraiseForTheme(v, model.getId());
                popupWindow.dismiss();
                break;
            case R.id.rl_pop_comment:
                callback.clickCommentForTheme(v, model.getId());
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    public void onCommentNameClick(View view, long commentUserId, long commentId) {
        if (callback == null) {
            return;
        }
        callback.clickCommentName(view, commentUserId, commentId);
    }

    @Override
    public void onReplyClick(View view, long commentUserId, long commentId) {
        if (callback == null) {
            return;
        }
        // The current theme's id is added to the reply details coming from the comment panel.
        callback.clickReply(view, commentUserId, model.getId(), commentId);
    }

    public interface ThemeCallback {
        void clickPraiseForTheme(View view, long themeId);

        void clickCommentForTheme(View view, long themeId);

        void clickThemeImportant(View view, long themeId, boolean important);

        void clickCommentName(View view, long commentUserId, long commentId);

        void clickReply(View view, long commentUserId, long themeId, long commentId);
    }

    public interface ThemeDataSourceCallback {
        void asyncFetchCommentList(Long themeId, DMListener<List<CommentModel>> listener);

        void asyncFetchPraiseUserList(Long themeId, DMListener<List<Long>> listener);
    }

    public void setDataSource(ThemeDataSourceCallback dataSource) {
        this.dataSource = dataSource;
    }

    public void setIsActionShow() {
        // This depends on editable, so it is only meaningful after setModel has stored it.
        rl_crm_theme_action.setVisibility(editable ? VISIBLE : GONE);
    }

    public void setModel(ThemeModel _model, boolean editable) {
        this.editable = editable;
        model = _model;
        tv_crm_theme_context.setText(model.getContent());

        if (TextUtils.isEmpty(model.getAddress())) {
            iv_theme_address_icon.setVisibility(GONE);
            tv_theme_address.setVisibility(GONE);
        } else {
            iv_theme_address_icon.setVisibility(VISIBLE);
            tv_theme_address.setVisibility(VISIBLE);
            tv_theme_address.setText(model.getAddress());
        }

        Long userId = model.getUserId();
        // The author name arrives asynchronously through the listener. The avatar is requested
        // separately on the next line.
        UserManager.getInstance().getUserDataManager().getUserInfo(userId, new ThemeUserNameListener(this));
        UserManager.getInstance().displayUserAvatar(iv_crm_theme_head, model.getUserId());
        ll_crm_theme_tag.setModels(buildTags(model));
        // The action icon shows only when the model grants authority.
        iv_crm_theme_msg.setVisibility(model.getIsAuthority() ? VISIBLE : GONE);
        setIsActionShow();
        // Likes are requested before comments. Each result arrives on its own listener.
        loadPraiseUsers();
        loadComments();
        updateImportantIcon();
    }

    public void setThemeCallback(ThemeCallback callback) {
        this.callback = callback;
    }

    private void setContext(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.view_crm2_vo_theme, this);
        ButterKnife.bind(this);
    }

    /**
     * The bottom panel shows when either the like panel or the comment panel is currently visible.
     * It reads their present state, so it is only accurate once both have been updated.
     */
    final void updateBottomPanel() {
        boolean hasLike = theme_crm_theme_like_panel.getVisibility() == VISIBLE;
        boolean hasComment = theme_crm_theme_comment_panel.getVisibility() == VISIBLE;
        theme_crm_theme_bottom_panel.setVisibility(hasComment || hasLike ? VISIBLE : GONE);
    }

    public ThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);

    }

    private void updateImportantIcon() {
        // The importance icon shows only with authority. Its image follows the current isImportant
        // value.
        img_crm_theme_important.setVisibility(model.getIsAuthority() ? VISIBLE : GONE);
        img_crm_theme_important.setImageResource(model.isImportant() ? R.drawable.lab_important : R.drawable.lab_important0);
    }

    public ThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);

    }

    private List<ThemeTagModel> buildTags(ThemeModel model) {
        List<ThemeTagModel> tags = new ArrayList<ThemeTagModel>();

        if (model == null) {
            return tags;
        }

        // Each tag label is empty when its list is null or empty. Otherwise it shows the count,
        // for example 3 images give "图片(3)".
        String image = model.getImages() == null || model.getImages().size() == 0 ? "" : "图片(" + model.getImages().size() + ")";
        String sound = model.getVoices() == null || model.getVoices().size() == 0 ? "" : "语音(" + model.getVoices().size() + ")";
        String file = model.getFiles() == null || model.getFiles().size() == 0 ? "" : "附件(" + model.getFiles().size() + ")";

        if (!TextUtils.isEmpty(image)) {
            tags.add(new ThemeTagModel(0, image, R.drawable.icon_pic_pressed));
        }

        if (!TextUtils.isEmpty(sound)) {
            tags.add(new ThemeTagModel(1, sound, R.drawable.icon_voice_pressed));
        }

        if (!TextUtils.isEmpty(file)) {
            // The file tag uses type 2 and icon 0. The image and voice tags use 0 and 1 with
            // drawables.
            tags.add(new ThemeTagModel(2, file, 0));
        }
        return tags;
    }

    private void animateTranslation(View view, int duration, float[] values) {
        // The translationX property is animated with an accelerating interpolator.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", values);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }
}
