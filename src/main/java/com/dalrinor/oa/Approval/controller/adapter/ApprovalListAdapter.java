/*
 * Shows grouped approval records in an animated expandable list, where each MyApprovalListBean is
 * a group and its getItembean list supplies the child rows. setdata and cleardata rebuild
 * defaultlist and childmap together and then notify the view. getRealChildrenCount reads counts
 * from childmap, while getGroupView and getRealChildView read records straight from defaultlist,
 * so the two must stay in step. Child rows are bound by combining sourcetype (0, 1 or 2) with the
 * group's grouptype (0 or 1), which decides which person is named and which status label, colour
 * and icon appear. Names arrive through nested asynchronous ApprovalUtils lookups, and a row click
 * opens one of two activities.
 */
package com.dalrinor.oa.Approval.controller.adapter;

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
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.oa.Approval.controller.activity.ApprovalDetailActivity;
import com.dalrinor.oa.Approval.model.ApprovalDataManager;
import com.dalrinor.oa.Approval.model.bean.ApprovalStatusENum;
import com.dalrinor.oa.Approval.model.bean.MyApprovalListBean;
import com.dalrinor.oa.Approval.utils.ApprovalUtils;
import com.dalrinor.oa.attendance.controller.activity.OutsideWorkRelateActivity;
import com.dalrinor.oa.db.bean.DBApprovalCustom;
import com.dalrinor.oa.db.bean.DBApprovalMain;
import com.dalrinor.oa.db.model.DBApprovalCustomTypeModel;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApprovalListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Activity context used to inflate rows, load drawables and start activities from click
     * handlers.
     */
    private Context context;
    /**
     * Groups in display order; a group position is an index into this list, and row binding reads
     * child records through getItembean on these beans.
     */
    private List<MyApprovalListBean> defaultlist = new ArrayList<MyApprovalListBean>();
    /**
     * After setdata this points at the copy built for the last group, not at a combined list of
     * all children.
     */
    private List<DBApprovalMain> childdatalist = new ArrayList<DBApprovalMain>();
    /**
     * Picks the binding branch in getRealChildView (0, 1 or 2), is written into the detail
     * intent's flags and limits read logging to value 2.
     */
    private int sourcetype;
    /**
     * Group position to a copy of that group's items; getRealChildrenCount answers from here, so
     * it must be rebuilt whenever defaultlist changes.
     */
    private Map<Integer, List<DBApprovalMain>> childmap = new HashMap<>();
    /**
     * When true, a row click passes the whole record to OutsideWorkRelateActivity instead of
     * opening the detail screen.
     */
    private boolean isRelateOutWork;

    /**
     * Stores the mode settings only; the list stays empty until setdata is called.
     */
    public ApprovalListAdapter(Context mActivity, int type,boolean isRelateOutWork) {
        context = mActivity;
        sourcetype = type;
        this.isRelateOutWork = isRelateOutWork;
    }


    /**
     * Returns the live list itself, so edits made through it are not seen by childmap until
     * setdata or cleardata runs again.
     */
    public List<MyApprovalListBean> getDefaultlist() {
        return defaultlist;
    }

    /**
     * Loads or merges groups, then rebuilds childmap and notifies the view. Replace mode calls
     * addAll on list, so list must not be null there; in merge mode a null or empty list adds
     * nothing but childmap is still rebuilt and the view still notified.
     */
    public void setdata(List<MyApprovalListBean> list, int refreshtype, ExpandableListView animatedExpand) {
        // refreshtype 0 replaces everything, otherwise new groups are merged in
        if (refreshtype == 0) {
            defaultlist.clear();
            defaultlist.addAll(list);
            childdatalist.clear();
            childmap.clear();
        } else if (list != null && list.size() > 0) {
            // Groups are matched only by grouptype; upbean ends up holding the incoming bean, not
            // the stored one it matched.
            for (MyApprovalListBean newbean : list) {
                boolean iscontain = false;
                MyApprovalListBean upbean = null;
                for (MyApprovalListBean oldbean : defaultlist) {
                    if (oldbean.getGrouptype() == newbean.getGrouptype()) {
                        iscontain = true;
                        upbean = newbean;
                    }
                }
                // A grouptype not yet present is appended after the existing groups.
                if (!iscontain) {
                    defaultlist.add(newbean);
                } else {
                    if (upbean != null) {
                        // Only grouptype 1 groups take the incoming items; an incoming grouptype 0
                        // that matches is dropped. Example: stored [type0:A, type1:B] merged with
                        // [type0:C, type1:D] leaves [type0:A, type1:D].
                        if(upbean.getGrouptype()==1){
                            for (MyApprovalListBean oldbean : defaultlist) {
                                if (oldbean.getGrouptype() == upbean.getGrouptype()) {
                                    oldbean.setItembean(upbean.getItembean());
                                }
                            }
                        }
                    }
                }
            }
        }
        // Rebuilds each key from the current positions. Replace mode cleared the map first and
        // merge mode only adds groups, so every key ends up matching a present group.
        for (int i = 0; i < defaultlist.size(); i++) {
            List<DBApprovalMain> sublist = defaultlist.get(i).getItembean();
            // A fresh list per group is needed; reusing one list would make every key point at the
            // same children.
            childdatalist = new ArrayList<>();
            if (sublist != null && sublist.size() > 0) {
                for (int j = 0; j < sublist.size(); j++) {
                    childdatalist.add(sublist.get(j));
                }
            }
            // A group whose items are null or empty still gets an empty list, so its count reads
            // as 0.
            childmap.put(i, childdatalist);
        }
        notifyGroupAndChidDataSetChanged(defaultlist, animatedExpand);
    }

    /**
     * Empties groups, the child map and the last child list, then notifies so the view shows no
     * groups.
     */
    public void cleardata(ExpandableListView animatedExpand) {
        defaultlist.clear();
        childmap.clear();
        childdatalist.clear();
        notifyGroupAndChidDataSetChanged(defaultlist, animatedExpand);
    }


    /**
     * Binds one child row through a recycled ChildHolder. Because rows are reused, each branch
     * must set or clear every view it touches, or text, icons and colours from an earlier record
     * remain.
     */
    @Override
    public View getRealChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_approval_child, parent, false);
            holder.circleView = (RoundImageView) convertView.findViewById(R.id.circle_image_head);
            holder.titletv = (TextView) convertView.findViewById(R.id.tv_approval_item_title);
            holder.timetv = (TextView) convertView.findViewById(R.id.tv_approval_item_time);
            holder.contenttv = (TextView) convertView.findViewById(R.id.tv_approval_child_content);
            holder.icontv = (TextView) convertView.findViewById(R.id.tv_approval_child_icon);
            holder.statustv = (TextView) convertView.findViewById(R.id.tv_approval_child_status);
            holder.rlMoreGroup = (RelativeLayout) convertView.findViewById(R.id.ll_approval_group_more);
            holder.tvGroupMore = (TextView) convertView.findViewById(R.id.tv_approval_more);
            holder.tvGroupMoreIcon = (TextView) convertView.findViewById(R.id.tv_approval_group_more_icon);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // The "more" block is never used by child rows, so it is always hidden.
        holder.rlMoreGroup.setVisibility(View.GONE);
        // With an empty item list nothing is bound, and the recycled row keeps its earlier
        // content.
        if (defaultlist.get(groupPosition).getItembean().size() > 0) {
            final DBApprovalMain childbean = defaultlist.get(groupPosition).getItembean().get(childPosition);
            // The record is stored as the tag by reference; the async callbacks compare against it
            // with == to detect that the row now shows another record.
            holder.contenttv.setTag(childbean);
            // The record uid is parsed as a long, so it must hold a numeric id.
            ApprovalUtils.displayHeadImage(holder.circleView, Long.parseLong(childbean.getUid()));
            // The unread dot is shown only for sourcetype 2 with is_read equal to 0; every other
            // case clears it, because a recycled row may still carry one.
            if (sourcetype == 2) {
                //标记未读
                if (childbean.getIs_read() != null && childbean.getIs_read() == 0) {
                    // setCompoundDrawables draws using the drawable's own bounds, so they are set
                    // to its minimum size first.
                    Drawable drawable = context.getResources().getDrawable(R.drawable.lab_point);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // Adds five pixels of padding between the dot and the title.
                    holder.titletv.setCompoundDrawablePadding(5);
                    holder.titletv.setCompoundDrawables(drawable, null, null, null);
                } else {
                    holder.titletv.setCompoundDrawables(null, null, null, null);
                }
            } else {
                holder.titletv.setCompoundDrawables(null, null, null, null);
            }
            //标记来源
            if (sourcetype == 0) {
                // Source icon is hidden for sourcetype 0 in every group, and the grouptype 1
                // branch turns it back on.
                holder.icontv.setVisibility(View.GONE);
                // For sourcetype 0 and grouptype 0 the handler shown is the first approve_info
                // entry whose status is 1.
                if (defaultlist.get(groupPosition).getGrouptype() == 0) {
                    DBApprovalMain.ApprovalDetailApprovalInfo childinfo = null;
                    if (childbean.getApprove_info() != null && childbean.getApprove_info().size() > 0) {
                        for (DBApprovalMain.ApprovalDetailApprovalInfo approval : childbean.getApprove_info()) {
                            if (approval.getStatus() == 1) {
                                childinfo = approval;
                                break;
                            }
                        }
                    }
                    if (childinfo != null && !TextUtils.isEmpty(childinfo.getUid())) {
                        final DBApprovalMain.ApprovalDetailApprovalInfo finalChildinfo = childinfo;
                        final ChildHolder holder1 = holder;
                        // The lookup is asynchronous and writes into the holder captured at bind
                        // time. contenttv is updated only when the department list is non-empty,
                        // the member was found and the row still shows this record; otherwise it
                        // keeps its earlier text.
                        ApprovalUtils.getMember(Long.parseLong(childinfo.getUid()), new DMListener<DBUserInfo>() {
                            @Override
                            public void onFinish(DBUserInfo dbMember) {
                                ApprovalUtils.getDeptByUid(Long.parseLong(finalChildinfo.getUid()), new DMListener<List<DBDepartment>>() {
                                    @Override
                                    public void onFinish(List<DBDepartment> data) {
                                        if (data.size() > 0 && holder1.contenttv.getTag() == childbean) {
                                            String departname = data.get(0).getDept_name();
                                            if (dbMember != null) {
                                                if (!TextUtils.isEmpty(departname)) {
                                                    holder1.contenttv.setText("处理人：" + dbMember.getUsername() + "(" + departname + ")");
                                                } else {
                                                    holder1.contenttv.setText("处理人：" + dbMember.getUsername());
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                    // This group shows no status text at all.
                    holder.statustv.setVisibility(View.GONE);
                } else if (defaultlist.get(groupPosition).getGrouptype() == 1) {
                    // For grouptype 1, a record with status 7 or 5 shows its submitter and leaves
                    // childinfo null, so the second lookup below is skipped.
                    DBApprovalMain.ApprovalDetailApprovalInfo childinfo = null;
                    if (childbean.getStatus() == 7 || childbean.getStatus() == 5) {
                        final ChildHolder holder1 = holder;

                        // Looks up the submitter's name and first department, then writes them
                        // only if the row still shows this record.
                        ApprovalUtils.getMember(Long.parseLong(childbean.getUid()), new DMListener<DBUserInfo>() {
                            @Override
                            public void onFinish(DBUserInfo dbMember) {
                                ApprovalUtils.getDeptByUid(Long.parseLong(childbean.getUid()), new DMListener<List<DBDepartment>>() {
                                    @Override
                                    public void onFinish(List<DBDepartment> data) {
                                        if (data.size() > 0 && holder1.contenttv.getTag() == childbean) {
                                            String departname = data.get(0).getDept_name();
                                            if (dbMember != null) {
                                                if (!TextUtils.isEmpty(departname)) {
                                                    holder1.contenttv.setText("处理人：" + dbMember.getUsername() + "(" + departname + ")");
                                                } else {
                                                    holder1.contenttv.setText("处理人：" + dbMember.getUsername());
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        // Keeps the last entry before the first one with status 1. Example: entry
                        // statuses [4, 4, 1, 1] pick the second entry; [4, 4] picks the last; [1,
                        // ...] picks none, so no name is looked up.
                        if (childbean.getApprove_info() != null && childbean.getApprove_info().size() > 0) {
                            for (DBApprovalMain.ApprovalDetailApprovalInfo approval : childbean.getApprove_info()) {
                                if (approval.getStatus() != 1) {
                                    childinfo = approval;
                                } else {
                                    break;
                                }

                            }
                        }
                    }
                    // Looks up the chosen handler the same way as above; a blank uid skips the
                    // lookup and the row keeps its earlier content text.
                    if (childinfo != null && !TextUtils.isEmpty(childinfo.getUid())) {
                        final DBApprovalMain.ApprovalDetailApprovalInfo finalChildinfo = childinfo;
                        final ChildHolder holder1 = holder;
                        ApprovalUtils.getMember(Long.parseLong(childinfo.getUid()), new DMListener<DBUserInfo>() {
                            @Override
                            public void onFinish(DBUserInfo dbMember) {
                                ApprovalUtils.getDeptByUid(Long.parseLong(finalChildinfo.getUid()), new DMListener<List<DBDepartment>>() {
                                    @Override
                                    public void onFinish(List<DBDepartment> data) {
                                        if (data.size() > 0 && holder1.contenttv.getTag() == childbean) {
                                            String departname = data.get(0).getDept_name();
                                            if (dbMember != null) {
                                                if (!TextUtils.isEmpty(departname)) {
                                                    holder1.contenttv.setText("处理人：" + dbMember.getUsername() + "(" + departname + ")");
                                                } else {
                                                    holder1.contenttv.setText("处理人：" + dbMember.getUsername());
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        });

                    }
                    // Label, colour and icon all come from ApprovalStatusENum keyed by the record
                    // status as a string, so the colour value must be a string that
                    // Color.parseColor accepts.
                    String status = ApprovalStatusENum.statusOf(String.valueOf(childbean.getStatus())).getName();
                    holder.statustv.setText(status);
                    holder.statustv.setTextColor(Color.parseColor(ApprovalStatusENum.statusOf(String.valueOf(childbean.getStatus())).getColor()));
                    holder.icontv.setBackgroundResource(ApprovalStatusENum.statusOf(String.valueOf(childbean.getStatus())).getDrawable());
                    holder.statustv.setVisibility(View.VISIBLE);
                    holder.icontv.setVisibility(View.VISIBLE);
                }
            } else if (sourcetype == 1) {
                // For sourcetype 1 the submitter is always looked up, whatever the group type.
                final ChildHolder holder1 = holder;
                ApprovalUtils.getMember(Long.parseLong(childbean.getUid()), new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(DBUserInfo dbMember) {
                        ApprovalUtils.getDeptByUid(Long.parseLong(childbean.getUid()), new DMListener<List<DBDepartment>>() {
                            @Override
                            public void onFinish(List<DBDepartment> data) {
                                if (data.size() > 0 && holder1.contenttv.getTag() == childbean) {
                                    String departname = data.get(0).getDept_name();
                                    if (dbMember != null) {
                                        if (!TextUtils.isEmpty(departname)) {
                                            holder1.contenttv.setText("提交人：" + dbMember.getUsername() + "(" + departname + ")");
                                        } else {
                                            holder1.contenttv.setText("提交人：" + dbMember.getUsername());
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
                // Grouptype 0 rows show neither icon nor status.
                if (defaultlist.get(groupPosition).getGrouptype() == 0) {
                    holder.icontv.setVisibility(View.GONE);
                    holder.statustv.setVisibility(View.GONE);
                } else if (defaultlist.get(groupPosition).getGrouptype() == 1) {
                    // Picks the last approve_info entry whose uid equals the current user's id,
                    // that is, this user's own step.
                    DBApprovalMain.ApprovalDetailApprovalInfo childinfo = null;
                    if (childbean.getApprove_info() != null && childbean.getApprove_info().size() > 0) {
                        for (DBApprovalMain.ApprovalDetailApprovalInfo approval : childbean.getApprove_info()) {
                            if (approval.getUid().equals(ApprovalUtils.getUserId())) {
                                childinfo = approval;
                            }
                        }
                    }
                    String status = null;
                    // The icon is cleared first so that a row with no matching step shows none.
                    holder.icontv.setBackgroundResource(0);
                    if (childinfo != null) {
                        // Only the REJECT and COMPLETE codes set a label. Any other status leaves
                        // status null, which clears the text and shows no icon, while the colour
                        // keeps whatever the recycled row had.
                        if (String.valueOf(childinfo.getStatus()).toString().equals(ApprovalStatusENum.REJECT.getCode())) {
                            status = "已驳回";
                            holder.statustv.setTextColor(Color.parseColor("#ff3366"));
                            holder.icontv.setBackgroundResource(ApprovalStatusENum.REJECT.getDrawable());
                        } else if (String.valueOf(childinfo.getStatus()).toString().equals(ApprovalStatusENum.COMPLETE.getCode())) {
                            status = "已通过";
                            holder.statustv.setTextColor(Color.parseColor("#50d2c2"));
                            holder.icontv.setBackgroundResource(ApprovalStatusENum.COMPLETE.getDrawable());
                        }
                    }
                    // Both views are made visible even when status stayed null, in which case the
                    // text is empty.
                    holder.statustv.setVisibility(View.VISIBLE);
                    holder.icontv.setVisibility(View.VISIBLE);
                    holder.statustv.setText(status);
                }
            } else if (sourcetype == 2) {
                // For sourcetype 2, grouptype 0 rows name the submitter and grouptype 1 rows name
                // a chosen handler.
                DBApprovalMain.ApprovalDetailApprovalInfo childinfo = null;
                // Submitter lookup, with the same recycling check as the other branches.
                if (defaultlist.get(groupPosition).getGrouptype() == 0) {
                    final ChildHolder holder1 = holder;
                    ApprovalUtils.getMember(Long.parseLong(childbean.getUid()), new DMListener<DBUserInfo>() {
                        @Override
                        public void onFinish(DBUserInfo dbMember) {
                            ApprovalUtils.getDeptByUid(Long.parseLong(childbean.getUid()), new DMListener<List<DBDepartment>>() {
                                @Override
                                public void onFinish(List<DBDepartment> data) {
                                    if (data.size() > 0 && holder1.contenttv.getTag() == childbean) {
                                        String departname = data.get(0).getDept_name();
                                        if (dbMember != null) {
                                            if (!TextUtils.isEmpty(departname)) {
                                                holder1.contenttv.setText("提交人：" + dbMember.getUsername() + "(" + departname + ")");
                                            } else {
                                                holder1.contenttv.setText("提交人：" + dbMember.getUsername());
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    });
                    // Grouptype 0 rows hide icon and status.
                    holder.icontv.setVisibility(View.GONE);
                    holder.statustv.setVisibility(View.GONE);
                } else if (defaultlist.get(groupPosition).getGrouptype() == 1) {
                    //处理后
                    if (childbean.getApprove_info() != null && childbean.getApprove_info().size() > 0) {
                        // Like the loop for sourcetype 0, but when the first entry already has
                        // status 1 that entry is used. Example: statuses [1, 4] pick the first
                        // entry; [4, 1] pick the first (status 4) entry; [4, 4] pick the last.
                        for (DBApprovalMain.ApprovalDetailApprovalInfo approval : childbean.getApprove_info()) {
                            if (approval.getStatus() != 1) {
                                childinfo = approval;

                            } else {
                                if (childinfo == null) {
                                    childinfo = approval;
                                }
                                break;
                            }

                        }
                    }
                    // Handler lookup for the entry picked above; a blank uid skips it.
                    if (childinfo != null && !TextUtils.isEmpty(childinfo.getUid())) {
                        final DBApprovalMain.ApprovalDetailApprovalInfo finalChildinfo = childinfo;
                        final ChildHolder holder1 = holder;
                        ApprovalUtils.getMember(Long.parseLong(finalChildinfo.getUid()), new DMListener<DBUserInfo>() {
                            @Override
                            public void onFinish(DBUserInfo dbMember) {
                                ApprovalUtils.getDeptByUid(Long.parseLong(finalChildinfo.getUid()), new DMListener<List<DBDepartment>>() {
                                    @Override
                                    public void onFinish(List<DBDepartment> data) {
                                        if (data.size() > 0 && holder1.contenttv.getTag() == childbean) {
                                            String departname = data.get(0).getDept_name();
                                            if (dbMember != null) {
                                                if (!TextUtils.isEmpty(departname)) {
                                                    holder1.contenttv.setText("处理人：" + dbMember.getUsername() + "(" + departname + ")");
                                                } else {
                                                    holder1.contenttv.setText("处理人：" + dbMember.getUsername());
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        });

                    }
                    // Record status 7 or 5 takes priority over the handler's status. For statuses
                    // that match no case, the text, colour and icon keep whatever the recycled row
                    // had.
                    String status;
                    if (childbean.getStatus() == 7) {
                        status = "已作废";
                        holder.statustv.setText(status);
                        holder.statustv.setTextColor(Color.parseColor("#bbbbbb"));
                        holder.icontv.setBackgroundResource(R.drawable.cancellation_1);
                    } else if (childbean.getStatus() == 5) {
                        status = "已撤回";
                        holder.statustv.setText(status);
                        holder.statustv.setTextColor(Color.parseColor("#bbbbbb"));
                        holder.icontv.setBackgroundResource(R.drawable.withdraw);
                    } else if (childinfo != null) {
                        // These checks are separate ifs, but only one status value can match, so
                        // at most one label is applied.
                        if (Integer.valueOf(childinfo.getStatus()) == 1) {
                            status = "未审批";
                            holder.statustv.setText(status);
                            holder.statustv.setTextColor(Color.parseColor("#bbbbbb"));
                            holder.icontv.setBackgroundResource(R.drawable.waiting);
                        }
                        if (Integer.valueOf(childinfo.getStatus()) == 2) {
                            status = "审批中";
                            holder.statustv.setText(status);
                            holder.statustv.setTextColor(Color.parseColor("#50d2c2"));
                            holder.icontv.setBackgroundResource(R.drawable.agreed_1);
                        }
                        if (Integer.valueOf(childinfo.getStatus()) == 3) {
                            status = "未通过";
                            holder.statustv.setText(status);
                            holder.statustv.setTextColor(Color.parseColor("#ff3366"));
                            holder.icontv.setBackgroundResource(R.drawable.reject_1);
                        }
                        if (Integer.valueOf(childinfo.getStatus()) == 4) {
                            status = "已通过";
                            holder.statustv.setText(status);
                            holder.statustv.setTextColor(Color.parseColor("#50d2c2"));
                            holder.icontv.setBackgroundResource(R.drawable.agreed_1);
                        }
                        if (Integer.valueOf(childinfo.getStatus()) == 5) {
                            status = "已驳回";
                            holder.statustv.setText(status);
                            holder.statustv.setTextColor(Color.parseColor("#bbbbbb"));
                            holder.icontv.setBackgroundResource(R.drawable.withdraw);
                        }
                    }
                    // Both views are shown for grouptype 1, even if no case above set new content.
                    holder.statustv.setVisibility(View.VISIBLE);
                    holder.icontv.setVisibility(View.VISIBLE);
                }
            }

            // When the record has no title, the name comes from the cached custom form list,
            // matched by form_id against each form's id.
            if (!TextUtils.isEmpty(childbean.getTitle())) {
                holder.titletv.setText(childbean.getTitle());
            } else {
                List<DBApprovalCustom> customList = DBApprovalCustomTypeModel.getInstance().getCustomList();
                if (customList != null && customList.size() > 0) {
                    String formname = null;
                    // The last matching form wins; with no match formname stays null and the title
                    // is cleared, while an empty or null form list leaves the earlier title in
                    // place.
                    for (DBApprovalCustom custom : customList) {
                        if (childbean.getForm_id().equals(String.valueOf(custom.getId()))) {
                            formname = custom.getTitle();
                        }
                    }
                    holder.titletv.setText(formname);
                }
            }

            // A zero or negative insert_time clears the time text.
            if (childbean.getInsert_time() > 0) {
                // Positive times are formatted through Utils.getFullDate2.
                String time = Utils.getFullDate2(childbean.getInsert_time());
                holder.timetv.setText(time);
            } else {
                holder.timetv.setText("");
            }

            // A new listener is set on every bind so the click captures the record and group
            // position now shown, not those of an earlier use of this view.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isRelateOutWork){
                        Intent intent = new Intent(context, OutsideWorkRelateActivity.class);
                        // The whole record goes as an extra, so DBApprovalMain must be
                        // Serializable or Parcelable for this overload to apply.
                        intent.putExtra("approval_data",childbean);
                        context.startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, ApprovalDetailActivity.class);
                        // The detail screen gets the group position and the record id, with
                        // sourcetype written into the intent's flags field.
                        intent.putExtra("groupid", groupPosition);
                        intent.putExtra("childid", childbean.getId());
                        intent.setFlags(sourcetype);
                        // The read log request is sent before the activity starts and runs
                        // asynchronously; the click does not wait for it.
                        addRread(childbean);
                        context.startActivity(intent);
                    }
                }
            });

        }

        return convertView;
    }

    /**
     * Sends a read log only for sourcetype 2 records whose is_read is 0. Success changes nothing
     * locally, so the bean keeps is_read 0 and the dot stays until the data is loaded again;
     * failure shows the error message as a toast.
     */
    private void addRread(DBApprovalMain childbean) {
        if (sourcetype == 2) {
            if (childbean.getIs_read() != null && childbean.getIs_read() == 0) {
                ApprovalDataManager.getInstance().AddReadLog(childbean.getId(), new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                    @Override
                    public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {

                    }

                    @Override
                    public void onFail(String errMsg) {
                        ToastView.toast(context, errMsg, "");
                    }
                });
            }
        }

    }

    /**
     * Scans every childmap entry for the group's key and returns that list's size, or 0 when no
     * entry exists for the position.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        int size = 0;
        if (childmap != null) {
            for (Map.Entry<Integer, List<DBApprovalMain>> entry : childmap.entrySet()) {
                int key = entry.getKey();
                List<DBApprovalMain> value = entry.getValue();
                if (key == groupPosition) {
                    size = value.size();
                }
            }
        }
        return size;
    }

    @Override
    public int getGroupCount() {
        // Counts groups in defaultlist; childmap is not consulted here.
        return defaultlist != null ? defaultlist.size() : 0;
    }

    @Override
    public MyApprovalListBean getGroup(int groupPosition) {

        // Returns the stored bean itself; a position outside the list throws
        // IndexOutOfBoundsException.
        return defaultlist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for every position; row binding reads records from defaultlist instead of
        // through this method.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child id is 0, and hasStableIds reports false to match.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Binds a group header through a recycled GroupHolder: indicator state, group name and item
     * count.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_approval_group, parent, false);

            holder.mIndicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            holder.groupName = (TextView) convertView.findViewById(R.id.tv_approval_group_title);
            holder.groupCount = (TextView) convertView.findViewById(R.id.tv_approval_group_num);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // The indicator is reset on every bind so a recycled header shows the current group's
        // expanded state.
        holder.mIndicator.setExpandedState(isExpanded, false);

        MyApprovalListBean bean = defaultlist.get(groupPosition);
        String groupname = bean.getGroupname();
        holder.groupName.setText(groupname);
        // The count comes from the group's own item list rather than childmap, so getItembean must
        // not return null here.
        int size = bean.getItembean().size();
        holder.groupCount.setText(size + "");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable through the list; clicks are handled by the listener set on
        // each row view in getRealChildView.
        return false;
    }

    /**
     * Views of a group header, cached in the row's tag so findViewById runs only when the row is
     * first inflated.
     */
    public class GroupHolder {
        ExpandableItemIndicator mIndicator;
        TextView groupName;
        TextView groupCount;
    }


    /**
     * Views of a child row cached in its tag; contenttv also carries the bound record as its own
     * tag for the async recycling check.
     */
    public class ChildHolder {
        RoundImageView circleView;
        TextView titletv;
        TextView timetv;
        TextView contenttv;
        TextView icontv;
        TextView statustv;
        RelativeLayout rlMoreGroup;
        TextView tvGroupMore;
        TextView tvGroupMoreIcon;
    }

}
