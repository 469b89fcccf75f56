/*
 * Static helpers for the DRP screens. They convert pay type codes to labels and back, show a toast
 * or a two-button confirm dialog, and animate a child view's width open or closed. They also open
 * the detail screen that matches a document type, and load a thumbnail whose source may be a JSON
 * file list, an MD5 or a plain URL. The width animation uses a ValueAnimator with one of the
 * package's width update listeners and either the expand or the collapse end listener; the image
 * loader parses file lists through FilePathListToken.
 */
package com.dalrinor.common.callback2;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.drp.controller.ui.activity.purchase.DRPPurchaseDetailActivity;
import com.dalrinor.drp.controller.ui.activity.purchase.DRPPurchaseReturnDetailActivity;
import com.dalrinor.drp.controller.ui.activity.sales.DRPSalesDetailActivity;
import com.dalrinor.drp.controller.ui.activity.sales.DRPSalesReturnDetailActivity;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;
import com.dalrinor.im2.utils.bigpic.BigImageFactory;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DrpUtils {

    /**
     * Codes start at 1, so code 1 reads index 0 and code 6 reads index 5. Any code outside 1 to 6
     * makes the array access throw, and the catch then returns the first entry.
     */
    public static String getPayTypeName(int payType) {
        String[] names = {"", "", "", "", "", ""};
        try {
            return names[payType - 1];
        } catch (Exception e) {
            return names[0];
        }
    }

    /**
     * Turns a label back into its pay type code. Any label not listed falls back to 1, the same
     * code as 现金, and a null name throws inside the string switch.
     */
    public static int getPayTypeCode(String name) {
        switch (name) {
            case "微信": return 3;
            case "刷卡": return 2;
            case "支付宝": return 4;
            case "其他": return 6;
            case "现金": return 1;
            case "转账汇款": return 5;
            default:return 1;
        }
    }


    /**
     * 显示toast
     * @param activity
     * @param msg
     */
    public static void showToast(Activity activity, String msg){
        ToastUtils.showLongToast(msg);
    }


    /**
     * Shows a dialog with no title and centred text. The two handlers are given in button order,
     * confirm first and cancel second. Confirm dismisses the dialog before calling back, while
     * cancel calls back before dismissing. Each callback gets a fixed string argument, not the
     * dialog.
     */
    public static void showConfirmDialog(Context activity, String msg, final Action1 confirmCallback,final Action1 cancelCallback){

        NormalDialog dialog = new NormalDialog(activity);
        dialog.content(msg);
        dialog.isTitleShow(false);
        dialog.contentGravity(Gravity.CENTER);
        dialog.setOnBtnClickL(new OnBtnClickL[]{()->{
            dialog.dismiss();
            if (confirmCallback != null) {
                confirmCallback.call("");
            }
        },()->{
            if (cancelCallback != null) {
                cancelCallback.call("");
            }
            dialog.dismiss();
        }});

        dialog.show();
    }

    /**
     * 宽度动画
     * @param enterAnimationVisibility View.VISIBLE 展开，View.GONE 收起
     */
    public static void animateWidth(View parent,View child,int width,int enterAnimationVisibility){
        animateWidth(parent,child,width,enterAnimationVisibility,null);
    }
    /**
     * 宽度动画
     * @param enterAnimationVisibility View.VISIBLE 展开，View.GONE 收起
     */
    public static void animateWidth(View parent,View child,int width,int enterAnimationVisibility,Action1 callback) {
        // Only VISIBLE and GONE are handled. Any other value, such as INVISIBLE, matches no case,
        // so nothing animates and the callback never runs.
        switch (enterAnimationVisibility){
            case View.VISIBLE:
                //展开动画
                ValueAnimator expandValueAnimator  = ValueAnimator.ofInt(0,width);
                // The animator runs from 0 to width over 200 ms. Each frame sets the child's width
                // and asks the parent to lay out again. The end listener makes the child visible
                // when the animation starts and calls back when it ends.
                expandValueAnimator.addUpdateListener(new WidthExpandListener(child , parent));
                expandValueAnimator.addListener(new ExpandAnimatorListener(child , expandValueAnimator , callback));
                expandValueAnimator.setDuration(200);  //这里控制动画的时长
                expandValueAnimator.start();
                break;

            case View.GONE:
                //收起动画
                ValueAnimator closeValueAnimator  = ValueAnimator.ofInt(width,0);
                // Mirrors the expand case, running from width down to 0. The child is set to GONE
                // only after the last frame, so the shrink stays visible while it runs.
                closeValueAnimator.addUpdateListener(new WidthCollapseListener(child , parent));
                closeValueAnimator.addListener(new CollapseAnimatorListener(child , closeValueAnimator , callback));
                closeValueAnimator.setDuration(200);  //这里控制动画的时长
                closeValueAnimator.start();
                break;
        }
    }

    /**
     * 打开详情
     * @param type
     * @param id
     */
    public static void openDetail(Context context, int type, Long id){
        // Types 1 and 2 pass the id as purchase_id, and types 3 and 4 pass it as sales_id; any
        // other type opens nothing. The id is unboxed, so a null id throws once a matching type is
        // reached.
        switch (type){
            case 1:
                // 采购单
                Intent purchaseIntent = new Intent(context, DRPPurchaseDetailActivity.class);
                purchaseIntent.putExtra("purchase_id",id.longValue());
                context.startActivity(purchaseIntent);
                break;
            case 2:
                // 采购单退货
                Intent biIntent = new Intent(context, DRPPurchaseReturnDetailActivity.class);
                biIntent.putExtra("purchase_id",id.longValue());
                context.startActivity(biIntent);
                break;
            case 3:
                //销售单
                Intent saleIntent =  new Intent(context, DRPSalesDetailActivity.class);
                saleIntent.putExtra("sales_id",id.longValue());
                context.startActivity(saleIntent);
                break;
            case 4:
                //销售单退货
                Intent saleBackIntent =  new Intent(context, DRPSalesReturnDetailActivity.class);
                saleBackIntent.putExtra("sales_id",id.longValue());
                context.startActivity(saleBackIntent);
                break;
        }
    }

    /**
     * Picks the image source from the shape of img_url. Text wrapped in square brackets is parsed
     * as a JSON file list, a string the image factory classes as an MD5 becomes a file URL, and
     * anything else is used as a URL directly. Each case adds the 512 by 512 resize query, passes
     * the default product picture for both fallback images, and makes a tap open the full-size
     * viewer at index 0. A null context returns at once, and a null img_url throws on startsWith.
     */
    public static void showImage(Context activity, ImageView int_img, String img_url){
        if(activity == null){
            return;
        }

        if(img_url.startsWith("[")&&img_url.endsWith("]")){//说明是多张图片
            List<FilePath> filePaths = JSONUtils.fromJson(img_url,new FilePathListToken().getType());
            // If the parse result is null or empty, the view and its click listener are left as
            // they were.
            if(filePaths!=null&&filePaths.size()>0){
                String url = FileUtils.getFileUrlForImage(filePaths.get(0).getMd5());
                // Example: url x is shown as x followed by the resize query. A url that already
                // contains the query is kept as it is, so the query is never added twice.
                ImageUtils.display(activity,int_img,url.contains("?x-oss-process=image/resize,m_lfit,h_512,w_512") ? url : url + "?x-oss-process=image/resize,m_lfit,h_512,w_512", R.mipmap.pic_product_default,R.mipmap.pic_product_default);
                // The viewer gets the MD5 of every file in the list, not URLs, so a tap can page
                // through all the images starting from the first.
                List<String> imgUrls = new ArrayList<>();
                for (FilePath filePath : filePaths){
                    imgUrls.add(filePath.getMd5());
                }
                // The cast needs an Activity context; any other Context throws ClassCastException
                // when the image is tapped.
                int_img.setOnClickListener(v -> ShowBigPictureActivity.start(((Activity) activity), imgUrls, 0));
            }
        } else if(BigImageFactory.getImageType(img_url).equals(BigImageFactory.ImageType.IMAGE_TYPE_MD5)){//说明是MD5
            String url =FileUtils.getFileUrlForImage(img_url);
            ImageUtils.display(activity,int_img,url.contains("?x-oss-process=image/resize,m_lfit,h_512,w_512") ? url : url + "?x-oss-process=image/resize,m_lfit,h_512,w_512", R.mipmap.pic_product_default,R.mipmap.pic_product_default);
            List<String> imgUrls = new ArrayList<>();
            // The viewer gets the raw MD5, not the resized URL that the thumbnail uses.
            imgUrls.add(img_url);
            int_img.setOnClickListener(v -> ShowBigPictureActivity.start(((Activity) activity), imgUrls, 0));
        } else {
            ImageUtils.display(activity,int_img,img_url.contains("?x-oss-process=image/resize,m_lfit,h_512,w_512") ? img_url : img_url + "?x-oss-process=image/resize,m_lfit,h_512,w_512", R.mipmap.pic_product_default,R.mipmap.pic_product_default);
            List<String> imgUrls = new ArrayList<>();
            // The viewer gets the plain URL without the resize query, while the thumbnail above
            // has it added.
            imgUrls.add(img_url);
            int_img.setOnClickListener(v -> ShowBigPictureActivity.start(((Activity) activity), imgUrls, 0));
        }
    }
}
