/*
 * Backs an animated expandable list of approvals, where each group is a MyApprovalListBean and its
 * rows are the DBApprovalList items returned by getItembean(). setdata either replaces the groups
 * or merges a further page into them by grouptype, then rebuilds childmap, a per-group-index copy
 * of each group's rows that only getRealChildrenCount reads. getRealChildView and getGroupView
 * read rows straight from defaultlist instead. The sourcetype given at construction, together with
 * each group's grouptype, decides which person (submitter or current handler) and which status
 * label a row shows; names and departments arrive through nested asynchronous lookups that write
 * into the row's holder. Tapping a row opens either the activity named by className or
 * ApprovalDetailActivity.
 */
package com.dalrinor.workspace.oa.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.Utils;
import com.dalrinor.workspace.oa.ApprovalManager;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.oa.model.bean.ApprovalStatusENum;
import com.dalrinor.workspace.oa.model.bean.MyApprovalListBean;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;
import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Group headers use GroupHolder and child rows use ChildHolder, each cached in the row view's tag
 * so that recycled views skip the findViewById calls.
 */
public class ApprovalListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Groups in display order; an index into this list is the group position used by every view
     * and count method below.
     */
    private List<MyApprovalListBean> defaultlist = new ArrayList<>();
    /**
     * Scratch list used while building childmap; after setdata it refers to the copy made for the
     * last group, and cleardata empties it.
     */
    private List<DBApprovalList> childdatalist = new ArrayList<>();
    /**
     * Maps a group index to a copy of that group's rows; setdata rebuilds it for indices 0 to
     * size-1, and only getRealChildrenCount reads it.
     */
    private Map<Integer, List<DBApprovalList>> childmap = new HashMap<>();
    private Context context;
    /**
     * Selects how getRealChildView fills a row: 0, 1 and 2 each have their own branch, and 2 is
     * the only value that can show the unread dot; any other value leaves content and status
     * untouched while title and time are still set.
     */
    private int sourcetype;
    /**
     * Fully qualified name of the activity opened when a row is tapped; null falls back to
     * ApprovalDetailActivity with group and child ids.
     */
    private String className;

    public ApprovalListAdapter(Context context, int sourcetype, String className) {
        this.context = context;
        this.sourcetype = sourcetype;
        this.className = className;
    }

    /**
     * Returns the live group list rather than a copy, so changes made through it bypass the
     * childmap rebuild that setdata performs.
     */
    public List<MyApprovalListBean> getDefaultlist() {
        return defaultlist;
    }

    /**
     * isfoot 0 replaces all groups with data, which must then be non-null; any other value merges
     * data into the existing groups by grouptype. Example: existing types [0, 1] and incoming [1,
     * 2] give the type-1 group the incoming rows and append the type-2 group, ending with [0, 1,
     * 2]; an incoming type-0 group would be dropped because it matches an existing group and is
     * not type 1.
     */
    public void setdata(List<MyApprovalListBean> data, int isfoot, ExpandableListView animatedExpand) {
        if (isfoot == 0) {
            defaultlist.clear();
            defaultlist.addAll(data);
            childdatalist.clear();
            childmap.clear();
        } else {
            if (data != null && data.size() > 0) {
                // Reset for each incoming bean; set when any existing group shares its grouptype.
                boolean isextronferred = false;
                MyApprovalListBean updatabean = null;
                for (MyApprovalListBean newbean : data) {
                    isextronferred = false;
                    for (MyApprovalListBean oldbean : defaultlist) {
                        if (oldbean.getGrouptype() == newbean.getGrouptype()) {
                            //存在 需要更新的group数据
                            isextronferred = true;
                            // Every match inside the inner loop stores the same newbean, so
                            // whenever isextronferred is true this holds the current incoming
                            // bean.
                            updatabean = newbean;
                        }
                    }
                    //存在数据发生变化的组
                    if (!isextronferred) {
                        defaultlist.add(newbean);
                    } else {
                        // Only grouptype 1 is refreshed in place; when a group of any other type
                        // matches, it keeps its old rows and the incoming group is discarded.
                        if (updatabean != null && updatabean.getGrouptype() == 1) {
                            for (MyApprovalListBean oldbean : defaultlist) {
                                if (oldbean.getGrouptype() == updatabean.getGrouptype()) {
                                    oldbean.setItembean(updatabean.getItembean());
                                }
                            }
                        }
                    }
                }
            }
        }
        // Rebuilds a fresh copy for every group, including unchanged ones, so after this loop
        // childmap keys run from 0 to defaultlist.size()-1; a null or empty item list yields an
        // empty copy.
        for (int i = 0; i < defaultlist.size(); i++) {
            MyApprovalListBean groupbean = defaultlist.get(i);
            List<DBApprovalList> approvalListChildBeanList = groupbean.getItembean();
            // A new list is needed for each group; reusing one instance would make every map entry
            // share the same rows.
            childdatalist = new ArrayList<>();
            if (approvalListChildBeanList != null && approvalListChildBeanList.size() > 0) {
                for (int j = 0; j < approvalListChildBeanList.size(); j++) {
                    childdatalist.add(approvalListChildBeanList.get(j));
                }
            }
            childmap.put(i, childdatalist);
        }
        // Runs only after defaultlist and childmap agree, and passes the updated groups and the
        // list view to the inherited notifyGroupAndChidDataSetChanged.
        this.notifyGroupAndChidDataSetChanged(defaultlist, animatedExpand);

    }

    /**
     * Empties the groups, the index map and the scratch list before notifying, so getGroupCount
     * and getRealChildrenCount both report 0 afterwards.
     */
    public void cleardata(ExpandableListView animatedExpand) {
        defaultlist.clear();
        childmap.clear();
        childdatalist.clear();
        this.notifyGroupAndChidDataSetChanged(defaultlist, animatedExpand);
    }

    /**
     * Builds one approval row. The row is filled only when its group has items; otherwise the view
     * is returned as it is. Content text, and sometimes the title, are set later by callbacks,
     * possibly after this method has returned.
     */
    @Override
    public View getRealChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        // On first use the layout is inflated and its views are cached in a ChildHolder on the
        // tag; recycled views reuse that holder.
        if (convertView == null) {
            holder = new ChildHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_approval_child, parent, false);
            holder.circleView = (UserIconImageView) convertView.findViewById(R.id.circle_image_head);
            holder.titletv = (TextView) convertView.findViewById(R.id.tv_approval_item_title);
            holder.timetv = (TextView) convertView.findViewById(R.id.tv_approval_item_time);
            holder.contenttv = (TextView) convertView.findViewById(R.id.tv_approval_child_content);
            holder.icontv = (ImageView) convertView.findViewById(R.id.tv_approval_child_icon);
            holder.statustv = (TextView) convertView.findViewById(R.id.tv_approval_child_status);
            holder.rlMoreGroup = (RelativeLayout) convertView.findViewById(R.id.ll_approval_group_more);
            holder.tvGroupMore = (TextView) convertView.findViewById(R.id.tv_approval_more);
            holder.tvGroupMoreIcon = (TextView) convertView.findViewById(R.id.tv_approval_group_more_icon);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // The more-group bar is hidden on every bind, because child rows never show it here.
        holder.rlMoreGroup.setVisibility(View.GONE);
        if (defaultlist.get(groupPosition).getItembean().size() > 0) {
            // The row is read from the group's own item list, not from childmap. Its uid is parsed
            // as a long for the avatar, so a non-numeric uid throws NumberFormatException.
            final DBApprovalList childbean = defaultlist.get(groupPosition).getItembean().get(childPosition);
            //头像
            ApprovalUtils.displayUserAvatar(holder.circleView, Long.parseLong(childbean.getUid()));

            //是否已读
            if (sourcetype == 2 && childbean.getIs_read() != null && childbean.getIs_read().intValue() == 0) {
                // Bounds must be set by hand because setCompoundDrawables, unlike
                // setCompoundDrawablesWithIntrinsicBounds, draws nothing for a drawable without
                // bounds.
                Drawable drawable = context.getResources().getDrawable(R.drawable.lab_point);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.titletv.setCompoundDrawablePadding(5);
                holder.titletv.setCompoundDrawables(drawable, null, null, null);
            } else {
                // Cleared in every other case so that a recycled row does not keep another row's
                // unread dot.
                holder.titletv.setCompoundDrawables(null, null, null, null);
            }

            //内容
            if (sourcetype == 0) {
                holder.icontv.setVisibility(View.GONE);
                // In group 0 under sourcetype 0, the handler shown is the first approve_info entry
                // with status 1, and the status label stays hidden.
                if (defaultlist.get(groupPosition).getGrouptype() == 0) {
                    DBApprovalList.ApprovalDetailApprovalInfo childinfo = null;
                    if (childbean.getApprove_info() != null
                            && childbean.getApprove_info().size() > 0) {
                        for (DBApprovalList.ApprovalDetailApprovalInfo item : childbean.getApprove_info()) {
                            if (item.getStatus() == 1) {
                                childinfo = item;
                                break;
                            }
                        }
                    }
                    if (childinfo != null && !TextUtils.isEmpty(childinfo.getUid())) {

                        final DBApprovalList.ApprovalDetailApprovalInfo finalChildinfo = childinfo;
                        final ChildHolder holder1 = holder;
                        // Two lookups run in a chain: user info first, then departments for the
                        // same uid. The text is written only in the inner callback, with the first
                        // department name in parentheses when one exists, and nothing is written
                        // when the user is null.
                        ApprovalUtils.getUserInfoById(Long.parseLong(finalChildinfo.getUid()), new DMListener<DBUserInfo>() {
                            @Override
                            public void onFinish(final DBUserInfo dbMember) {
                                ApprovalUtils.getUserDepartmentsById(Long.parseLong(finalChildinfo.getUid()), new DMListener<List<DBDepartment>>() {

                                    @Override
                                    public void onFinish(List<DBDepartment> data) {
                                        String departname = "";
                                        if (data.size() > 0) {
                                            departname = data.get(0).getDept_name();
                                        }
                                        if (dbMember != null) {
                                            if (!TextUtils.isEmpty(departname)) {
                                                holder1.contenttv.setText("处理人：" + dbMember.getUsername() + "(" + departname + ")");
                                            } else {
                                                holder1.contenttv.setText("处理人：" + dbMember.getUsername());
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                    holder.statustv.setVisibility(View.GONE);
                } else if (defaultlist.get(groupPosition).getGrouptype() == 1) {
                    // In group 1 under sourcetype 0, an approval whose own status is 5 or 7 shows
                    // its submitter as handler; childinfo then stays null, so the second lookup
                    // below is skipped.
                    DBApprovalList.ApprovalDetailApprovalInfo childinfo = null;
                    if (childbean.getStatus() == 5 || childbean.getStatus() == 7) {
                        final ChildHolder holder1 = holder;
                        ApprovalUtils.getUserInfoById(Long.parseLong(childbean.getUid()), new DMListener<DBUserInfo>() {
                            @Override
                            public void onFinish(final DBUserInfo dbMember) {

                                ApprovalUtils.getUserDepartmentsById(Long.parseLong(childbean.getUid()), new DMListener<List<DBDepartment>>() {

                                    @Override
                                    public void onFinish(List<DBDepartment> data) {
                                        String departname = "";
                                        if (data.size() > 0) {
                                            departname = data.get(0).getDept_name();
                                        }
                                        if (dbMember != null) {
                                            if (!TextUtils.isEmpty(departname)) {
                                                holder1.contenttv.setText("处理人：" + dbMember.getUsername() + "(" + departname + ")");
                                            } else {
                                                holder1.contenttv.setText("处理人：" + dbMember.getUsername());
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        // Otherwise the handler is the last entry before the first status-1 entry.
                        // Example: statuses [4, 2, 1, 1] select the status-2 entry; [1, 4] selects
                        // nothing because the loop stops at once; [4, 4] selects the second entry.
                        if (childbean.getApprove_info() != null
                                && childbean.getApprove_info().size() > 0) {
                            for (DBApprovalList.ApprovalDetailApprovalInfo item : childbean.getApprove_info()) {
                                if (item.getStatus() != 1) childinfo = item;
                                else break;
                            }
                        }
                    }

                    if (childinfo != null && !TextUtils.isEmpty(childinfo.getUid())) {

                        final DBApprovalList.ApprovalDetailApprovalInfo finalChildinfo = childinfo;
                        final ChildHolder holder1 = holder;
                        ApprovalUtils.getUserInfoById(Long.parseLong(childinfo.getUid()), new DMListener<DBUserInfo>() {
                            @Override
                            public void onFinish(final DBUserInfo dbMember) {

                                ApprovalUtils.getUserDepartmentsById(Long.parseLong(finalChildinfo.getUid()), new DMListener<List<DBDepartment>>() {

                                    @Override
                                    public void onFinish(List<DBDepartment> data) {
                                        String departname = "";
                                        if (data.size() > 0) {
                                            departname = data.get(0).getDept_name();
                                        }
                                        if (dbMember != null) {
                                            if (!TextUtils.isEmpty(departname)) {
                                                holder1.contenttv.setText("处理人：" + dbMember.getUsername() + "(" + departname + ")");
                                            } else {
                                                holder1.contenttv.setText("处理人：" + dbMember.getUsername());
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }

                    // statusOf receives the approval's own numeric status as a string and supplies
                    // the label, the color and the icon for the row.
                    String statusname = ApprovalStatusENum.statusOf(String.valueOf(childbean.getStatus())).getName();
                    holder.statustv.setText(statusname);
                    holder.statustv.setTextColor(Color.parseColor(ApprovalStatusENum.statusOf(String.valueOf(childbean.getStatus())).getColor()));
                    holder.icontv.setBackgroundResource(ApprovalStatusENum.statusOf(String.valueOf(childbean.getStatus())).getDrawable());
                    holder.statustv.setVisibility(View.VISIBLE);
                    holder.icontv.setVisibility(View.VISIBLE);
                }
            } else if (sourcetype == 1) {
                //待审批
                final ChildHolder holder1 = holder;
                // Under sourcetype 1 every row shows its submitter, labelled 提交人, whatever its
                // group.
                ApprovalUtils.getUserInfoById(Long.parseLong(childbean.getUid()), new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(final DBUserInfo dbMember) {

                        ApprovalUtils.getUserDepartmentsById(Long.parseLong(childbean.getUid()), new DMListener<List<DBDepartment>>() {

                            @Override
                            public void onFinish(List<DBDepartment> data) {
                                String departname = "";
                                if (data.size() > 0) {
                                    departname = data.get(0).getDept_name();
                                }
                                if (dbMember != null) {
                                    if (!TextUtils.isEmpty(departname)) {
                                        holder1.contenttv.setText("提交人：" + dbMember.getUsername() + "(" + departname + ")");
                                    } else {
                                        holder1.contenttv.setText("提交人：" + dbMember.getUsername());
                                    }
                                }
                            }
                        });
                    }
                });
                // Group 0 hides both the status icon and the status label.
                if (defaultlist.get(groupPosition).getGrouptype() == 0) {
                    holder.icontv.setVisibility(View.GONE);
                    holder.statustv.setVisibility(View.GONE);
                } else if (defaultlist.get(groupPosition).getGrouptype() == 1) {
                    DBApprovalList.ApprovalDetailApprovalInfo childinfo = null;
                    // Picks the entry whose uid equals the current user's id; if several entries
                    // match, the last one wins because the loop does not break.
                    if (childbean.getApprove_info() != null && childbean.getApprove_info().size() > 0) {
                        for (DBApprovalList.ApprovalDetailApprovalInfo item : childbean.getApprove_info()) {
                            if (item.getUid().equals(ApprovalUtils.getUserId())) {
                                childinfo = item;
                            }
                        }
                    }

                    // Only the REJECT and COMPLETE codes produce a label; for any other status, or
                    // when no entry matches, statusRes stays null and setText(null) leaves the
                    // label empty.
                    String statusRes = null;
                    if (childinfo != null) {
                        if (String.valueOf(childinfo.getStatus()).equals(ApprovalStatusENum.REJECT.getCode())) {
                            statusRes = "已驳回";
                            holder.statustv.setTextColor(Color.parseColor("#ff3366"));
                            holder.icontv.setBackgroundResource(ApprovalStatusENum.REJECT.getDrawable());
                        } else if (String.valueOf(childinfo.getStatus()).equals(ApprovalStatusENum.COMPLETE.getCode())) {
                            statusRes = "已通过";
                            holder.statustv.setTextColor(Color.parseColor("#50d2c2"));
                            holder.icontv.setBackgroundResource(ApprovalStatusENum.COMPLETE.getDrawable());
                        }
                    }
                    holder.statustv.setVisibility(View.VISIBLE);
                    holder.icontv.setVisibility(View.VISIBLE);
                    holder.statustv.setText(statusRes);
                }
            } else if (sourcetype == 2) {
                //抄送我的
                DBApprovalList.ApprovalDetailApprovalInfo childinfo = null;
                // Under sourcetype 2, group 0 shows the submitter and no status.
                if (defaultlist.get(groupPosition).getGrouptype() == 0) {
                    final ChildHolder holder1 = holder;
                    ApprovalUtils.getUserInfoById(Long.parseLong(childbean.getUid()), new DMListener<DBUserInfo>() {
                        @Override
                        public void onFinish(final DBUserInfo dbMember) {

                            ApprovalUtils.getUserDepartmentsById(Long.parseLong(childbean.getUid()), new DMListener<List<DBDepartment>>() {

                                @Override
                                public void onFinish(List<DBDepartment> data) {
                                    String departname = "";
                                    if (data.size() > 0) {
                                        departname = data.get(0).getDept_name();
                                    }
                                    if (dbMember != null) {
                                        if (!TextUtils.isEmpty(departname)) {
                                            holder1.contenttv.setText("提交人：" + dbMember.getUsername() + "(" + departname + ")");
                                        } else {
                                            holder1.contenttv.setText("提交人：" + dbMember.getUsername());
                                        }
                                    }
                                }
                            });
                        }
                    });
                    holder.icontv.setVisibility(View.GONE);
                    holder.statustv.setVisibility(View.GONE);
                } else if (defaultlist.get(groupPosition).getGrouptype() == 1) {
                    //当前最新走到的节点
                    if (childbean.getApprove_info() != null && childbean.getApprove_info().size() > 0) {
                        // Finds the node the approval has reached: each entry before the first
                        // status-1 entry replaces childinfo, and the loop stops at that first
                        // status-1 entry, taking it only when nothing came before it. Example: [1,
                        // 4] selects the first entry; [4, 2, 1] selects the status-2 entry; a list
                        // with no status 1 selects its last entry.
                        for (DBApprovalList.ApprovalDetailApprovalInfo item : childbean.getApprove_info()) {
                            if (item.getStatus() != 1) {
                                childinfo = item;
                            } else {
                                if (childinfo == null) {
                                    childinfo = item;
                                }
                                break;
                            }
                        }
                    }

                    if (childinfo != null && !TextUtils.isEmpty(childinfo.getUid())) {

                        final DBApprovalList.ApprovalDetailApprovalInfo finalChildinfo = childinfo;
                        final ChildHolder holder1 = holder;
                        ApprovalUtils.getUserInfoById(Long.parseLong(childinfo.getUid()), new DMListener<DBUserInfo>() {
                            @Override
                            public void onFinish(final DBUserInfo dbMember) {

                                ApprovalUtils.getUserDepartmentsById(Long.parseLong(finalChildinfo.getUid()), new DMListener<List<DBDepartment>>() {

                                    @Override
                                    public void onFinish(List<DBDepartment> data) {
                                        String departname = "";
                                        if (data.size() > 0) {
                                            departname = data.get(0).getDept_name();
                                        }
                                        if (dbMember != null) {
                                            if (!TextUtils.isEmpty(departname)) {
                                                holder1.contenttv.setText("处理人：" + dbMember.getUsername() + "(" + departname + ")");
                                            } else {
                                                holder1.contenttv.setText("处理人：" + dbMember.getUsername());
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }

                    String statusRes = null;
                    // The approval's own status 7 or 5 takes precedence over the node's status.
                    // Otherwise the selected node's status, 1 to 5, picks the label, color and
                    // icon, and any other node status sets none of them.
                    if (childbean.getStatus() == 7) {
                        statusRes = "已作废";
                        holder.statustv.setText(statusRes);
                        holder.statustv.setTextColor(Color.parseColor("#bbbbbb"));
                        holder.icontv.setBackgroundResource(R.drawable.cancellation_1);
                    } else if (childbean.getStatus() == 5) {
                        statusRes = "已撤回";
                        holder.statustv.setText(statusRes);
                        holder.statustv.setTextColor(Color.parseColor("#bbbbbb"));
                        holder.icontv.setBackgroundResource(R.drawable.withdraw);
                    } else if (childinfo != null) {
                        // These checks are separate ifs, but one status can equal only one value,
                        // so at most one branch runs.
                        if (Integer.valueOf(childinfo.getStatus()) == 1) {
                            statusRes = "未审批";
                            holder.statustv.setText(statusRes);
                            holder.statustv.setTextColor(Color.parseColor("#bbbbbb"));
                            holder.icontv.setBackgroundResource(R.drawable.waiting);
                        }
                        if (Integer.valueOf(childinfo.getStatus()) == 2) {
                            statusRes = "审批中";
                            holder.statustv.setText(statusRes);
                            holder.statustv.setTextColor(Color.parseColor("#50d2c2"));
                            holder.icontv.setBackgroundResource(R.drawable.agreed_1);
                        }
                        if (Integer.valueOf(childinfo.getStatus()) == 3) {
                            statusRes = "未通过";
                            holder.statustv.setText(statusRes);
                            holder.statustv.setTextColor(Color.parseColor("#ff3366"));
                            holder.icontv.setBackgroundResource(R.drawable.reject_1);
                        }
                        if (Integer.valueOf(childinfo.getStatus()) == 4) {
                            statusRes = "已通过";
                            holder.statustv.setText(statusRes);
                            holder.statustv.setTextColor(Color.parseColor("#50d2c2"));
                            holder.icontv.setBackgroundResource(R.drawable.agreed_1);
                        }
                        if (Integer.valueOf(childinfo.getStatus()) == 5) {
                            statusRes = "已驳回";
                            holder.statustv.setText(statusRes);
                            holder.statustv.setTextColor(Color.parseColor("#bbbbbb"));
                            holder.icontv.setBackgroundResource(R.drawable.withdraw);
                        }
                    }

                    // The icon and label are made visible in every group-1 case, including when no
                    // branch above set them.
                    holder.statustv.setVisibility(View.VISIBLE);
                    holder.icontv.setVisibility(View.VISIBLE);
                }

            }
            //标题
            if (!TextUtils.isEmpty(childbean.getTitle())) {
                // A stored title is used as it is; an empty one is looked up asynchronously among
                // the forms.
                holder.titletv.setText(childbean.getTitle());
            } else {
                final ChildHolder holder1 = holder;
                // Scans every returned form and keeps the last one whose id, as a string, equals
                // the row's form_id. If none matches, the title is set to null; a null or empty
                // result leaves the title unchanged.
                FormManager.getInstance().getFormDataManager().getFormByFormMultiClassId(new DMListener<List<DBForm>>() {
                    @Override
                    public void onFinish(List<DBForm> data) {
                        if (data != null && data.size() > 0) {
                            String formtitle = null;
                            for (DBForm item : data) {
                                if (childbean.getForm_id().equals(String.valueOf(item.getId()))) {
                                    formtitle = item.getTitle();
                                }
                            }
                            holder1.titletv.setText(formtitle);
                        }
                    }
                });

            }
            //提交时间
            long time = childbean.getInsert_time();
            // The time is written only when it is positive; otherwise timetv is cleared.
            if (time > 0) {
                final String date = Utils.getFullDate2(time);
                holder.timetv.setText(date);
            } else {
                holder.timetv.setText("");
            }

            // A new listener is attached on each bind so that the captured childbean and
            // groupPosition match the row's current content.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //审批详情页
                    if (className != null) {
                        try {
                            // The named class is resolved by reflection when the row is tapped; if
                            // it cannot be found, the stack trace is printed and nothing opens.
                            Intent intent = new Intent(context, Class.forName(className));
                            // A custom screen receives the whole row under approval_data, while
                            // the default screen gets only the group position and the row id.
                            intent.putExtra("approval_data", childbean);
                            context.startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent intent = new Intent(context, ApprovalDetailActivity.class);
                        intent.putExtra("groupid", groupPosition);
                        intent.putExtra("childid", childbean.getId());
                        // setFlags replaces the intent's flag bits with sourcetype, so the value
                        // 0, 1 or 2 travels in the flags word rather than as an extra and must be
                        // read back through getFlags().
                        intent.setFlags(sourcetype);
                        context.startActivity(intent);
                    }
                }
            });
        }


        return convertView;
    }

    /**
     * Counts come from childmap, so they reflect the last setdata or cleardata call. The loop
     * checks keys one by one; the result equals the size of the entry for groupPosition, or 0 when
     * there is none.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        int childcount = 0;
        if (childmap != null) {
            for (Map.Entry<Integer, List<DBApprovalList>> entry : childmap.entrySet()) {
                int parentpos = entry.getKey();
                List<DBApprovalList> childlist = entry.getValue();
                if (parentpos == groupPosition) {
                    //拿到子list数据
                    childcount = childlist.size();
                }
            }
        }
        return childcount;
    }

    @Override
    public int getGroupCount() {
        // The null check never matters in the code shown, because defaultlist is assigned once and
        // never reassigned.
        return defaultlist != null ? defaultlist.size() : 0;
    }

    @Override
    public MyApprovalListBean getGroup(int groupPosition) {
        return defaultlist.get(groupPosition);
    }

    /**
     * Returns null; getRealChildView reads rows directly from each group's item list instead.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * Every group and child id is 0, which matches hasStableIds returning false.
     */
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
        return false;
    }

    /**
     * Shows the group name and a row count taken from getItembean().size() at bind time, and sets
     * the expand indicator from isExpanded.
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
        holder.mIndicator.setExpandedState(isExpanded, false);
        MyApprovalListBean groupbean = defaultlist.get(groupPosition);
        final String groupname = groupbean.getGroupname();
        holder.groupName.setText(groupname);
        int size = groupbean.getItembean().size();
        holder.groupCount.setText(size + "");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable; taps are handled instead by the click listener that
        // getRealChildView sets on each row.
        return false;
    }

    /**
     * Views of one child row, looked up once at inflation and stored on the row's tag.
     */
    public class ChildHolder {
        UserIconImageView circleView;
        TextView contenttv;
        TextView titletv;
        TextView timetv;
        ImageView icontv;
        TextView statustv;
        RelativeLayout rlMoreGroup;
        TextView tvGroupMore;
        TextView tvGroupMoreIcon;
    }

    /**
     * Views of one group header, cached on the header's tag.
     */
    public class GroupHolder {
        ExpandableItemIndicator mIndicator;
        TextView groupName;
        TextView groupCount;
    }
}
