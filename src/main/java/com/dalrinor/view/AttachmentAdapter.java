/*
 * Lists file attachments in a ListView, one recycled row per item showing name, formatted size,
 * time, a type icon and an operate icon. Per-row data and the operate state come from protected
 * methods such as getFileName, getFileSize and getOperateState. getView puts a
 * FileItemClickListener on the row and a FileOperateClickListener on the operate icon. The operate
 * listener feeds getOperateState into handleOperate, which may show a delete prompt whose
 * DeleteConfirmListener removes the item from mAllObjects. selectMode, showTime and
 * containAttachment are read by getView and the listeners.
 */
package com.dalrinor.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.mail2.utils.DialogUtil;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.FileUtil;

import com.telnozo.utils.BaseFootviewAdapter;

public class AttachmentAdapter<T> extends BaseFootviewAdapter<T> {
    /**
     * Holds the last delete prompt; DeleteConfirmListener dismisses it, so showDeleteDialog must
     * have set it before the confirm button fires.
     */
    NormalDialog dialog;
    /**
     * Holder of the row being bound in getView.
     */
    AttachmentAdapter<T>.ViewHolder2 holder = null;
    /**
     * When true, a row click opens a downloaded file or passes the operate icon to fillTime
     * instead of opening the detail screen.
     */
    boolean selectMode = false;
    private boolean showTime = false;
    /**
     * Passed unchanged as the containAttachment extra when a row click opens
     * InformationDetailActivity.
     */
    public boolean containAttachment = true;

    public class ViewHolder2 {
        private View fujianLayout;
        public TextView fileNameView;
        public TextView fileSizeView;
        public ImageView fileIconView;
        public TextView fileTimeView;
        public ImageView operateView;

        public ViewHolder2() {
        }
    }

    /**
     * Both setOperateIcon and handleOperate read this state code. 1 shows a download icon, and a
     * click swaps in a loading image and calls fillTime. 2 and 3 show delete icons that open a
     * delete prompt. 4 opens the file. 0 or any other value hides the icon and ignores clicks.
     */
    public int getOperateState(int position) {
        throw null;
    }

    public AttachmentAdapter(Context _context, ListView _listView) {
        super(_context, _listView);
        // Sizes the inherited load-more button to the full screen width and 25dp high, on a white
        // background.
        this.btn_loadmore.setWidth(ScreenUtils.getScreenWidth(_context));
        this.btn_loadmore.setHeight(SizeUtils.dp2px(_context, 25.0f));
        this.btn_loadmore.setBackgroundColor(_context.getResources().getColor(R.color.white));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates and binds views only for a new row; a recycled row reuses the ViewHolder2
        // stored as its tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_task_detail_fujian, parent, false);
            this.holder = new ViewHolder2();
            bindViewHolder(convertView, this.holder);
            convertView.setTag(this.holder);
        } else {
            this.holder = (ViewHolder2) convertView.getTag();
        }
        this.holder.fileNameView.setText(getFileName(position));
        this.holder.fileSizeView.setText(CommonUtils.formatFileSize(getFileSize(position)));
        this.holder.fileTimeView.setText(getFileTime(position));
        setupLeftImageIcon(this.holder.fileIconView, position);
        setOperateIcon(this.holder.operateView, position);
        // New listeners are attached on every bind because a recycled row can now show a different
        // position.
        convertView.setOnClickListener(new FileItemClickListener(this, position));
        this.holder.operateView.setOnClickListener(new FileOperateClickListener(this, position));
        // fillTime runs after the plain time text is set, so when showTime is on it has the last
        // word on fileTimeView.
        if (this.showTime) {
            fillTime(position, this.holder.fileTimeView);
        }
        return convertView;
    }

    protected void openFile(int position) {
        try {
            Intent intent = FileUtil.getOpenFileIntent(getFilePath(position).replace("file://", ""));
            this.mContext.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast("无法打开该文件");
        }
    }

    protected void setupLeftImageIcon(ImageView _imageview, int _position) {
        FileUtils.setFileIcon(_imageview, getFileName(_position));
    }

    protected String getFileName(int _position) {
        throw null;
    }

    protected String getFileId(int _position) {
        throw null;
    }

    protected String getFileTime(int _position) {
        throw null;
    }

    protected long getFileSize(int _position) {
        throw null;
    }

    protected String getFilePath(int _position) {
        throw null;
    }

    public void setShowTime(boolean _showTime) {
        this.showTime = _showTime;
    }

    public void setSelectMode(Boolean selectModel) {
        this.selectMode = selectModel.booleanValue();
    }

    protected void fillTime(int position, View view) {
        throw null;
    }

    protected boolean isDownloaded(int _position) {
        throw null;
    }

    protected void showDeleteDialog(int position) {
        // Kept in the field so DeleteConfirmListener can dismiss it after removing the row.
        this.dialog = DialogUtil.PromptDialogCustomAttr(this.mContext, "确认删除此附件？", new DeleteConfirmListener(this, position));
    }

    /**
     * Called by FileOperateClickListener with the state that getOperateState gives for the tapped
     * icon.
     */
    final void handleOperate(ImageView view, int state, int position) {
        switch (state) {
            case 0:
                return;
            case 1:
                // Swaps to a loading image before fillTime acts on this same icon.
                view.setImageResource(R.drawable.common_loading4_0);
                fillTime(position, view);
                return;
            case 2:
                showDeleteDialog(position);
                return;
            case 3:
                showDeleteDialog(position);
                return;
            case 4:
                openFile(position);
                return;
            default:
                return;
        }
    }

    protected void setOperateIcon(ImageView _icon, int _position) {
        // Made visible first because the default branch hides it, and a recycled row may come from
        // such a row.
        _icon.setVisibility(View.VISIBLE);
        switch (getOperateState(_position)) {
            case 1:
                _icon.setImageResource(R.drawable.download);
                return;
            case 2:
                _icon.setImageResource(R.drawable.icon_del_1_normal);
                return;
            case 3:
                _icon.setImageResource(R.drawable.del_4);
                return;
            case 4:
                _icon.setImageResource(R.drawable.right_2);
                return;
            default:
                _icon.setImageResource(0);
                // 8 is View.GONE, so the hidden icon also takes no space.
                _icon.setVisibility(8);
                return;
        }
    }

    private void bindViewHolder(View v, AttachmentAdapter<T>.ViewHolder2 holder2) {
        holder2.fujianLayout = v.findViewById(R.id.fujian_layout);
        holder2.fileNameView = (TextView) v.findViewById(R.id.tv_task_detail_filename);
        holder2.fileSizeView = (TextView) v.findViewById(R.id.tv_task_detail_filesize);
        holder2.fileIconView = (ImageView) v.findViewById(R.id.iv_task_detail_filenimg);
        holder2.fileTimeView = (TextView) v.findViewById(R.id.tv_file_time);
        holder2.operateView = (ImageView) v.findViewById(R.id.img_operate);
    }
}
