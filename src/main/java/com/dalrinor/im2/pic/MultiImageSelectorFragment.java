/*
 * Shows the device's images in a grid, keeps the user's picks in selectedImages and hands them
 * back through the hosting activity. onViewCreated reads the arguments and the launching Intent,
 * builds the adapter over the images and selectedImages lists, loads paths asynchronously and
 * wires the grid, preview, send and original-size controls. Each tap goes through toggleItem,
 * which either compresses and returns one image or adds or removes a path within maxSelectCount,
 * then refreshes the buttons. submitSelection ends the flow with a JSON result on the activity,
 * or, when the activity's static callback is set, by compressing and calling onMultiImageSelected.
 * The host activity must implement Callback and be castable to both MultiImageSelectorActivity and
 * BasicActivity.
 */
package com.dalrinor.im2.pic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.im2.controller.activity.PicturePreviewActivity;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.pic.adapter.ImageGridAdapter;
import com.dalrinor.im2.pic.media.ImageFiles;
import com.dalrinor.im2.utils.tools.ChatFileUtils;
import com.dalrinor.utils.PictureUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MultiImageSelectorFragment extends Fragment {
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_DEFAULT_RESULT = "default_result";
    /**
     * 单选
     */
    public static final int MODE_SINGLE = 0;
    /**
     * 多选
     */
    public static final int MODE_MULTI = 1;
    private MultiImageSelectorActivity activity;

    /**
     * Package-visible, like images, so TimelineScrollListener can read it.
     */
    TextView timelineText;

    /**
     * ImageFiles.loadImagePaths fills this list, and the adapter receives this same list object.
     */
    List<String> images = new ArrayList<>();

    private boolean showCamera;
    private int maxSelectCount;
    private ImageGridAdapter adapter;

    private View rootView;
    private View editButton;
    private View previewButton;
    private TextView sendButton;
    private TextView tipText;
    private CheckBox originSizeBox;
    private GridView gridView;

    /**
     * In multi mode, onViewCreated replaces this with the arguments list before the adapter is
     * built. Later updates use clear and addAll, so the object handed to the adapter stays the
     * same.
     */
    private List<String> selectedImages = new ArrayList<>();
    private File cameraFile;
    private AnimationSet animationSet;

    /**
     * The attached activity, cast in onAttach.
     */
    private Callback callback;

    public MultiImageSelectorFragment() {

    }

    private void submitSelection() {
        // The static activity callback selects the route. When it is null, the caller used a
        // result-based starter and receives a JSON array string.
        if (MultiImageSelectorActivity.callback == null) {

            if (selectedImages.size() > 0) {
                org.json.JSONArray array = new org.json.JSONArray();
                for (int i = 0; i < selectedImages.size(); i++) {
                    array.put((Object) selectedImages.get(i).replace("file://", ""));
                }
                if (getActivity() != null)
                    returnJsonResult(array);
            } else {
                Toast.makeText(getActivity(), "请至少选择一张图片", Toast.LENGTH_SHORT).show();
            }
        } else if (callback != null) {
            ((BasicActivity) getActivity()).showLoading();
            // The compressed files replace the selection, and the list goes to the activity, which
            // forwards it to the static callback before this finishes the activity.
            PictureUtil.compress(getActivity(), selectedImages, list -> {
                ((BasicActivity) getActivity()).dismissLoading();
                selectedImages.clear();
                for (File f : list) {
                    selectedImages.add(f.getAbsolutePath());
                }
                callback.onMultiImageSelected(selectedImages);
                getActivity().finish();
            });
        }
    }

    /**
     * 开启拍照
     */
    private void openCamera() {
        // Uses the file created in onViewCreated; cameraFile stays null unless the camera cell is
        // shown.
        ChatFileUtils.sendCameraPath(getActivity(), cameraFile);
    }

    public List<String> getSelectedImages() {
        return selectedImages;
    }

    /**
     * 初始化动画
     */
    public void initAnimation() {
        // Scales from nothing to full size around the view's centre over 500 ms, and is replayed
        // on the count badge whenever the count changes.
        animationSet = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(
                0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(500);
        animationSet.addAnimation(sa);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with RESULT_OK reports the camera file to the activity again.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (cameraFile != null) {
                if (callback != null) {
                    callback.onCameraShot(cameraFile);
                }
            }
        }
        // On result 1001, the returned "selects" replace the selection, which is then submitted as
        // if send had been tapped; data must be non-null here.
        if (resultCode == 1001) {
            ArrayList<String> selects = data.getStringArrayListExtra("selects");

            selectedImages.clear();
            selectedImages.addAll(selects);

            submitSelection();

        }
        // On result 10086, the selection is replaced and handed straight to the activity, with no
        // compression and no JSON route, and then the activity finishes.
        if (resultCode == 10086) {
            ArrayList<String> selects = data.getStringArrayListExtra("selects");

            selectedImages.clear();
            selectedImages.addAll(selects);

            callback.onMultiImageSelected(selectedImages);
            getActivity().finish();
        }
        // On result 1234, the selection is only synced and the buttons and grid refreshed, so the
        // user stays on this screen.
        if (resultCode == 1234) {
            selectedImages.clear();
            selectedImages.addAll(data.getStringArrayListExtra("selects"));
            updateSendButton(selectedImages.size());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails fast with a clearer message when the host does not implement Callback.
            callback = (Callback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("The Activity must implement MultiImageSelectorFragment.Callback interface...");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated view reuses it, and activity is captured
        // only on the first inflate.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_multi_image, container, false);
            activity = (MultiImageSelectorActivity) getActivity();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With nothing selected, the send button is dimmed and disabled; otherwise the badge
        // animates and shows the count after 300 ms. This relies on tipText and animationSet,
        // which onViewCreated sets up.
        if (selectedImages.size() == 0) {
            tipText.setVisibility(View.GONE);
            sendButton.setClickable(false);
            sendButton.setAlpha(0.5f);
        } else {
            tipText.startAnimation(animationSet);
            tipText.postDelayed(() -> tipText.setText(selectedImages.size() + ""), 300);
        }

        // Refreshes the grid on return, for example after the preview screen.
        if(adapter != null)
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Among the starters, only startForResultWithOriginSize sets this extra, so the checkbox
        // is hidden for the others.
        boolean needShowOriginImage = getActivity().getIntent().getBooleanExtra("needShowOriginImage", false);
        editButton = view.findViewById(R.id.edit);
        previewButton = view.findViewById(R.id.preview);
        sendButton = (TextView) view.findViewById(R.id.send);
        tipText = (TextView) view.findViewById(R.id.tip);
        gridView = (GridView) view.findViewById(R.id.grid);
        timelineText = (TextView) view.findViewById(R.id.timeline_area);
        originSizeBox = (CheckBox) view.findViewById(R.id.originSize);
        originSizeBox.setVisibility(needShowOriginImage ? View.VISIBLE : View.GONE);
        originSizeBox.setChecked(getActivity().getIntent().getBooleanExtra("originSize", false));
        sendButton.setText(activity.getBtnText());
        maxSelectCount = getArguments().getInt(EXTRA_SELECT_COUNT);
        int mode = getArguments().getInt(EXTRA_SELECT_MODE);
        if (mode == MODE_MULTI) {
            selectedImages = getArguments().getStringArrayList(EXTRA_DEFAULT_RESULT);
        }
        // The default of true applies only when the key is missing; the activity always puts the
        // key.
        showCamera = getArguments().getBoolean(EXTRA_SHOW_CAMERA, true);
        adapter = new ImageGridAdapter(getActivity(), images, selectedImages, gridView, showCamera);
        adapter.setShowCheckmark(mode == MODE_MULTI);

        // The target file is created up front and reported to the activity so it can find the
        // photo when the camera returns.
        if (showCamera) {
            cameraFile = ImageFiles.createImageFile(getActivity());
            callback.onCameraShot(cameraFile);
        }

        initAnimation();

        gridView.setAdapter(adapter);

        // The load is asynchronous, so the grid stays empty until this callback fills images.
        ImageFiles.loadImagePaths(getContext(), list -> {
            images.clear();
            images.addAll(list);
            adapter.notifyDataSetChanged();
        });

        gridView.setOnScrollListener(new TimelineScrollListener(this));

        gridView.setOnItemClickListener((containerView, itemView, position, id) -> {
            // When the camera cell comes first, grid positions shift by one: position 0 opens the
            // camera and position 3 toggles images[2].
            if (adapter.isShowCamera()) {
                if (position == 0) {
                    openCamera();
                } else {
                    toggleItem(position - 1, mode);
                }
            } else {
                toggleItem(position, mode);
            }
        });


        previewButton.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), PicturePreviewActivity.class);
            i.putStringArrayListExtra("selects", (ArrayList<String>) selectedImages);
            i.putExtra("btn", activity.getBtnText());
            // Request code 2001; onActivityResult handles the preview screen's result codes.
            startActivityForResult(i, 2001);
        });

        sendButton.setOnClickListener(v -> {
            // Only when the button reads 确认 and original size is unchecked are the picks
            // compressed here before submitSelection, which compresses again in callback mode.
            if (sendButton.getText().toString().equals("确认")) {
                if (originSizeBox.isChecked()) {
                    submitSelection();
                } else {
                    ((BasicActivity) getActivity()).showLoading();
                    PictureUtil.compress(getActivity(), selectedImages, list -> {
                        ((BasicActivity) getActivity()).dismissLoading();
                        selectedImages.clear();
                        for (File f : list) {
                            selectedImages.add(f.getAbsolutePath());
                        }
                        submitSelection();
                    });
                }
            } else {
                submitSelection();
            }
        });

        // Forwards each change of the checkbox to IMChatManager.
        originSizeBox.setOnCheckedChangeListener((buttonView, isChecked) -> IMChatManager.getInstance().onOrinSizeCheckChange(isChecked));

        // Sets the initial button state for any preselected images.
        updateSendButton(selectedImages.size());
    }

    /**
     * For example, a count of 0 disables send, preview and edit and hides the badge. A count of 1
     * enables all three, and a count of 3 enables send and preview but dims edit. Any non-zero
     * count clears the badge text, plays the scale animation and writes the count after 300 ms.
     */
    private void updateSendButton(int mCount) {
        if (mCount == 0) {
            sendButton.setClickable(false);
            sendButton.setAlpha(0.5f);
            previewButton.setClickable(false);
            previewButton.setAlpha(0.5f);
            editButton.setClickable(false);
            editButton.setAlpha(0.5f);
            tipText.setVisibility(View.GONE);
        } else if (mCount == 1) {
            editButton.setClickable(true);
            editButton.setAlpha(1.0f);
        } else {
            editButton.setClickable(false);
            editButton.setAlpha(0.5f);
        }
        if (mCount != 0) {
            sendButton.setClickable(true);
            sendButton.setAlpha(1.0f);

            previewButton.setClickable(true);
            previewButton.setAlpha(1.0f);

            tipText.setVisibility(View.VISIBLE);
            tipText.setText("");
            tipText.startAnimation(animationSet);
            tipText.postDelayed(() -> tipText.setText(mCount + ""), 300);
        }
    }

    private void returnJsonResult(org.json.JSONArray array) {
        Intent data = new Intent();
        // Echoes the caller's "apply" extra as "event" and puts the JSON array string under
        // "result".
        data.putExtra("event", getActivity().getIntent().getStringExtra("apply"));
        data.putExtra("result", array.toString());
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    private void toggleItem(int position, int selectionMode) {
        // Single mode does not use the selection list: the tapped image is compressed, and its
        // file path goes to onSingleImageSelected, which finishes the activity.
        if (selectionMode == MODE_SINGLE) {
            if (callback != null) {
                ((BasicActivity) getActivity()).showLoading();
                List<String> picked = new ArrayList<>();
                picked.add(images.get(position));
                PictureUtil.compress(getActivity(), picked, list -> {
                    ((BasicActivity) getActivity()).dismissLoading();
                    callback.onSingleImageSelected(list.get(0).getAbsolutePath());
                });
            }
        } else if (selectionMode == MODE_MULTI) {
            if (selectedImages.indexOf(images.get(position)) == -1) {
                // Adding is refused once the size equals maxSelectCount; for example, with a max
                // of 9 and 9 picked, a toast is shown. A value of -1 can never match, so there is
                // no cap.
                if (maxSelectCount == selectedImages.size()) {
                    Toast.makeText(getActivity(), "已经达到最大选择数量了…", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedImages.add(images.get(position));
            } else {
                // Tapping an image that is already picked removes it. A path is added only when
                // indexOf returns -1, so it appears at most once.
                selectedImages.remove(images.get(position));
            }
        }
        // Also runs in single mode, before the compression finishes.
        updateSendButton(selectedImages.size());
        adapter.notifyDataSetChanged();
    }

    /**
     * The host activity implements this, and onCameraShot receives the target file before the
     * photo is taken.
     */
    public interface Callback {
        void onSingleImageSelected(String path);

        void onMultiImageSelected(List<String> paths);

        void onCameraShot(File imageFile);
    }

}
