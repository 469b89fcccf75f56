/*
 * Shows a group of collected images as one row: convert writes the time and gives the row's
 * GridView an ImageGridAdapter, which calls back into bindImage for each cell. Tapping a cell
 * opens the big-picture viewer over every image md5 that the hosting search screen lists, starting
 * at the tapped image.
 */
package com.dalrinor.collect.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.collect.controller.ui.activity.CollectSearchActivity;
import com.dalrinor.collect.model.bean.CollectImagesBean;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 收藏的图片列表展示
 */
public class CollectImageDelegate implements ItemViewDelegate {
    /**
     * ImageGridAdapter reads this to create cells; bindImage casts it to CollectSearchActivity, so
     * the delegate must be hosted there.
     */
    Context context;

    public CollectImageDelegate(Context context) {
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        CollectImagesBean bean = (CollectImagesBean) o;
        holder.setText(R.id.time, bean.getTime());
        List imageUrls = bean.getImageUrls();
        GridView gridView = holder.getView(R.id.gridView);
        // Each bind creates a new adapter holding this bean's image list.
        gridView.setAdapter(new ImageGridAdapter(this, imageUrls));
    }


    @Override
    public boolean isForViewType(Object o, int position) {
        if (o instanceof CollectImagesBean) {
            return true;
        }
        return false;
    }

    final void bindImage(int position, ImageView imageView, List<CollectImagesBean.CollectImage> images) {
        // Each cell is a 90dp square, center-cropped, loaded from the md5's URL with the resize
        // suffix added only when absent.
        imageView.setLayoutParams(new AbsListView.LayoutParams(SizeUtils.dp2px(context,90), SizeUtils.dp2px(context,90)));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String md5 = images.get(position).getMd5();
        String imageUrl = FileUtils.getFileUrl(md5);
        if(!imageUrl.contains("?x-oss-process=image/resize,m_lfit,h_512,w_512")){
            imageUrl+="?x-oss-process=image/resize,m_lfit,h_512,w_512";
        }
        ImageUtils.display(context, imageView, imageUrl);
        imageView.setOnClickListener(v -> {
            List<String> allImages = ((CollectSearchActivity) context).getImageMd5s();
            // The viewer index is the first entry in the host's md5 list equal to this image's
            // md5; an md5 missing from that list gives -1.
            int imagePosition = allImages.indexOf(images.get(position).getMd5());
            ShowBigPictureActivity.start((Activity) context, allImages, imagePosition);
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_collect_images;
    }
}
