/*
 * Full-screen image viewer that pages through a list of image URLs in a ViewPager. It animates
 * each photo back toward the thumbnail's on-screen center. Callers use start or startWithBounds to
 * put the URL list, start index and optional bounds into the intent; onCreate then reads them,
 * finds the pager and wires the adapter and listeners. An action-sheet menu can save the image,
 * open the target set through setTargetUrl, or, for some images, convert and upload it through a
 * file task.
 */
package com.dalrinor.im2.controller.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.file.manager.FileTaskManager;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.im2.controller.adapter.BigPicAdapter;
import com.dalrinor.im2.utils.bigpic.BigImageFactory;
import com.dalrinor.im2.utils.bigpic.BigImageSource;
import com.dalrinor.im2.utils.PushUtils;
import com.dalrinor.view.photoview.DragPhotoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

public class ShowBigPictureActivity extends BasicActivity {

    private List<String> imageUrls = new ArrayList();
    private ArrayList<BigImageSource> imageSources = new ArrayList();
    /**
     * One slot per URL, sized in initData and passed to the adapter. The back and exit animations
     * read these slots by page index.
     */
    View[] itemViews;
    int position;
    ViewPager viewPager;
    /**
     * Compared with the pager's current page in onBackPressed to choose between the animate-back
     * and scale-out exits.
     */
    int currentIndex;
    float offsetX;
    float offsetY;
    /**
     * Thumbnail center in screen pixels, worked out in initData from the start bounds.
     */
    int centerX;
    int centerY;
    /**
     * Thumbnail bounds from the intent. Left and top default to half the display width and height;
     * width and height default to 0.
     */
    int startLeft;
    int startTop;
    int startWidth;
    int startHeight;
    float thumbWidth;
    float thumbHeight;
    float thumbOffsetX;
    float thumbOffsetY;
    float scaleX;
    float scaleY;
    private String watermark = "";
    /**
     * Set from outside through setTargetUrl and opened by openTarget; empty until then.
     */
    private String targetUrl = "";

    private void initData() {
        Bundle extras = this.getIntent().getExtras();
        this.imageUrls = (List) extras.getSerializable("tag_image_list");
        this.itemViews = new View[this.imageUrls.size()];
        if (extras.getString("tag_image_warter") != null) {
            this.watermark = extras.getString("tag_image_warter");
        }

        this.position = extras.getInt("tag_image_list_position", 0);
        // The display-middle fallback applies only when the key is missing, as it is for intents
        // built by start.
        this.startLeft = this.getIntent().getIntExtra("left", this.getWindowManager().getDefaultDisplay().getWidth() / 2);
        this.startTop = this.getIntent().getIntExtra("top", this.getWindowManager().getDefaultDisplay().getHeight() / 2);
        this.startHeight = this.getIntent().getIntExtra("height", 0);
        this.startWidth = this.getIntent().getIntExtra("width", 0);
        // Left 100, top 200, width 80, height 60 give a center of (140, 230). With no bounds on a
        // 1080x1920 display, the center is (540, 960).
        this.centerX = this.startLeft + this.startWidth / 2;
        this.centerY = this.startTop + this.startHeight / 2;

        for (int i = 0; i < this.imageUrls.size(); ++i) {
            this.imageSources.add(BigImageFactory.create(this, this.imageUrls.get(i), this.watermark));
        }

    }

    private void initListener() {
        BigPicAdapter adapter = new BigPicAdapter(this, this.itemViews, this.position, this.imageSources);
        this.viewPager.setAdapter(adapter);
        this.viewPager.addOnPageChangeListener(new BigPicturePageChangeListener(this));
        this.viewPager.setCurrentItem(this.position);
        this.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new PhotoLayoutListener(this));
    }

    private void initView() {
        this.viewPager = (ViewPager) this.findViewById(R.id.id_viewpager);
    }

    @Override
    public void onBackPressed() {
        // If the pager still shows currentIndex, the photo animates back toward the thumbnail
        // center; otherwise the current photo scales out.
        if (this.viewPager.getCurrentItem() == this.currentIndex) {
            this.animateBack((DragPhotoView) this.itemViews[this.currentIndex].findViewById(R.id.dragPhoteview));
        } else {
            this.animateExit();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_chat_picture);
        this.initData();
        this.initView();
        this.initListener();
    }

    private void openTarget() {
        // A URL opens through a generic view intent, and the system chooses the app. Any other
        // text is shown on the scan result screen.
        if (PushUtils.isUrl(this.targetUrl)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(this.targetUrl));
            this.startActivity(intent);
        } else {
            ScanResultActivity.start(this, this.targetUrl);
        }
    }

    public void showOperationMenu(String[] items, BigImageSource source) {
        ActionSheetDialog dialog = new ActionSheetDialog(this, items, null);
        dialog.title("请选择").titleTextSize_SP(16.0F).titleTextColor(-16777216).show();
        dialog.setOnOperItemClickL((parent, itemView, which, id) -> {
            String item = items[which];
            byte choice = -1;
            // The hash switch only narrows the choice; each case still checks equals. Item text
            // that matches no case leaves choice at -1, no action runs, and the dialog is still
            // dismissed.
            switch (item.hashCode()) {
                case 295842245:
                    if (item.equals("识别图中二维码")) {
                        choice = 1;
                    }
                    break;
                case 632268644:
                    if (item.equals("保存图片")) {
                        choice = 0;
                    }
                    break;
                case 882421490:
                    if (item.equals("添加为表情")) {
                        choice = 2;
                    }
            }

            switch (choice) {
                case 0:
                    this.fetchBitmap(source, (bitmap) -> {
                        String url = source.fetchOriginUrlForKey(source.getKey());
                        // The file name is the text after the last occurrence of character code 47
                        // in the origin URL. If that character is absent, lastIndexOf returns -1
                        // and the whole URL is used.
                        ImageUtils.saveToPhone(this, bitmap, url.substring(url.lastIndexOf(47) + 1));
                    });
                    break;
                case 1:
                    this.openTarget();
                    break;
                case 2:
                    // Saving and uploading both wait for fetchBitmap's callback. It may run at
                    // once for a decodable local file, or later after a network fetch.
                    this.fetchBitmap(source, (bitmap) -> {
                        this.uploadImage(source, bitmap);
                    });
            }

            dialog.dismiss();
        });
    }

    public void animateExit() {
        ImageView photoView = (DragPhotoView) this.itemViews[this.viewPager.getCurrentItem()].findViewById(R.id.dragPhoteview);
        // Scales from full size to zero around the view's center over 300 ms;
        // ScaleExitAnimationListener handles the end of the animation.
        ScaleAnimation animation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, 1, 0.5F, 1, 0.5F);
        animation.setDuration(300L);
        animation.setAnimationListener(new ScaleExitAnimationListener(this));
        photoView.startAnimation(animation);
    }

    public static void start(Activity activity, List<String> urls, int index) {
        Intent intent = new Intent(activity, ShowBigPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tag_image_list_position", index);
        bundle.putSerializable("tag_image_list", (Serializable) urls);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    public static void startWithBounds(Activity activity, int left, int top, int height, int width, List<String> urls, int index) {
        Intent intent = new Intent(activity, ShowBigPictureActivity.class);
        intent.putExtra("left", left);
        intent.putExtra("top", top);
        intent.putExtra("height", height);
        intent.putExtra("width", width);
        Bundle bundle = new Bundle();
        bundle.putInt("tag_image_list_position", index);
        bundle.putSerializable("tag_image_list", (Serializable) urls);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    public void animateBack(DragPhotoView photoView) {
        photoView.playExitAnimation(this.offsetX, this.offsetY, this.centerX, this.centerY);
    }

    public void showImageMenu(String[] items, BigImageSource source) {
        // Adds the extra item that leads to the upload choice only when the key contains the image
        // domain from the file config or is of MD5 type. Other images get the caller's items
        // unchanged.
        String key = source.getKey();
        ArrayList menuItems = new ArrayList();
        menuItems.addAll(Arrays.asList(items));
        BigImageFactory.ImageType type = BigImageFactory.getImageType(key);
        if (key.contains(FileUtils.getFileConfig(FileUtils.FileType.FILE_TYPE_IMAGE).domain) || type.equals(BigImageFactory.ImageType.IMAGE_TYPE_MD5)) {
            menuItems.add("添加为表情");
        }

        this.showOperationMenu((String[]) menuItems.toArray(new String[menuItems.size()]), source);
    }

    /**
     * A local-path key is decoded from the file in place and the callback runs at once. If
     * decodeFile returns null, or the key is any other type, the bitmap is fetched asynchronously
     * from the origin URL.
     */
    public void fetchBitmap(BigImageSource source, Action1<? super Bitmap> callback) {
        String key = source.getKey();
        String url = source.fetchOriginUrlForKey(key);
        if (BigImageFactory.getImageType(key) == BigImageFactory.ImageType.IMAGE_TYPE_LOCATION) {
            Bitmap bitmap = BitmapFactory.decodeFile(key);
            if (bitmap == null) {
                ImageUtils.asyncFetchBitmap(this, url, callback);
            } else {
                callback.call(bitmap);
            }
        } else {
            ImageUtils.asyncFetchBitmap(this, url, callback);
        }

    }

    public void uploadImage(BigImageSource source, Bitmap bitmap) {
        String key = source.getKey();
        // HTTP keys go through getFileNameWithoutExtension first; other types are used as they
        // are.
        if (BigImageFactory.getImageType(key).equals(BigImageFactory.ImageType.IMAGE_TYPE_HTTP)) {
            key = FileUtils.getFileNameWithoutExtension(key);
        }

        FileBaseTask task = FileTaskManager.getInstance().newConvertTask(key, FileUtils.FileType.FILE_TYPE_IMAGE, FileUtils.FileType.FILE_TYPE_EXPRESSION);
        task.listener = new ExpressionUploadListener(this, key, bitmap);
        task.start();
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void playEnterAnimation(DragPhotoView photoView) {
        // On the page that was opened, the photo plays the drag exit animation toward the
        // thumbnail center. On any other page it fades from opaque to transparent over 200 ms, and
        // FadeOutAnimatorListener handles the end.
        if (this.viewPager.getCurrentItem() == this.position) {
            photoView.playDragExitAnimation(this.offsetX, this.offsetY, this.centerX, this.centerY);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(photoView, "alpha", new float[]{1.0F, 0.0F});
            animator.setDuration(200L);
            animator.addListener(new FadeOutAnimatorListener(this));
            animator.start();
        }

    }
}
