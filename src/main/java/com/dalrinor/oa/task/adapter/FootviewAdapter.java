/*
 * Supplies a reusable row layout for attachment lists whose file details come from overridable
 * hooks. setText, setSize, setLocalPath, setServerPath and setTime return null, zero or empty here
 * and are meant to be overridden for each item type. The operation mode from getOperate decides
 * both the icon drawn on each row and what taps do. In delete mode a row tap previews the local
 * file and the icon asks to remove the entry; in other modes a row tap opens the file detail
 * screen. Removal edits mAllObjects and hands it back through setAdapterData.
 */
package com.dalrinor.oa.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.im2.model.bean.FileMessageEntity;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.im.view.view.activity.InformationDetailActivity;
import com.dalrinor.mail2.utils.DialogUtil;
import com.dalrinor.utils.FileOpenUtil;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.BaseFootviewAdapter;

/**
 * 附件适配器
 */
public class FootviewAdapter<T> extends BaseFootviewAdapter<T> {
    /**
     * Operation modes for setOperate: download, delete, upload (the numbers the other attachment
     * adapters use).
     */
    public static final int OPTERATE_TYPE_DOWNLOAD = 1;
    public static final int OPTERATE_TYPE_DELETE = 2;
    public static final int OPTERATE_TYPE_UPLOAD = 3;

    /**
     * This is only a scratch slot for the holder of the row being bound; each row's own holder
     * lives in its view tag.
     */
    private ListItemView listItemView = null;
    /**
     * Kept as a field so that the confirm callback can dismiss the dialog it belongs to.
     */
    private NormalDialog dialog;

    public FootviewAdapter(Context mContext, ListView mListView) {
        super(mContext, mListView);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_task_detail_fujian, parent, false);
            listItemView = new ListItemView();
            creatView(view, listItemView);
            view.setTag(listItemView);
        } else {
            listItemView = (ListItemView) view.getTag();
        }
        // With the base hooks the name is null and the size 0, so a subclass has to override them
        // for rows to show real file data.
        listItemView.tv_task_detail_filename.setText(setText(position));
        listItemView.tv_task_detail_filesize.setText(Utils.convertFileSize(setSize(position)));
        listItemView.tv_file_time.setText(setTime(position));
        IMTools.showFileIcon(listItemView.iv_task_detail_filenimg, setText(position));
        // This runs after the time text is set, so in upload mode its waiting note replaces the
        // time.
        setOperateImage(listItemView.tv_file_time, listItemView.img_operate, position);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOperate() == OPTERATE_TYPE_DELETE) {
                    viewfile(position);
                } else {
                    FileMessageEntity information = new FileMessageEntity();
                    // The server path is used as the file id for the detail screen.
                    information.setFileId(setServerPath(position));
                    information.setFileName(setText(position));
                    information.setFileSize(setSize(position));
                    Intent intent = new Intent(mContext, InformationDetailActivity.class);
                    intent.putExtra("FILE_INFO",information);
                    mContext.startActivity(intent);
                }
            }
        });

        listItemView.img_operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOperate() == OPTERATE_TYPE_DELETE) {
                    // Outside delete mode, tapping the icon does nothing.
                    deletefile(position);
                }
            }
        });

        return view;
    }

    private void creatView(View rowView, ListItemView listItemView) {
        listItemView.fujian_layout = rowView.findViewById(R.id.fujian_layout);
        //附加选择文件条目
        listItemView.tv_task_detail_filename = (TextView) rowView.findViewById(R.id.tv_task_detail_filename);
        listItemView.tv_task_detail_filesize = (TextView) rowView.findViewById(R.id.tv_task_detail_filesize);
        listItemView.iv_task_detail_filenimg = (ImageView) rowView.findViewById(R.id.iv_task_detail_filenimg);
        listItemView.tv_file_time = (TextView) rowView.findViewById(R.id.tv_file_time);
        listItemView.img_operate = (ImageView) rowView.findViewById(R.id.img_operate);
    }

    /**
     * Description：设置文件名
     */
    protected String setText(int position) {
        return null;
    }

    /**
     * Description：设置文件大小
     */
    protected long setSize(int position) {
        return 0;
    }

    /**
     * Description：设置本地地址
     */
    protected String setLocalPath(int position) {
        return null;
    }

    /**
     * Description：设置服务器存储路径
     */
    protected String setServerPath(int position) {
        return null;
    }

    /**
     * Description：设置时间
     */
    protected String setTime(int position) {
        return "";
    }

    /**
     * Description：设置操作图标
     */
    protected void setOperateImage(TextView tvlocaltion, ImageView imgView, int positon) {

        // Download mode and any unrecognised mode fall through to the arrow icon.
        int type = this.getOperate();
        if (type == OPTERATE_TYPE_DELETE) {
            imgView.setImageResource(R.drawable.icon_del_1_normal);
        } else if (type == OPTERATE_TYPE_UPLOAD) {
            imgView.setImageResource(R.drawable.del_4);
            tvlocaltion.setText("等待上传...");
        } else {
            imgView.setImageResource(R.drawable.icon_next);
        }
    }


    /**
     * Description：上传中
     */
    protected void setUploading(ImageView imgView, int position) {

    }

    /**
     * Description：下载中
     */
    protected void setDownloading(TextView tvlocation, int position) {
        // With the base setTime hook, this writes an empty string.
        tvlocation.setText(setTime(position));
    }

    /**
     * Description：预览文件
     */
    protected void viewfile(int position) {
        try {
            String location = setLocalPath(position).replace("file://", "");
            Intent in = FileOpenUtil.openFile(location);
            mContext.startActivity(in);
        } catch (Exception e) {
            ToastView.toast(mContext, "无法打开该文件", "s");
        }
    }

    /**
     * Description：删除文件
     */
    protected void deletefile(final int position) {
        dialog = DialogUtil.PromptDialogCustomAttr(mContext, "确认删除此附件？", new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // The position comes from the row that was bound. Removing by it and resetting the
                // adapter data rebinds every row with fresh positions.
                mAllObjects.remove(position);
                setAdapterData(mAllObjects);
                dialog.dismiss();
            }
        });
    }

    /**
     * Description：下载文件
     */
    protected void download(final int position) {
    }

    protected boolean isDownloadComplete(int position) {
        return false;
    }

    public class ListItemView { // 自定义控件集合
        private View fujian_layout;

        public ImageView img_operate;
        public TextView tv_task_detail_filename;
        public TextView tv_task_detail_filesize;
        public ImageView iv_task_detail_filenimg;
        public TextView tv_file_time;
    }

}
