/*
 * Supplies rows for the cloud disk transfer list in a ListView. The adapter holds only a list of
 * keys; whenever a row's type or view is needed, it resolves the key to a FileTransportModel
 * through CloudDiskManager's data manager, so each row reflects the model at bind time. The
 * model's view type selects one of three layouts: 0 for active, waiting or failed transfers with
 * progress and retry/cancel buttons, 1 for a heading row, and 2 for finished transfers. Active
 * rows wire their buttons to RetransmitClickListener and CancelTransportClickListener for that
 * row's model.
 */
package com.dalrinor.workspace.clouddisk.controller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.TimeUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.im2.utils.tools.ChatFileUtils;
import com.dalrinor.workspace.clouddisk.model.response.FileTransportModel;
import com.dalrinor.workspace.disk.CloudDiskManager;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class TransportListAdapter extends BaseAdapter {
  private Context context;
  /**
   * Held by reference, so changes to the caller's list show after notifyDataSetChanged; a null
   * list gives an empty adapter.
   */
  private List<String> keys;
  private int cachedCount = 0;

  public TransportListAdapter(Context context, List<String> keys) {
    this.keys = keys;
    this.context = context;
  }


  @Override
  public int getCount() {
    return keys == null ? 0 : keys.size();
  }


  /**
   * Rows expose no item object or id; getView resolves each row's model itself from keys.
   */
  @Override
  public Object getItem(int position) {
    return null;
  }


  @Override
  public long getItemId(int position) {
    return 0;
  }

  /**
   * Must cover every value the models' view types take (0, 1 and 2 here), since ListView recycles
   * views per type and expects types from 0 to count minus 1.
   */
  @Override
  public int getViewTypeCount() {
    return 3;
  }

  /**
   * Looks the model up afresh on every call, so a row's type follows the model's current view
   * type.
   */
  @Override
  public int getItemViewType(int position) {
    return CloudDiskManager
            .getInstance().getDataManager().getFileTransportModelByKey(keys.get(position)).getViewType();
  }

  private int cachedIndex = 0;

  /**
   * Uses the view-holder pattern. A new view is inflated for its type, and its child views are
   * cached in a holder stored as the tag. A recycled convertView comes from a row of the same
   * type, so its tag is cast to the matching holder.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    int type = getItemViewType(position);
    UploadViewHolder uploadViewHolder = null;
    CompleteViewHolder completeViewHolder = null;
    TitleViewHolder titleViewHolder = null;
    if (convertView == null) {
      //如果第一次被创建
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      //创建holder的组件
      if (type == 0) {
        uploadViewHolder = new UploadViewHolder();
        // Inflated with a null parent, so the XML root's layout_* attributes are not applied.
        convertView = inflater.inflate(R.layout.item_cloud_disk_upload, null);

        uploadViewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_file_upload_icon);
        uploadViewHolder.cancelView = (ImageView) convertView.findViewById(R.id.iv_upload_cancel);
        uploadViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_file_upload_name);
        uploadViewHolder.progressView = (TextView) convertView.findViewById(R.id.tv_file_upload_progress);
        uploadViewHolder.speedView = (TextView) convertView.findViewById(R.id.tv_file_upload_speed);
        uploadViewHolder.remainTimeView = (TextView) convertView.findViewById(R.id.tv_file_upload_finishtime);
        uploadViewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_cloud_disk);
        uploadViewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_transport_item);
        uploadViewHolder.stateView = (TextView) convertView.findViewById(R.id.tv_transport_state);
        uploadViewHolder.reloadView = (TextView) convertView.findViewById(R.id.tv_transport_reload);
        uploadViewHolder.speedLayout = (RelativeLayout) convertView.findViewById(R.id.rl_cloud_disk_speed);
        uploadViewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.iv_cloud_disk_type);
        //设置一个标签
        convertView.setTag(uploadViewHolder);
      } else if (type == 1) {
        titleViewHolder = new TitleViewHolder();
        convertView = inflater.inflate(R.layout.item_cloud_disk_move_title, null);

        titleViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
        titleViewHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rl_cloud_disk_title);
        //设置一个标签
        convertView.setTag(titleViewHolder);
      } else if (type == 2) {
        completeViewHolder = new CompleteViewHolder();
        convertView = inflater.inflate(R.layout.item_cloud_disk_complete, null);

        completeViewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_file_complete_icon);
        completeViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_file_complete_name);
        completeViewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_file_complete_time);
        completeViewHolder.sizeView = (TextView) convertView.findViewById(R.id.tv_file_complete_size);
        completeViewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_transport_item);
        completeViewHolder.stateView = (TextView) convertView.findViewById(R.id.tv_transport_state);
        //设置一个标签
        convertView.setTag(completeViewHolder);
      }
    } else {
      //取得标签进行数据加载
      if (type == 0) {
        uploadViewHolder = (UploadViewHolder) convertView.getTag();
      } else if (type == 1) {
        titleViewHolder = (TitleViewHolder) convertView.getTag();
      } else if (type == 2) {
        completeViewHolder = (CompleteViewHolder) convertView.getTag();
      }
    }


    // Fetched again by key for binding; the holder for this type was filled above.
    FileTransportModel transportModel = CloudDiskManager.getInstance().getDataManager().getFileTransportModelByKey(keys.get(position));

    switch (type) {
      case 0:
        FileUtils.setFileIcon(uploadViewHolder.iconView, transportModel.getFileName());
        uploadViewHolder.nameView.setText(transportModel.getFileName());
        // Progress text is bytes transferred over total bytes, both in human-readable form.
        uploadViewHolder.progressView.setText(ChatFileUtils.formatFileSize(transportModel.getReadByte()) + "/" + ChatFileUtils.formatFileSize(transportModel.getContentLength()));
        // A failed transfer shows its error text in red, swaps cancel for the retry button, and
        // empties the bar.
        if (transportModel.getState() == 3) {// 传输错误
          uploadViewHolder.cancelView.setVisibility(View.GONE);
          uploadViewHolder.reloadView.setVisibility(View.VISIBLE);
          uploadViewHolder.speedLayout.setVisibility(View.GONE);
          uploadViewHolder.stateView.setVisibility(View.VISIBLE);
          uploadViewHolder.stateView.setText(transportModel.getErrorString());
          uploadViewHolder.stateView.setTextColor(Color.parseColor("#FF5656"));
          uploadViewHolder.progressBar.setProgress(0);
        } else if (transportModel.getState() == 0) {// 正在传输
          uploadViewHolder.cancelView.setVisibility(View.VISIBLE);

          uploadViewHolder.reloadView.setVisibility(View.GONE);

          uploadViewHolder.speedLayout.setVisibility(View.VISIBLE);
          uploadViewHolder.stateView.setVisibility(View.GONE);

          uploadViewHolder.speedView.setText(ChatFileUtils.formatFileSize(transportModel.getSpeed()) + "/s");
          uploadViewHolder.remainTimeView.setText(TimeUtils.getReMainingTime(transportModel.getReMainingTime()));
          // The guard avoids dividing by zero before the total size is known. The percentage is
          // read times 100 over total, truncated: 512000 of 2048000 bytes gives 25.
          if (transportModel.getContentLength() != 0) {
            uploadViewHolder.progressBar.setProgress((int) (transportModel.getReadByte() * 100 / transportModel.getContentLength()));
          }
        } else if (transportModel.getState() == 1) {// 等待传输
          uploadViewHolder.cancelView.setVisibility(View.VISIBLE);

          uploadViewHolder.reloadView.setVisibility(View.GONE);

          uploadViewHolder.speedLayout.setVisibility(View.GONE);
          uploadViewHolder.stateView.setVisibility(View.VISIBLE);
          uploadViewHolder.stateView.setText("正在等待...");
          uploadViewHolder.stateView.setTextColor(Color.parseColor("#bbbbbc"));

          uploadViewHolder.progressBar.setProgress(0);
        }
        // Type 1 is shown as an upload and any other type as a download, for both the status icon
        // and the retry label.
        if (transportModel.getType() == 1) {
          uploadViewHolder.typeIcon.setImageResource(R.drawable.upload_status);
          uploadViewHolder.reloadView.setText("重新上传");
        } else {
          uploadViewHolder.typeIcon.setImageResource(R.drawable.download_status);
          uploadViewHolder.reloadView.setText("重新下载");
        }
        // Fresh listeners are set on every bind, so a recycled row acts on the model it now shows.
        uploadViewHolder.reloadView.setOnClickListener(new RetransmitClickListener(this, transportModel));
        uploadViewHolder.cancelView.setOnClickListener(new CancelTransportClickListener(this, transportModel));
        // Overrides the cancel visibility set per state above: cancel is hidden for states 2 and 3
        // and shown for every other state.
        if (transportModel.getState() == 3 || transportModel.getState() == 2) {
          uploadViewHolder.cancelView.setVisibility(View.GONE);
        } else {
          uploadViewHolder.cancelView.setVisibility(View.VISIBLE);
        }

        break;
      case 1:
        // Heading text is the model's file name followed by finishedDataSize in brackets; for
        // example, the name Done with a count of 4 gives Done(4).
        titleViewHolder.titleView.setText(transportModel.getFileName() + "(" + CloudDiskManager.getInstance().getDataManager().finishedDataSize() + ")");
        // The no-op listener makes the heading clickable so that its taps are handled and do
        // nothing.
        titleViewHolder.rootLayout.setOnClickListener(new EmptyClickListener(this));
        break;
      case 2:
        FileUtils.setFileIcon(completeViewHolder.iconView, transportModel.getFileName());
        completeViewHolder.nameView.setText(transportModel.getFileName());
        // Finished rows show the finish time in the same format, the total size, and a done label
        // chosen by type as for active rows.
        completeViewHolder.timeView.setText(TimeUtils.milliseconds2String(transportModel.getFinishTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));
        completeViewHolder.sizeView.setText(ChatFileUtils.formatFileSize(transportModel.getContentLength()));
        if (transportModel.getType() == 1) {
          completeViewHolder.stateView.setText("上传完成");
        } else {
          completeViewHolder.stateView.setText("下载完成");
        }
        break;
    }
    return convertView;
  }

  /**
   * Caches the child views of an active-transfer row so that rebinding skips findViewById.
   */
  class UploadViewHolder {
    private ImageView iconView;
    private ImageView cancelView;
    private RelativeLayout itemLayout;
    private TextView nameView;
    private TextView progressView;
    private TextView speedView;
    private TextView remainTimeView;
    private ProgressBar progressBar;
    private TextView stateView;
    private TextView reloadView;
    private RelativeLayout speedLayout;
    private ImageView typeIcon;
  }

  /**
   * Caches the child views of a heading row.
   */
  class TitleViewHolder {
    private TextView titleView;
    private RelativeLayout rootLayout;
  }

  /**
   * Caches the child views of a finished-transfer row.
   */
  class CompleteViewHolder {
    private ImageView iconView;
    private LinearLayout itemLayout;
    private TextView nameView;
    private TextView timeView;
    private TextView sizeView;
    private TextView stateView;
  }

}
