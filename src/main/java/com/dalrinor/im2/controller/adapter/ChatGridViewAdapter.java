/*
 * Backs the chat "more" panel grid. The isGp flag picks both the item list and the
 * position-to-action mapping: group chats use getFirstPageData and other chats use getMemberData,
 * and both have eight cells. The constructor fills data and puts one click listener on the grid,
 * which starts the matching screen for the tapped position. In group chats every tap first loads
 * the group asynchronously and acts only for a normal group, showing a toast for any other.
 * getView hides the trailing placeholder cells, so only the labelled actions show.
 */
package com.dalrinor.im2.controller.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ToastUtil;
import com.dalrinor.im2.controller.activity.LocationActivity;
import com.dalrinor.im2.controller.activity.VoteCreateActivity;
import com.dalrinor.im2.controller.interfaces.GroupStatus;
import com.dalrinor.im2.model.database.group.entity.DBGroup;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.utils.tools.PermissionUtils;
import com.dalrinor.mail2.activity.Mail2LoginThirdActivity;
import com.dalrinor.view.toast.ToastView;
import com.dalrinor.oa.Approval.activity.ShenPiActivity;
import com.dalrinor.oa.task.activity.TaskMainActivity;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

import com.dalrinor.file.controller.activity.ExFilePickerActivity;

public class ChatGridViewAdapter extends BaseAdapter {

    /**
     * The hosting activity, used to inflate cells, start activities and show toasts.
     */
    private Activity instance;

    private List<MoreItem> data = new ArrayList<>();

    /**
     * Decides both which list is shown and which click mapping applies.
     */
    private boolean isGp;


    public ChatGridViewAdapter(Activity activity, final int currentPage, GridView gvMore,final String sessionId,final boolean isGp) {
        this.instance = activity;
        this.isGp = isGp;
        initData();
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {

                log.i("点击了  ： " + position);
                if(isGp){
                    // The group is looked up on every tap and the action runs inside the callback.
                    // If the callback gets null, nothing happens.
                    IMGroupManager.getInstance().getGroupInfo(sessionId, new DMListener<DBGroup>() {
                        @Override
                        public void onFinish(DBGroup data) {
                            if(data!=null){
                                if(data.isNormalGroup()){
                                    // These positions follow getFirstPageData: 0 file, 1 vote, 2
                                    // location, 3 task, 4 approval, 5 mail. Cells 6 and 7 are
                                    // placeholders and do nothing.
                                    switch (position) {
                                        case 0:
                                            Intent intentFile = new Intent(instance, ExFilePickerActivity.class);
                                            // The picked file comes back through the hosting
                                            // activity's onActivityResult with request code 259,
                                            // not through this adapter.
                                            instance.startActivityForResult(intentFile, 259);
                                            break;
                                        case 1:
                                            VoteCreateActivity.start(instance,sessionId,false);
                                            break;
                                        case 2:
                                            intentLocationView();
                                            break;
                                        case 3://创建任务
                                            TaskMainActivity.doIntent(instance);
                                            break;
                                        case 4://审批
                                            ShenPiActivity.doIntent(instance);
                                            break;
                                        case 5://发送邮件
                                            Mail2LoginThirdActivity.doCheckAndGoTargetActivity(instance);
                                            break;
                                        case 6:

                                            break;
                                        case 7:

                                            break;

                                    }
                                }
                                else{
                                    // For a group that is not normal, its quit type is turned into
                                    // a GroupStatus and that status text is shown instead of
                                    // running the action.
                                    ToastView.toast(instance, GroupStatus.valueOf(data.getQuitType()).getStatus());
                                }
                            }
                        }
                    });
                }
                else{
                    // These positions follow getMemberData: 0 file, 1 location, 2 approval. Cells
                    // 3 and up are placeholders and do nothing.
                    switch (position) {
                        case 0:
                            Intent intentFile = new Intent(instance, ExFilePickerActivity.class);
                            instance.startActivityForResult(intentFile, 259);
                            break;
                        case 1:
                            intentLocationView();
                            break;
                        case 2:
                            ShenPiActivity.doIntent(instance);
                            break;
                        case 3:

                            break;
                        case 4:

                            break;
                    }
                }

            }
        };
        gvMore.setOnItemClickListener(itemClickListener);
    }

    /**
     * Eight entries keep the grid shape. Entries after index 2 have empty names, and getView draws
     * them invisible.
     */
    private List<MoreItem> getMemberData() {
        List<MoreItem> data = new ArrayList<>();
        data.add(new MoreItem("文件", R.drawable.new_icon_file_1));
        data.add(new MoreItem("位置", R.drawable.icon_location_1));
        data.add(new MoreItem("审批", R.drawable.new_icon_approve));
        data.add(new MoreItem("", R.drawable.new_icon_email));
        data.add(new MoreItem("", R.drawable.new_icon_email));
        data.add(new MoreItem("", R.drawable.new_icon_email));
        data.add(new MoreItem("", R.drawable.new_icon_email));
        data.add(new MoreItem("", R.drawable.new_icon_email));
        return data;
    }

    /**
     * The first six entries line up with the group click cases 0 to 5. The last two are
     * placeholders.
     */
    private List<MoreItem> getFirstPageData() {
        List<MoreItem> data = new ArrayList<>();
        data.add(new MoreItem("文件", R.drawable.new_icon_file_1));
        data.add(new MoreItem("投票", R.drawable.new_icon_vote));
        data.add(new MoreItem("位置", R.drawable.icon_location_1));
        data.add(new MoreItem("创建任务", R.drawable.new_icon_task));
        data.add(new MoreItem("审批", R.drawable.new_icon_approve));
        data.add(new MoreItem("发送邮件", R.drawable.new_icon_email));
        data.add(new MoreItem("", R.drawable.new_icon_approve));
        data.add(new MoreItem("", R.drawable.new_icon_approve));

        return data;
    }

    private List<MoreItem> getSecondPageData() {
        List<MoreItem> data = new ArrayList<>();
        data.add(new MoreItem("审批", R.drawable.new_icon_approve));
        data.add(new MoreItem("审批", R.drawable.new_icon_email));
        data.add(new MoreItem("审批", R.drawable.new_icon_email));
        data.add(new MoreItem("审批", R.drawable.new_icon_email));
        data.add(new MoreItem("审批", R.drawable.new_icon_email));
        data.add(new MoreItem("审批", R.drawable.new_icon_email));
        data.add(new MoreItem("审批", R.drawable.new_icon_email));
        data.add(new MoreItem("审批", R.drawable.new_icon_email));
        return data;
    }

    private void initData() {
        data.clear();
        // The returned list replaces data, so the earlier clear() only empties the initial list.
        if(isGp){
            data = getFirstPageData();
        }else{
            data = getMemberData();
        }
    }

    private void intentLocationView() {
        // If location permission is denied, a short toast explains why and LocationActivity is not
        // started.
        if (PermissionUtils.isLocationForbidden(instance)) {
            ToastUtil.showShort(instance, "定位权限已禁止,该功能需要开启定位权限");
            return;
        }
        Intent intent = new Intent(instance, LocationActivity.class);
        instance.startActivity(intent);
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
        // Position doubles as the id, because items have no identity of their own.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        HolderView holderView;
        if (view == null) {
            holderView = new HolderView();
            // Inflating with a null parent means the root's layout_* attributes are not applied
            // from the grid.
            view = LayoutInflater.from(instance).inflate(R.layout.chat_gridviewitem, null);
            holderView.image = (ImageView) view.findViewById(R.id.item_photo);
            holderView.name = (TextView) view.findViewById(R.id.item_title);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        // Views are reset to visible first, because a recycled cell may have been hidden as a
        // placeholder earlier.
        holderView.image.setVisibility(View.VISIBLE);
        holderView.name.setVisibility(View.VISIBLE);
        boolean isEmptyItem;
        if(isGp){
            // With isGp, positions 6 and 7 are hidden; otherwise the cutoff is 2, hiding positions
            // 3 to 7. For example, position 4 is shown in a group chat but hidden in a one-to-one
            // chat.
            isEmptyItem = (position>5)?true:false;
            if (isEmptyItem){
                holderView.image.setVisibility(View.INVISIBLE);
                holderView.name.setVisibility(View.INVISIBLE);
            }
        }else{
            isEmptyItem = (position>2)?true:false;
            if (isEmptyItem){
                holderView.image.setVisibility(View.INVISIBLE);
                holderView.name.setVisibility(View.INVISIBLE);
            }
        }

        // Hidden cells are still bound and only made INVISIBLE, so they keep their space in the
        // grid.
        holderView.image.setImageResource(data.get(position).resId);
        holderView.name.setText(data.get(position).name);
        return view;
    }

    /**
     * Cached in the view's tag so a recycled cell skips the findViewById lookups.
     */
    private class HolderView {
        ImageView image;
        TextView name;
    }

    /**
     * Holds one cell's label and drawable resource id.
     */
    class MoreItem {
        private String name;
        private int resId;
        public MoreItem(String name, int resId) {
            this.name = name;
            this.resId = resId;
        }
    }
}
