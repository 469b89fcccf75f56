/*
 * Feeds an animated expandable list of approval records, where each group is a MyApprovalListBean
 * and its rows are the DBApprovalMain items in that bean's item list. setdata replaces or merges
 * the groups, then rebuilds a map from group index to a copy of each group's items.
 * getRealChildrenCount reads row counts from that map, while getGroupView and getRealChildView
 * read directly from the group beans, so the two agree only after setdata or cleardata has run.
 * Each row's handler or submitter text, status label and icon are chosen by the constructor's
 * sourcetype (0, 1 or 2) together with the group's grouptype (0 or 1). Tapping a row may post a
 * read log through addRread and then opens ApprovalDetailActivity.
 */
package com.dalrinor.oa.Approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.http.response.task.AddTaskCommentResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.oa.Approval.controller.activity.ApprovalDetailActivity;
import com.dalrinor.oa.Approval.bean.ApprovalStatusENum;
import com.dalrinor.oa.Approval.model.bean.MyApprovalListBean;
import com.dalrinor.oa.Approval.presenter.ApprovalMainPresenter;
import com.dalrinor.oa.db.bean.DBApprovalCustom;
import com.dalrinor.oa.db.bean.DBApprovalMain;
import com.dalrinor.oa.db.model.DBApprovalCustomTypeModel;
import com.dalrinor.oa.utils.OAUtils;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ApprovalListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private Context context;
    /**
     * Groups in display order; a group's index in this list is its key in childmap and its
     * groupPosition in the view.
     */
    private List<MyApprovalListBean> defaultlist = new ArrayList<>();
    /**
     * Points at the last per-group list built by setdata; each group gets a new list, so clearing
     * this one does not empty the lists already stored in childmap.
     */
    private List<DBApprovalMain> childdatalist = new ArrayList<>();
    /**
     * Group index to a copy of that group's items; it is the only source for getRealChildrenCount.
     */
    private Map<Integer , List<DBApprovalMain>> childmap = new HashMap<>();
    /**
     * Selects the row-rendering branch in getRealChildView (0, 1 or 2), gates the unread dot and
     * read log, and is passed to the detail screen.
     */
    private int sourcetype;

    /**
     * sourcetype is fixed for the adapter's lifetime, so one adapter instance renders only one of
     * the three row styles.
     */
    public ApprovalListAdapter(Context context,int sourcetype){
        this.context = context;
        this.sourcetype = sourcetype;
    }

    /**
     * Returns the backing list itself rather than a copy.
     */
    public List<MyApprovalListBean> getDefaultlist() {
        return defaultlist;
    }

    /**
     * refreshtype 0 replaces every group; any other value merges list into the existing groups by
     * grouptype, and in both cases the child map is rebuilt and the view is notified.
     */
    public  void setdata(List<MyApprovalListBean> list , int refreshtype,ExpandableListView animatedExpand){
        // Full reset: list must be non-null here because it is passed straight to addAll.
        if(refreshtype == 0){
            defaultlist.clear();
            defaultlist.addAll(list);
            childdatalist.clear();
            childmap.clear();
        }else{
            // Merge path: an empty or null list leaves the groups as they are, but the child map
            // is still rebuilt below.
            if(list != null && list.size() > 0){
                for(MyApprovalListBean newbean : list){
                    boolean iscontain = false;
                    MyApprovalListBean upbean = null;
                    // Only whether some old group shares the new bean's grouptype matters; upbean
                    // is always the new bean, never the old one.
                    for(MyApprovalListBean oldbean : defaultlist){
                        if(oldbean.getGrouptype() == newbean.getGrouptype()){
                            iscontain = true;
                            upbean = newbean;
                        }
                    }
                    // An unseen grouptype is appended at the end. For example, old groups [0, 1]
                    // merged with new [1, 2] give [0, 1, 2].
                    if(!iscontain)
                        defaultlist.add(newbean);
                    else{
                        // Only grouptype 1 groups take the new item list when they already exist;
                        // an existing grouptype 0 group keeps its old items during a merge.
                        if(upbean!= null && upbean.getGrouptype() == 1){
                            for(MyApprovalListBean oldbean : defaultlist){
                                if(oldbean.getGrouptype() == upbean.getGrouptype()){
                                    oldbean.setItembean(upbean.getItembean());
                                }
                            }
                        }
                    }
                }
            }
        }
        // Rebuilds an entry for every current group index. The merge path never shrinks
        // defaultlist, so overwriting keys 0..size-1 leaves no stale keys behind.
        for(int i = 0; i < defaultlist.size(); i++){
            // Each group's items must be copied here, because getRealChildrenCount counts childmap
            // and would otherwise report the counts from before this call.
            List<DBApprovalMain> sublist = defaultlist.get(i).getItembean();
            childdatalist = new ArrayList<>();
            if(sublist != null && sublist.size() > 0){
                for(int j= 0; j < sublist.size(); j++){
                    childdatalist.add(sublist.get(j));
                }
            }
            childmap.put(i,childdatalist);
        }
        // Inherited notify that refreshes both group and child rows of animatedExpand.
        notifyGroupAndChidDataSetChanged(defaultlist , animatedExpand);
    }

    /**
     * Empties groups and the child map, then refreshes, so the list shows no groups and every
     * group count becomes 0.
     */
    public void cleardata(ExpandableListView animatedExpand){
        defaultlist.clear();
        childmap.clear();
        childdatalist.clear();
        notifyGroupAndChidDataSetChanged(defaultlist , animatedExpand);
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Returns 0 when groupPosition has no entry in childmap, for example right after
        // cleardata.
        int childCount = 0;
        if(childmap != null){
            // Linear scan over all entries for the matching key; the map holds one entry per
            // group, so at most one key can match.
            Iterator entries = childmap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                int key = (int)entry.getKey();
                List<DBApprovalMain> value = (List<DBApprovalMain>) entry.getValue();
                if(key == groupPosition){
                    childCount = value.size();
                }
            }
        }
        return childCount;
    }

    @Override
    public int getGroupCount() {
        // Group count comes from defaultlist, while child counts come from childmap.
        return defaultlist!=null?defaultlist.size():0;
    }

    @Override
    public MyApprovalListBean getGroup(int groupPosition) {
        // Throws for an index outside defaultlist; the view only asks for indexes below
        // getGroupCount.
        return defaultlist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Rows are not looked up through getChild; getRealChildView reads the item from getGroup's
        // item list instead.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are constant 0 and therefore unusable as identities, which hasStableIds reporting
        // false matches.
        return false;
    }



    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        GroupHolder holder;
        if(convertView == null){
            holder = new GroupHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_approval_group,parent, false);
            holder.mIndicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            holder.groupName = (TextView) convertView.findViewById(R.id.tv_approval_group_title);
            holder.groupCount = (TextView) convertView.findViewById(R.id.tv_approval_group_num);
            convertView.setTag(holder);
        }else{
            holder = (GroupHolder) convertView.getTag();
        }

        // The indicator is reset on every bind because a recycled header may belong to a group in
        // the other expanded state.
        holder.mIndicator.setExpandedState(isExpanded, false);

        MyApprovalListBean bean = defaultlist.get(groupPosition);
        String groupname = bean.getGroupname();
        holder.groupName.setText(groupname);
        // The shown count is the size of the bean's own item list, not the childmap entry;
        // getItembean() must be non-null here.
        int size = bean.getItembean().size();
        holder.groupCount.setText(""+size);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable through the list; taps are handled by the click listener set on
        // each row view in getRealChildView.
        return false;
    }


    @Override
    public View getRealChildView(final int groupPosition, int childPosition ,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if(convertView == null){
            holder = new ChildHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_approval_child ,parent, false);
            holder.circleView = convertView.findViewById(R.id.circle_image_head);
            holder.titletv = (TextView) convertView.findViewById(R.id.tv_approval_item_title);
            holder.timetv = (TextView) convertView.findViewById(R.id.tv_approval_item_time);
            holder.contenttv = (TextView) convertView.findViewById(R.id.tv_approval_child_content);
            holder.icontv = (TextView) convertView.findViewById(R.id.tv_approval_child_icon);
            holder.statustv = (TextView) convertView.findViewById(R.id.tv_approval_child_status);
            holder.rlMoreGroup = (RelativeLayout) convertView.findViewById(R.id.ll_approval_group_more);
            holder.tvGroupMore = (TextView) convertView.findViewById(R.id.tv_approval_more);
            holder.tvGroupMoreIcon = (TextView) convertView.findViewById(R.id.tv_approval_group_more_icon);
            convertView.setTag(holder);
        }else{
            holder = (ChildHolder) convertView.getTag();
        }
        // The "more" block is hidden on every row.
        holder.rlMoreGroup.setVisibility(View.GONE);
        // When a group has no items, the view is returned with only the "more" block hidden.
        if(defaultlist.get(groupPosition).getItembean().size() > 0 ){
            final DBApprovalMain childbean = defaultlist.get(groupPosition).getItembean().get(childPosition);
            UserInfoManager.getInstance().displayFaceImage(holder.circleView , childbean.getUid());
            // Unread dot only for sourcetype 2 with is_read equal to 0; a null is_read counts as
            // read, as in addRread.
            if(sourcetype == 2 && childbean.getIs_read()!= null && childbean.getIs_read() == 0){
                Drawable drawable= context.getResources().getDrawable(R.drawable.lab_point);
                // setCompoundDrawables needs explicit bounds, so the drawable is sized to its
                // minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                holder.titletv.setCompoundDrawablePadding(5);
                holder.titletv.setCompoundDrawables(drawable, null, null, null);
            }else{
                // Clears any dot left on a recycled row.
                holder.titletv.setCompoundDrawables(null, null, null, null);
            }
            // sourcetype 0 shows who handles the record: the current pending handler for grouptype
            // 0, and the last finished handler or the submitter for grouptype 1.
            if(sourcetype == 0){
                holder.icontv.setVisibility(View.GONE);
                // Picks the first approval node with status 1. For node statuses [4, 1, 1], the
                // second node's user is shown.
                if(defaultlist.get(groupPosition).getGrouptype() == 0){
                    DBApprovalMain.ApprovalDetailApprovalInfo childinfo = null ;
                    if(childbean.getApprove_info() != null && childbean.getApprove_info().size() > 0 ){
                        for(DBApprovalMain.ApprovalDetailApprovalInfo approval : childbean.getApprove_info()){
                            if(approval.getStatus() == 1){
                                childinfo = approval ;
                                break;
                            }
                        }
                    }
                    // Cleared first, so a row with no pending node, or with an unknown member,
                    // shows empty handler text.
                    holder.contenttv.setText("");
                    if(childinfo!= null&& !TextUtils.isEmpty(childinfo.getUid())){
                        DBMember dbMember = UserInfoManager.getInstance().getInfo(childinfo.getUid());
                        String departname = OAUtils.getOrgName(childinfo.getUid());
                        if(dbMember != null){
                            if(!TextUtils.isEmpty(departname)){
                                holder.contenttv.setText("处理人："+dbMember.getUsername()+"("+departname+")");
                            }else
                                holder.contenttv.setText("处理人："+dbMember.getUsername());
                        }
                    }
                    holder.statustv.setVisibility(View.GONE);
                } else if(defaultlist.get(groupPosition).getGrouptype() == 1){

                    //已撤回或已作废时显示提交人，其他状态取第一个待审核节点之前最后的处理人
                    DBApprovalMain.ApprovalDetailApprovalInfo childinfo = null ;

                    // Status 5 or 7 shows the submitter's own uid; childinfo stays null, so the
                    // node lookup below is skipped.
                    if(childbean.getStatus() == 5 || childbean.getStatus() == 7){
                        DBMember dbMember = UserInfoManager.getInstance().getInfo(childbean.getUid());
                        String departname = OAUtils.getOrgName(childbean.getUid());
                        if(dbMember != null){
                            if(!TextUtils.isEmpty(departname))
                                holder.contenttv.setText("处理人："+dbMember.getUsername()+"("+departname+")");
                            else
                                holder.contenttv.setText("处理人："+dbMember.getUsername());
                        }
                    } else if(childbean.getApprove_info() != null && childbean.getApprove_info().size() > 0 ){
                        // Keeps the last node before the first status-1 node. For [4, 4, 1] that
                        // is the second node; for [1, ...] it stays null and no handler text is
                        // set.
                        for(DBApprovalMain.ApprovalDetailApprovalInfo approval : childbean.getApprove_info()){
                            if(approval.getStatus() == 1){
                                break;
                            }else
                                childinfo = approval;
                        }
                    }
                    if(childinfo != null && !TextUtils.isEmpty(childinfo.getUid())){
                        DBMember dbMember = UserInfoManager.getInstance().getInfo(childinfo.getUid());
                        String departname = OAUtils.getOrgName(childinfo.getUid());
                        if(dbMember != null){
                            if(!TextUtils.isEmpty(departname))
                                holder.contenttv.setText("处理人："+dbMember.getUsername()+"("+departname+")");
                            else
                                holder.contenttv.setText("处理人："+dbMember.getUsername());
                        }
                    }
                    // The record's status is converted to its string form to look up the label and
                    // icon in ApprovalStatusENum.
                    String status = ApprovalStatusENum.statusOf(String.valueOf(childbean.getStatus())).getName();
                    holder.statustv.setText(status);
                    holder.icontv.setBackgroundResource(ApprovalStatusENum.statusOf(String.valueOf(childbean.getStatus())).getDrawable());
                    holder.statustv.setVisibility(View.VISIBLE);
                    holder.icontv.setVisibility(View.VISIBLE);
                }
            } else if(sourcetype == 1){
                // sourcetype 1 always shows the submitter, followed by the department in
                // parentheses when OAUtils returns a non-empty name.
                DBMember dbMember = UserInfoManager.getInstance().getInfo(childbean.getUid());
                String departname = OAUtils.getOrgName(childbean.getUid());
                if(dbMember !=null){
                    if(!TextUtils.isEmpty(departname))
                        holder.contenttv.setText("提交人："+dbMember.getUsername()+"("+departname+")");
                    else
                        holder.contenttv.setText("提交人："+dbMember.getUsername());
                }
                if(defaultlist.get(groupPosition).getGrouptype() == 0){
                    holder.icontv.setVisibility(View.GONE);
                    holder.statustv.setVisibility(View.GONE);
                } else if(defaultlist.get(groupPosition).getGrouptype() == 1) {
                    //记录当前登录人自己最后处理的结果
                    DBApprovalMain.ApprovalDetailApprovalInfo childinfo = null;
                    // Loops to the end, so if the current user appears in several nodes, the last
                    // of them wins.
                    if(childbean.getApprove_info() != null && childbean.getApprove_info().size() > 0 ) {
                        for (DBApprovalMain.ApprovalDetailApprovalInfo approval : childbean.getApprove_info()) {
                            if (approval.getUid().equals(Utils.getUserId()))
                                childinfo = approval;
                        }
                    }
                    // Only the REJECT and COMPLETE codes produce a label; any other status, or no
                    // node for the current user, sets null status text.
                    String status = null;
                    if(childinfo != null){
                        if(String.valueOf(childinfo.getStatus()).equals(ApprovalStatusENum.REJECT.getCode())){
                            status = "已驳回";
                            holder.icontv.setBackgroundResource(ApprovalStatusENum.REJECT.getDrawable());
                        }else if(String.valueOf(childinfo.getStatus()).equals(ApprovalStatusENum.COMPLETE.getCode())){
                            status = "已通过";
                            holder.icontv.setBackgroundResource(ApprovalStatusENum.COMPLETE.getDrawable());
                        }
                    }
                    holder.statustv.setVisibility(View.VISIBLE);
                    holder.icontv.setVisibility(View.VISIBLE);
                    holder.statustv.setText(status);
                }
            } else  if(sourcetype == 2){
                DBApprovalMain.ApprovalDetailApprovalInfo childinfo = null ;
                if(defaultlist.get(groupPosition).getGrouptype() == 0){
                    DBMember dbMember = UserInfoManager.getInstance().getInfo(childbean.getUid());
                    String departname = OAUtils.getOrgName(childbean.getUid());
                    if(dbMember !=null){
                        if(!TextUtils.isEmpty(departname)) holder.contenttv.setText("提交人："+dbMember.getUsername()+"("+departname+")");
                        else holder.contenttv.setText("提交人："+dbMember.getUsername());
                    }
                    holder.icontv.setVisibility(View.GONE);
                    holder.statustv.setVisibility(View.GONE);
                }else if(defaultlist.get(groupPosition).getGrouptype() == 1){
                    // Keeps the last node with status other than 1 before the first status-1 node,
                    // or the first node itself when it is already status 1. For [4, 1, 1] that
                    // gives the first node, for [1, 1] the first node, and for [4, 4] the second
                    // node.
                    if(childbean.getApprove_info()!= null && childbean.getApprove_info().size() > 0){
                        for(DBApprovalMain.ApprovalDetailApprovalInfo approval : childbean.getApprove_info()){
                            if(approval.getStatus() != 1){
                                childinfo = approval ;
                            }else{
                                if(childinfo == null){
                                    childinfo = approval ;
                                }
                                break;
                            }
                        }
                    }

                    if(childinfo != null && !TextUtils.isEmpty(childinfo.getUid())){
                        DBMember dbMember = UserInfoManager.getInstance().getInfo(childinfo.getUid());
                        String departname = OAUtils.getOrgName(childinfo.getUid());
                        if(dbMember != null){
                            if(!TextUtils.isEmpty(departname)) holder.contenttv.setText("处理人："+dbMember.getUsername()+"("+departname+")");
                            else holder.contenttv.setText("处理人："+dbMember.getUsername());
                        }
                    }

                    String status ;
                    // A record status of 7 or 5 overrides the node status for the label, text
                    // colour and icon.
                    if(childbean.getStatus() == 7){
                        status = "已作废";
                        holder.statustv.setText(status);
                        holder.statustv.setTextColor(Color.parseColor("#bbbbbb"));
                        holder.icontv.setBackgroundResource(R.drawable.cancellation_1);
                    }else if(childbean.getStatus() == 5){
                        status = "已撤回";
                        holder.statustv.setText(status);
                        holder.statustv.setTextColor(Color.parseColor("#bbbbbb"));
                        holder.icontv.setBackgroundResource(R.drawable.withdraw);
                    }else {
                        // Otherwise the chosen node's status 1 to 5 picks the label, colour and
                        // icon. Any other value, or no chosen node, leaves those views as the
                        // recycled row had them.
                        if(childinfo != null){
                            if(Integer.valueOf(childinfo.getStatus()) == 1){
                                status = "未审批";
                                holder.statustv.setText(status);
                                holder.statustv.setTextColor(Color.parseColor("#bbbbbb"));
                                holder.icontv.setBackgroundResource(R.drawable.waiting);
                            }
                            if(Integer.valueOf(childinfo.getStatus()) == 2){
                                status = "审批中";
                                holder.statustv.setText(status);
                                holder.statustv.setTextColor(Color.parseColor("#50d2c2"));
                                holder.icontv.setBackgroundResource(R.drawable.agreed_1);
                            }
                            if(Integer.valueOf(childinfo.getStatus()) == 3){
                                status = "未通过";
                                holder.statustv.setText(status);
                                holder.statustv.setTextColor(Color.parseColor("#ff3366"));
                                holder.icontv.setBackgroundResource(R.drawable.reject_1);

                            }
                            if(Integer.valueOf(childinfo.getStatus()) == 4){
                                status = "已通过";
                                holder.statustv.setText(status);
                                holder.statustv.setTextColor(Color.parseColor("#50d2c2"));
                                holder.icontv.setBackgroundResource(R.drawable.agreed_1);

                            }
                            if(Integer.valueOf(childinfo.getStatus()) ==5 ){
                                status = "已驳回";
                                holder.statustv.setText(status);
                                holder.statustv.setTextColor(Color.parseColor("#bbbbbb"));
                                holder.icontv.setBackgroundResource(R.drawable.withdraw);
                            }
                        }
                    }
                    holder.statustv.setVisibility(View.VISIBLE);
                    holder.icontv.setVisibility(View.VISIBLE);
                }
            }
            // Title falls back to the custom form name whose id, as a string, equals the item's
            // form_id; the last match wins.
            if(!TextUtils.isEmpty(childbean.getTitle())){
                holder.titletv.setText(childbean.getTitle());
            }else{
                List<DBApprovalCustom> customList = DBApprovalCustomTypeModel.getInstance().getCustomList();
                // When the custom form list is null or empty, the title text is not set on this
                // bind.
                if(customList != null && customList.size() > 0){
                    String formname = null ;
                    for(DBApprovalCustom custom : customList){
                        if(childbean.getForm_id().equals(String.valueOf(custom.getId()))){
                            formname = custom.getTitle();
                        }
                    }
                    // No matching form sets null text.
                    holder.titletv.setText(formname);
                }
            }
            // A zero or negative insert time clears the time text.
            if(childbean.getInsert_time() > 0){
                String time = Utils.getFullDate2(childbean.getInsert_time());
                holder.timetv.setText(time);
            }else{
                holder.timetv.setText("");
            }
            // childbean is captured per bind, and each rebind replaces the listener, so a recycled
            // row opens the item it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context , ApprovalDetailActivity.class);
                    // The detail screen receives the group index, the item id, and sourcetype as
                    // the intent's flags.
                    intent.putExtra("groupid",groupPosition);
                    intent.putExtra("childid", childbean.getId());
                    intent.setFlags(sourcetype);
                    // The read log is posted before the activity starts; the request itself runs
                    // through the presenter callback.
                    addRread(childbean);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }


    /**
     * Posts a read log only for sourcetype 2 and unread (is_read 0) items. Success is ignored and
     * failure shows the error as a toast. A null getIs_read() counts as read.
     */
    private void addRread(DBApprovalMain childbean) {
        if(sourcetype == 2 && childbean.getIs_read() != null && childbean.getIs_read() == 0){
            // Posts through the shared ApprovalMainPresenter instance, keyed by the item id.
            ApprovalMainPresenter.getmInstance().AddReadLog(childbean.getId(), new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                @Override
                public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {

                }

                @Override
                public void onFail(String error) {
                    // Failure is shown as a toast using this adapter's context.
                    ToastView.toast(context , error , "");
                }
            });
        }
    }

    /**
     * Cached header views, stored in the header view's tag by getGroupView.
     */
    public class GroupHolder{
        ExpandableItemIndicator mIndicator;
        TextView groupName;
        TextView groupCount;
    }

    /**
     * Cached row views, stored in the row view's tag by getRealChildView.
     */
    public class ChildHolder{
        View circleView;
        TextView titletv;
        TextView timetv;
        TextView contenttv;
        TextView icontv;
        TextView statustv;
        RelativeLayout rlMoreGroup;
        TextView tvGroupMore;
        TextView tvGroupMoreIcon ;
    }

}
