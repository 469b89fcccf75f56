/*
 * Shows copy recipients as a row of head tiles, where each entry is a member (type 1), a
 * department (type 2), or an entry with id 0 whose head, department and name views are all hidden.
 * Names and avatars arrive through asynchronous ApprovalUtils lookups. Each holder is tagged with
 * its bound entry so late callbacks can tell whether the holder still shows that entry. When the
 * delete flag is on, which is the default for the list constructor, tapping a tile removes its
 * entry from memberList and animates the removal. setdata fills the list, and the holder's
 * pre-draw listener keeps itemHeight at the last measured tile height, which getItemheight
 * reports.
 */
package com.dalrinor.oa.Approval.controller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.oa.Approval.model.bean.ApprovalDetailOrCreateBean;
import com.dalrinor.oa.Approval.utils.ApprovalUtils;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.CircleHeader;

import java.util.ArrayList;
import java.util.List;

public class ApprovalCopyHeadAapter extends RecyclerView.Adapter<ApprovalCopyHeadAapter.CopyHeadViewHolder>
{
    private Context context;
    /**
     * Defaults to true, so the list-taking constructor shows the delete icons and enables
     * tap-to-remove.
     */
    private boolean isShowDelete=true;
    private int formtype=0;
    private ArrayList<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo>memberList=new ArrayList<>();
    private int size=0;
    /**
     * Zero means no height is known yet; getItemheight and every holder's pre-draw listener both
     * write it.
     */
    private int itemHeight=0;

    public ApprovalCopyHeadAapter(Context context, boolean showdelete)
    {
        super();
        this.context = context;
        this.isShowDelete=showdelete;
    }

    /**
     * Stores the caller's list itself, so removals and setdata calls change that same list object.
     */
    public ApprovalCopyHeadAapter(Context context,ArrayList<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo>memberList)
    {
        super();
        this.context = context;
        this.memberList=memberList;
    }

    /**
     * Returns the live list, so callers see removals and appends made by the adapter.
     */
    public ArrayList<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo>getMemberList()
    {
        return memberList;
    }

    /**
     * A measured or earlier value wins once it is nonzero. Otherwise, with items present, it falls
     * back to 140 for more than four items and 120 otherwise; for example, 5 items give 140 and 3
     * give 120. With no items it stays 0.
     */
    public int getItemheight()
    {
        if(itemHeight==0&&getItemCount()>0)
        {
            if(getItemCount()>4)
            {
                itemHeight=140;
            }else
                itemHeight=120;
        }
        return itemHeight;
    }

    /**
     * A null or empty list leaves the current contents and formtype untouched. Type 0 replaces the
     * contents, and any other type appends without filtering duplicates.
     */
    public  void setdata(List<ApprovalDetailOrCreateBean.ApprovalDetailCopyInfo>list,int id,int type)
    {
        if(list!=null&&list.size()>0)
        {
            if(type==0)
            {
                memberList.clear();
                memberList.addAll(list);
            }else
                memberList.addAll(list);
            formtype=type;
            notifyDataSetChanged();
        }
    }




    @Override
    public CopyHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CopyHeadViewHolder holder = new CopyHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_approval_copy_head, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final CopyHeadViewHolder holder, int position) {
      if(isShowDelete)
      {
          holder.ivDelete.setVisibility(View.VISIBLE);
          holder.deptDelete.setVisibility(View.VISIBLE);
          // The position is read at click time rather than captured at bind time, because earlier
          // removals shift later tiles. NO_POSITION is skipped because a holder being removed has
          // no adapter position.
          holder.view.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                      int position = holder.getAdapterPosition();
                      if(position!=RecyclerView.NO_POSITION)
                          onItemDismiss(position);
              }
          });
      }else
      {
          holder.ivDelete.setVisibility(View.GONE);
          holder.deptDelete.setVisibility(View.GONE);
      }
        // The tag is this holder's current entry, and the lookup callbacks compare it by identity
        // to drop results meant for an entry the holder no longer shows.
        holder.view.setTag(memberList.get(position));
        if(memberList.get(position).getId()==0)
        {
            holder.departview.setVisibility(View.GONE);
            holder.headview.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.GONE);
        }else
        {
            if(memberList.get(position).getType()==1)
            {
               //成员
                holder.departview.setVisibility(View.GONE);
                holder.headview.setVisibility(View.VISIBLE);
                String uid=String.valueOf(memberList.get(position).getId());
                final Object entry=memberList.get(position);
                ApprovalUtils.getMember(Long.parseLong(uid), new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(DBUserInfo dbMember) {
                        // Updates only when the user was found and the holder still shows the same
                        // entry. Until then, views left from an earlier binding stay as they were.
                        if(dbMember!=null&&holder.view.getTag()==entry)
                        {
                            CircleHeader.display(holder.headview,dbMember);
                            holder.tvDepartName.setVisibility(View.GONE);
                            holder.tvName.setVisibility(View.VISIBLE);
                            holder.tvName.setText(dbMember.getUsername());
                        }
                    }
                });
            }else if(memberList.get(position).getType()==2)
            {
                //部门
                holder.departview.setVisibility(View.VISIBLE);
                holder.headview.setVisibility(View.GONE);
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvDepartName.setVisibility(View.VISIBLE);
                String uid=String.valueOf(memberList.get(position).getId());
                final Object entry=memberList.get(position);
                ApprovalUtils.getInfo(uid, new DMListener<DBDepartment>() {
                    @Override
                    public void onFinish(DBDepartment dbOrgInfo) {
                        // Only the tag is checked here, so the department name is read straight
                        // from the lookup result.
                        if(holder.view.getTag()!=entry)
                            return;
                        String departname=dbOrgInfo.getDept_name();
                        holder.tvName.setText(departname);
                        holder.tvDepartName.setText(departname);
                    }
                });
            }
        }



    }

    /**
     * Here the position is a direct memberList index because this adapter has no header or footer
     * rows.
     */
    public void  onItemDismiss(int position)
    {
        memberList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return !memberList.isEmpty() ? memberList.size():0;
    }


    /**
     * Inner, not static, so the pre-draw listener can write the adapter's shared itemHeight.
     */
    public class CopyHeadViewHolder extends RecyclerView.ViewHolder
    {
        private TextView tvName;
        private ImageView ivDelete;
        private ImageView deptDelete;
        private View view;
        private TextView tvDepartName;
        private View headview;
        private View departview;
        public CopyHeadViewHolder(View itemView)
        {
            super(itemView);
            view=itemView;
            headview=itemView.findViewById(R.id.circle_image_head);
            departview=itemView.findViewById(R.id.approval_depart_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_copy_user_name);
            tvDepartName = (TextView) itemView.findViewById(R.id.tv_dept_name);
            tvDepartName.setSingleLine(true);
            tvDepartName.setTextSize(10);
            // Both the head and department sub-views contain a view with id img_cancel, so each
            // tile holds two separate delete icons whose visibility is toggled together.
            ivDelete=(ImageView)headview.findViewById(R.id.img_cancel);
            ivDelete.setVisibility(View.VISIBLE);
            deptDelete=(ImageView)departview.findViewById(R.id.img_cancel);
            // Runs before every draw of this item and overwrites the shared itemHeight with this
            // item's measured height. Returning true lets the draw go ahead.
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                        itemHeight=view.getMeasuredHeight();
                    return true;
                }
            });
        }

        public  void displayImage()
        {

        }

    }
}
