/*
 * Shows an approval's copy recipients, users and departments, in a RecyclerView and lets the
 * current user remove entries they added while editing. The view owns one list, copyInfos, which
 * the inner CopyAdapter displays directly. setCopyInfos and clearCopyInfos change that list,
 * refresh the adapter and schedule a ScrollToBottomTask. Each row looks up its name asynchronously
 * and removable rows delete their entry on tap, then call the registered OnItemRemoveLister.
 */
package com.dalrinor.workspace.oa.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.HeadImageUtils;
import com.dalrinor.workspace.oa.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ApprovalCopyView {

    private Context context;

    private boolean editable = false;
    CopyAdapter adapter;
    RecyclerView recyclerView;
    /**
     * This same instance is handed to the adapter, so it is cleared and refilled here rather than
     * reassigned; a new list would leave the adapter showing the old one.
     */
    List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> copyInfos = new ArrayList<>();
    private List<String> pending_names = new ArrayList<>();

    /**
     * Optional; called after a tap has removed an entry, and skipped when null.
     */
    OnItemRemoveLister removeListener;


    public ApprovalCopyView(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        initAdapter();
    }

    private void initAdapter(){
        adapter = new CopyAdapter(context, copyInfos);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rebinds all rows, then posts the scroll 500 ms later on a Handler for the calling thread's
     * looper; the task reads the list size only when it fires.
     */
    private void refreshAndScroll (){
        adapter.notifyDataSetChanged();
        new Handler().postDelayed(new ScrollToBottomTask(this), 500);
    }

    /**
     * Only stores the flag; rows use it the next time they are bound, so it must be set before
     * data is loaded to affect the first bind.
     */
    public void setEditable(boolean editable){
        this.editable = editable;
    }

    public List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> getCopyInfos(){
        return copyInfos;
    }

    //过滤掉当前用户添加的抄送项
    public List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> getOtherCopyInfos(){
        // Returns a new list in the original order without entries whose action_uid equals the
        // current user id; for entries added by users A, B, A with A signed in, only B's entry
        // remains.
        List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> result = new ArrayList<>();
        String uid = ApprovalUtils.getUserId();
        for (ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo info: getCopyInfos()){
            if(uid.equals(info.getAction_uid())){
                continue;
            }
            result.add(info);
        }
        return result;
    }
    /**
     * Copies the elements into the adapter's list, so later changes to the argument list are not
     * shown.
     */
    public void setCopyInfos(List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> copyInfos){
        this.copyInfos.clear();
        this.copyInfos.addAll(copyInfos);
        refreshAndScroll();
    }
    public void clearCopyInfos(){
        this.copyInfos.clear();
        refreshAndScroll();
    }

    public void setOnItemRemoveListener(OnItemRemoveLister l){
        this.removeListener = l;
    }




    /**
     * Binds entries of type 1 as user rows with avatar and name and every other type as a
     * department row; rows are recycled, so each bind resets listeners and visibility.
     */
    class CopyAdapter extends CommonAdapter<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> {
        public CopyAdapter(Context context, List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo> mDatas) {
            super(context, R.layout.item_approval_copy, mDatas);
        }
        @Override
        protected void convert(ViewHolder holder, ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo copyInfo, int position) {
            UserIconImageView icon = (UserIconImageView) holder.getView(R.id.circle_image_head);
            View deptIcon = holder.getView(R.id.circle_image_head_dept);
            TextView name = (TextView) holder.getView(R.id.tv_username);

            ImageView img_cancel = (ImageView) deptIcon.findViewById(R.id.img_cancel);
            // The tag marks which entry this row currently shows; the lookup callbacks compare it
            // by reference and drop results for rows rebound to another entry meanwhile.
            name.setTag(copyInfo);

            if (copyInfo.getType() == 1){
                holder.getView(R.id.rv_circle_image_heda).setVisibility(View.VISIBLE);
                deptIcon.setVisibility(View.GONE);


                name.setText("");
                // The id is turned into text and parsed as a long, so an id that is not numeric
                // throws NumberFormatException here.
                ApprovalUtils.getUserInfoById(  Long.parseLong(copyInfo.getId()+""), new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(DBUserInfo dbUserInfo) {
                        if (dbUserInfo != null && name.getTag() == copyInfo) {
                            ApprovalUtils.displayUserAvatar(icon, Long.parseLong(copyInfo.getId()+""));
                            name.setText(dbUserInfo.getUsername());
                        }
                    }

                    @Override
                    public void onError(String err) {
                        DatabaseCallbackUtils.notifyError(this, err);
                    }
                });
                //不是自己添加的,不可删除
                if(!ApprovalUtils.getUserId().equals(copyInfo.getAction_uid())){
                    HeadImageUtils.setCancelVisible(holder.getConvertView(),false);
                }else{
                    HeadImageUtils.setCancelVisible(holder.getConvertView(),editable);
                }

                //可编辑--- 可删除自己添加的人
                icon.setOnClickListener(null);
                // The listener was reset just above because a recycled row would otherwise keep
                // the removal handler of an earlier entry; only editable rows added by the current
                // user get a new one.
                if(editable){
                    if(ApprovalUtils.getUserId().equals(copyInfo.getAction_uid())){
                        HeadImageUtils.setCancelVisible(holder.getConvertView(),true);
                        icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Removes by equals on the entry, rebinds every row, then notifies
                                // the listener, which therefore sees the list already updated.
                                copyInfos.remove(copyInfo);
                                adapter.notifyDataSetChanged();
                                if(removeListener != null){
                                    removeListener.onItemRemove();
                                }
                            }
                        });
                    }else{
                        HeadImageUtils.setCancelVisible(holder.getConvertView(),false);
                    }
                }else{
                    //不可编辑
                    HeadImageUtils.setCancelVisible(holder.getConvertView(),false);
                }
            } else {
                holder.getView(R.id.rv_circle_image_heda).setVisibility(View.GONE);
                deptIcon.setVisibility(View.VISIBLE);


                ApprovalUtils.getDepartmentByStringId(copyInfo.getId()+"", new DMListener<DBDepartment>() {
                    @Override
                    public void onFinish(DBDepartment dbDepartment) {
                        if (dbDepartment != null && name.getTag() == copyInfo) {
                            ((TextView)deptIcon.findViewById(R.id.tv_dept_name)).setText(dbDepartment.getDept_name());
                            // Unlike the user branch, the name is cleared only after a successful
                            // lookup, and the department name goes into the department view's own
                            // text.
                            name.setText("");
                        }
                    }

                    @Override
                    public void onError(String err) {
                        DatabaseCallbackUtils.notifyError(this, err);
                    }
                });

                deptIcon.setOnClickListener(null);
                if(editable){
                    if(ApprovalUtils.getUserId().equals(copyInfo.getAction_uid())){
                        deptIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                copyInfos.remove(copyInfo);
                                adapter.notifyDataSetChanged();
                                if(removeListener != null){
                                    removeListener.onItemRemove();
                                }
                            }
                        });
                        // The cancel badge is visible only for the current user's own entries
                        // while editing, matching which rows got a click listener.
                        img_cancel.setVisibility(View.VISIBLE);
                    }else{
                        img_cancel.setVisibility(View.GONE);
                    }
                }else{
                    img_cancel.setVisibility(View.GONE);
                }
            }

        }
    }
    public interface OnItemRemoveLister{
        void onItemRemove();
    }
}
