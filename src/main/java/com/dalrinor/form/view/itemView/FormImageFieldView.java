/*
 * Shows a field's images as a four-column grid in a RecyclerView placed in the bottom layout, with
 * an add tile, delete and retry buttons, and an upload-progress overlay; tapping an image opens a
 * full-screen viewer. setupBottomLayout creates recyclerView, so it must run before setList,
 * layoutRV or setProgress can work. selectedList is the shared state: the adapter reads it for the
 * count and for binding, the delete handlers remove from it, and setProgress writes into it. Add,
 * delete and retry taps are reported to an OnChangeLisetener, and adding or uploading files is
 * left to that listener.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;
import com.dalrinor.im2.utils.bigpic.BigImageFactory;
import com.dalrinor.view.LoadingPicProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FormImageFieldView extends BaseFormFieldView {

    /**
     * Optional listener; every call site checks it for null before calling it.
     */
    private OnChangeLisetener onChangeLisetener;


    private GridLayoutManager gridLayoutManager;

    /**
     * A value of -1 means there is no limit, as checked in both getItemCount and onBindViewHolder.
     */
    private int maxCount = 9;

    private boolean editEnable = true;

    /**
     * Backs the grid: adapter positions 0 to size-1 map directly to these items, and position size
     * is the add tile when that tile is shown.
     */
    private ArrayList<PicGridData> selectedList = new ArrayList();

    private RecyclerView recyclerView;

    public FormImageFieldView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
    }

    /**
     * Sets the grid height to 100dp for each row of four, rounding up; for example, 5 items need 2
     * rows, or 200dp. setLayoutParams is called only when the height actually changes.
     */
    private void layoutRV() {
        int count = adapter.getItemCount();
        int line = count % 4 == 0 ? count / 4 : count / 4 + 1;
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        int height = line * SizeUtils.dip2px(mContext, 100);
        if (lp.height != height) {
            lp.height = height;
            recyclerView.setLayoutParams(lp);
        }
    }

    /**
     * Binds each position in one of three modes: editable with room left (image tiles plus a
     * trailing add tile), editable at the limit (image tiles only), or read-only (images with no
     * controls).
     */
    RecyclerView.Adapter adapter = new RecyclerView.Adapter<FormImageViewHolder>() {

        @Override
        public FormImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
            return new FormImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_loadpicgrid, null));
        }

        @Override
        public void onBindViewHolder(final FormImageViewHolder holder, int pos) {

            if (editEnable) {
                // When the list is below maxCount, or maxCount is -1, the last position is the add
                // tile instead of an image.
                if (selectedList.size() < maxCount || maxCount == -1) {
                    if (pos == selectedList.size()) {
                        holder.delete.setVisibility(View.GONE);
                        holder.pic.setVisibility(View.GONE);
                        holder.load.setVisibility(View.GONE);

                        holder.add.setVisibility(View.VISIBLE);
                        // The add tile only reports the click; it does not change selectedList
                        // itself.
                        holder.add.setOnClickListener(v -> {
                            if (onChangeLisetener != null) {
                                onChangeLisetener.onAddClick();
                            }
                        });
                    } else {
                        final PicGridData t = selectedList.get(pos);
                        holder.add.setVisibility(View.GONE);
                        holder.delete.setVisibility(View.VISIBLE);
                        holder.pic.setVisibility(View.VISIBLE);
                        holder.delete.setOnClickListener(v -> {
                            // The index is looked up again when the tap happens instead of using
                            // the bound pos, because earlier deletions may have shifted the item
                            // since binding.
                            final int p = selectedList.indexOf(t);
                            selectedList.remove(p);
                            if (onChangeLisetener != null) {
                                onChangeLisetener.onDeleteClick(p);
                            }
                            adapter.notifyItemRemoved(p);
                            layoutRV();
                        });
                        // The image source is chosen in this order: a locally cached file for the
                        // md5 key, then a URL built from that key, then the raw path when there is
                        // no key.
                        if (t.getMd5() != null) {
                            File file = fetchFile(t.getMd5());
                            if (file != null) {
                                ImageUtils.displayFile(mContext, holder.pic, file);
                            } else {
                                ImageUtils.display(mContext, holder.pic, completeUrlForKey(t.getMd5()));
                            }
                        } else {
                            ImageUtils.display(mContext, holder.pic, t.getPath());
                        }
                        // A progress of 100 means the upload is done and hides the overlay; any
                        // other value shows the overlay at that progress.
                        if (t.getProgress() == 100) {
                            holder.load.setVisibility(View.GONE);
                        } else {
                            holder.load.setVisibility(View.VISIBLE);
                            holder.load.setProgress(t.getProgress());
                        }
                        holder.pic.setOnClickListener(v -> {
                            // The viewer gets one entry per item (the path, else the md5 key, else
                            // an empty string), so the list lines up with selectedList and
                            // indexOf(t) points at the tapped image.
                            ArrayList<String> picList = new ArrayList();
                            for (PicGridData data : selectedList) {
                                if (!TextUtils.isEmpty(data.getPath())) {
                                    picList.add(data.getPath());
                                } else if (!TextUtils.isEmpty(data.getMd5())) {
                                    picList.add(data.getMd5());
                                } else {
                                    picList.add("");
                                }
                            }
                            Intent intent = new Intent(mContext, ShowBigPictureActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("tag_image_list_position", selectedList.indexOf(t));
                            bundle.putSerializable("tag_image_list", picList);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                            mContext.overridePendingTransition(0, 0);
                        });
                    }
                } else {
                    // At the limit there is no add tile, so every position holds an image.
                    final PicGridData t = selectedList.get(pos);

                    if (t.getMd5() != null) {
                        File file = fetchFile(t.getMd5());
                        if (file != null) {
                            ImageUtils.displayFile(mContext, holder.pic, file);
                        } else {
                            ImageUtils.display(mContext, holder.pic, completeUrlForKey(t.getMd5()));
                        }
                    } else {
                        ImageUtils.display(mContext, holder.pic, t.getPath());
                    }

                    holder.pic.setVisibility(View.VISIBLE);
                    holder.add.setVisibility(View.GONE);
                    holder.delete.setVisibility(View.VISIBLE);
                    holder.delete.setOnClickListener(v -> {
                        final int p = selectedList.indexOf(t);
                        selectedList.remove(p);
                        if (onChangeLisetener != null) {
                            onChangeLisetener.onDeleteClick(p);
                        }
                        adapter.notifyItemRemoved(p);
                        // Deleting from a full grid makes room again, so getItemCount now includes
                        // the add tile. For example, with maxCount 9 and 9 items, one delete
                        // leaves 8 items and a count of 9, so the tile is inserted at position 8.
                        if (adapter.getItemCount() > selectedList.size()) {
                            adapter.notifyItemInserted(selectedList.size());
                        }
                        layoutRV();
                    });
                    if (t.getProgress() == 100) {
                        holder.load.setVisibility(View.GONE);
                    } else {
                        holder.load.setVisibility(View.VISIBLE);
                        holder.load.setProgress(t.getProgress());
                    }
                    holder.pic.setOnClickListener(v -> {
                        ArrayList<String> picList = new ArrayList();
                        for (PicGridData data : selectedList) {
                            if (!TextUtils.isEmpty(data.getPath())) {
                                picList.add(data.getPath());
                            } else if (!TextUtils.isEmpty(data.getMd5())) {
                                picList.add(data.getMd5());
                            } else {
                                picList.add("");
                            }
                        }
                        Intent intent = new Intent(mContext, ShowBigPictureActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("tag_image_list_position", selectedList.indexOf(t));
                        bundle.putSerializable("tag_image_list", picList);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        mContext.overridePendingTransition(0, 0);
                    });
                }
            } else {
                // 不可编辑时只展示图片
                final PicGridData t = selectedList.get(pos);
                holder.add.setVisibility(View.GONE);
                holder.delete.setVisibility(View.GONE);
                holder.pic.setVisibility(View.VISIBLE);
                holder.load.setVisibility(View.GONE);
                holder.pic.setOnClickListener((View v) -> {
                    ArrayList<String> picList = new ArrayList();
                    for (PicGridData data : selectedList) {
                        if (!TextUtils.isEmpty(data.getPath())) {
                            picList.add(data.getPath());
                        } else if (!TextUtils.isEmpty(data.getMd5())) {
                            picList.add(data.getMd5());
                        } else {
                            picList.add("");
                        }
                    }
                    Intent intent = new Intent(mContext, ShowBigPictureActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("tag_image_list_position", selectedList.indexOf(t));
                    bundle.putSerializable("tag_image_list", picList);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    mContext.overridePendingTransition(0, 0);
                });
                if (t.getMd5() != null) {
                    File file = fetchFile(t.getMd5());
                    if (file != null) {
                        ImageUtils.displayFile(mContext, holder.pic, file);
                    } else {
                        ImageUtils.display(mContext, holder.pic, completeUrlForKey(t.getMd5()));
                    }
                } else {
                    ImageUtils.display(mContext, holder.pic, t.getPath());
                }
            }
            // The retry button is decided for every position, whatever the edit mode; a progress
            // of -1 marks a failed upload, and the add tile's position is never less than size, so
            // it always hides the button.
            if (pos < selectedList.size()) {
                final PicGridData t = selectedList.get(pos);
                if (t.getProgress() == -1) {
                    holder.retry.setVisibility(View.VISIBLE);
                    holder.retry.setOnClickListener(v -> {
                        // Progress is reset to 0 before the listener is told, so the retry button
                        // hides and the item records that its upload has restarted.
                        setProgress(selectedList.indexOf(t), 0);
                        if (onChangeLisetener != null) {
                            onChangeLisetener.onRetryClick(selectedList.indexOf(t));
                        }
                    });
                } else {
                    holder.retry.setVisibility(View.GONE);
                }
            } else {
                holder.retry.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // The count is one more than the list size only when editing is on and there is room
            // for the add tile; otherwise it equals the list size.
            if (editEnable) {
                if (selectedList.size() < maxCount || maxCount == -1) {
                    return selectedList.size() + 1;
                } else {
                    return selectedList.size();
                }
            } else {
                return selectedList.size();
            }
        }
    };


    class FormImageViewHolder extends RecyclerView.ViewHolder {

        final View add;
        final ImageView pic;

        final View delete;

        final LoadingPicProgressView load;

        final View retry;

        public FormImageViewHolder(View itemView) {
            super(itemView);
            add = itemView.findViewById(R.id.add);
            pic = (ImageView) itemView.findViewById(R.id.pic);
            delete = itemView.findViewById(R.id.delete);
            load = (LoadingPicProgressView) itemView.findViewById(R.id.load);
            retry = itemView.findViewById(R.id.retry);
        }
    }

    /**
     * Appends the fixed resize parameter using "&" if the URL already has a query and "?"
     * otherwise, so "a.jpg" becomes "a.jpg?x-oss-…" and "a?b=1" becomes "a?b=1&x-oss-…".
     */
    public String addThumbUrlIfNeed(String url) {
        // 已带缩略图参数则不再拼接
        if (!url.contains("x-oss-process=image/resize,m_lfit,h_512,w_512")) {
            url = url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,m_lfit,h_512,w_512";
        }
        return url;
    }

    /**
     * Keys classified as location images are returned unchanged; any other key is first turned
     * into its origin URL and then given the thumbnail parameter.
     */
    public String completeUrlForKey(String key) {
        String url;
        BigImageFactory.ImageType type = BigImageFactory.getImageType(key);
        // 如果是一张地理位置的图片, 不需要进行拼接;
        if (type.equals(BigImageFactory.ImageType.IMAGE_TYPE_LOCATION)) {
            url = key;
        } else {
            url = fetchOriginUrlForKey(key);
            url = addThumbUrlIfNeed(url);
        }
        return url;
    }

    /**
     * Looks in the directory FileUtils gives for this key and returns the first entry listFiles
     * reports. It returns null when the directory is empty, or when listFiles returns null because
     * the path is not a readable directory.
     */
    public File fetchFile(String key) {
        String fold = FileUtils.createFileTypeDir(key, FileUtils.FileType.FILE_TYPE_IMAGE);

        File file = new File(fold);
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            return files[0];
        } else {
            return null;
        }
    }

    /**
     * Only keys that BigImageFactory classifies as MD5 are turned into a file URL; any other key
     * is returned as it is.
     */
    public String fetchOriginUrlForKey(String key) {
        String url;
        BigImageFactory.ImageType type = BigImageFactory.getImageType(key);
        // 判断是否为 MD5 格式，如果是 MD5 格式需要转换为 URL 格式
        if (type == BigImageFactory.ImageType.IMAGE_TYPE_MD5) {
            url = FileUtils.getFileUrl(key);
        } else {
            url = key;
        }
        return url;
    }


    public int getMaxCount() {
        return maxCount;
    }


    /**
     * This only sets the flag; the adapter reads it the next time it counts or binds, for example
     * through the notifyDataSetChanged inside setList.
     */
    public void setEditAble(boolean editAble) {
        editEnable = editAble;
    }

    /**
     * Copies the items into selectedList, creates a new four-column GridLayoutManager, attaches
     * the adapter, rebinds everything and resizes the grid. It needs recyclerView, so
     * setupBottomLayout must have run first.
     */
    public void setList(List<PicGridData> list) {
        selectedList.clear();
        selectedList.addAll(list);
        gridLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        layoutRV();
    }

    /**
     * This only sets the limit; the adapter uses the new value on its next count or bind.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnChangeLisetener(OnChangeLisetener onChangeLisetener) {
        this.onChangeLisetener = onChangeLisetener;
    }


    /**
     * Stores the progress on the item and updates the on-screen child directly without rebinding
     * it; -1 shows the retry button and any other value hides it. getChildAt uses the index among
     * laid-out children, which matches the adapter position because layoutRV makes the grid tall
     * enough to hold every row.
     */
    public void setProgress(int pos, int progress) {
        if (recyclerView != null) {
            selectedList.get(pos).setProgress(progress);
            View v = recyclerView.getChildAt(pos);
            if (v != null) {
                LoadingPicProgressView load = (LoadingPicProgressView) v.findViewById(R.id.load);
                if (load != null) {
                    load.setProgress(progress);
                }
                View retry = v.findViewById(R.id.retry);
                if (retry != null) {
                    if (progress == -1) {
                        retry.setVisibility(View.VISIBLE);
                    } else {
                        retry.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void setupBottomLayout(LinearLayout bottomLayout) {
        super.setupBottomLayout(bottomLayout);
        // The RecyclerView is created here; until this runs, setProgress does nothing and setList
        // and layoutRV would fail.
        recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bottomLayout.addView(recyclerView);
    }

    /**
     * Positions passed to these methods are indices into selectedList at the moment of the event;
     * onDeleteClick is called after the item has already been removed.
     */
    public interface OnChangeLisetener {

        void onAddClick();


        void onDeleteClick(int position);

        void onRetryClick(int position);
    }

    /**
     * One grid item: an optional local path, an optional md5 key, and an upload progress where 100
     * means done and -1 means failed.
     */
    public static class PicGridData {
        private String path;
        private String md5;
        private int progress;

        public PicGridData(String path, String md5, int progress) {
            this.path = path;
            this.md5 = md5;
            this.progress = progress;
        }

        public String getMd5() {
            return md5;
        }

        public String getPath() {
            return path;
        }

        public int getProgress() {
            return progress;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
}
