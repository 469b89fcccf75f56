/*
 * Lists approval workflow participants in a RecyclerView that can add a header at position 0 and a
 * footer after the last item. As an ItemTouchHelperAdapter it removes and reorders rows, and each
 * of these turns adapter positions into mItems indices by subtracting one when a header is set.
 * Binding a normal row looks up the user asynchronously, then that user's departments. addstatus
 * chooses between a full row with time and status and a compact name-and-department row, and
 * showdelete shows or hides the delete button. Each removal is reported to an optional
 * ItemDeletedListener with its adapter position.
 */
package com.dalrinor.oa.Approval.controller.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.Approval.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.oa.Approval.model.bean.ApprovalStatusENum;
import com.dalrinor.oa.Approval.utils.ApprovalUtils;
import com.dalrinor.oa.Approval.view.helper.ItemTouchHelperAdapter;
import com.dalrinor.oa.Approval.view.helper.ItemTouchHelperViewHolder;
import com.dalrinor.oa.Approval.view.helper.OnStartDragListener;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApprovalRecyclerListAdapter extends RecyclerView.Adapter<ApprovalRecyclerListAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Final and only cleared or refilled, so the reference returned by getmItems stays current.
     */
    private final List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo> mItems = new ArrayList<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo>();

    private final OnStartDragListener mDragStartListener;
    /**
     * showdelete toggles the delete icon and arrow on every row, and addstatus picks the full
     * status layout over the compact one.
     */
    private boolean showdelete;
    private boolean addstatus;
    private Context mContext;
    private ItemDeletedListener listener;

    public View getHeaderView() {
        return headerView;
    }
    public View getFooterView() {
        return footerView;
    }
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_FOOTER = 2;

    private View headerView;
    private View footerView;
    /**
     * Reports the header as a new row at position 0, which shifts every item down by one.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    /**
     * The footer's position follows the header, if any, and all items; for example, a header plus
     * 3 items puts the footer at 4, and 3 items alone put it at 3.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        if(headerView!=null){
            notifyItemInserted(1 + mItems.size());
        }else{
           notifyItemInserted(mItems.size());
        }
    }

    /**
     * For example, with a header, a footer and 2 items, position 0 is the header, 1 and 2 are
     * items, and 3 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if(headerView==null && footerView==null){
            return TYPE_NORMAL;
        }
        if (headerView!=null && position == 0 )
            return TYPE_HEADER;
        if (footerView != null && (headerView!=null && position==mItems.size()+1 || headerView==null && position==mItems.size()))
            return TYPE_FOOTER;
        return TYPE_NORMAL;
    }

    /**
     * Takes the holder's layout position and subtracts one only when a header exists, giving the
     * mItems index for normal rows.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder){
        int position = holder.getLayoutPosition();
        if(headerView==null && footerView==null){
            return position;
        }
        return headerView == null? position:position-1;
    }

    @Override
    public int getItemCount() {
        int i = mItems.size();
        if(headerView!=null)i++;
        if(footerView!=null)i++;
        return i;
    }
    /**
     * A null or empty list still clears the rows and refreshes, leaving the adapter empty apart
     * from any header or footer.
     */
    public void setdata(List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo>list)
    {
        mItems.clear();
        if(list!=null&&list.size()>0)
        {
            mItems.addAll(list);
        }
        notifyDataSetChanged();

    }

    public List<ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo>getmItems()
    {
        return mItems;
    }
    public ApprovalRecyclerListAdapter(Context context,OnStartDragListener dragListener,boolean isshow,boolean status) {
        mDragStartListener = dragListener;
        showdelete=isshow;
        addstatus=status;
        mContext=context;
    }

    /**
     * Header and footer holders wrap the single views passed to the setters. The holder
     * constructor skips the child lookups for those views.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder ;
        if(headerView!=null&&viewType==TYPE_HEADER)
        {
            holder=new ItemViewHolder(headerView);


        }
        else
        if(footerView!=null&&viewType==TYPE_FOOTER)
        {

            holder=new ItemViewHolder(footerView);
        }else
        {
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_approval_detail_workflow,parent,false);
            holder = new ItemViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder( ItemViewHolder holder, int position)
    {
        // Header and footer rows have nothing to bind.
        if(getItemViewType(position)==TYPE_HEADER)
        {
        }
        else
            if(getItemViewType(position)==TYPE_FOOTER)
            {
            }
            else
                {
                    int  index=getRealPosition(holder);
                    bindviewholder(holder,mItems.get(index));
                }
    }
    /**
     * The uid is parsed as a long, so a non-numeric uid throws NumberFormatException. Every view
     * change happens inside the member callback, so a row keeps whatever content it had until that
     * callback runs.
     */
    private  void  bindviewholder(final ItemViewHolder holder, final ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo info)
    {
        String uid = info.getUid();
        ApprovalUtils.getMember(Long.parseLong(uid), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(final DBUserInfo dbMember) {
                if(dbMember!=null)
                {
                    // The head image is shown only when the user record exists. The rest of the
                    // layout is still set below for a missing user.
                    ApprovalUtils.displayHeadImage(holder.circleview, dbMember.getId());
                }
                if (addstatus)
                {

                    if(dbMember!=null)
                    {
                        // The name is set only once the department lookup returns. The department
                        // text is the first department's name and is set only when the list is not
                        // empty.
                        ApprovalUtils.getDeptByUid(Long.parseLong(info.getUid()), new DMListener<List<DBDepartment>>() {
                            @Override
                            public void onFinish(List<DBDepartment> departinfolist) {
                                holder.tvName.setText(dbMember.getUsername());
                                if(departinfolist!=null&&departinfolist.size()>0)
                                {
                                    holder.tvDepartment.setText(departinfolist.get(0).getDept_name());
                                }

                            }
                        });
                    }
                    // The status name and its icon both come from ApprovalStatusENum.statusOf,
                    // which is given the numeric status as a string.
                    String status = ApprovalStatusENum.statusOf(String.valueOf(info.getStatus())).getName();
                    // A time of zero or less shows as blank. It is cleared explicitly because a
                    // recycled row may still show an earlier time.
                    if(info.getUpdate_time() > 0){
                        String updatatime= Utils.getFullDate2(info.getUpdate_time());
                        holder.tvTime.setText(updatatime);
                    }else {
                        holder.tvTime.setText("");
                    }

                    Drawable statusimg=mContext.getResources().getDrawable(ApprovalStatusENum.statusOf(String.valueOf(info.getStatus())).getDrawable());
                    statusimg.setBounds(0, 0, statusimg.getMinimumWidth(), statusimg.getMinimumHeight());
                    holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(statusimg,null,null,null);
                    // With a description the status reads as name, colon, description; for
                    // example, a description of "ok" gives the status name followed by ":ok".
                    if(TextUtils.isEmpty(info.getDescription()))
                    {
                        holder.tvStatus.setText(status);
                    }else{
                        holder.tvStatus.setText(status+":"+info.getDescription());
                    }
                    holder.tvTime.setVisibility(View.VISIBLE);
                    holder.tvStatus.setVisibility(View.VISIBLE);
                }else {
                    if(dbMember!=null)
                    {
                        // In compact mode the department appears in parentheses. If the department
                        // list is empty, the name is not set at all.
                        ApprovalUtils.getDeptByUid(Long.parseLong(info.getUid()), new DMListener<List<DBDepartment>>() {
                            @Override
                            public void onFinish(List<DBDepartment>  data) {
                                if(data.size()>0)
                                {
                                    String  departstr=data.get(0).getDept_name();
                                    if(!TextUtils.isEmpty(departstr))
                                    {
                                        holder.tvName.setText(dbMember.getUsername());
                                        holder.tvDepartment.setText("("+departstr+")");
                                    }else
                                    {
                                        holder.tvName.setText(dbMember.getUsername());
                                    }
                                }
                            }
                        });
                    }

                    holder.tvName.setGravity(Gravity.CENTER_VERTICAL);
                    holder.tvDepartment.setGravity(Gravity.CENTER_VERTICAL);
                    holder.tvTime.setVisibility(View.GONE);
                    holder.tvStatus.setVisibility(View.GONE);
                }
                if(showdelete)
                {
                    holder.tvDelete.setVisibility(View.VISIBLE);
                    holder.viewCutArrow.setVisibility(View.VISIBLE);

                    holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time and includes the header row,
                            // which onItemDismiss subtracts before removing from mItems.
                            int pos = holder.getAdapterPosition();
                            onItemDismiss(pos);
                        }
                    });
                }else {
                    holder.tvDelete.setVisibility(View.GONE);
                    holder.viewCutArrow.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Appends to the end and redraws every row, including any header and footer.
     */
    public  void  additem(ApprovalDetailOrCreateBean.ApprovalDetailOrCreateApprovalInfo addinfo)
    {
        mItems.add(addinfo);
        notifyDataSetChanged();
    }
    @Override
    public void onItemDismiss(int position) {
        mItems.remove(headerView == null ? position : position - 1);
        notifyItemRemoved(position);
        if (listener != null) {
            listener.onItemDeleted(position);
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        int offset = headerView == null ? 0 : 1;
        Collections.swap(mItems, fromPosition - offset, toPosition - offset);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    //增加item删除动作的listener
    public void setDeletedListener(ItemDeletedListener listener) {
        this.listener = listener;
    }



    /**
     * For header and footer views every field stays null, so only normal rows may touch them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements
            ItemTouchHelperViewHolder {
        public TextView tvName;
        public TextView tvDepartment;
        public TextView tvTime;
        public TextView tvStatus;
        public ImageView tvDelete;
        public RoundImageView circleview;
        public View viewCutArrow;
        public RelativeLayout rlWorkflow;

        public ItemViewHolder(View view) {
            super(view);
            if(view==headerView || view==footerView)
                return;
            rlWorkflow = (RelativeLayout) view.findViewById(R.id.rl_approval_workflow);
            circleview=(RoundImageView)view.findViewById(R.id.circle_image_head);
            tvName = (TextView) view.findViewById(R.id.tv_workflow_name);
            tvDepartment = (TextView) view.findViewById(R.id.tv_workflow_depart);
            tvTime = (TextView) view.findViewById(R.id.tv_workflow_time);
            tvStatus = (TextView) view.findViewById(R.id.tv_workflow_status);
            tvDelete = (ImageView) view.findViewById(R.id.tv_workflow_delete);
            viewCutArrow = view.findViewById(R.id.tv_cut_arrow);

        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {
        }
    }

    /**
     * The position passed here is the adapter position, which is one higher than the list index
     * when a header is set.
     */
    public interface ItemDeletedListener {
        void onItemDeleted(int pos);
    }

}
