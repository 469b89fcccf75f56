/*
 * Shows a period bar with previous, current and next labels for a day, week or month mode, or a
 * single 全部 label for mode 0. A shared calendar anchors the current period: setTimeType,
 * setDefaultType and the click handlers call fillTimeItems, which shifts that anchor by -1, 0 or
 * +1, rebuilds timeBeans and reports the middle entry to the OnTimeSelectListener. Only the middle
 * entry carries start and end millis, while the side entries hold labels with zero bounds.
 * setCustomTime bypasses the list and shows an arbitrary range.
 */
package com.dalrinor.drp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.drp.model.bean.TimeBean;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class TimeSelectView extends LinearLayout {

    private TextView leftText;
    private TextView centerText;
    private TextView rightText;

    // 默认是0表示全部
    // 0 全部,1 天,2 周,3 月
    private int timeType = 0;

    OnTimeTypeCheckClick timeTypeCheckClickListener;
    private OnTimeSelectListener timeSelectListener;

    /**
     * Rebuilt on every fill: indexes 0, 1 and 2 are the previous, current and next period.
     */
    private List<TimeBean> timeBeans = new ArrayList<>();
    /**
     * Anchor of the current period; fillTimeItems moves it in place, and only setTimeType resets
     * it, on a real type change.
     */
    private Calendar calendar = new GregorianCalendar();

    public TimeSelectView(Context context) {
        super(context);
        initView();
    }

    public TimeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TimeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void setTimeItem(int x) {
        fillTimeItems(x, timeSelectListener);
    }

    // 取当前时间的TimeBean
    public TimeBean getCurrentTime() {
        // Needs at least two entries: after setDefault, or with an unknown type, the list is empty
        // and get(1) throws IndexOutOfBoundsException. In mode 0 it returns a 全部 placeholder.
        return timeBeans.get(1);
    }

    // 自定义外部传入时间
    public void setCustomTime(TimeBean timeBean) {
        this.leftText.setVisibility(GONE);
        this.rightText.setVisibility(GONE);
        // Both ends are formatted as yyyy.MM.dd and joined by a dash, and the caller's bean gets
        // this as its title.
        String leftTime = formatTime(timeBean.getStartTime(), "yyyy.MM.dd");
        String rightTime = formatTime(timeBean.getEndTime(), "yyyy.MM.dd");
        String timeString = leftTime + "-" + rightTime;
        timeBean.setTitle(timeString);
        this.centerText.setText(timeBean.getTitle());
        // The custom range is not stored in timeBeans, so getCurrentTime still returns the last
        // filled period.
        if (this.timeSelectListener != null)
            this.timeSelectListener.OnSelect(timeBean);
    }

    // 清空时间数据
    public void setDefault() {
        // Only empties the list; labels, type and calendar are untouched, and getCurrentTime fails
        // until the next fill.
        timeBeans.clear();
    }

    // 设置时间类型(0 全部,1 天,2 周,3 月)
    public void setDefaultType(int type) {
        // Unlike setTimeType, this keeps the calendar, so the new mode starts from whatever date
        // the anchor is on.
        this.timeType = type;
        fillTimeItems(0, this.timeSelectListener);
    }

    // 设置当点击时间类型选择图标时触发的回调
    public void setOnClickTimeTypeCheckView(OnTimeTypeCheckClick listener) {
        this.timeTypeCheckClickListener = listener;
    }

    // 选中日期回调
    public void setOnTimeSelect(OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
    }

    // 设置日期类型(0 全部,1 天,2 周,3 月)
    public void setTimeType(int type) {
        // The anchor resets to now only on a real type change; setting the same type again just
        // redraws the current period.
        if (this.timeType != type) {
            this.timeType = type;
            // 切换类型后重置为当前时间
            this.calendar = new GregorianCalendar();
        }
        this.setTimeItem(0);
    }

    final void selectPreviousItem() {
        this.setTimeItem(-1);
    }

    final void selectNextItem() {
        this.setTimeItem(1);
    }

    private void initView() {
        // The bar is fixed at 30dp high; the layout is inflated without a parent, so its root gets
        // these layout params here.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(getContext(), 30.0F));
        View timeView = LayoutInflater.from(getContext()).inflate(R.layout.view_time_select, null);
        timeView.setLayoutParams(params);
        // 设置按钮监听
        timeView.findViewById(R.id.iv_open_time_type).setOnClickListener(new TimeSelectClickForwarder(this));
        this.leftText = timeView.findViewById(R.id.tv_left);
        this.centerText = timeView.findViewById(R.id.tv_center);
        this.rightText = timeView.findViewById(R.id.tv_right);

        this.leftText.setOnClickListener(new TimeSelectRefreshClick(this));
        this.centerText.setOnClickListener(new NoOpClickListener(this));
        this.rightText.setOnClickListener(new NextPeriodClickListener(this));

        // Added before the first fill; timeType is still 0 during construction, so the bar starts
        // on 全部, and no listener is set yet, so no callback fires.
        this.addView(timeView);
        // 初始化时间数据
        this.setTimeItem(0);
    }

    // 构建时间数据
    private void fillTimeItems(int timeIndex, OnTimeSelectListener onTimeSelectListener) {
        // Clearing first means each call yields a fresh three-entry list, or none for an unknown
        // type.
        this.timeBeans.clear();
        switch (timeType) {
            case 0:// 全部
                break;
            case 1:// 天
                // add carries over month and year boundaries, and the neighbours are built from
                // copies, so only timeIndex moves the anchor. Example: an anchor on day D and
                // timeIndex 1 put D+1 in the centre, with D and D+2 on the sides.
                this.calendar.add(Calendar.DAY_OF_YEAR, timeIndex);
                // 前一天
                GregorianCalendar yesterday = new GregorianCalendar();
                yesterday.setTimeInMillis(this.calendar.getTimeInMillis());
                yesterday.add(Calendar.DAY_OF_YEAR, -1);
                // 后一天
                GregorianCalendar tomorrow = new GregorianCalendar();
                tomorrow.setTimeInMillis(this.calendar.getTimeInMillis());
                tomorrow.add(Calendar.DAY_OF_YEAR, 1);
                this.timeBeans.add(new TimeBean(0L, 0L, this.formatTime(yesterday.getTimeInMillis(), "yyyy.MM.dd")));
                this.timeBeans.add(new TimeBean(CommonUtils.getDayStartMillis(calendar.getTimeInMillis()), CommonUtils.getDayEndMillis(calendar.getTimeInMillis()), this.formatTime(calendar.getTimeInMillis(), "yyyy.MM.dd")));
                this.timeBeans.add(new TimeBean(0L, 0L, this.formatTime(tomorrow.getTimeInMillis(), "yyyy.MM.dd")));
                break;
            case 2:// 周
                // 设置每周的第一天为周一
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                // 第一周至少需要7天
                calendar.setMinimalDaysInFirstWeek(7);
                // Monday start and a seven-day first week are also set on the neighbour calendars
                // so their week arithmetic matches the anchor; labels are MM.dd-MM.dd week bounds
                // from CommonUtils.
                this.calendar.add(Calendar.WEEK_OF_YEAR, timeIndex);
                GregorianCalendar lastWeek = new GregorianCalendar();
                lastWeek.setFirstDayOfWeek(Calendar.MONDAY);
                lastWeek.setMinimalDaysInFirstWeek(7);
                lastWeek.setTimeInMillis(this.calendar.getTimeInMillis());
                lastWeek.add(Calendar.WEEK_OF_YEAR, -1);
                GregorianCalendar nextWeek = new GregorianCalendar();
                nextWeek.setFirstDayOfWeek(Calendar.MONDAY);
                nextWeek.setMinimalDaysInFirstWeek(7);
                nextWeek.setTimeInMillis(this.calendar.getTimeInMillis());
                nextWeek.add(Calendar.WEEK_OF_YEAR, 1);
                this.timeBeans.add(new TimeBean(0L, 0L, this.formatTime(CommonUtils.getWeekStartMillis(lastWeek.getTimeInMillis()), "MM.dd") + "-" + this.formatTime(CommonUtils.getWeekEndMillis(lastWeek.getTimeInMillis()), "MM.dd")));
                this.timeBeans.add(new TimeBean(CommonUtils.getWeekStartMillis(calendar.getTimeInMillis()), CommonUtils.getWeekEndMillis(calendar.getTimeInMillis()), this.formatTime(CommonUtils.getWeekStartMillis(calendar.getTimeInMillis()), "MM.dd") + "-" + this.formatTime(CommonUtils.getWeekEndMillis(calendar.getTimeInMillis()), "MM.dd")));
                this.timeBeans.add(new TimeBean(0L, 0L, this.formatTime(CommonUtils.getWeekStartMillis(nextWeek.getTimeInMillis()), "MM.dd") + "-" + this.formatTime(CommonUtils.getWeekEndMillis(nextWeek.getTimeInMillis()), "MM.dd")));
                break;
            case 3:// 月
                // 设置每周的第一天为周一
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                // 第一周至少需要7天
                calendar.setMinimalDaysInFirstWeek(7);
                // Adding months clamps the day to the target month's length, and the anchor keeps
                // that clamped day, so the 31st moved forward lands on the 30th of a 30-day month.
                this.calendar.add(Calendar.MONTH, timeIndex);
                GregorianCalendar lastMonth = new GregorianCalendar();
                lastMonth.setFirstDayOfWeek(Calendar.MONDAY);
                lastMonth.setMinimalDaysInFirstWeek(7);
                lastMonth.setTimeInMillis(this.calendar.getTimeInMillis());
                lastMonth.add(Calendar.MONTH, -1);
                GregorianCalendar nextMonth = new GregorianCalendar();
                nextMonth.setFirstDayOfWeek(Calendar.MONDAY);
                nextMonth.setMinimalDaysInFirstWeek(7);
                nextMonth.setTimeInMillis(this.calendar.getTimeInMillis());
                nextMonth.add(Calendar.MONTH, 1);
                this.timeBeans.add(new TimeBean(0L, 0L, this.formatTime(lastMonth.getTimeInMillis(), "yyyy.MM")));
                this.timeBeans.add(new TimeBean(CommonUtils.getMonthStartMillis(calendar.getTimeInMillis(), 1), CommonUtils.getMonthEndMillis(calendar.getTimeInMillis(), 1), this.formatTime(calendar.getTimeInMillis(), "yyyy.MM")));
                this.timeBeans.add(new TimeBean(0L, 0L, this.formatTime(nextMonth.getTimeInMillis(), "yyyy.MM")));
                break;

        }

        // Three entries mean a day, week or month mode, so both side labels are shown and the
        // middle period is reported.
        if (this.timeBeans.size() == 3) {
            this.leftText.setVisibility(VISIBLE);
            this.rightText.setVisibility(VISIBLE);
            this.leftText.setText(this.timeBeans.get(0).getTitle());
            this.centerText.setText(this.timeBeans.get(1).getTitle());
            this.rightText.setText(this.timeBeans.get(2).getTitle());
            if (onTimeSelectListener != null) onTimeSelectListener.OnSelect(this.timeBeans.get(1));
        }
        // Mode 0 arrives here with an empty list, which skipped the block above; three identical
        // placeholders keep index 1 readable for getCurrentTime, and the first is reported with
        // zero bounds.
        if (this.timeType == 0) {
            this.timeBeans.add(new TimeBean(0L, 0L, "全部"));
            this.timeBeans.add(new TimeBean(0L, 0L, "全部"));
            this.timeBeans.add(new TimeBean(0L, 0L, "全部"));
            this.leftText.setVisibility(GONE);
            this.rightText.setVisibility(GONE);
            this.centerText.setText("全部");
            if (onTimeSelectListener != null) onTimeSelectListener.OnSelect(this.timeBeans.get(0));
        }
    }

    // 时间格式化
    private String formatTime(Long millis, String format) {
        // A new formatter is built on each call with the default locale and time zone; format
        // accepts the Long as a Number of epoch millis.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(millis);
    }


    /**
     * Callback for the type-selection icon, stored in the package-visible
     * timeTypeCheckClickListener.
     */
    public interface OnTimeTypeCheckClick {
        void OnClick();
    }

    /**
     * Receives each period chosen by a fill or by setCustomTime; zero start and end mean no range,
     * as in mode 0.
     */
    public interface OnTimeSelectListener {
        void OnSelect(TimeBean timeBean);
    }
}
