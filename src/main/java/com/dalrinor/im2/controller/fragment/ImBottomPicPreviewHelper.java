/*
 * Drives a bottom picture picker: a horizontal RecyclerView of image paths, a send button with a
 * selection count, an original-size checkbox, and camera and gallery buttons. The constructor
 * binds views through ButterKnife, builds the adapter and listeners, then asks the activity for
 * storage permission with PicPreviewPermissionListener. The pictures and selectedPictures lists
 * are handed to ImbottomRvAdapter, and loadPictures refills them and calls notifyDataSetChanged.
 * The adapter's selection callback feeds updateSendCount, and a send click passes the selected
 * paths and the checkbox state to the PreViewSendListener.
 */
package com.dalrinor.im2.controller.fragment;

import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.im2.controller.adapter.ImbottomRvAdapter;
import com.dalrinor.im2.pic.media.ImageFiles;

import java.util.ArrayList;
import java.util.List;

public class ImBottomPicPreviewHelper {

    List<String> pictures = new ArrayList<>();
    /**
     * Passed to the adapter; loadPictures clears it on every reload.
     */
    List<String> selectedPictures = new ArrayList<>();
    ImbottomRvAdapter adapter;
    BasicActivity activity;
    RecyclerView recyclerView;

    View takepic;
    View mediacenter;
    TextView send;
    CheckBox checkBox;
    private PreViewSendListener listener;

    public ImBottomPicPreviewHelper(BasicActivity activity, View view, PreViewSendListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Binding must come before init, since setupRecyclerView and bindListeners use
        // recyclerView, send and the other bound views.
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {
        setupRecyclerView();
        bindListeners();

        activity.checkHasSelfPermissions(new PicPreviewPermissionListener(this),
                PermissionEnum.EXTERNAL_STORAGE.permission());

    }

    private void onSendClick(View button) {
        if (listener != null) {
            // processPics reads the flag as needCompress: an unticked 原图 box compresses.
            listener.onSendPicture(selectedPictures, !checkBox.isChecked());
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        // Created after the layout manager is set and before bindListeners, which registers the
        // selection callback on it.
        adapter = new ImbottomRvAdapter(activity, pictures, selectedPictures);
        recyclerView.setAdapter(adapter);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    public void loadPictures() {
        // The checkbox is unticked at each load, before the paths arrive, so a new batch starts
        // without the original-size choice.
        checkBox.setChecked(false);
        if (activity != null) {
            // Both lists are cleared first, so an earlier selection never survives a reload; the
            // send button is then reset to its disabled state with count 0.
            ImageFiles.loadImagePaths(activity, paths -> {
                selectedPictures.clear();
                pictures.clear();
                pictures.addAll(paths);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(0);// 位置置顶
                }
                if (send != null) {
                    updateSendCount(0);
                }

            });
        }
    }

    private void bindListeners() {
        send.setOnClickListener(this::onSendClick);
        // Send starts unclickable until the adapter reports a selection above zero.
        send.setClickable(false);
        takepic.setOnClickListener((view) -> {
            activity.checkHasSelfPermissions(new CameraPermissionListener(this),
                    PermissionEnum.CAMERA.permission(),
                    PermissionEnum.EXTERNAL_STORAGE.permission());

        });
        mediacenter.setOnClickListener((view) -> {
            activity.checkHasSelfPermissions(new ImageSelectPermissionListener(this),
                    PermissionEnum.EXTERNAL_STORAGE.permission());

        });

        checkBox.setChecked(false);
        /**
         * 点击信号回调 （发送按钮可点击 & 点击次数变化)
         */
        adapter.setSelectionCallback(this::updateSendCount);

    }

    /**
     * 注意细节 发送按钮可点击 & 点击次数变化
     *
     * @param count
     */
    public void updateSendCount(int count) {
        // A count of 3 gives white text "发送(3)" and a clickable button; 0 or any negative count
        // gives grey "发送" and no clicks.
        if (count > 0) {
            send.setTextColor(Color.WHITE);
            send.setText("发送(" + count + ")");
            send.setClickable(true);
        } else {
            send.setTextColor(Color.parseColor("#cdcdcd"));
            send.setText("发送");
            send.setClickable(false);
        }
    }

    /**
     * Sets the checkbox that onSendClick reads.
     */
    public void setOriginChecked(boolean b) {
        checkBox.setChecked(b);
    }


    public interface PreViewSendListener {
        void onSendPicture(List<String> selectedPictures, boolean sendOrigin);
    }
}
