/*
 * Lets the user pick one day, week, month or year, or a range between two of them, and returns the
 * choice as epoch-millisecond bounds through the static DateCallBack. A radio group sets
 * selectMode, which chooses the grid that is shown: a 7-column day grid used for both days and
 * weeks, or a 4-column month or year grid, each counted from 1970. All grids read and write the
 * shared selectedPositions list, and every click rebinds the whole grid so that range fills
 * follow. Day cells become times as 00:00 in UTC+8 by subtracting eight hours (dayMillis / 3).
 * Month and year indices become times through Calendar, starting from that same instant. Setup
 * waits for the scroll helper's after-animation hook, and the right bar item turns the selection
 * into the callback result and finishes.
 */
package com.dalrinor.common.activity.other.DatePicker;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.core.controller.activity.BasicBarScrollActivity;
import com.dalrinor.utils.DateUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePickActivity extends BasicBarScrollActivity {
    /**
     * Views injected by ButterKnife.bind in onCreate; they are null until that call.
     */
    @BindView(R.id.date_type)
    RadioGroup dateType;
    @BindView(R.id.rv_day)
    RecyclerView rvDay;
    @BindView(R.id.rv_year)
    RecyclerView rvYear;
    @BindView(R.id.rv_month)
    RecyclerView rvMonth;
    @BindView(R.id.day)
    RadioButton day;
    @BindView(R.id.week)
    RadioButton week;
    @BindView(R.id.month)
    RadioButton month;
    @BindView(R.id.year)
    RadioButton year;
    @BindView(R.id.today)
    TextView today;
    /**
     * Floating label, inside cardYear, that shows the year and month of the top visible row while
     * the day grid scrolls.
     */
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.card_year)
    CardView cardYear;
    /**
     * Shown only in day and week modes; the month and year branches of onDateTypeChanged hide it.
     */
    @BindView(R.id.head)
    View head;

    /**
     * Also decides which grid the today view scrolls, how the day grid styles its cells and how
     * the right bar item converts selectedPositions. onDateTypeChanged is the only place that
     * changes it.
     */
    private int selectMode = 0;//0日 1周 2月 3年
    /**
     * Equals 86,400,000 ms. dayMillis / 3 is 28,800,000 ms, the eight-hour shift used throughout
     * to move between UTC and UTC+8 day boundaries.
     */
    private long dayMillis = 1000 * 60 * 60 * 24;

    private DayAdapter dayAdapter;//日的adapter
    private YearAdapter yearAdapter;//年的adapter
    private MonthAdapter monthAdapter;//月的adapter
    /**
     * Holds zero, one or two indices in click order, so readers take the smaller as start and the
     * larger as end. Every click handler clears a full pair before adding, so the list never grows
     * past two. In modes 0 and 1 an entry is a day-grid position (days since 1970-01-01 plus 4),
     * in mode 2 it is (year - 1970) * 12 + month, and in mode 3 it is year - 1970.
     */
    private List<Integer> selectedPositions = new ArrayList<>(); //选中的日期的position

    /**
     * Both bounds stay 0 until readRangeFromIntent runs inside the after-animation hook, and both
     * default to 0 when the extras are absent.
     */
    private long minDate;//可选择期间的开始时间毫秒数
    private long maxDate;//可选择期间的结束时间毫秒数
    /**
     * Static, so it outlives the activity instance: start() replaces it, and it is nulled after a
     * result is delivered and again in finish(), so each stored callback fires at most once.
     */
    public static DateCallBack dateCallBack; //选中日期后的回调
    //透明色的drawable
    Drawable emptyDrawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);

    //今天距1970年1月1日的天数（按东八区计算）
    long todayPosition = (System.currentTimeMillis() + dayMillis / 3) / dayMillis;

    int todayColor = Color.parseColor("#FF965C");

    /**
     * Stores the callback statically before launching, then passes the selectable range as extras:
     * the UTC+8 start of 1970-01-01, and the current moment moved one hundred years ahead.
     */
    public static void start(Context context, boolean ts, DateCallBack callBack) {
        dateCallBack = callBack;
        Intent intent = new Intent(context, DatePickActivity.class);
        intent.putExtra("needScrollKey", ts);
        // -28,800,000 ms is 00:00 on 1970-01-01 in UTC+8, exactly the time the day grid gives
        // position 4, its first real day cell.
        intent.putExtra("canselect_start", -28800000L);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The upper bound is taken from the default-zone calendar, so it keeps the current
        // wall-clock time one hundred years later.
        calendar.add(Calendar.YEAR, 100);
        intent.putExtra("canselect_end", calendar.getTime().getTime());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_pick);
        ButterKnife.bind(this);
        setTitle("选择时间范围");
        // scrollToDate centres with half of each list's getHeight(), which is 0 before the first
        // layout. All setup therefore runs in mScrollHelper's after-animator listener rather than
        // directly in onCreate.
        mScrollHelper.setAfterActivityAnimatorListener(() -> {
            readRangeFromIntent();
            setupRecyclerViews();
            setupListeners();
        });
    }

    private void readRangeFromIntent() {
        minDate = getIntent().getLongExtra("canselect_start", 0);
        maxDate = getIntent().getLongExtra("canselect_end", 0);
    }

    private void setupRecyclerViews() {
        mScrollHelper.setScrollTargetView(rvDay);
        // Mode 0 is the starting mode, so the day grid is the visible list and the scroll helper's
        // target at first.
        rvDay.setVisibility(View.VISIBLE);
        //列表前4格为空白占位
        selectedPositions.add((int) (todayPosition + 4));


        // Seven columns give one week per row. The row arithmetic elsewhere (position - position %
        // 7) relies on this.
        rvDay.setLayoutManager(new GridLayoutManager(this, 7));
        dayAdapter = new DayAdapter();
        rvDay.setAdapter(dayAdapter);

        // The year and month grids both use four columns, which the % 4 row arithmetic in their
        // bind methods depends on.
        rvYear.setLayoutManager(new GridLayoutManager(this, 4));
        yearAdapter = new YearAdapter();
        rvYear.setAdapter(yearAdapter);

        monthAdapter = new MonthAdapter();
        rvMonth.setLayoutManager(new GridLayoutManager(this, 4));
        rvMonth.setAdapter(monthAdapter);

        dayAdapter.scrollToDate(System.currentTimeMillis());
        // With no callback stored, the item just closes the screen, and with an empty selection it
        // stays open and asks for one. Otherwise the smaller and larger stored indices become the
        // start and end millis. End is 0 for a single pick. The callback is nulled before finish
        // so it cannot fire twice.
        addRightItemText("确定", v -> {
            if (dateCallBack == null) {
                finish();
                return;
            }
            // The list never holds more than two entries, so once it is non-empty each case below
            // only needs its one- and two-entry branches.
            if (selectedPositions.size() <= 0) {
                ToastUtils.showToast("请选择时间区间");
                return;
            }
            switch (selectMode) {
                case 0:
                    if (selectedPositions.size() == 1) {
                        Integer s = selectedPositions.get(0);
                        // A position p maps to (p - 4) days after the epoch minus eight hours, the
                        // UTC+8 start of that day. For example, p = 8 gives 4 * 86,400,000 -
                        // 28,800,000 = 316,800,000, which is 00:00 on 1970-01-05 in UTC+8.
                        dateCallBack.onDateSelect((s - 4) * dayMillis - (dayMillis / 3), 0, selectMode);
                        dateCallBack = null;
                        finish();
                    } else if (selectedPositions.size() == 2) {
                        int start = selectedPositions.get(0) > selectedPositions.get(1) ?selectedPositions.get(1) : selectedPositions.get(0);
                        int end = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(0) : selectedPositions.get(1);
                        // Both bounds are day starts, so the end is the start of the later day
                        // rather than its last millisecond. Clicks on 10 then 8 still give start
                        // from 8 and end from 10.
                        dateCallBack.onDateSelect((start - 4) * dayMillis - (dayMillis / 3), (end - 4) * dayMillis - (dayMillis / 3), selectMode);
                        dateCallBack = null;
                        finish();
                    }
                    break;
                case 1:
                    if (selectedPositions.size() == 1) {
                        Integer s = selectedPositions.get(0);
                        // Week mode stores the clicked day, not the first cell of its row, so
                        // these bounds are the starts of the clicked days. The whole weeks only
                        // appear in the drawing done by updateDayItemStyle.
                        dateCallBack.onDateSelect((s - 4) * dayMillis - (dayMillis / 3), 0, selectMode);
                        dateCallBack = null;
                        finish();
                    } else if (selectedPositions.size() == 2) {
                        int start = selectedPositions.get(0) > selectedPositions.get(1) ?selectedPositions.get(1) : selectedPositions.get(0);
                        int end = selectedPositions.get(0) > selectedPositions.get(1)? selectedPositions.get(0) : selectedPositions.get(1);
                        dateCallBack.onDateSelect((start - 4) * dayMillis - (dayMillis / 3), (end - 4) * dayMillis - (dayMillis / 3), selectMode + 1);
                        dateCallBack = null;
                        finish();
                    }
                    break;
                case 2:
                    if (selectedPositions.size() == 1) {
                        Integer s = selectedPositions.get(0);
                        Calendar calendar = Calendar.getInstance();
                        // new Date(-dayMillis / 3) is the UTC+8 start of 1970-01-01. Adding index
                        // / 12 years and index % 12 months lands on the first of that month at the
                        // same wall time in the default zone. For example, index 14 gives 1 March
                        // 1971.
                        calendar.setTime(new Date(-dayMillis / 3));
                        calendar.add(Calendar.YEAR, s / 12);
                        calendar.add(Calendar.MONTH, s % 12);
                        dateCallBack.onDateSelect(calendar.getTime().getTime(), 0, selectMode);
                        dateCallBack = null;
                        finish();
                    } else if (selectedPositions.size() == 2) {
                        int start = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(1) : selectedPositions.get(0);
                        int end = selectedPositions.get(0) > selectedPositions.get(1)? selectedPositions.get(0) : selectedPositions.get(1);
                        Calendar startCalendar = Calendar.getInstance();
                        startCalendar.setTime(new Date(-dayMillis / 3));
                        startCalendar.add(Calendar.YEAR, start / 12);
                        startCalendar.add(Calendar.MONTH, start % 12);
                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.setTime(new Date(-dayMillis / 3));
                        endCalendar.add(Calendar.YEAR, end / 12);
                        // Going one month past the later index and subtracting 1 ms yields that
                        // month's last millisecond. Indices 0 and 1 therefore end just before 1
                        // March 1970.
                        endCalendar.add(Calendar.MONTH, end % 12 + 1);
                        dateCallBack.onDateSelect(startCalendar.getTime().getTime(), endCalendar.getTime().getTime() - 1, selectMode);
                        dateCallBack = null;
                        finish();
                    }
                    break;
                case 3:
                    if (selectedPositions.size() == 1) {
                        int s = selectedPositions.get(0);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date(-dayMillis / 3));
                        // The year index is added to the same base instant, giving 1 January of
                        // 1970 + s.
                        calendar.add(Calendar.YEAR, s);
                        dateCallBack.onDateSelect(calendar.getTime().getTime(), 0, selectMode);
                        dateCallBack = null;
                        finish();
                    } else if (selectedPositions.size() == 2) {
                        int start = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(1) : selectedPositions.get(0);
                        int end = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(0) : selectedPositions.get(1);
                        Calendar startCalendar = Calendar.getInstance();
                        startCalendar.setTime(new Date(-dayMillis / 3));
                        startCalendar.add(Calendar.YEAR, start);
                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.setTime(new Date(-dayMillis / 3));
                        // end + 1 years minus 1 ms is the final millisecond of the later year.
                        // Indices 0 and 1 span 1970-01-01 00:00 to one millisecond before
                        // 1972-01-01.
                        endCalendar.add(Calendar.YEAR, end + 1);
                        dateCallBack.onDateSelect(startCalendar.getTime().getTime(), endCalendar.getTime().getTime() - 1, selectMode);
                        dateCallBack = null;
                        finish();
                    }
                    break;
            }
        });
    }

    /**
     * Clearing the static callback here covers every exit that goes through finish(), including
     * the right bar item's no-callback path, so no earlier listener is kept.
     */
    @Override
    public void finish() {
        dateCallBack = null;
        super.finish();
    }

    /**
     * Wires the mode switch, the today shortcut and the floating month label that follows the day
     * grid while it scrolls.
     */
    private void setupListeners() {
        dateType.setOnCheckedChangeListener((radioGroup, i) -> {
            onDateTypeChanged(radioGroup, i);
        });
        // Day and week modes share the day grid, so both scroll it; the month and year modes
        // centre their own grid on the current month or year.
        today.setOnClickListener(view -> {
            switch (selectMode) {
                case 0:
                    dayAdapter.scrollToDate(System.currentTimeMillis());
                    break;
                case 1:
                    dayAdapter.scrollToDate(System.currentTimeMillis());
                    break;
                case 2:
                    monthAdapter.scrollToDate(System.currentTimeMillis());
                    break;
                case 3:
                    yearAdapter.scrollToDate(System.currentTimeMillis());
                    break;
            }
        });
        // Only the day grid drives the month label card; in month or year mode both callbacks
        // return at once.
        rvDay.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (selectMode != 0 && selectMode != 1) {
                    return;
                }
                runOnUiThread(() -> {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Subtracting 4 turns the first visible cell, the first cell of the top row,
                    // into a day count since 1970-01-01. For the very first row this is -4, which
                    // formats as December 1969.
                    int position = layoutManager.findFirstVisibleItemPosition() - 4;
                    updateYearLabel(position);
                });
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (selectMode != 0 && selectMode != 1) {
                    return;
                }
                // 0 is RecyclerView.SCROLL_STATE_IDLE. Once scrolling stops and the card is up,
                // any pending hide is replaced by a new one 500 ms later, so the card stays
                // briefly after each scroll.
                if (newState != 0) return;
                if (cardYear.getVisibility() != View.VISIBLE) return;
                cardYear.removeCallbacks(hideYearCardTask);
                cardYear.postDelayed(hideYearCardTask, 500);
            }
        });
    }

    /**
     * A single shared Runnable, so removeCallbacks can cancel exactly the hide that was posted
     * before.
     */
    Runnable hideYearCardTask = () -> {
        hideYearCard();
    };

    /**
     * Formats the day count as a year and month, and keeps the label card showing. A changed label
     * on a visible card plays a 100 ms pulse from 80 % scale and alpha. A GONE card grows in from
     * 20 % over 200 ms and is then marked VISIBLE.
     */
    private void updateYearLabel(int position) {
        tvYear.removeCallbacks(hideYearCardTask);
        // Same day-to-time rule as bindDayItem, applied to the count without the 4-cell offset.
        // For example, 31 gives 00:00 on 1970-02-01 in UTC+8.
        long time = (long) position * dayMillis - (dayMillis / 3);
        String timeLabel = DateUtils2.formatTime(time, "yyyy年MM月");
        // Comparing the text first limits the pulse to the moment the month changes, not every
        // scrolled pixel.
        if (!tvYear.getText().toString().equals(timeLabel)) {
            tvYear.setText(timeLabel);
            if (cardYear.getVisibility() == View.VISIBLE) {
                cardYear.clearAnimation();
                AnimationSet scaleAnimationSet = new AnimationSet(true);
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(100);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 1f);
                alphaAnimation.setDuration(100);
                scaleAnimationSet.addAnimation(scaleAnimation);
                scaleAnimationSet.addAnimation(alphaAnimation);
                cardYear.startAnimation(scaleAnimationSet);
            }
        }
        // Checked after the text update, so the first scroll event both sets the label and brings
        // the card in.
        if (cardYear.getVisibility() == View.GONE) {
            cardYear.clearAnimation();
            AnimationSet scaleAnimationSet = new AnimationSet(true);
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.2f, 1f, 0.2f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(200);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1f);
            alphaAnimation.setDuration(200);
            scaleAnimationSet.addAnimation(scaleAnimation);
            scaleAnimationSet.addAnimation(alphaAnimation);
            cardYear.startAnimation(scaleAnimationSet);
            cardYear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isShown is false when the card or any ancestor is not visible, and then nothing happens.
     * Otherwise the card shrinks and fades to 20 % over 300 ms.
     */
    private void hideYearCard() {
        if (cardYear.isShown()) {
            cardYear.clearAnimation();
            AnimationSet scaleAnimationSet = new AnimationSet(true);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.2f, 1f, 0.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(300);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // Visibility changes only when the shrink ends. Until then the card still
                    // counts as VISIBLE for updateYearLabel and the idle check.
                    cardYear.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.2f);
            alphaAnimation.setDuration(300);
            scaleAnimationSet.addAnimation(scaleAnimation);
            scaleAnimationSet.addAnimation(alphaAnimation);
            cardYear.startAnimation(scaleAnimationSet);
        }
    }

    /**
     * Each branch points the scroll helper at the grid now shown and resets the selection to one
     * entry for the present day, month or year in that grid's units. It then rebinds and centres
     * the grid on today. The month label card is forced GONE for month and year modes because the
     * day grid's scroll listener, the only code that hides it, returns early in those modes.
     */
    private void onDateTypeChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.day:
                mScrollHelper.setScrollTargetView(rvDay);
                head.setVisibility(View.VISIBLE);
                rvDay.setVisibility(View.VISIBLE);
                rvMonth.setVisibility(View.GONE);
                rvYear.setVisibility(View.GONE);

                selectMode = 0;
                selectedPositions.clear();
                // Day and week modes use the same position units, so both reset to today's cell.
                selectedPositions.add((int) (todayPosition + 4));
                dayAdapter.notifyDataSetChanged();
                dayAdapter.scrollToDate(System.currentTimeMillis());
                break;
            case R.id.week:
                mScrollHelper.setScrollTargetView(rvDay);
                head.setVisibility(View.VISIBLE);
                rvDay.setVisibility(View.VISIBLE);
                rvMonth.setVisibility(View.GONE);
                rvYear.setVisibility(View.GONE);

                selectMode = 1;
                selectedPositions.clear();
                selectedPositions.add((int) (todayPosition + 4));
                dayAdapter.notifyDataSetChanged();
                dayAdapter.scrollToDate(System.currentTimeMillis());
                break;
            case R.id.month:

                mScrollHelper.setScrollTargetView(rvMonth);

                head.setVisibility(View.GONE);
                rvDay.setVisibility(View.GONE);
                rvMonth.setVisibility(View.VISIBLE);
                rvYear.setVisibility(View.GONE);
                cardYear.clearAnimation();
                cardYear.setVisibility(View.GONE);
                selectMode = 2;
                selectedPositions.clear();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                // Month index from the default-zone calendar; for example, March 1971 gives (1971
                // - 1970) * 12 + 2 = 14.
                selectedPositions.add((calendar.get(Calendar.YEAR) - 1970) * 12 + calendar.get(Calendar.MONTH));
                monthAdapter.notifyDataSetChanged();
                monthAdapter.scrollToDate(System.currentTimeMillis());
                break;
            case R.id.year:

                mScrollHelper.setScrollTargetView(rvYear);
                head.setVisibility(View.GONE);
                rvDay.setVisibility(View.GONE);
                rvMonth.setVisibility(View.GONE);
                rvYear.setVisibility(View.VISIBLE);
                cardYear.clearAnimation();
                cardYear.setVisibility(View.GONE);

                selectMode = 3;
                selectedPositions.clear();
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(new Date());
                // Year index from the default-zone calendar; for example, 1971 gives 1.
                selectedPositions.add(calendar2.get(Calendar.YEAR) - 1970);
                yearAdapter.notifyDataSetChanged();
                yearAdapter.scrollToDate(System.currentTimeMillis());
                break;
        }
    }


    /**
     * Week-mode click handler. A click is accepted only if its whole row, Sunday to Saturday, lies
     * in [minDate, maxDate]. A click inside the selected week clears it, a click in another week
     * becomes the second entry, and a click while two are held starts over. Example: position 11
     * has 11 % 7 = 4, so its row is positions 7 to 13, days 3 to 9, 1970-01-04 to 1970-01-10.
     * Positions 4 to 6 belong to a row that starts before 1970 and get the earlier-than-range
     * toast.
     */
    private void selectDay(int position) {
        if (selectedPositions.size() == 2) {
            selectedPositions.clear();
        }
        // end is 00:00 UTC+8 on the row's last day and start is 00:00 on its first day, using the
        // same position-to-time rule as bindDayItem.
        long end = ((position - position % 7 + 6) - 4) * dayMillis - (dayMillis / 3);
        long start = ((position - position % 7) - 4) * dayMillis - (dayMillis / 3);
        if (start >= minDate && end <= maxDate) {
            if (selectedPositions.size() == 1) {//如果之前已选中，则判断点击事件发生在之前选中的周内还是周外
                int selectPos = selectedPositions.get(0);
                if (position >= (selectPos - selectPos % 7) && position <= (selectPos - selectPos % 7 + 6)) {//判断点击的是否为已选中的那一周
                    selectedPositions.clear();//选择相同的则取消已选择的
                } else {
                    selectedPositions.add(position);
                }
            } else {
                selectedPositions.add(position);
            }
        } else if (start < minDate) {
            ToastUtils.showToast("小于可选时间区间");
        } else {
            ToastUtils.showToast("大于可选时间区间");
        }
    }

    /**
     * Handles day-mode clicks (bindDayItem calls it when selectMode is 0) with day-grid positions.
     * A repeated click on the only selected day clears it; any other accepted click adds a start
     * or end day.
     */
    private void selectYear(int position) {
        if (selectedPositions.size() == 2) {
            selectedPositions.clear();
        }
        // Position 4 gives -28,800,000, equal to the minDate that start() passes, so the first day
        // is accepted.
        long time = (position - 4) * dayMillis - (dayMillis / 3);
        if (time >= minDate && time <= maxDate) {
            if (selectedPositions.size() == 1 && position == selectedPositions.get(0)) {
                selectedPositions.clear();
            } else {
                selectedPositions.add(position);
            }
        } else if (time < minDate) {
            ToastUtils.showToast("小于可选时间区间");
        } else {
            ToastUtils.showToast("大于可选时间区间");
        }
    }

    /**
     * Paints the selection over a cell that bindDayItem has just reset. Only modes 0 and 1 are
     * handled, since the day grid is hidden in the others. Cells outside the selection fall
     * through to applyDefaultDayStyle. In the range branches markText is recoloured only when day
     * == 1, the only case where bindDayItem shows it.
     */
    private void updateDayItemStyle(DateViewHolder holder, Calendar calendar, int position, int day) {
        if (selectMode == 0) {
            if (selectedPositions.size() == 1) {
                if (position == selectedPositions.get(0)) {
                    // A single day uses singleSelectView for its background instead of bgView;
                    // today keeps its accent text colour even when selected.
                    holder.singleSelectView.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_datepick_singleselect));
                    if (position == todayPosition + 4) {
                        holder.dateText.setTextColor(todayColor);
                        holder.lunarText.setTextColor(todayColor);
                        holder.markText.setTextColor(todayColor);
                    } else {
                        holder.dateText.setTextColor(0xFFFFFFFF);
                        holder.lunarText.setTextColor(0xFFFFFFFF);
                        holder.markText.setTextColor(0xFFFFFFFF);
                    }
                } else {
                    applyDefaultDayStyle(holder, calendar, position, day);
                }
            } else if (selectedPositions.size() == 2) {
                int start = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(1) : selectedPositions.get(0);
                int end = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(0) : selectedPositions.get(1);
                if (position <= end && position >= start) {
                    if (position == start) {
                        holder.bgView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_date_sel_2));
                    } else if (position == end) {
                        holder.bgView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_date_sel_3));
                    } else {
                        // Cells strictly between the start's row and the end's row get #8ED4FF,
                        // and cells sharing a row with either end get #55BFFF. Example: start 10
                        // and end 30 give firstLineEnd 13 and lastLineStart 28, so 14 to 27 take
                        // the first colour and 11 to 13 and 28 to 29 the second.
                        int firstLineEnd = start - start % 7 + 6;
                        int lastLineStart = end - end % 7;
                        if (position > firstLineEnd && position < lastLineStart) {
                            holder.bgView.setBackground(new ColorDrawable(Color.parseColor("#8ED4FF")));
                        } else {
                            holder.bgView.setBackground(new ColorDrawable(Color.parseColor("#55BFFF")));
                        }
                    }
                    if (position == todayPosition + 4) {
                        holder.dateText.setTextColor(todayColor);
                        holder.lunarText.setTextColor(todayColor);
                        if (day == 1) {
                            holder.markText.setTextColor(todayColor);
                        }
                    } else {
                        holder.dateText.setTextColor(0xFFFFFFFF);
                        holder.lunarText.setTextColor(0xFFFFFFFF);
                        if (day == 1) {
                            holder.markText.setTextColor(0xFFFFFFFF);
                        }
                    }
                } else {
                    applyDefaultDayStyle(holder, calendar, position, day);
                }
            } else {
                applyDefaultDayStyle(holder, calendar, position, day);
            }
        } else if (selectMode == 1) {
            if (selectedPositions.size() == 2) {
                int start = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(1) : selectedPositions.get(0);
                int end = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(0) : selectedPositions.get(1);
                // Weeks widen to whole rows, from the row start of the earlier clicked day to the
                // row end of the later one. For example, clicked days 10 and 30 span 7 to 34; 14
                // to 27 (middle rows) get #8ED4FF and the rest of the first and last rows #55BFFF.
                int weekStart = start - start % 7;
                int weekEnd = end - end % 7 + 6;
                if (position <= weekEnd && position >= weekStart) {
                    if (position == weekStart) {
                        holder.bgView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_date_sel_2));
                    } else if (position == weekEnd) {
                        holder.bgView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_date_sel_3));
                    } else if (position > weekStart + 6 && position < weekEnd - 6) {
                        holder.bgView.setBackground(new ColorDrawable(Color.parseColor("#8ED4FF")));
                    } else {
                        holder.bgView.setBackground(new ColorDrawable(Color.parseColor("#55BFFF")));
                    }
                    if (position == todayPosition + 4) {
                        holder.dateText.setTextColor(todayColor);
                        holder.lunarText.setTextColor(todayColor);
                        if (day == 1) {
                            holder.markText.setTextColor(todayColor);
                        }
                    } else {
                        holder.dateText.setTextColor(0xFFFFFFFF);
                        holder.lunarText.setTextColor(0xFFFFFFFF);
                        if (day == 1) {
                            holder.markText.setTextColor(0xFFFFFFFF);
                        }
                    }
                } else {
                    applyDefaultDayStyle(holder, calendar, position, day);
                }
            } else if (selectedPositions.size() == 1) {
                // A single week is one row: its first and last cells take the cap drawables and
                // the five between take #55BFFF.
                int selectPos = selectedPositions.get(0);
                int weekStart = selectPos - selectPos % 7;
                int weekEnd = selectPos - selectPos % 7 + 6;
                if (position <= weekEnd && position >= weekStart) {
                    if (position == weekStart) {
                        holder.bgView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_date_sel_2));
                    } else if (position == weekEnd) {
                        holder.bgView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_date_sel_3));
                    } else {
                        holder.bgView.setBackground(new ColorDrawable(Color.parseColor("#55BFFF")));
                    }
                    if (position == todayPosition + 4) {
                        holder.dateText.setTextColor(todayColor);
                        holder.lunarText.setTextColor(todayColor);
                        if (day == 1) {
                            holder.markText.setTextColor(todayColor);
                        }
                    } else {
                        holder.dateText.setTextColor(0xFFFFFFFF);
                        holder.lunarText.setTextColor(0xFFFFFFFF);
                        if (day == 1) {
                            holder.markText.setTextColor(0xFFFFFFFF);
                        }
                    }
                } else {
                    applyDefaultDayStyle(holder, calendar, position, day);
                }
            } else {
                applyDefaultDayStyle(holder, calendar, position, day);
            }
        }
    }

    //未选中日期的文字颜色
    private void applyDefaultDayStyle(DateViewHolder holder, Calendar calendar, int position, int day) {
        // Today's accent takes priority over the month-start colour, and first-of-month cells are
        // blue. Other days are black only when they fall in the current month of the default-zone
        // clock, and gray otherwise. Backgrounds are left alone here because bindDayItem has reset
        // them already.
        if (position == todayPosition + 4) {
            holder.dateText.setTextColor(todayColor);
            holder.lunarText.setTextColor(todayColor);
            if (day == 1) {
                holder.markText.setTextColor(todayColor);
            }
        } else if (day == 1) {
            holder.dateText.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
            holder.markText.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
            holder.lunarText.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
        } else {
            holder.markText.setTextColor(ContextCompat.getColor(this, R.color.text_dark_gray));
            holder.lunarText.setTextColor(ContextCompat.getColor(this, R.color.text_dark_gray));
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            int currentYear = now.get(Calendar.YEAR);
            int currentMonth = now.get(Calendar.MONTH);
            if (currentYear == calendar.get(Calendar.YEAR) && currentMonth == calendar.get(Calendar.MONTH)) {
                holder.dateText.setTextColor(0xFF000000);
            } else {
                holder.dateText.setTextColor(ContextCompat.getColor(this, R.color.text_dark_gray));
            }
        }
    }

    /**
     * Backs the 7-column grid for days and weeks: four blank cells, then one cell per day from
     * 1970-01-01. The item count is fixed at construction, and all selection state lives in the
     * activity.
     */
    class DayAdapter extends RecyclerView.Adapter {

        private int itemCount;

        public DayAdapter() {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // In a UTC+8 default zone the result is the day count from 1970 to 1 January of the
            // given year plus 5, so the last position is that 1 January itself. For example, 1971
            // would give 370 items, positions 4 to 369.
            int daysOfYear = getFirstWeekdayOfYear((calendar.get(Calendar.YEAR) + 100));
            itemCount = daysOfYear;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public DateViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            return new DateViewHolder(getLayoutInflater().inflate(R.layout.item_datepick_day, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindDayItem((DateViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }


        /**
         * Each bind resets backgrounds, text and the click listener because holders are recycled
         * across positions; styling then comes from updateDayItemStyle and the shared selection.
         * Cells 0 to 3 are blanks whose no-op listener replaces any earlier one.
         */
        public void bindDayItem(DateViewHolder holder, int position) {
            if (position > 3) {
                // Position 4 gives -28,800,000, the UTC+8 start of 1970-01-01; the Calendar then
                // reads that instant in the default zone.
                long time = (long) (position - 4) * dayMillis - (dayMillis / 3);//前后差8小时
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(time));
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                holder.singleSelectView.setBackground(emptyDrawable);
                // The month is passed 1-based, unlike Calendar.MONTH.
                holder.lunarText.setText(new LunarCalendar().getLunarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), false));
                holder.bgView.setBackground(emptyDrawable);
                if (day == 1) {//每月的1号显示月份
                    // The month number replaces the day number, and only these cells make markText
                    // visible.
                    holder.dateText.setText(calendar.get(Calendar.MONTH) + 1 + "");
                    holder.markText.setVisibility(View.VISIBLE);
                } else {
                    holder.dateText.setText(day + "");
                    holder.markText.setVisibility(View.GONE);
                }
                // An AnimatorSet stored as animatView's tag is ended before restyling, so a
                // recycled cell does not carry a running animation into its new position.
                Object tag = holder.animatView.getTag();
                if (tag != null) {
                    AnimatorSet animatorSet = (AnimatorSet) tag;//拿到动画
                    animatorSet.end();
                }
                updateDayItemStyle(holder, calendar, position, day);
                // Mode 0 goes to selectYear for single days and mode 1 to selectDay for whole
                // weeks. The full rebind is needed because one click can change the fill of every
                // cell in a range.
                holder.itemView.setOnClickListener(view -> {
                    if (selectMode == 0) {
                        selectYear(position);
                    } else if (selectMode == 1) {
                        selectDay(position);
                    }
                    notifyDataSetChanged();
                });
            } else {
                holder.itemView.setOnClickListener(view -> {
                });
                holder.dateText.setText("");
                holder.lunarText.setText("");
                holder.singleSelectView.setBackground(emptyDrawable);
                holder.bgView.setBackground(emptyDrawable);
                holder.markText.setVisibility(View.GONE);
            }
        }

        /**
         * Uses the same UTC+8 day count as todayPosition and adds the 4 blanks. It places the row
         * at half the list height from the top; before layout the height is 0 and the row lands at
         * the top.
         */
        void scrollToDate(long time) {
            long position = (time + dayMillis / 3) / dayMillis;
            int rvHeight = rvDay.getHeight();
            GridLayoutManager layoutManager = (GridLayoutManager) rvDay.getLayoutManager();
            layoutManager.scrollToPositionWithOffset((int) (position + 4), rvHeight / 2);//居中
        }
    }


    /**
     * One cell per year from 1970 to the current year + 99, position = year - 1970, four per row.
     */
    class YearAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindYearItem((DateViewHolder) holder, position);
        }

        /**
         * Recomputed from the current clock on every call.
         */
        @Override
        public int getItemCount() {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            return calendar.get(Calendar.YEAR) + 100 - 1970;
        }


        public DateViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            return new DateViewHolder(getLayoutInflater().inflate(R.layout.item_datepick_day, null));
        }

        /**
         * Resets the cell and colours the current year with the accent colour. It then overlays
         * the selection: a single year gets singleSelectView's background, and a range gets cap
         * drawables at its ends and a fill between them by the same row rule as the day grid, but
         * with 4 columns.
         */
        public void bindYearItem(DateViewHolder holder, int position) {
            holder.lunarText.setVisibility(View.GONE);
            holder.markText.setVisibility(View.GONE);
            holder.singleSelectView.setBackground(emptyDrawable);
            holder.bgView.setBackground(emptyDrawable);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            if (position + 1970 == calendar.get(Calendar.YEAR)) {
                holder.dateText.setTextColor(todayColor);
            } else {
                holder.dateText.setTextColor(ContextCompat.getColor(DatePickActivity.this, R.color.text_dark_gray));
            }
            holder.dateText.setText((position + 1970) + "");

            if (selectedPositions.size() > 0) {
                if (selectedPositions.size() == 1) {
                    if (position == selectedPositions.get(0)) {
                        if (position + 1970 == calendar.get(Calendar.YEAR)) {
                            holder.dateText.setTextColor(todayColor);
                        } else {
                            holder.dateText.setTextColor(0xFFFFFFFF);
                        }
                        holder.singleSelectView.setBackground(ContextCompat.getDrawable(DatePickActivity.this, R.drawable.shape_datepick_singleselect));
                    }
                } else {
                    int start = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(1) : selectedPositions.get(0);
                    int end = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(0) : selectedPositions.get(1);
                    if (position >= start && position <= end) {
                        if (position + 1970 == calendar.get(Calendar.YEAR)) {
                            holder.dateText.setTextColor(todayColor);
                        } else {
                            holder.dateText.setTextColor(0xFFFFFFFF);
                        }
                        if (position == start) {
                            holder.bgView.setBackground(ContextCompat.getDrawable(DatePickActivity.this, R.drawable.bg_date_sel_2));
                        } else if (position == end) {
                            holder.bgView.setBackground(ContextCompat.getDrawable(DatePickActivity.this, R.drawable.bg_date_sel_3));
                        } else {
                            // firstPosInLine is the last cell of the start's row and lastPosInLine
                            // the first cell of the end's row. For example, start 5 and end 14
                            // give 7 and 12, so 8 to 11 get #8ED4FF and 6, 7, 12 and 13 get
                            // #55BFFF.
                            int firstPosInLine = start - start % 4 + 3;
                            int lastPosInLine = end - end % 4;
                            if (position > firstPosInLine && position < lastPosInLine) {
                                holder.bgView.setBackground(new ColorDrawable(Color.parseColor("#8ED4FF")));
                            } else {
                                holder.bgView.setBackground(new ColorDrawable(Color.parseColor("#55BFFF")));
                            }
                        }
                    }
                }
            }
            // Builds the year's 1 January from the UTC+8 epoch start plus position years and
            // range-checks it. It applies the same toggle rules as selectYear, then rebinds the
            // whole grid.
            holder.itemView.setOnClickListener(view -> {
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(new Date(-dayMillis / 3));
                startCalendar.add(Calendar.YEAR, position);
                if (selectedPositions.size() == 2) {
                    selectedPositions.clear();
                }
                if (startCalendar.getTime().getTime() >= minDate && startCalendar.getTime().getTime() <= maxDate) {
                    if (selectedPositions.size() == 1 && position == selectedPositions.get(0)) {
                        selectedPositions.clear();//选中相同的取消
                    } else {
                        selectedPositions.add(position);
                    }
                } else if (startCalendar.getTime().getTime() < minDate) {
                    ToastUtils.showToast("小于可选时间区间");
                } else {
                    ToastUtils.showToast("大于可选时间区间");
                }
                notifyDataSetChanged();
            });
        }

        /**
         * The year index comes from the default zone, then the grid is positioned at half its
         * height like the day grid.
         */
        void scrollToDate(long time) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(time));
            int year = calendar.get(Calendar.YEAR) - 1970;
            int rvHeight = rvYear.getHeight();
            GridLayoutManager layoutManager = (GridLayoutManager) rvYear.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(year, rvHeight / 2);//居中
        }
    }

    /**
     * One cell per month from January 1970 for (current year + 100 - 1970) years, position = (year
     * - 1970) * 12 + month. At four per row, each year fills three rows.
     */
    class MonthAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindMonthItem((DateViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            return (calendar.get(Calendar.YEAR) + 100 - 1970) * 12;
        }

        public DateViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            return new DateViewHolder(getLayoutInflater().inflate(R.layout.item_datepick_day, null));
        }

        /**
         * January cells show the year number instead of a month label. The current month gets the
         * accent colour, other months of the current year are black and months of other years
         * gray; January cells of other years stay blue.
         */
        public void bindMonthItem(DateViewHolder holder, int position) {
            holder.lunarText.setVisibility(View.GONE);
            holder.markText.setVisibility(View.GONE);
            holder.singleSelectView.setBackground(emptyDrawable);
            holder.bgView.setBackground(emptyDrawable);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            if (position % 12 == 0) {
                holder.dateText.setTextColor(ContextCompat.getColor(DatePickActivity.this, R.color.text_blue));
                holder.dateText.setText((position / 12 + 1970) + "");
                if (calendar.get(Calendar.YEAR) == position / 12 + 1970) {
                    if (position % 12 == calendar.get(Calendar.MONTH)) {
                        holder.dateText.setTextColor(todayColor);
                    } else {
                        holder.dateText.setTextColor(ContextCompat.getColor(DatePickActivity.this, R.color.text_blue));
                    }
                }

            } else {
                if (position / 12 + 1970 == calendar.get(Calendar.YEAR)) {
                    if (position % 12 == calendar.get(Calendar.MONTH)) {
                        holder.dateText.setTextColor(todayColor);
                    } else {
                        holder.dateText.setTextColor(0xFF000000);
                    }
                } else {
                    holder.dateText.setTextColor(ContextCompat.getColor(DatePickActivity.this, R.color.text_dark_gray));
                }
                holder.dateText.setText((position % 12 + 1) + "月");
            }

            // The selection overlay follows the year grid exactly, applied to month indices.
            if (selectedPositions.size() > 0) {
                if (selectedPositions.size() == 1) {
                    if (position == selectedPositions.get(0)) {
                        if (position / 12 + 1970 == calendar.get(Calendar.YEAR) && position % 12 == calendar.get(Calendar.MONTH)) {
                            holder.dateText.setTextColor(todayColor);
                        } else {
                            holder.dateText.setTextColor(0xFFFFFFFF);
                        }
                        holder.singleSelectView.setBackground(ContextCompat.getDrawable(DatePickActivity.this, R.drawable.shape_datepick_singleselect));
                    }
                } else {
                    int start = selectedPositions.get(0) > selectedPositions.get(1) ?selectedPositions.get(1) : selectedPositions.get(0);
                    int end = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(0) : selectedPositions.get(1);
                    if (position >= start && position <= end) {
                        if (position / 12 + 1970 == calendar.get(Calendar.YEAR) && position % 12 == calendar.get(Calendar.MONTH)) {
                            holder.dateText.setTextColor(todayColor);
                        } else {
                            holder.dateText.setTextColor(0xFFFFFFFF);
                        }

                        if (position == start) {
                            holder.bgView.setBackground(ContextCompat.getDrawable(DatePickActivity.this, R.drawable.bg_date_sel_2));
                        } else if (position == end) {
                            holder.bgView.setBackground(ContextCompat.getDrawable(DatePickActivity.this, R.drawable.bg_date_sel_3));
                        } else {
                            // Rows hold four months, so the row math matches the year grid. For
                            // example, start 1 and end 10 give 3 and 8, so 4 to 7 get #8ED4FF and
                            // 2, 3, 8 and 9 get #55BFFF.
                            int firstPosInLine = start - start % 4 + 3;
                            int lastPosInLine = end - end % 4;
                            if (position > firstPosInLine && position < lastPosInLine) {
                                holder.bgView.setBackground(new ColorDrawable(Color.parseColor("#8ED4FF")));
                            } else {
                                holder.bgView.setBackground(new ColorDrawable(Color.parseColor("#55BFFF")));
                            }
                        }
                    }
                }
            }
            // Builds the month's first day the same way as the right bar item and range-checks it
            // before the toggle.
            holder.itemView.setOnClickListener(view -> {
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(new Date(-dayMillis / 3));
                startCalendar.add(Calendar.YEAR, position / 12);
                startCalendar.add(Calendar.MONTH, position % 12);
                if (selectedPositions.size() == 2) {
                    selectedPositions.clear();
                }
                if (startCalendar.getTime().getTime() >= minDate && startCalendar.getTime().getTime() <= maxDate) {
                    if (selectedPositions.size() == 1 && position == selectedPositions.get(0)) {
                        selectedPositions.clear();//选中相同的取消
                    } else {
                        selectedPositions.add(position);
                    }
                } else if (startCalendar.getTime().getTime() < minDate) {
                    ToastUtils.showToast("小于可选时间区间");
                } else {
                    ToastUtils.showToast("大于可选时间区间");
                }
                notifyDataSetChanged();
            });
        }

        /**
         * The month index comes from the given time in the default zone, then the grid is
         * positioned at half its height like the others.
         */
        void scrollToDate(long time) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(time));
            int month = (calendar.get(Calendar.YEAR) - 1970) * 12 + calendar.get(Calendar.MONTH);
            int rvHeight = rvMonth.getHeight();
            GridLayoutManager layoutManager = (GridLayoutManager) rvMonth.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(month, rvHeight / 2);//居中
        }
    }

    /**
     * Caches the views of item_datepick_day, which all three grids inflate; the itemView field
     * holds the same view that is passed to the base class.
     */
    class DateViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView lunarText;
        View bgView;
        TextView markText;
        View singleSelectView;
        View animatView;
        View itemView;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.date);
            lunarText = itemView.findViewById(R.id.china_date);
            bgView = itemView.findViewById(R.id.bg);
            markText = itemView.findViewById(R.id.text);
            singleSelectView = itemView.findViewById(R.id.single_select);
            animatView = itemView.findViewById(R.id.animat);
            this.itemView = itemView;
        }
    }

    /**
     * Counts whole days from the 1970 base instant to the same wall time on 1 January of year, by
     * dividing the millisecond difference by dayMillis. It adds the base's DAY_OF_WEEK (Sunday =
     * 1). DayAdapter uses the result directly as its item count.
     */
    public int getFirstWeekdayOfYear(int year) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(new Date(-dayMillis / 3));
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date(-dayMillis / 3));
        calendar2.add(Calendar.YEAR, year - 1970);
        long millisBetween = calendar2.getTime().getTime() - calendar1.getTime().getTime();
        int days = (int) (millisBetween / (dayMillis));
        // In a UTC+8 default zone the base is Thursday 1970-01-01, DAY_OF_WEEK 5, so the result
        // equals the 4 blanks plus days + 1 real cells.
        return days + calendar1.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * start and end are epoch milliseconds, and end is 0 for a single pick; dataType is the mode
     * value passed by the right bar item.
     */
    public interface DateCallBack {
        void onDateSelect(long start, long end, int dataType);
    }
}
