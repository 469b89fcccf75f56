/*
 * Bottom comment dialog built on EditBottomDialog that adds an emoji panel, a picture preview
 * panel and a file picker to the text box. Picked files arrive through the preview panel's
 * callback or through the host activity's result callbacks for pictures, files and camera shots,
 * and every route ends in dispatchFiles, which hands the reply id, typed text and paths to the
 * result listener and closes the dialog. The camera path is stored beforehand from an RxBus event.
 * On dismiss the typed text is cached as a draft under draftKey_targetId, or that cache file is
 * removed when the box is empty.
 */
package com.dalrinor.common.comment;

import app.log.AppUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.dalrinor.R;
import com.dalrinor.common.comment.bean.DraftBean;
import com.dalrinor.file.controller.activity.ExFilePickerActivity;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.fragment.ImBottomPicPreviewHelper;
import com.dalrinor.im2.utils.IMKeyboardUtil;
import com.dalrinor.im2.utils.tools.ChatFileUtils;
import com.dalrinor.im2.utils.tools.EmojiPanelHelper;
import com.dalrinor.utils.picker.CameraResultParser;
import com.dalrinor.utils.picker.ImagePickerHelper;
import com.dalrinor.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CommentDialog extends EditBottomDialog {
    private ImageView emojiButton;
    private ImageView imageButton;
    private ImageView fileButton;
    LinearLayout faceLayout;
    RelativeLayout picPreviewLayout;
    private ImBottomPicPreviewHelper picPreviewHelper;
    private CommentFileResult resultListener;
    private String cameraPath;
    /**
     * Boxed; setAttachmentsHidden has to run before prepareLayout, because the button setup
     * unboxes it and a null value would throw.
     */
    private Boolean attachmentsHidden;
    /**
     * 用来记录面板是否被打开了
     */
    private boolean panelOpen;

    public CommentDialog(String draftKey, long targetId){
        super(draftKey, targetId);
    }

    //region 表情
    private void initEmojiPanel(View view){
        // Both panels start hidden; picPreviewLayout is looked up here and initImageButton later
        // hands it to the preview helper, so this method has to run first.
        faceLayout = (LinearLayout) view.findViewById(R.id.chat_face_ll);
        faceLayout.setVisibility(View.GONE);
        picPreviewLayout = (RelativeLayout) view.findViewById(R.id.item_im_picpreview);
        picPreviewLayout.setVisibility(View.GONE);

        emojiButton = (ImageView) view.findViewById(R.id.iv_input_emoji);
        ViewPager faceViewPager = (ViewPager) view.findViewById(R.id.face_viewPager);
        RecyclerView faceSelectRecycler = (RecyclerView) view.findViewById(R.id.face_selectLy_recycler);
        LinearLayout faceIndicatorLayout = (LinearLayout) view.findViewById(R.id.face_llyIndicator);
        EmojiPanelHelper.getInstance().attachAndLoadDefault(getContext(), faceViewPager, this.commentEdit, faceIndicatorLayout, faceLayout, faceSelectRecycler);
        // 点击表情
        emojiButton.setOnClickListener(this::togglePanel);
    }
//endregion

    //region 文件
    private void initFileButton(View view){
        // 上传文件
        fileButton = (ImageView) view.findViewById(R.id.iv_input_file);
        // Opens the file picker from the host activity with request code 259, the same code
        // registerResultCallbacks listens on, with the transition animation turned off; with no
        // host activity the click does nothing.
        fileButton.setOnClickListener(front -> {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), ExFilePickerActivity.class);
                intent.putExtra("needScrollKey", true);
                getActivity().startActivityForResult(intent, 259);
                getActivity().overridePendingTransition(0, 0);
            }
        });
        fileButton.setVisibility(attachmentsHidden ? View.GONE : View.VISIBLE);
    }
    //endregion

    //region图片
    private void initImageButton(View view){
        // 上传图片
        imageButton = (ImageView) view.findViewById(R.id.iv_input_image);
        imageButton.setOnClickListener(this::togglePanel);
        picPreviewHelper = new ImBottomPicPreviewHelper((BasicActivity) getActivity(), picPreviewLayout, (selectedOriginImage, isGif) -> {
            dispatchFiles(selectedOriginImage);
        });

        imageButton.setVisibility(attachmentsHidden ? View.GONE : View.VISIBLE);
    }
    //endregion

    /**
     * 切换面板
     */
    private void togglePanel(View view) {
        // Tapping an unselected button opens its panel: the keyboard is hidden if it is up,
        // otherwise the bottom layout slides in only when no panel is already open. Example: with
        // emoji open, tapping the image button skips the slide, hides the faces and shows the
        // picture preview.
        if (view.isSelected() == false) {
            resetIcons();
            if (keyboardShown){
                // 隐藏键盘
                IMKeyboardUtil.hideSoftKeyboard((View) commentEdit);
            } else if (!panelOpen) {
                ChatFileUtils.animateSlideIn(bottomLayout, aVoid -> {

                });
            }
            panelOpen = true;
            //选中
            faceLayout.setVisibility(View.GONE);
            picPreviewLayout.setVisibility(View.GONE);
            view.setSelected(true);
            if (view.equals(emojiButton)) {
                faceLayout.setVisibility(View.VISIBLE);
            } else if (view.equals(imageButton)) {
                picPreviewLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (panelOpen){
                // Tapping the selected button again slides the layout out and hides its panel only
                // after the animation ends, so the panel stays visible while it moves.
                ChatFileUtils.animateSlideOut(bottomLayout, aVoid -> {
                    if (view.equals(emojiButton)) {
                        faceLayout.setVisibility(View.GONE);
                    } else if (view.equals(imageButton)) {
                        picPreviewLayout.setVisibility(View.GONE);
                    }
                });
            }
            panelOpen = false;
            resetIcons();
        }

    }

    /**
     * 取消选中
     */
    private void resetIcons() {
        emojiButton.setSelected(false);
        imageButton.setSelected(false);
    }

    private void registerResultCallbacks() {
        // Without a FormResultCallActivity host no result callbacks are registered, so picked
        // pictures, files and photos never reach dispatchFiles.
        if (!(getActivity() instanceof FormResultCallActivity)) {
            return;
        }

        FormResultCallActivity formResultCallActivity = (FormResultCallActivity) getActivity();

        // 从相册添加文件
        formResultCallActivity.addResultForCode(256, Activity.RESULT_OK, result -> {
            // 图片
            List<String> files = ImagePickerHelper.parsePaths(result);
            dispatchFiles(files);
        });

        // 从文件空间添加文件
        formResultCallActivity.addResultForCode(259, Activity.RESULT_OK, result -> {
            // 文件
            List<String> data = CameraResultParser.parsePaths(result);
            // A null or empty file list is dropped here, leaving the dialog open.
            if (data != null && data.size() > 0) {
                dispatchFiles(data);
            }
        });

        // 拍照
        formResultCallActivity.addResultForCode(153, Activity.RESULT_OK, result -> {
            // cameraPath comes from onCameraPathEvent; if no event arrived first, a toast is shown
            // and nothing is sent.
            if (cameraPath != null) {
                List<String> files = new ArrayList<>();
                files.add(cameraPath);
                dispatchFiles(files);
            } else {
                ToastUtils.showLongToast("相机资源获取异常");
            }
        });
    }


    public void setResultListener(CommentFileResult resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void dismiss() {
        String contents = commentEdit.getText().toString();
        // Non-empty text is saved with the reply id; with draft key 3 and target 100 the cache
        // entry is named 3_100. Empty text deletes the matching .txt file under the cache folder.
        if (contents.isEmpty() == false) {
            draft = new DraftBean();
            draft.setContent(contents);
            draft.setReplyCommentId(replyCommentId);
            AppUtils2.saveObjectToCache(draft, rootView.getContext(), draftKey + "_" + targetId);
        }else {
            AppUtils2.deleteFile(AppUtils2.getInternalPackageDir(rootView.getContext()) + "/cache/" + draftKey + "_" + targetId + ".txt");
        }
        super.dismiss();
    }

    @Override
    protected void prepareLayout() {
        // The base layout is built first because the steps below use commentEdit and rootView; the
        // emoji panel is set up before the image button because it finds the preview layout the
        // image button needs.
        super.prepareLayout();

        Drawable textImage = getResources().getDrawable(R.drawable.comment_1);
        textImage.setBounds(0, 0, textImage.getMinimumWidth(), textImage.getMinimumHeight());
        commentEdit.setCompoundDrawablesWithIntrinsicBounds(textImage, null, null, null);
        commentEdit.setCompoundDrawablePadding(DensityUtils.dp2px(5));
        initEmojiPanel(rootView);
        initImageButton(rootView);
        initFileButton(rootView);
        registerResultCallbacks();
    }

    @Override
    protected void hideBottomLayout() {
        // While a panel is open the bottom layout keeps a zero bottom margin, so the panel stays
        // in view instead of taking the base behaviour.
        if (panelOpen) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
            layoutParams.bottomMargin = 0;
            bottomLayout.setLayoutParams(layoutParams);
        } else {
            super.hideBottomLayout();
        }
    }

    @Override
    protected void showBottomLayout() {
        // 如果是自己的展开键盘
        if (panelOpen){
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
            // When the keyboard opens over an open panel, the margin is the keyboard height less
            // 290dp; a 900px keyboard with 290dp equal to 580px gives 320px. The icons and
            // panelOpen are then cleared because the panel gives way to the keyboard.
            layoutParams.bottomMargin = keyboardHeight - SizeUtils.dp2px(getContext(), 290);
            bottomLayout.setLayoutParams(layoutParams);
            resetIcons();
            panelOpen = false;
        } else {
            super.showBottomLayout();
        }
    }

    @Subscribe(tags = {@Tag("camera_path_custom")})
    public void onCameraPathEvent(String cameraPath) {
        this.cameraPath = cameraPath;
    }

    public void setAttachmentsHidden(Boolean attachmentsHidden) {
        this.attachmentsHidden = attachmentsHidden;

        // The null checks let this run before or after the layout exists; before it, only the
        // field is stored and the button setup applies it.
        if (imageButton != null) {
            imageButton.setVisibility(this.attachmentsHidden ? View.GONE : View.VISIBLE);
        }
        if (fileButton != null) {
            fileButton.setVisibility(this.attachmentsHidden ? View.GONE : View.VISIBLE);
        }
    }

    private void dispatchFiles(List<String> files) {
        // Without a result listener the files are dropped and the dialog stays open; otherwise the
        // typed text goes along with the files and the box is cleared and closed.
        if (resultListener != null) {
            String content = commentEdit.getText().toString();
            resultListener.onCommentFileResult(replyCommentId, content, files);

            clearAndDismiss();
        }
    }

    /**
     * 选择文件回调
     */
    public interface CommentFileResult {
        void onCommentFileResult(long replyId, String content, List<String> filePaths);
    }
}
