/*
 * Builds the grid of attachment and shortcut buttons under a chat, for either a one-to-one chat or
 * one page of a group chat, and routes taps on those buttons to pickers and other screens. The
 * constructor stores the chat member and page index and fills the item list through initData. When
 * a member is given, it then attaches one click listener to the passed GridView. The item list
 * that initData picks and the position switch in the listener must stay in the same order, since a
 * tap is matched only by its index. Photo, file and album actions are started for a result on the
 * chat activity, so their results return there under the request codes used here.
 */
package com.dalrinor.im.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.crm.view.activity.CRMMainActivity;
import com.dalrinor.im.db.DBGroupModel;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im2.oldcode.adapter.activity.ChatViewActivity;
import com.dalrinor.im.view.view.activity.NoticeCreateActivity;
import com.dalrinor.im.view.view.activity.TopicActivity;
import com.dalrinor.im.view.view.activity.VoteCreateActivity;
import com.dalrinor.mail2.activity.Mail2LoginThirdActivity;
import com.dalrinor.oa.Approval.activity.ShenPiActivity;
import com.dalrinor.oa.task.activity.TaskMainActivity;
import com.dalrinor.utils.Constant;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.dalrinor.im2.pic.MultiImageSelectorActivity;

import org.simple.eventbus.EventBus;

import com.dalrinor.file.controller.activity.ExFilePickerActivity;

public class ChatGridViewAdapter extends BaseAdapter {
    /**
     * The chat peer or group; isGroup() on it decides which item list, click mapping and hiding
     * rules apply.
     */
    private DBBaseMember dbMember;
    /**
     * Hosting chat activity; used as Context for inflation, toasts and intents, and as the target
     * of startActivityForResult so that results land in it.
     */
    private ChatViewActivity instance;
    private List<MoreItem> data = new ArrayList<>();
    /**
     * Page index from the constructor: 0 is the first group page and 1 the second, while any other
     * value leaves a group grid empty. It is ignored for one-to-one chats.
     */
    private int currentNum = -1;

    /**
     * 0 第一页
     * 1 第二页
     */
    public ChatGridViewAdapter(ChatViewActivity _instance, int currentPage, GridView _gvMore, DBBaseMember _dbMember) {
        this.instance = _instance;
        this.currentNum = currentPage;
        this.dbMember = _dbMember;

        // Fills data here so that getCount is already correct when the grid first lays out.
        initData();

        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                log.i("点击了  ： " + position);

                // For groups the membership state is read fresh on every tap. The checks run in
                // the order removed, dismissed, quit, and the first that holds shows its toast and
                // ends the tap.
                if (dbMember.isGroup()) {
                    if (isOutPassive(dbMember)) {
                        ToastView.toast(instance, "您被移出该群组!");
                        return;
                    } else if (isDismissGroup(dbMember)) {
                        ToastView.toast(instance, "该群组已解散!");
                        return;
                    } else if (isOutInitiative(dbMember)) {
                        ToastView.toast(instance, "您已退出该群组!");
                        return;
                    }
                }

                if (dbMember.isGroup()) {//判断是群还是个人
                    // Positions follow getFirstPageData on page 0. On page 1 only position 0 does
                    // anything, falling to the default branch that opens approval, which matches
                    // the single visible cell in getView.
                    switch (position) {
                        case 0:
                            log.e("currentNum  :  " + currentNum);
                            switch (currentNum) {
                                case 0:
                                    aitonSheetDialog();
                                    break;
                                default:
                                    ShenPiActivity.doIntent(instance);
                                    break;
                            }
                            break;
                        case 1:
                            switch (currentNum) {
                                case 0:
                                    // The picked file comes back to the chat activity under
                                    // request code 0x103.
                                    Intent intentFile = new Intent(instance, ExFilePickerActivity.class);
                                    instance.startActivityForResult(intentFile, 0x103);
                                    break;
                            }
                            break;
                        case 2:
                            switch (currentNum) {
                                case 0:
                                    Intent intentTopic = new Intent(instance, TopicActivity.class);
                                    intentTopic.putExtra("DBBaseMember", dbMember);
                                    instance.startActivity(intentTopic);
                                    break;
                            }
                            break;
                        case 3:
                            switch (currentNum) {
                                case 0:
                                    Intent intentNotice = new Intent(instance, NoticeCreateActivity.class);
                                    intentNotice.putExtra("DBBaseMember", dbMember);
                                    instance.startActivity(intentNotice);
                                    break;
                            }
                            break;
                        case 4:
                            switch (currentNum) {
                                case 0:
                                    Intent intentVote = new Intent(instance, VoteCreateActivity.class);
                                    // The vote screen gets only the group id, while the topic and
                                    // notice screens get the whole member object.
                                    intentVote.putExtra("group_id", dbMember.getId());
                                    instance.startActivity(intentVote);
                                    break;
                            }
                            break;
                        case 5:
                            switch (currentNum) {
                                case 0:
                                    TaskMainActivity.doIntent(instance);
                                    break;
                            }
                            break;
                        case 6:
                            switch (currentNum) {
                                case 0:
                                    CRMMainActivity.doIntent(instance);
                                    break;
                            }
                            break;
                        case 7:
                            switch (currentNum) {
                                case 0:
                                    Mail2LoginThirdActivity.doCheckAndGoTargetActivity(instance);
                                    break;
                            }

                    }
                } else {
                    // Positions follow getMemberData: 0 picture, 1 file, 2 task, 3 customer, 4
                    // mail, 5 approval. Taps on the invisible cells 6 to 8 match no case and do
                    // nothing.
                    switch (position) {
                        case 0:
                            aitonSheetDialog();
                            break;
                        case 1:
                            Intent intentFile = new Intent(instance, ExFilePickerActivity.class);
                            instance.startActivityForResult(intentFile, 0x103);
                            break;
                        case 2:
                            TaskMainActivity.doIntent(instance);
                            break;
                        case 3:
                            CRMMainActivity.doIntent(instance);
                            break;
                        case 4:
                            //邮件
                            Mail2LoginThirdActivity.doCheckAndGoTargetActivity(instance);
                            break;
                        case 5:
                            ShenPiActivity.doIntent(instance);
                            break;
                    }
                }

            }
        };

        // The same listener is set for group and one-to-one chats; it branches on isGroup itself.
        if (dbMember != null) {
            //判断群身份
            if (dbMember.isGroup()) {
                _gvMore.setOnItemClickListener(itemClickListener);


            } else {//个人
                _gvMore.setOnItemClickListener(itemClickListener);
            }
        }
    }

    /*个人菜单项*/
    private List<MoreItem> getMemberData() {

        List<MoreItem> items = new ArrayList<>();
        items.add(new MoreItem("图片", R.drawable.new_icon_pic));
        items.add(new MoreItem("文件", R.drawable.new_icon_file_1));
        items.add(new MoreItem("任务", R.drawable.new_icon_task));
        items.add(new MoreItem("客户", R.drawable.new_icon_customercard));
        items.add(new MoreItem("邮件", R.drawable.new_icon_email));
        items.add(new MoreItem("审批", R.drawable.new_icon_approve));
        // Entries 6 to 8 are drawn invisible by getView and ignored by the click listener. They
        // must stay after the approval entry so that positions 0 to 5 keep matching the click
        // switch.
        items.add(new MoreItem("审批", R.drawable.new_icon_email));
        items.add(new MoreItem("审批", R.drawable.new_icon_email));
        items.add(new MoreItem("审批", R.drawable.new_icon_email));
        return items;
    }

    /*群组第一页菜单项*/
    private List<MoreItem> getFirstPageData() {
        List<MoreItem> items = new ArrayList<>();
        items.add(new MoreItem("图片", R.drawable.new_icon_pic));
        items.add(new MoreItem("文件", R.drawable.new_icon_file_1));
        items.add(new MoreItem("发起话题", R.drawable.new_icon_topic));
        items.add(new MoreItem("发起通知", R.drawable.new_icon_notice));
        items.add(new MoreItem("发起投票", R.drawable.new_icon_vote));
        items.add(new MoreItem("任务", R.drawable.new_icon_task));
        items.add(new MoreItem("客户", R.drawable.new_icon_customercard));
        items.add(new MoreItem("邮件", R.drawable.new_icon_email));
        return items;
    }

    /*群组第二页菜单项*/
    private List<MoreItem> getSecondPageData() {
        List<MoreItem> items = new ArrayList<>();
        // Only this first entry is shown; getView hides positions 1 to 7, so the other entries
        // occupy blank cells.
        items.add(new MoreItem("审批", R.drawable.new_icon_approve));
        items.add(new MoreItem("审批", R.drawable.new_icon_email));
        items.add(new MoreItem("审批", R.drawable.new_icon_email));
        items.add(new MoreItem("审批", R.drawable.new_icon_email));
        items.add(new MoreItem("审批", R.drawable.new_icon_email));
        items.add(new MoreItem("审批", R.drawable.new_icon_email));
        items.add(new MoreItem("审批", R.drawable.new_icon_email));
        items.add(new MoreItem("审批", R.drawable.new_icon_email));
        return items;
    }

    private boolean isNormalGroup(DBBaseMember dbMember) {
        DBGroup group = DBGroupModel.getInstance().getInfo(dbMember.getId());
        return group.getQuitType() == 0;
    }

    /**
     * Each of these helpers looks the group up by member id in DBGroupModel on every call and
     * returns one flag from that record.
     */
    private boolean isDismissGroup(DBBaseMember dbMember) {
        DBGroup group = DBGroupModel.getInstance().getInfo(dbMember.getId());
        return group.isGpDismiss();
    }

    private boolean isOutPassive(DBBaseMember dbMember) {
        DBGroup group = DBGroupModel.getInstance().getInfo(dbMember.getId());
        return group.isOutPassive();
    }

    private boolean isOutInitiative(DBBaseMember dbMember) {
        DBGroup group = DBGroupModel.getInstance().getInfo(dbMember.getId());
        return group.isOutInitiative();
    }

    private void initData() {
        // The clear empties the field's initial list, and each branch then replaces data with a
        // fresh list. For a group whose page is neither 0 nor 1, data stays empty and getCount
        // returns 0.
        data.clear();
        if (dbMember.isGroup()) {//判断是群还是个人
            switch (currentNum) {
                case 0:
                    data = getFirstPageData();
                    break;
                case 1:
                    data = getSecondPageData();
                    break;
                default:
                    break;
            }
        } else {//个人
            data = getMemberData();
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holder;
        // Inflates a cell only when no recycled view is given and caches its two children in the
        // tag, so recycled cells skip findViewById.
        if (convertView == null) {
            holder = new HolderView();
            convertView = LayoutInflater.from(instance).inflate(R.layout.chat_gridviewitem, null);
            holder.image = (ImageView) convertView.findViewById(R.id.item_photo);
            holder.name = (TextView) convertView.findViewById(R.id.item_title);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        // Visibility is reset first because a recycled cell may have been hidden at another
        // position; without this reset a visible item could show up blank.
        holder.image.setVisibility(View.VISIBLE);
        holder.name.setVisibility(View.VISIBLE);
        if (dbMember.isGroup()) {//判断是群还是个人
            // On the second group page only position 0 stays visible. For example, with eight
            // items, positions 1 to 7 are invisible but still take space.
            if (currentNum == 1) {//第二页
                if (position != 0) {//只显示一个菜单
                    holder.image.setVisibility(View.INVISIBLE);
                    holder.name.setVisibility(View.INVISIBLE);
                } else {
                    holder.image.setImageResource(data.get(position).resId);
                    holder.name.setText(data.get(position).name);
                }
            }
        } else {//个人
            //隐藏第7、8、9项
            if (position == 6 || position == 7 || position == 8) {
                // These cells are made invisible rather than gone, so they keep their place in the
                // grid layout.
                holder.image.setVisibility(View.INVISIBLE);
                holder.name.setVisibility(View.INVISIBLE);
            }
        }
        // Image and text are bound for every position, hidden ones included; invisibility alone
        // keeps them off screen.
        holder.image.setImageResource(data.get(position).resId);
        holder.name.setText(data.get(position).name);

        return convertView;
    }

    //actionSheet相机
    private void aitonSheetDialog() {
        // Index 0 is camera capture and index 1 is gallery, matching the switch in the click
        // callback below.
        String[] items = new String[]{"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(instance, items, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        takePhoto();
                        break;
                    case 1:
                        photoAlbum();
                        break;
                }
                // The sheet is dismissed after any choice, including an index outside 0 and 1.
                dialog.dismiss();
            }
        });
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // The target path is chosen before the camera starts, so the same path goes into both the
        // intent and the posted event.
        String picPath = createPath(instance);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle image capture, nothing is started and no event is posted.
        if (intent.resolveActivity(instance.getPackageManager()) != null) {
            // With EXTRA_OUTPUT the camera writes the image to this file instead of returning it
            // in the result intent. The result returns to the chat activity under 0x99.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picPath)));
            instance.startActivityForResult(intent, 0x99);

            // Posts the file path under the tag open.camera.in.chatview, so a subscriber knows
            // where the captured image will be written.
            EventBus.getDefault().post(picPath, "open.camera.in.chatview");
        }
    }

    private String createPath(Context context) {
        File file;
        // When external storage is mounted, the app's configured cache directory is used;
        // otherwise the context's internal cache is used. In both cases an image subfolder is
        // created if it is missing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            file = new File(Constant.Config.cacheDir + "/image");
        } else {
            file = new File(context.getCacheDir() + "/image");
        }
        if (!file.exists())
            file.mkdirs();
        // The file name is the current time in milliseconds plus .jpg, so two calls in the same
        // millisecond produce the same path.
        return file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 相册
     */
    private void photoAlbum() {
        // The result returns to the chat activity under request code 0x100, distinct from the
        // camera's 0x99 and the file picker's 0x103.
        int SELECT_PHOTO = 0x100;
        Intent i = new Intent(instance, MultiImageSelectorActivity.class);
        i.putExtra("show_camera", false);
        // Up to 9 pictures can be picked at once, and the selector's own camera entry is turned
        // off.
        i.putExtra("max_select_count", 9);
        i.putExtra("select_count_mode", 1);
        instance.startActivityForResult(i, SELECT_PHOTO);
    }


    //数据集
    class MoreItem {
        /**
         * Label shown under the icon; getView reads it and resId directly.
         */
        private String name;
        private int resId;

        public MoreItem(String name, int resId) {
            this.name = name;
            this.resId = resId;
        }
    }

    //界面
    class HolderView {
        ImageView image;
        TextView name;
    }
}
