/*
 * Base adapter for form attachment lists, built on a footer-view adapter. The constructor sizes
 * item widths from the screen width and styles the load-more button. Subclasses call
 * setupLoadingView, setupRefreshView and setupDelView from their own getView to set each row's
 * controls. Delete goes through a confirm dialog and then didDelFileAtPosition, which passes the
 * position to the delete listener; a retry tap passes the position to the refresh listener. An
 * item with an empty md5 counts as not uploaded yet, and if its URL is in the failure set it shows
 * retry instead of the spinner.
 */
package com.dalrinor.form.controller.adapter;

import com.telnozo.utils.BaseFootviewAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.utils.CommonUtils;

import java.util.Set;

/**
 * Description:文件适配器
 *
 */

public class FormFileAdapter extends BaseFootviewAdapter<FilePath> {

    /**
     * Width bounds in pixels: 45% and 23% of the screen width, truncated by the int cast. A 720 px
     * screen gives 324 and 165.
     */
    protected int mMaxItemWidth;
    protected int mMinItemWidth;
    /**
     * When false the list is view-only. Delete and the loading spinner are hidden, and the footer
     * text is shown.
     */
    protected boolean mEnableAction = true;
    private DMListener<Integer> mDelListener;
    private DMListener<Integer> mRefreshListener;
    /**
     * URLs of uploads that failed. The caller's set is kept by reference, so its later changes are
     * seen on the next bind.
     */
    private Set<String> mFailUrls;

    public FormFileAdapter(Context context, ListView listView) {
        super(context, listView);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        final int SCREEN_WIDTH = outMetrics.widthPixels;
        mMaxItemWidth = (int) (SCREEN_WIDTH * 0.45f);
        mMinItemWidth = (int) (SCREEN_WIDTH * 0.23f);

        // 设置加载更多按钮样式
        btn_loadmore.setWidth(ScreenUtils.getScreenWidth(context));
        btn_loadmore.setHeight(SizeUtils.dip2px(context, 25.0f));
        btn_loadmore.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    /**
     * 删除附件
     *
     * @param position
     */
    protected void didDelFileAtPosition(int position) {
        // With no listener set, a confirmed delete has no effect beyond closing the dialog.
        if (mDelListener != null) {
            mDelListener.onFinish(position);
        }
    }

    public void setDelListener(DMListener<Integer> mDelListener) {
        this.mDelListener = mDelListener;
    }

    /**
     * 设置功能是否可用，只能查看详情
     *
     * @param enable
     */
    public void setEnableAction(boolean enable) {
        this.mEnableAction = enable;
        // Also sets the base class's shrink flag to the opposite of enable.
        shrink = !enable;
    }

    /**
     * 设置失败集合
     *
     * @param failUrls
     */
    public void setFailUrls(Set<String> failUrls) {
        this.mFailUrls = failUrls;
    }

    @Override
    protected void setFootText() {
        // Footer text is set only in view-only mode; in edit mode this override skips the base
        // text.
        if (!mEnableAction) {
            super.setFootText();
        }
    }

    public void setRefreshListener(DMListener<Integer> mRefreshListener) {
        this.mRefreshListener = mRefreshListener;
    }

    protected void setupDelView(final View imgDel, final int position) {
        if (mEnableAction) {
            imgDel.setVisibility(View.VISIBLE);
        } else {
            imgDel.setVisibility(View.GONE);
        }
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first button cancels and the second confirms; only the confirm path deletes.
                // The call dispatches virtually, so a subclass override such as the audio
                // adapter's playback reset runs too. The click listener is attached even when the
                // view is hidden.
                final NormalDialog dialog = CommonUtils.showConfirmDialog(mContext,
                        "确定删除" + fileTypeName());
                dialog.isTitleShow(false);
                dialog.btnText(new String[]{"取消", "确定"});
                dialog.setOnBtnClickL(new OnBtnClickL[]{
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                                FormFileAdapter.this.didDelFileAtPosition(position);
                            }
                        }
                });
            }
        });
    }

    protected void setupLoadingView(View imgLoading, int position) {
        FilePath path = mAllObjects.get(position);
        // The spinner shows only while editing, for an item without an md5 whose URL is not in the
        // failure set. An item with an md5, or any item in view-only mode, shows no spinner.
        if (mEnableAction && TextUtils.isEmpty(path.getMd5())) {
            if (mFailUrls != null && mFailUrls.size() > 0 && mFailUrls.contains(path.getUrl())) {
                imgLoading.setVisibility(View.GONE);
            } else {
                imgLoading.setVisibility(View.VISIBLE);
            }
        } else {
            imgLoading.setVisibility(View.GONE);
        }
    }

    protected void setupRefreshView(View imgRefresh, final int position) {
        FilePath path = mAllObjects.get(position);
        // Hidden by default. Retry shows only for an item without an md5 whose URL is in the
        // failure set, whether or not actions are enabled.
        imgRefresh.setVisibility(View.GONE);
        if (TextUtils.isEmpty(path.getMd5())) {
            if (mFailUrls != null && mFailUrls.size() > 0 && mFailUrls.contains(path.getUrl())) {
                imgRefresh.setVisibility(View.VISIBLE);
            }
        }
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRefreshListener != null) {
                    mRefreshListener.onFinish(position);
                }
            }
        });
    }

    /**
     * Name put into the "确定删除" prompt; subclasses override it for their file kind.
     */
    protected String fileTypeName() {
        return "附件";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        // This base class renders no rows; subclasses must override getView.
        return null;
    }
}
