/*
 * Binds a two-level exam list in which each group row shows a heading string and each child row
 * shows one exam entry. The child's status, time range, score and tap action are chosen from the
 * entry's fields. groups and children run in step: children.get(i) holds the entries shown under
 * groups.get(i), so children needs a list for every group index. getChildView fills a recycled row
 * through a holder cached in the view's tag, then branches on exam status and attempt count to set
 * visibility, text, icons and the click handler. Dates include the year only when they fall
 * outside the year captured at construction, and starting an exam goes through startExam, which
 * needs the context to be the list activity.
 */
package com.dalrinor.exam.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.exam.controller.activity.ExamNullRecordWebActivity;
import com.dalrinor.exam.controller.activity.ExamRecordWebActivity;
import com.dalrinor.exam.controller.activity.ExamUserListActivity;
import com.dalrinor.exam.controller.activity.ExamingWebActivity;
import com.dalrinor.exam.model.bean.responsebean.ExamUserListBean;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.model.UserDataManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 考试列表适配器
 */
public class ExamExpandableAdapter2 extends BaseExpandableListAdapter {
    /**
     * Group headings, one per group, shown verbatim by getGroupView.
     */
    private List<String> groups;
    /**
     * Per-group entry lists, indexed in step with groups; getChildView and getChildrenCount both
     * index it by group position.
     */
    private List<List<ExamUserListBean.ListBean>> children;
    /**
     * Used for inflating rows, resolving colors and drawables, and starting activities; startExam
     * also casts it to BasicActivity and ExamUserListActivity.
     */
    private Context context;
    /**
     * Year at construction time; isThisYear compares against it, and it is not refreshed while the
     * adapter lives.
     */
    private final int currentYear;

    /**
     * Keeps the caller's list references without copying them, so the adapter shows whatever the
     * caller's lists hold when rows are bound.
     */
    public ExamExpandableAdapter2(Context context, List<String> gruops,
                                  List<List<ExamUserListBean.ListBean>> children) {
        this.context = context;
        this.groups = gruops;
        this.children = children;
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        // Reads the year in the default time zone, the same zone isThisYear uses, so both sides of
        // its comparison agree.
        currentYear = instance.get(Calendar.YEAR);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int arg0, int arg1) {
        // The child id is its position within the group, and the group id is its position.
        // They therefore change when the lists change, so hasStableIds says false.
        return arg1;
    }

    // 每个子View展示时调用
    @SuppressLint("NewApi")
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // Read up front because every branch and every click lambda below captures this entry.
        final ExamUserListBean.ListBean listBean = children.get(groupPosition).get(childPosition);
        ChildViewHolder viewHolder = null;
        View view = convertView;
        // A new row is inflated and its subviews looked up once, then the holder is stored in the
        // tag; a recycled row reuses that holder, so every property set below must be set on each
        // call or values from the previously bound entry remain visible.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_exam_list_child,
                    null);
            viewHolder = new ChildViewHolder();
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.examTime = (TextView) view.findViewById(R.id.exam_time);
            viewHolder.bottomLine = view.findViewById(R.id.bottom_line);
            viewHolder.stateText = (TextView) view.findViewById(R.id.tv_state);
            viewHolder.stateImage = (ImageView) view.findViewById(R.id.exam_state_image);
            viewHolder.score = (TextView) view.findViewById(R.id.score);
            viewHolder.scoreLayout = view.findViewById(R.id.score_layout);
            viewHolder.examUser = (TextView) view.findViewById(R.id.exam_user);
            viewHolder.missingImage = (ImageView) view.findViewById(R.id.exam_missing);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) view.getTag();
        }
        if (childPosition == (children.get(groupPosition).size() - 1)) {//如果是每组最后一个child hide分隔线
            viewHolder.bottomLine.setVisibility(View.GONE);
        } else {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        }
        viewHolder.name.setText(listBean.getName());
        // Each end of the range drops the year when it falls in currentYear, for example "03.05
        // 09:00~03.05 11:00", and otherwise keeps it, for example "2023.12.30 09:00~2023.12.30
        // 11:00".
        viewHolder.examTime.setText(String.format("%s~%s",
                TimeUtils2.formatWithPattern(listBean.getStart_time(),
                        isThisYear(listBean.getStart_time()) ? "MM.dd HH:mm" : "yyyy.MM.dd HH:mm"),
                TimeUtils2.formatWithPattern(listBean.getEnd_time(),
                        isThisYear(listBean.getEnd_time()) ? "MM.dd HH:mm" : "yyyy.MM.dd HH:mm")));
        // Looks up the creator's username by create_uid, wraps it in a font tag with a fixed
        // color, and renders the result as HTML after the fixed label.
        viewHolder.examUser.setText(StringUtils.fromHtml("发起人 " +
                "<font color=\"#6E6E6E\">" +
                UserDataManager.getInstance().getUserInfo(listBean.getCreate_uid()).getUsername() +
                "</font>"));
        // Clears the listener left on a recycled row by a previous entry; a status outside 1 to 4
        // keeps this no-op listener, because no case below replaces it.
        view.setOnClickListener(v -> {
        });
        // Status selects the layout: 1 and 3 can lead to startExam, while 2 and 4 show a score
        // with either a record page or a no-record page.
        switch (listBean.getExam_status()) {
            case 1://待考试
                viewHolder.stateImage.setVisibility(View.GONE);
                viewHolder.missingImage.setVisibility(View.GONE);
                // The exam has not opened yet, so no score is shown.
                if (System.currentTimeMillis() < listBean.getStart_time()) {
                    viewHolder.scoreLayout.setVisibility(View.INVISIBLE);
                    // A positive delay is an entry window in minutes after start_time; a delay of
                    // 15 adds 15 * 60 * 1000 = 900000 ms, so a 09:00 start shows "09:00~09:15".
                    if (listBean.getStart_time_delay() > 0) {
                        viewHolder.stateText.setTextColor(ContextCompat.getColor(context,
                                R.color.text_dark_gray));
                        viewHolder.stateText.setText(String.format("%s~%s可进行考试",
                                TimeUtils2.formatWithPattern(listBean.getStart_time(),
                                        isThisYear(listBean.getStart_time()) ? "MM.dd HH:mm" : "yyyy.MM.dd HH:mm"),
                                TimeUtils2.formatWithPattern(listBean.getStart_time()
                                                + listBean.getStart_time_delay() * 60 * 1000,
                                        isThisYear(listBean.getStart_time() + 1000 * 60 * listBean.getStart_time_delay()) ? "MM.dd HH:mm" : "yyyy.MM.dd HH:mm")));
                        viewHolder.stateText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(context, R.mipmap.answer_test_list_abandoned),
                                null);
                    } else {
                        viewHolder.stateText.setText("");
                        viewHolder.stateText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(context, R.mipmap.answer_time_n),
                                null);
                    }
                    // Tapping still goes to startExam even before the start time.
                    view.setOnClickListener(v -> startExam(listBean.getName(), listBean.getId()));
                } else if (listBean.getUser_exam_number() == 0) {
                    viewHolder.scoreLayout.setVisibility(View.INVISIBLE);
                    if (listBean.getStart_time_delay() > 0) {
                        // The current time is past start_time plus the delay window, so the row
                        // shows the late-entry text and icon instead of the window.
                        if (System.currentTimeMillis() > listBean.getStart_time() + listBean.getStart_time_delay() * 60 * 1000) {
                            viewHolder.stateText.setTextColor(Color.parseColor("#ff5656"));
                            viewHolder.stateText.setText("超出考试可入场时间");
                            viewHolder.stateText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                                    ContextCompat.getDrawable(context, R.mipmap.answer_non_2),
                                    null);
                        } else {
                            viewHolder.stateText.setTextColor(Color.parseColor("#00a0ff"));
                            viewHolder.stateText.setText(String.format("%s~%s可进行考试",
                                    TimeUtils2.formatWithPattern(listBean.getStart_time(),
                                            isThisYear(listBean.getStart_time()) ? "MM.dd HH:mm" : "yyyy.MM.dd HH:mm"),
                                    TimeUtils2.formatWithPattern(listBean.getStart_time()
                                                    + listBean.getStart_time_delay() * 60 * 1000,
                                            isThisYear(listBean.getStart_time()
                                                    + 1000 * 60 * listBean.getStart_time_delay()) ? "MM.dd HH:mm" : "yyyy.MM.dd HH:mm")));
                            viewHolder.stateText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                                    ContextCompat.getDrawable(context, R.mipmap.answer_test_list),
                                    null);
                        }
                    } else {
                        viewHolder.stateText.setText("");
                        viewHolder.stateText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(context, R.mipmap.answer_beginning),
                                null);
                    }
                    view.setOnClickListener(v -> startExam(listBean.getName(), listBean.getId()));
                } else {
                    viewHolder.stateText.setTextColor(ContextCompat.getColor(context,
                            R.color.text_dark_gray));
                    viewHolder.stateText.setText(String.format("总分 %s", listBean.getTotal_score()));
                    viewHolder.stateText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                            null,
                            null);
                    viewHolder.scoreLayout.setVisibility(View.VISIBLE);
                    // Scores at or above 60 percent of the total use the blue color, and
                    // everything else, including a missing record, uses the fixed red; 36 of 60
                    // gives 0.6 and is blue, while 35 of 60 gives about 0.583 and is red. The
                    // float cast makes this a floating-point division.
                    if (listBean.getRecord_info() != null
                            && ((float) listBean.getRecord_info().getScore()) / listBean.getTotal_score() >= 0.6f) {
                        viewHolder.score.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
                    } else {
                        viewHolder.score.setTextColor(Color.parseColor("#FF5656"));
                    }
                    // A missing record shows "0".
                    viewHolder.score.setText(listBean.getRecord_info() != null ?
                            String.valueOf(listBean.getRecord_info().getScore()) : "0");
                    // Opens the record page for this entry's record id.
                    view.setOnClickListener(v -> ExamRecordWebActivity.
                            start(context,
                                    String.valueOf(listBean.getRecord_info().getRecord_id())));
                }
                break;
            case 2://已完成
                viewHolder.stateImage.setVisibility(View.GONE);
                // Finished without any attempt: the missed marker is shown with a score of 0.
                if (listBean.getUser_exam_number() == 0) {
                    viewHolder.missingImage.setVisibility(View.VISIBLE);
                    viewHolder.missingImage.setImageResource(R.mipmap.lab_test_miss);
                    viewHolder.stateText.setTextColor(ContextCompat.getColor(context,
                            R.color.text_dark_gray));
                    viewHolder.scoreLayout.setVisibility(View.VISIBLE);
                    viewHolder.score.setTextColor(Color.parseColor("#FF5656"));
                    viewHolder.score.setText(String.valueOf(0));
                    viewHolder.stateText.setText(String.format("总分 %s", listBean.getTotal_score()));
                    viewHolder.stateText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                            null,
                            null);
                    // With no record to show, the page is keyed by the exam id rather than a
                    // record id.
                    view.setOnClickListener(v -> ExamNullRecordWebActivity.launch(context, String.valueOf(listBean.getId())));
                } else {
                    viewHolder.missingImage.setVisibility(View.GONE);
                    viewHolder.stateText.setTextColor(ContextCompat.getColor(context,
                            R.color.text_dark_gray));
                    viewHolder.stateText.setText(String.format("总分 %s", listBean.getTotal_score()));
                    viewHolder.stateText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                            null,
                            null);
                    if (listBean.getRecord_info() != null
                            && ((float) listBean.getRecord_info().getScore()) / listBean.getTotal_score() >= 0.6f) {
                        viewHolder.score.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
                    } else {
                        viewHolder.score.setTextColor(Color.parseColor("#FF5656"));
                    }
                    viewHolder.score.setText(listBean.getRecord_info() == null ?
                            "0" : String.valueOf(listBean.getRecord_info().getScore()));
                    viewHolder.scoreLayout.setVisibility(View.VISIBLE);
                    // Passes the record id as the "record_id" extra on a directly built intent,
                    // rather than through ExamRecordWebActivity.start as the other branches do.
                    view.setOnClickListener(v -> {
                        Intent intent = new Intent(context, ExamRecordWebActivity.class);
                        intent.putExtra("record_id", String.valueOf(listBean.getRecord_info().getRecord_id()));
                        context.startActivity(intent);
                    });
                }
                break;
            // Status 3 always shows the continue icon, hides the score, and resumes through
            // startExam.
            case 3://未完成
                viewHolder.stateImage.setVisibility(View.GONE);
                viewHolder.missingImage.setVisibility(View.GONE);
                viewHolder.scoreLayout.setVisibility(View.INVISIBLE);
                viewHolder.stateText.setText("");
                viewHolder.stateText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(context, R.mipmap.answer_continuing),
                        null);
                view.setOnClickListener(v -> startExam(listBean.getName(), listBean.getId()));
                break;
            // Status 4 mirrors status 2 except for two points: the missed marker uses a different
            // image, and an attempted entry's score is always dark gray, without the 60 percent
            // color split.
            case 4:
                if (listBean.getUser_exam_number() == 0) {
                    viewHolder.missingImage.setVisibility(View.VISIBLE);
                    viewHolder.missingImage.setImageResource(R.mipmap.lab_test_miss_void);
                    viewHolder.stateText.setTextColor(ContextCompat.getColor(context,
                            R.color.text_dark_gray));
                    viewHolder.scoreLayout.setVisibility(View.VISIBLE);
                    viewHolder.score.setTextColor(Color.parseColor("#FF5656"));
                    viewHolder.score.setText(String.valueOf(0));
                    viewHolder.stateText.setText(String.format("总分 %s", listBean.getTotal_score()));
                    viewHolder.stateText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                            null,
                            null);
                    view.setOnClickListener(v -> ExamNullRecordWebActivity.launch(context, String.valueOf(listBean.getId())));
                } else {
                    viewHolder.missingImage.setVisibility(View.GONE);
                    viewHolder.scoreLayout.setVisibility(View.VISIBLE);
                    viewHolder.score.setTextColor(ContextCompat.getColor(context, R.color.text_dark_gray));
                    viewHolder.score.setText(listBean.getRecord_info() == null ?
                            "0" : String.valueOf(listBean.getRecord_info().getScore()));
                    viewHolder.stateText.setTextColor(ContextCompat.getColor(context,
                            R.color.text_dark_gray));
                    viewHolder.stateText.setText(String.format("总分 %s", listBean.getTotal_score()));
                    viewHolder.stateText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                            null,
                            null);
                    view.setOnClickListener(v -> ExamRecordWebActivity.start(context,
                            String.valueOf(listBean.getRecord_info().getRecord_id())));
                }
                // The state image is made visible only for status 4; every other case hides it,
                // which is needed because rows are recycled across statuses.
                viewHolder.stateImage.setVisibility(View.VISIBLE);
                break;
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only a null children list yields 0; otherwise the size of that group's list is returned.
        return children != null ? children.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null groups list counts as zero groups.
        return groups != null ? groups.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Position-based like the child ids, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_exam_list,
                    null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.arrowImage = (ImageView) view
                    .findViewById(R.id.exma_arror);
            groupViewHolder.stateText = (TextView) view
                    .findViewById(R.id.exam_tv_state);
            groupViewHolder.bottomLine = view.findViewById(R.id.bottom_line);
            view.setTag(groupViewHolder);
        } else {
            groupViewHolder = (ExamExpandableAdapter2.GroupViewHolder) view.getTag();
        }
        // Compares against groups.size(), so the divider under the last group is hidden only when
        // no later group follows.
        if (groupPosition == (groups.size() - 1)) {//如果是最后一个Group hide分隔线
            groupViewHolder.bottomLine.setVisibility(View.GONE);
        } else {
            groupViewHolder.bottomLine.setVisibility(View.VISIBLE);
        }
        // Rotation is set in both states because a recycled group view may carry the other state's
        // rotation.
        if (isExpanded) {
            groupViewHolder.arrowImage.setRotation(180);
        } else {
            groupViewHolder.arrowImage.setRotation(0);
        }
        groupViewHolder.stateText.setText(groups.get(groupPosition));
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they shift when entries are added or removed and cannot be
        // reported as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        // Every child reports itself selectable; taps are handled by the per-row listeners set in
        // getChildView.
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Only delegates to the base class, which manages observer registration.
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Only delegates to the base class.
        super.unregisterDataSetObserver(observer);
    }

    /**
     * Expand and collapse do no work here; the arrow is drawn from isExpanded in getGroupView.
     */
    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // Delegates to the base class to pack the position-based group and child ids into one id.
        return super.getCombinedChildId(groupId, childId);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        // Delegates to the base class.
        return super.getCombinedGroupId(groupId);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Reports that not every item is enabled, independent of the data.
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Reports the adapter as non-empty regardless of how many groups it holds.
        return false;
    }

    /**
     * Caches the child row's subviews in the row's tag so recycled rows skip repeated lookups.
     */
    class ChildViewHolder {
        TextView name;
        TextView examTime;
        ImageView stateImage;
        View bottomLine;
        TextView stateText;
        TextView score;
        View scoreLayout;
        TextView examUser;
        ImageView missingImage;
    }

    /**
     * Caches the group row's arrow, heading and divider for reuse.
     */
    class GroupViewHolder {
        ImageView arrowImage;
        TextView stateText;
        View bottomLine;
    }

    /**
     * Converts the millis in the default time zone and compares only the year field; with
     * currentYear 2024, a time on 2024-01-01 00:00 local returns true and one a minute earlier
     * returns false.
     */
    private boolean isThisYear(long timeMillis) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(timeMillis));
        return currentYear == instance.get(Calendar.YEAR);
    }

    /**
     * Hands the entry's name and id to ExamingWebActivity.submitExamResult and reloads the list's
     * first page when the callback reports failure. The context must be both a BasicActivity and
     * an ExamUserListActivity, or the casts throw ClassCastException.
     */
    private void startExam(String name, long examId) {
        ExamingWebActivity.submitExamResult((BasicActivity) context,
                name,
                examId, isSuccess -> {
                    if (!isSuccess) {
                        ((ExamUserListActivity) context).reloadFirstPage();
                    }
                });
    }
}
