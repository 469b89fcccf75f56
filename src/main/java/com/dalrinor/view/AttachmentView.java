/*
 * Renders a list of attachments of any item type as stacked child views: a header with the count
 * and summed size, one row per item, and an expand/collapse button when there are more items than
 * collapsedCount. Subclasses supply each item's path, size, folder flag and extra binding. setData
 * stores the list and mode and calls renderItems, which clears all children and rebuilds them in
 * that order. expanded is shared with the toggle listener, which receives this view, and the
 * visible rows follow it on the next renderItems.
 */
package com.dalrinor.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class AttachmentView<T> extends RelativeLayout{

    /**
     * Held by reference: setData keeps the caller's list and getData hands back that same list, so
     * outside changes show up only after renderItems runs again.
     */
    protected List<T> items = new ArrayList<>();
    protected int itemLayoutRes = R.layout.item_task_detail_fujian;
    /**
     * Only the value 1 gives rows an action icon and a click listener in bindItem; any other value
     * renders rows without them.
     */
    protected int displayMode = 1;
    protected boolean expanded = false;
    /**
     * Number of rows shown while collapsed; the button appears only when the list is longer than
     * this.
     */
    protected int collapsedCount = 2;

    public AttachmentView(Context context) {
        super(context);
    }

    public AttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract String getFilePath(T item);

    protected abstract long getFileSize(T item);

    protected abstract void bindCustomItem(View itemView, T item);

    protected abstract boolean isFolder(T item);

    public List<T> getData(){
        return items;
    }

    public void setData(List<T> items, int displayMode){
        this.items = items;
        this.displayMode = displayMode;
        renderItems();
    }

    protected void addHeaderView() {
        //添加头部
        if (items.size() > 0) {
            // Sums every item's size, e.g. 1024 and 2048 bytes give 3072, which formatFileSize
            // turns into the header text.
            long size = 0;
            for (T item : items) {
                size += getFileSize(item);
            }
            View head = LayoutInflater.from(getContext()).inflate(R.layout.item_attache_head, null);
            TextView tv_attache_size = (TextView) head.findViewById(R.id.tv_attache_text);
            tv_attache_size.setText("附件" + items.size() + "个 共" + CommonUtils.formatFileSize(size));
            this.addView(head);
        }
    }

    protected void addExpandButton(){
        if (items.size() <= collapsedCount) {
            return;
        }
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.lv_footer_button, null);
        Button btn_loadmore = (Button) footer.findViewById(R.id.btn_loadmore);
        if (expanded) {
            btn_loadmore.setText("收缩");
        } else {
            // With 5 items and collapsedCount 2 the label offers the remaining 3.
            btn_loadmore.setText("展开显示其余" + (items.size() - collapsedCount) + "个");
        }
        btn_loadmore.setOnClickListener(new AttachmentToggleListener(AttachmentView.this));
        this.addView(footer);
    }

    protected void bindItem(View itemView, T item){
        ImageView filenImg = (ImageView) itemView.findViewById(R.id.iv_task_detail_filenimg);
        FileUtils.setFileIcon(filenImg, getFilePath(item));
        TextView filename = (TextView) itemView.findViewById(R.id.tv_task_detail_filename);
        filename.setText(getFilePath(item));
        TextView fileSize = (TextView) itemView.findViewById(R.id.tv_task_detail_filesize);
        fileSize.setText(CommonUtils.formatFileSize(getFileSize(item)));
        ImageView imgOperate = (ImageView) itemView.findViewById(R.id.img_operate);

        // Folders get the next icon and an item listener, other entries get the download icon and
        // a listener that receives the item; in other modes no listener is set.
        if (displayMode == 1) {
            if (isFolder(item)) {
                imgOperate.setImageResource(R.drawable.icon_next);
                itemView.setOnClickListener(new AttachmentItemClickListener(this, item));
            } else {
                imgOperate.setImageResource(R.drawable.download);
                itemView.setOnClickListener(new AttachmentViewClickListener(this, item));
            }
        }
    }

    protected void renderItems() {
        try {
            // Clears the previous header, rows and button so repeated calls don't stack
            // duplicates.
            this.removeAllViews();
            if( items.size() <= 0)
                return;

            addHeaderView();

            for (int j = 0; j < items.size(); j++) {
                // Equivalent to expanded || j < collapsedCount: all rows when expanded, otherwise
                // the first collapsedCount.
                if (expanded || !expanded && j < collapsedCount) {
                    T item = items.get(j);
                    View itemView = LayoutInflater.from(getContext()).inflate(itemLayoutRes, null);
                    bindItem(itemView, item);
                    this.addView(itemView);
                }
            }
            addExpandButton();
        } catch (Exception ex) {
            Log.e("attachment", "初始化附件控件异常：" + ex.getMessage());
        }
    }

    protected void openFile(T item){
        try{
            Intent intent= FileUtil.getOpenFileIntent(getFilePath(item).replace("file://",""));
            getContext().startActivity(intent);
        }catch (Exception ex){
            ToastUtils.showToast("无法打开该文件");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Logs every touch action passing through, then dispatches normally.
        Log.e("event","event:"+event.getAction());
        return super.dispatchTouchEvent(event);
    }
}
