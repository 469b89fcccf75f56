/*
 * Feeds an animated expandable list of approval items. Each group is a MyApprovalListBean, and its
 * children are the DBApprovalList entries in that group's item list. updateData and clearData
 * change the group list and rebuild childrenByGroup, which maps each group position to a copy of
 * that group's items; getRealChildrenCount reads this map. Both methods then call
 * notifyGroupAndChidDataSetChanged with the list view. getGroupView and getRealChildView bind
 * recycled rows through view holders, and child rows pick their labels, colors and icons by
 * listType (0, 1 or 2) and by group type (0 or 1). User names and some titles are set by callbacks
 * handed to ApprovalUtils, UserDataManager and FormManager.
 */
package com.dalrinor.workspace.oa.controller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.manager.FormManager;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.oa.model.bean.ApprovalStatusENum;
import com.dalrinor.workspace.oa.model.bean.MyApprovalListBean;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Child rows cannot be selected, and group ids are plain positions, so ids are reported as
 * unstable.
 */
public class ApprovalExpandableListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Groups in display order; a group's position is its key in childrenByGroup, so the map must
     * be rebuilt whenever this list changes.
     */
    private List<MyApprovalListBean> groups = new ArrayList<>();
    /**
     * After updateData this holds the list built for the last group; a full reload and clearData
     * clear it.
     */
    private List<DBApprovalList> currentChildren = new ArrayList<>();
    /**
     * Maps each group position to a copy of its items from the last updateData; only
     * getRealChildrenCount reads it, while getRealChildView reads the group's item list directly.
     */
    private Map<Integer, List<DBApprovalList>> childrenByGroup = new HashMap<>();
    Context context;
    /**
     * Chooses which child-row rules apply: 0, 1 and 2 each have a branch in getRealChildView and
     * bindTitle, and any other value gets no status handling and a plain title.
     */
    int listType;
    String keyword;


    public ApprovalExpandableListAdapter(Context context, int approval_list_type, String keyword) {
        this.context = context;
        this.listType = approval_list_type;
        this.keyword = keyword;
    }

    @Override
    public long getChildId(int group, int child) {
        // Packs group and child positions into one id with the base adapter's getCombinedChildId,
        // since children carry no ids of their own.
        return getCombinedChildId(group, child);
    }

    @Override
    public int getGroupCount() {
        if (groups != null) return groups.size();
        else return 0;
    }

    @Override
    public View getGroupView(int position, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder;
        // The row is inflated and its views cached in a holder only on first use; recycled rows
        // reuse the holder stored as the tag.
        if (convertView == null) {
            groupHolder = new GroupViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_approval_group, parent, false);
            groupHolder.indicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            groupHolder.groupTitle = (TextView) convertView.findViewById(R.id.tv_approval_group_title);
            groupHolder.groupCount = (TextView) convertView.findViewById(R.id.tv_approval_group_num);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        // The indicator is reset on every bind because a recycled row may come from a group in the
        // other expanded state.
        groupHolder.indicator.setExpandedState(isExpanded, false);
        MyApprovalListBean myApprovalListBean = groups.get(position);
        String title = myApprovalListBean.getGroupname();
        groupHolder.groupTitle.setText(title);
        // The badge shows the size of the group's item list, or 0 when that list is null.
        int count = myApprovalListBean.getItembean() != null ? myApprovalListBean.getItembean().size() : 0;
        groupHolder.groupCount.setText(count + "");
        return convertView;
    }

    @Override
    public MyApprovalListBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public boolean hasStableIds() {
        // Group ids are positions, which shift when groups are appended or replaced, so they are
        // not stable.
        return false;
    }

    /**
     * With offset 0 the given groups replace everything. Any other offset merges them by group
     * type: an unseen type is appended, a seen type 1 has its item list replaced, and any other
     * seen type is left as it was. For example, with groups of types [0, 1] and data of types [1,
     * 2] at offset 20, the type 1 group gets the new items and a type 2 group is appended, giving
     * three groups.
     */
    public void updateData(List<MyApprovalListBean> data, int offset, ExpandableListView mListView) {
        MyApprovalListBean myApprovalListBean2 = null; // 后期加载的数据分组
        if (offset == 0) {// 或者刷新数据，则需要清空原有数据
            groups.clear();
            groups.addAll(data);
            currentChildren.clear();
            childrenByGroup.clear();
        } else {// 或者拉取后面的数据
            // Null or empty data at a nonzero offset changes no group, but the map is still
            // rebuilt and the view notified.
            if (data != null && data.size() > 0) {// 如果有更新的数据
                for (MyApprovalListBean tempBean2 : data) {// 则遍历更新的数据
                    boolean isCurrentGroup = false;
                    // Scans every existing group without stopping, so a match anywhere sets the
                    // flag.
                    for (MyApprovalListBean tempBean1 : groups) {// 在已有数据集合中，找与更新数据分组标签相同的列表
                        if (tempBean1.getGrouptype() == tempBean2.getGrouptype()) {
                            isCurrentGroup = true;
                            myApprovalListBean2 = tempBean2;
                        }
                    }

                    if (!isCurrentGroup) {// 如果找不到分组集合，则将更新的数据分组添加到数据集合上
                        groups.add(tempBean2);
                    } else {// 如果找到分组集合且为已完成分组，则用新数据中的列表替换原有列表
                        // Only type 1 groups are replaced; for a matching group of any other type
                        // the incoming items are dropped.
                        if (myApprovalListBean2 != null && myApprovalListBean2.getGrouptype() == 1) {
                            // Every existing group of that type receives the same new item list
                            // object.
                            for (MyApprovalListBean approvalListBean : groups) {
                                if (approvalListBean.getGrouptype() == myApprovalListBean2.getGrouptype()) {
                                    approvalListBean.setItembean(myApprovalListBean2.getItembean());
                                }
                            }
                        }
                    }
                }
            }
        }
        int i;
        // Each position gets a fresh copy of its items, so the keys run from 0 to groups.size() -
        // 1; a null or empty item list gives an empty list and thus a count of 0.
        for (i = 0; i < groups.size(); i++) {
            List<DBApprovalList> adapterList = groups.get(i).getItembean();
            currentChildren = new ArrayList<>();
            if (adapterList != null && adapterList.size() > 0) {
                for (int j = 0; j < adapterList.size(); j++) {
                    currentChildren.add(adapterList.get(j));
                }
            }
            childrenByGroup.put(i, currentChildren);
        }
        notifyGroupAndChidDataSetChanged(groups, mListView);

    }


    /**
     * Groups and the child map are emptied together so counts and rows stay consistent, then the
     * list view is notified.
     */
    public void clearData(ExpandableListView mListView) {
        groups.clear();
        childrenByGroup.clear();
        currentChildren.clear();
        notifyGroupAndChidDataSetChanged(groups, mListView);
    }


    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_approval_child, parent, false);
            holder.headImage = (UserIconImageView) convertView.findViewById(R.id.circle_image_head);
            holder.title = (TextView) convertView.findViewById(R.id.tv_approval_item_title);
            holder.time = (TextView) convertView.findViewById(R.id.tv_approval_item_time);
            holder.content = (TextView) convertView.findViewById(R.id.tv_approval_child_content);
            holder.icon = (ImageView) convertView.findViewById(R.id.tv_approval_child_icon);
            holder.status = (TextView) convertView.findViewById(R.id.tv_approval_child_status);
            holder.moreLayout = (RelativeLayout) convertView.findViewById(R.id.ll_approval_group_more);
            holder.moreText = (TextView) convertView.findViewById(R.id.tv_approval_more);
            holder.moreIcon = (TextView) convertView.findViewById(R.id.tv_approval_group_more_icon);
            holder.customFieldsLayout = (LinearLayout) convertView.findViewById(R.id.ll_custom_field);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The more section is hidden on every bind.
        holder.moreLayout.setVisibility(View.GONE);
        if (groups.get(groupPosition).getItembean().size() > 0) {
            // childPosition indexes the group's item list directly; the item's uid must parse as a
            // long for the avatar and name lookups below.
            final DBApprovalList dbApprovalList = groups.get(groupPosition).getItembean().get(childPosition);
            // 头像
            ApprovalUtils.displayUserAvatar(holder.headImage, Long.parseLong(dbApprovalList.getUid()));
            // 添加消息未读标记
            if (listType == 2
                    && dbApprovalList.getIs_read() != null
                    && dbApprovalList.getIs_read() == 0) {
                // The unread marker applies only to listType 2 with is_read equal to 0; bounds
                // must be set because setCompoundDrawables draws with the bounds as given.
                Drawable drawable = context.getResources().getDrawable(R.drawable.lab_point);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.title.setCompoundDrawablePadding(5);
                holder.title.setCompoundDrawables(drawable, null, null, null);
            } else {
                // Clears any marker a recycled row still carries.
                holder.title.setCompoundDrawables(null, null, null, null);
            }
            // 显示状态
            if (listType == 0) {// 我的申请
                // Picks the first approver entry with status 1 and looks up its user name; if no
                // entry has status 1, no lookup is made, but the status label is still set.
                if (groups.get(groupPosition).getGrouptype() == 0) {// 待审批
                    DBApprovalList.ApprovalDetailApprovalInfo info = null;
                    if (dbApprovalList.getApprove_info() != null && dbApprovalList.getApprove_info().size() > 0) {
                        // 筛选出审批人，取第一位审批的人名称显示
                        for (DBApprovalList.ApprovalDetailApprovalInfo tempInfo : dbApprovalList.getApprove_info()) {
                            if (tempInfo.getStatus() == 1) {
                                info = tempInfo;
                                break;
                            }
                        }
                    }
                    if (info != null) {
                        // 用户名
                        if (!TextUtils.isEmpty(info.getUid())) {
                            ApprovalUtils.getUserInfoById(Long.valueOf(Long.parseLong(info.getUid())),
                                    new ApprovalUserNameCallback(this, holder));
                        }

                    }
                    holder.status.setText("\u5ba1\u6279\u4e2d");
                    holder.status.setTextColor(Color.parseColor("#FF965C"));
                    holder.icon.setImageResource(R.drawable.waiting);
                } else if (groups.get(groupPosition).getGrouptype() == 1) {// 已完成
                    DBApprovalList.ApprovalDetailApprovalInfo info = null;
                    // For item status 5 or 7 the name comes from the item's own uid via
                    // ApprovalUserNameSecondCallback, and info stays null.
                    if (dbApprovalList.getStatus() == 5
                            || dbApprovalList.getStatus() == 7) {
                        // 撤回或作废时，查询发起人的name并显示
                        ApprovalUtils.getUserInfoById(Long.valueOf(Long.parseLong(dbApprovalList.getUid())),
                                new ApprovalUserNameSecondCallback(this, holder));
                    } else {
                        // info becomes the last entry before the first status-1 entry: statuses
                        // [4, 4, 1] select the second entry, and a list starting with status 1
                        // selects none, so no name lookup follows.
                        if (dbApprovalList.getApprove_info() != null && dbApprovalList.getApprove_info().size() > 0) {
                            // 筛选出审批人，取最后一位审批人名称显示
                            for (DBApprovalList.ApprovalDetailApprovalInfo tempInfo : dbApprovalList.getApprove_info()) {
                                if (tempInfo.getStatus() != 1) {
                                    info = tempInfo;
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                    if (info != null) {
                        // 用户名
                        if (!TextUtils.isEmpty(info.getUid())) {
                            ApprovalUtils.getUserInfoById(Long.valueOf(Long.parseLong(info.getUid())),
                                    new ApprovalUserNameTextCallback(this, holder));
                        }

                    }

                    // 显示状态
                    String statusName = ApprovalStatusENum.statusOf(String.valueOf(dbApprovalList.getStatus())).getName();
                    // ApprovalStatusENum.statusOf is looked up by the item status as a string,
                    // once each for the name, the color and the drawable.
                    holder.status.setText(statusName);
                    holder.status.setTextColor(Color.parseColor(ApprovalStatusENum.statusOf(String.valueOf(dbApprovalList.getStatus())).getColor()));
                    holder.icon.setImageResource(ApprovalStatusENum.statusOf(String.valueOf(dbApprovalList.getStatus())).getDrawable());
                    holder.status.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                }
            } else if (listType == 1) {// 我的待审批
                // In listType 1 the name always comes from the item's own uid, for both group
                // types.
                ApprovalUtils.getUserInfoById(Long.valueOf(Long.parseLong(dbApprovalList.getUid())), new NullSafeUserNameCallback(this, holder));
                if (groups.get(groupPosition).getGrouptype() == 0) {// 待审批
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setText("\u5f85\u5ba1\u6279");
                    holder.status.setTextColor(Color.parseColor("#FF965C"));
                    holder.icon.setImageResource(R.drawable.waiting);
                } else if (groups.get(groupPosition).getGrouptype() == 1) {// 已审批
                    // status stays null unless the current user's entry is REJECT or COMPLETE, and
                    // setText(null) then shows empty text.
                    String status = null;
                    DBApprovalList.ApprovalDetailApprovalInfo info = null;
                    if (dbApprovalList.getApprove_info() != null && dbApprovalList.getApprove_info().size() > 0) {
                        // 根据自己的UId，筛选出是审批人的审批信息，并显示 已驳回 或 已通过
                        for (DBApprovalList.ApprovalDetailApprovalInfo tempInfo : dbApprovalList.getApprove_info()) {
                            // Compares each entry's uid with ApprovalUtils.getUserId() without
                            // breaking, so the last matching entry wins.
                            if (tempInfo.getUid().equals(ApprovalUtils.getUserId())) {// 判断审批信息是当前账户发起
                                info = tempInfo;
                            }
                        }
                    }

                    if (info != null) {
                        // The int status is turned into a string to match the enum's code.
                        if (String.valueOf(info.getStatus()).equals(ApprovalStatusENum.REJECT.getCode())) {
                            // 已驳回
                            holder.status.setTextColor(Color.parseColor("#F93D3D"));
                            holder.icon.setImageResource(ApprovalStatusENum.REJECT.getDrawable());
                            status = "\u5df2\u9a73\u56de";
                        } else if (String.valueOf(info.getStatus()).equals(ApprovalStatusENum.COMPLETE.getCode())) {
                            // 已通过
                            holder.status.setTextColor(Color.parseColor("#31C6A5"));
                            holder.icon.setImageResource(ApprovalStatusENum.COMPLETE.getDrawable());
                            status = "\u5df2\u901a\u8fc7";
                        }
                    }
                    holder.status.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.status.setText(status);
                }
            } else if (listType == 2) {// 知会我的
                DBApprovalList.ApprovalDetailApprovalInfo info = null;
                // Group type 0 shows only the sender's name, with icon and status hidden.
                if (groups.get(groupPosition).getGrouptype() == 0) {// 知会
                    // 根据UId查询用户name，并显示用户名
                    ApprovalUtils.getUserInfoById(Long.valueOf(Long.parseLong(dbApprovalList.getUid())), new NullCheckUserNameCallback(this, holder));
                    holder.icon.setVisibility(View.GONE);
                    holder.status.setVisibility(View.GONE);
                } else if (groups.get(groupPosition).getGrouptype() == 1) {// 已知会
                    // 根据当前的status，获取审批人userId，并查询、显示用户名
                    if (dbApprovalList.getApprove_info() != null && dbApprovalList.getApprove_info().size() > 0) {
                        // 取最后一位已处理的审批人；若第一位即未审批，则取该审批人
                        for (DBApprovalList.ApprovalDetailApprovalInfo tempInfo : dbApprovalList.getApprove_info()) {
                            // Takes entries until the first status-1 one, and takes that one only
                            // if nothing was taken before. For example, [4, 1] picks the first
                            // entry, [1, 4] also the first, and [4, 4] the last.
                            if (tempInfo.getStatus() != 1) {
                                info = tempInfo;
                            } else {
                                if (info == null) {
                                    info = tempInfo;
                                }
                                break;
                            }
                        }
                    }
                    if (info != null) {
                        // 用户名
                        if (!TextUtils.isEmpty(info.getUid()))
                            ApprovalUtils.getUserInfoById(Long.valueOf(Long.parseLong(info.getUid())), new UserNameCallback(this, holder));
                    }
                    // Item status 7 and 5 take precedence over the chosen entry's status.
                    if (dbApprovalList.getStatus() == 7) {// 已作废
                        holder.status.setText("\u5df2\u4f5c\u5e9f");
                        holder.status.setTextColor(Color.parseColor("#9B9B9B"));
                        holder.icon.setImageResource(R.drawable.cancellation_1);
                    } else if (dbApprovalList.getStatus() == 5) {// 已撤回
                        holder.status.setText("\u5df2\u64a4\u56de");
                        holder.status.setTextColor(Color.parseColor("#F93D3D"));
                        holder.icon.setImageResource(R.drawable.reject_1);
                    } else if (info != null) {
                        if (Integer.valueOf(info.getStatus()) == 1) {
                            // 未审批
                            holder.status.setText("\u5f85\u5ba1\u6279");
                            holder.status.setTextColor(Color.parseColor("#FF965C"));
                            holder.icon.setImageResource(R.drawable.waiting);
                        }
                        if (Integer.valueOf(info.getStatus()) == 2) {
                            // 审批中
                            holder.status.setText("\u5ba1\u6279\u4e2d");
                            holder.status.setTextColor(Color.parseColor("#FF965C"));
                            holder.icon.setImageResource(R.drawable.waiting);
                        }
                        if (Integer.valueOf(info.getStatus()) == 3) {
                            // 已驳回
                            holder.status.setText("\u5df2\u9a73\u56de");
                            holder.status.setTextColor(Color.parseColor("#F93D3D"));
                            holder.icon.setImageResource(R.drawable.reject_1);
                        }
                        if (Integer.valueOf(info.getStatus()) == 4) {
                            // 已通过
                            holder.status.setText("\u5df2\u901a\u8fc7");
                            holder.status.setTextColor(Color.parseColor("#31C6A5"));
                            holder.icon.setImageResource(R.drawable.agreed_1);
                        }
                        if (Integer.valueOf(info.getStatus()) == 5) {
                            // 已撤回
                            holder.status.setText("\u5df2\u64a4\u56de");
                            holder.status.setTextColor(Color.parseColor("#bbbbbb"));
                            holder.icon.setImageResource(R.drawable.withdraw);
                        }
                    }
                    holder.status.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.VISIBLE);
                }
            }
            // title
            if (!TextUtils.isEmpty(dbApprovalList.getTitle())) {
                // A non-empty title goes through bindTitle; an empty one is requested from
                // FormManager with form class id 0 and handed, with the item and holder, to
                // ApprovalFormTitleCallback.
                bindTitle(dbApprovalList.getTitle(), Long.valueOf(dbApprovalList.getUid()), holder);
            } else {
                FormManager.getInstance().getFormDataManager()
                        .getFormByFormClassId(0,
                                new ApprovalFormTitleCallback(this, dbApprovalList, holder));
            }
            // 提交时间
            if (dbApprovalList.getInsert_time() > 0) {
                // Times of 0 or less show as blank, which also clears a recycled row.
                String dateTime = CommonUtils.formatDateTime(dbApprovalList.getInsert_time());
                holder.time.setText(dateTime);
            } else {
                holder.time.setText("");
            }
            final int index = groupPosition;
            // The click listener receives the item and its group position.
            convertView.setOnClickListener(new ApprovalItemClickListener(this, dbApprovalList, index));
            // Old custom field views are removed first; otherwise they would pile up on recycled
            // rows.
            holder.customFieldsLayout.removeAllViews();
            if (dbApprovalList.getCustom_list_fields() != null) {
                // Adds one 12sp single-line TextView per field, ellipsized in the middle, with a
                // 3dp top margin converted to pixels.
                for (int i = 0; i < dbApprovalList.getCustom_list_fields().size(); i++) {
                    LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsTitle.setMargins(0, SizeUtils.dp2px(context, 3), 0, 0);
                    TextView textView = new TextView(context);
                    textView.setTextSize(12);
                    textView.setSingleLine();
                    textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    textView.setTextColor(Color.parseColor("#9B9B9B"));
                    // Shows title:value only when both are non-null and non-empty; otherwise the
                    // non-null parts are joined with no separator, so title Amount with an empty
                    // value shows just Amount.
                    if (dbApprovalList.getCustom_list_fields().get(i).getField_title() != null
                            && !dbApprovalList.getCustom_list_fields().get(i).getField_title().equals("")
                            && dbApprovalList.getCustom_list_fields().get(i).getValue() != null
                            && !dbApprovalList.getCustom_list_fields().get(i).getValue().equals("")) {
                        textView.setText(dbApprovalList.getCustom_list_fields().get(i).getField_title() + ":" + dbApprovalList.getCustom_list_fields().get(i).getValue());
                    } else {
                        textView.setText((dbApprovalList.getCustom_list_fields().get(i).getField_title() != null ? dbApprovalList.getCustom_list_fields().get(i).getField_title() : "")
                                + (dbApprovalList.getCustom_list_fields().get(i).getValue() != null ? dbApprovalList.getCustom_list_fields().get(i).getValue() : ""));
                    }
                    textView.setLayoutParams(paramsTitle);
                    holder.customFieldsLayout.addView(textView);
                }
            }

        }
        return convertView;
    }

    /**
     * listType 0 shows the title with a fixed prefix. For 1 and 2, a UserDataManager lookup for
     * uid hands the title and holder to ApprovalUserTitleCallback, which sets the text. Any other
     * type shows the title unchanged.
     */
    void bindTitle(String title, Long uid, final ChildViewHolder holder) {
        if (listType == 0) {
            title = "\u6211\u7684" + title;
            holder.title.setText(title);
        } else if (listType == 1
                || listType == 2) {
            // 附加发起人
            UserDataManager.getInstance().getUserInfo(uid, new ApprovalUserTitleCallback(this, title, holder));
        } else {
            holder.title.setText(title);
        }
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Scans every map entry for the key instead of calling get; a position with no entry
        // counts as 0 children.
        int retSize = 0;
        if (childrenByGroup != null) {
            for (Map.Entry<Integer, List<DBApprovalList>> entry : childrenByGroup.entrySet()) {
                int groupPositionNum = entry.getKey();
                List<DBApprovalList> currentChildren = entry.getValue();
                if (groupPositionNum == groupPosition) {
                    retSize = currentChildren.size();
                }
            }
        }
        return retSize;
    }

    @Override
    public Object getChild(int i, int i1) {
        // Child rows read their data from the group list, not through getChild.
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Clicks are handled by the listener set on each child row view, not by list selection.
        return false;
    }

    /**
     * Cached as the tag of each group row.
     */
    public class GroupViewHolder {
        TextView groupCount, groupTitle;
        ExpandableItemIndicator indicator;
    }

    /**
     * Cached as the tag of each child row, so the view lookups happen once per inflated view.
     */
    public class ChildViewHolder {
        UserIconImageView headImage;
        RelativeLayout moreLayout;
        TextView title, time, content, status, moreText, moreIcon;
        ImageView icon;
        LinearLayout customFieldsLayout;
    }

}
