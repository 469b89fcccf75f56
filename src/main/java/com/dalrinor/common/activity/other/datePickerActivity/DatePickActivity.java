/*
 * Shows a date picker that lets the user pick one day, week, month or year, or a range of them,
 * and returns the choice as epoch milliseconds through the static callback that start() stores.
 * All four modes share one selectedPositions list that holds zero to two grid positions. A radio
 * group swaps the visible RecyclerView, resets that list to the current period and scrolls to it.
 * Day and week modes use a 7-column grid where position p maps to time (p - 4) * dayMillis -
 * dayMillis / 3, while the month and year grids count from 1970. Cell clicks toggle or extend the
 * selection inside canSelectStart..canSelectEnd, and the confirm action turns positions into
 * times, calls the callback once, clears it and finishes. While the day grid scrolls,
 * updateYearTitle and hideCardYear animate a floating card that labels the year and month.
 */
package com.dalrinor.common.activity.other.datePickerActivity;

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
import com.dalrinor.foundation.controller.activity.BasicBarScrollActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.common.activity.other.DatePicker.LunarCalendar;
import com.dalrinor.im2.utils.tools.TimeUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The scroll helper inherited from BasicBarScrollActivity is pointed at whichever grid is visible,
 * so it always tracks the list the user is scrolling.
 */
public class DatePickActivity extends BasicBarScrollActivity {

    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.today)
    TextView today;
    @BindView(R.id.date_type)
    RadioGroup dateType;
    @BindView(R.id.head)
    View head;
    @BindView(R.id.rv_day)
    RecyclerView rvDay;
    @BindView(R.id.card_year)
    CardView cardYear;
    @BindView(R.id.rv_year)
    RecyclerView rvYear;
    @BindView(R.id.month)
    RadioButton month;
    @BindView(R.id.year)
    RadioButton year;
    @BindView(R.id.rv_month)
    RecyclerView rvMonth;
    @BindView(R.id.day)
    RadioButton day;
    @BindView(R.id.week)
    RadioButton week;

    /**
     * Set by start() before launch and cleared both after a confirm and in finish(), so it fires
     * at most once per launch; because it is static, a second start() replaces the previous
     * caller's callback.
     */
    public static DateCallBack callback;

    int selectMode = 0; // 0 日 1 周 2 月 3 年

    /**
     * Milliseconds in one day; dayMillis / 3 is the 8-hour shift that the conversions between day
     * numbers and times add or subtract.
     */
    private long dayMillis = 60 * 60 * 24 * 1000l;

    private DayAdapter dayAdapter;
    private MonthAdapter monthAdapter;
    private YearAdapter yearAdapter;
    /**
     * Picked positions in the current mode: empty, one cell, or two range ends kept in click order
     * rather than sorted, which is why every reader takes the min and max of the pair; click
     * handlers clear a full pair before adding, so the size never exceeds two.
     */
    private List<Integer> selectedPositions = new ArrayList<>();

    /**
     * Inclusive epoch-ms bounds for clickable cells, read in initData; if the extras are absent
     * both are 0, so the range contains only the instant 0.
     */
    private long canSelectStart, canSelectEnd;

    /**
     * Transparent drawable used to wipe backgrounds on recycled cells before a new position is
     * drawn.
     */
    Drawable emptyDrawable = new ColorDrawable(Color.TRANSPARENT);
    /**
     * Epoch-day number of the current time after an 8-hour forward shift; today's day-grid
     * position is todayIndex + 4. For example, 20 hours after the epoch gives (20 h + 8 h) / 24 h
     * = 1, position 5. It is computed once, when the activity object is created.
     */
    long todayIndex = (System.currentTimeMillis() + dayMillis / 3) / dayMillis;

    /**
     * Colour for the current day, month or year; it takes priority over the white used for
     * selected cells.
     */
    int todayColor = Color.parseColor("#FF965C");

    @Override
    public void finish() {
        // Dropping the static reference on every finish, including a back press, keeps a later
        // launch from reaching a previous caller's callback.
        callback = null;
        super.finish();
    }

    private void initData() {
        // Bounds the cell click handlers compare against; start() fills both extras.
        canSelectStart = getIntent().getLongExtra("canselect_start", 0l);
        canSelectEnd = getIntent().getLongExtra("canselect_end", 0l);
    }

    private void initListener() {
        // Each branch shows only its own grid, points the scroll helper at it, records the mode
        // and preselects the current period before redrawing and scrolling, so a confirm right
        // after a switch has one position to report.
        dateType.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.year:
                    mScrollHelper.setTargetView(rvYear);
                    head.setVisibility(View.GONE);
                    rvDay.setVisibility(View.GONE);
                    rvMonth.setVisibility(View.GONE);
                    rvYear.setVisibility(View.VISIBLE);
                    // Month and year modes cancel the floating card's running animation and hide
                    // it, since the card labels scrolling in the day grid only.
                    cardYear.clearAnimation();
                    cardYear.setVisibility(View.GONE);
                    selectMode = 3;
                    selectedPositions.clear();

                    Calendar calendar3 = Calendar.getInstance();
                    calendar3.setTime(new Date());
                    // Year position is the year minus 1970, matching YearAdapter's indexing.
                    selectedPositions.add(calendar3.get(Calendar.YEAR) - 1970);

                    yearAdapter.notifyDataSetChanged();
                    yearAdapter.scrollToYear(System.currentTimeMillis());

                    break;
                case R.id.month:
                    mScrollHelper.setTargetView(rvMonth);
                    head.setVisibility(View.GONE);
                    rvDay.setVisibility(View.GONE);
                    rvMonth.setVisibility(View.VISIBLE);
                    rvYear.setVisibility(View.GONE);
                    cardYear.clearAnimation();
                    cardYear.setVisibility(View.GONE);
                    selectMode = 2;
                    selectedPositions.clear();

                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTime(new Date());
                    // Month position is (year - 1970) * 12 + zero-based month; for example, 2
                    // years and 1 month past the start of 1970 is 2 * 12 + 1 = 25.
                    selectedPositions.add((calendar2.get(Calendar.YEAR) - 1970) * 12 + calendar2.get(Calendar.MONTH));

                    monthAdapter.notifyDataSetChanged();
                    monthAdapter.scrollToMonth(System.currentTimeMillis());
                    break;
                case R.id.week:
                    mScrollHelper.setTargetView(rvDay);
                    head.setVisibility(View.VISIBLE);
                    rvDay.setVisibility(View.VISIBLE);
                    rvMonth.setVisibility(View.GONE);
                    rvYear.setVisibility(View.GONE);
                    selectMode = 1;
                    selectedPositions.clear();
                    // In week mode a single day position is enough; updateDayItem widens it to its
                    // whole 7-cell row when drawing.
                    selectedPositions.add((int) (4 + todayIndex));
                    dayAdapter.notifyDataSetChanged();
                    dayAdapter.scrollToDay(System.currentTimeMillis());
                    break;
                case R.id.day:
                    mScrollHelper.setTargetView(rvDay);
                    head.setVisibility(View.VISIBLE);
                    rvDay.setVisibility(View.VISIBLE);
                    rvMonth.setVisibility(View.GONE);
                    rvYear.setVisibility(View.GONE);
                    selectMode = 0;
                    selectedPositions.clear();
                    selectedPositions.add((int) (4 + todayIndex));
                    dayAdapter.notifyDataSetChanged();
                    dayAdapter.scrollToDay(System.currentTimeMillis());
                    break;
            }
        });

        // Scrolls whichever grid belongs to the active mode back to the current period without
        // changing the selection.
        today.setOnClickListener(view -> {
            switch (selectMode) {
                case 0:
                case 1:
                    dayAdapter.scrollToDay(System.currentTimeMillis());
                    break;
                case 2:
                    monthAdapter.scrollToMonth(System.currentTimeMillis());
                    break;
                case 3:
                    yearAdapter.scrollToYear(System.currentTimeMillis());
                    break;
            }
        });

        rvDay.addOnScrollListener(new DatePickScrollListener(this));
    }

    private void initView() {
        // Starts in day mode (selectMode 0) with today preselected, the same state the day radio
        // branch produces.
        mScrollHelper.setTargetView(rvDay);
        rvDay.setVisibility(View.VISIBLE);
        selectedPositions.add((int) (4 + todayIndex));

        // Seven columns, one per weekday; the four blank leading cells put epoch day 0 in column
        // 4, the Thursday column when rows start on Sunday, because the first day of 1970 fell on
        // a Thursday.
        rvDay.setLayoutManager(new GridLayoutManager(this, 7));
        dayAdapter = new DayAdapter();
        rvDay.setAdapter(dayAdapter);

        // Year and month grids use four columns; the range shading in their adapters relies on
        // that through its % 4 row arithmetic.
        rvYear.setLayoutManager(new GridLayoutManager(this, 4));
        yearAdapter = new YearAdapter();
        rvYear.setAdapter(yearAdapter);

        monthAdapter = new MonthAdapter();
        rvMonth.setLayoutManager(new GridLayoutManager(this, 4));
        rvMonth.setAdapter(monthAdapter);

        dayAdapter.scrollToDay(System.currentTimeMillis());

        // Confirm action. Without a callback it just closes, and with an empty selection it shows
        // a toast and stays open. A single pick reports endTime 0, and the callback is cleared
        // before finish() so it cannot fire twice.
        addRightItemText("确定", view -> {
            if (callback == null) {
                finish();
                return;
            }
            if (selectedPositions.size() > 0) {
                switch (selectMode) {
                    case 0:
                        if (selectedPositions.size() == 1) {
                            Integer position = selectedPositions.get(0);
                            // Position to time is (p - 4) * dayMillis - dayMillis / 3; for
                            // example, p = 5 gives 86,400,000 - 28,800,000 = 57,600,000 ms.
                            callback.onDateSelect((position - 4) * dayMillis - dayMillis / 3, 0, selectMode);
                            callback = null;
                            finish();
                        } else if (selectedPositions.size() == 2) {
                            // The two ends are sorted here; for days the end time is the start of
                            // the later day, not its last millisecond.
                            int start = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(1) : selectedPositions.get(0);
                            int end = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(0) : selectedPositions.get(1);
                            callback.onDateSelect((start - 4) * dayMillis - dayMillis / 3, (end - 4) * dayMillis - dayMillis / 3, selectMode);
                            callback = null;
                            finish();
                        }
                        break;
                    case 1:
                        // Week mode reports the clicked day positions themselves, converted
                        // exactly as in day mode; widening to whole weeks happens only in
                        // updateDayItem.
                        if (selectedPositions.size() == 1) {
                            Integer position = selectedPositions.get(0);
                            callback.onDateSelect((position - 4) * dayMillis - dayMillis / 3, 0, selectMode);
                            callback = null;
                            finish();
                        } else if (selectedPositions.size() == 2) {
                            int start = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(1) : selectedPositions.get(0);
                            int end = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(0) : selectedPositions.get(1);
                            callback.onDateSelect((start - 4) * dayMillis - dayMillis / 3, (end - 4) * dayMillis - dayMillis / 3, selectMode);
                            callback = null;
                            finish();
                        }
                        break;
                    case 2:
                        if (selectedPositions.size() == 1) {
                            Integer position = selectedPositions.get(0);
                            Calendar calendar = Calendar.getInstance();
                            // Month times start from new Date(-dayMillis / 3), the time the day
                            // grid gives position 4, then add position / 12 years and position %
                            // 12 months, so position 25 adds 2 years and then 1 month.
                            calendar.setTime(new Date(-dayMillis / 3));
                            calendar.add(Calendar.YEAR, position / 12);
                            calendar.add(Calendar.MONTH, position % 12);
                            callback.onDateSelect(calendar.getTime().getTime(), 0, selectMode);
                            callback = null;
                            finish();
                        } else if (selectedPositions.size() == 2) {
                            int start = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(1) : selectedPositions.get(0);
                            int end = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(0) : selectedPositions.get(1);

                            Calendar calendarStart = Calendar.getInstance();
                            calendarStart.setTime(new Date(-dayMillis / 3));
                            calendarStart.add(Calendar.YEAR, start / 12);
                            calendarStart.add(Calendar.MONTH, start % 12);
                            Calendar calendarEnd = Calendar.getInstance();
                            calendarEnd.setTime(new Date(-dayMillis / 3));
                            calendarEnd.add(Calendar.YEAR, end / 12);
                            // One extra month is added here and 1 ms is subtracted below, so the
                            // range ends at the last millisecond of the later month.
                            calendarEnd.add(Calendar.MONTH, end % 12 + 1);


                            callback.onDateSelect(calendarStart.getTime().getTime(), calendarEnd.getTime().getTime() - 1, selectMode);
                            callback = null;
                            finish();
                        }
                        break;
                    case 3:
                        if (selectedPositions.size() == 1) {
                            Integer position = selectedPositions.get(0);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(new Date(-dayMillis / 3));
                            // A year position is added directly as a number of years to the same
                            // starting instant.
                            calendar.add(Calendar.YEAR, position);
                            callback.onDateSelect(calendar.getTime().getTime(), 0, selectMode);
                            callback = null;
                            finish();
                        } else if (selectedPositions.size() == 2) {
                            int start = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(1) : selectedPositions.get(0);
                            int end = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(0) : selectedPositions.get(1);

                            Calendar calendarStart = Calendar.getInstance();
                            calendarStart.setTime(new Date(-dayMillis / 3));
                            calendarStart.add(Calendar.YEAR, start);
                            Calendar calendarEnd = Calendar.getInstance();
                            calendarEnd.setTime(new Date(-dayMillis / 3));
                            // Adding end + 1 years and then subtracting 1 ms ends the range at the
                            // last millisecond of the later year.
                            calendarEnd.add(Calendar.YEAR, end + 1);


                            callback.onDateSelect(calendarStart.getTime().getTime(), calendarEnd.getTime().getTime() - 1, selectMode);
                            callback = null;
                            finish();
                        }
                        break;
                }
            } else {
                ToastUtils.showToast("请选择时间区间");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_pick);
        ButterKnife.bind(this);
        setTitle("选择时间范围");
        // Setup is deferred to the scroll helper's after-listener. initView must run before
        // initListener, whose handlers use the adapters it creates, and initData fills the bounds
        // that the click handlers read.
        mScrollHelper.setAfterListener(() -> {
            initData();
            initView();
            initListener();
        });
    }

    /**
     * Year grid: position p is year 1970 + p, running from 1970 to 99 years past the current year.
     */
    class YearAdapter extends RecyclerView.Adapter<DateViewHolder> {

        @Override
        public void onBindViewHolder(DateViewHolder holder, int position) {
            // Holders are reused across positions, so every visual property set below is reset
            // first.
            holder.chineseDateText.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.GONE);
            holder.singleSelectView.setBackground(emptyDrawable);
            holder.backgroundView.setBackground(emptyDrawable);

            Calendar now = Calendar.getInstance();
            now.setTime(new Date());

            int y = position + 1970;

            // The current year is tinted whether or not it is selected.
            if (y == now.get(Calendar.YEAR)) {
                holder.dateText.setTextColor(todayColor);
            } else {
                holder.dateText.setTextColor(ContextCompat.getColor(DatePickActivity.this, R.color.text_dark_gray));
            }

            holder.dateText.setText(y + "");

            // With one selection the matching cell gets the single-select shape. With two, every
            // cell from min to max inclusive turns white, the two ends get start and end
            // backgrounds, and inner cells are shaded by row.
            if (selectedPositions.size() > 0) {
                if (selectedPositions.size() == 1) {
                    if (position == selectedPositions.get(0)) {
                        if (y == now.get(Calendar.YEAR)) {
                            holder.dateText.setTextColor(todayColor);
                        } else {
                            holder.dateText.setTextColor(Color.WHITE);
                        }
                        holder.singleSelectView.setBackground(ContextCompat.getDrawable(DatePickActivity.this, R.drawable.shape_datepick_singleselect));
                    }
                } else {
                    int minP = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(1) : selectedPositions.get(0);
                    int maxP = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(0) : selectedPositions.get(1);
                    if (position >= minP && position <= maxP) {
                        if (y == now.get(Calendar.YEAR)) {
                            holder.dateText.setTextColor(todayColor);
                        } else {
                            holder.dateText.setTextColor(Color.WHITE);
                        }
                        if (position == minP) {
                            holder.backgroundView.setBackground(ContextCompat.getDrawable(DatePickActivity.this, R.drawable.bg_date_sel_2));
                        } else if (position == maxP) {
                            holder.backgroundView.setBackground(ContextCompat.getDrawable(DatePickActivity.this, R.drawable.bg_date_sel_3));
                        } else {
                            // startLine is the last cell of minP's 4-cell row and endLine the
                            // first cell of maxP's row; for example, minP 5 and maxP 14 give 7 and
                            // 12, so 8 to 11 form a full inner row with one fill while 6, 7, 12
                            // and 13 get the other.
                            int startLine = minP - minP % 4 + 3;
                            int endLine = maxP - maxP % 4;
                            if (position > startLine && position < endLine) {
                                holder.backgroundView.setBackground(new ColorDrawable(Color.parseColor("#8ED4FF")));
                            } else {
                                holder.backgroundView.setBackground(new ColorDrawable(Color.parseColor("#55BFFF")));
                            }
                        }
                    }
                }
            }

            // The year's time is built from new Date(dayMillis / 3) plus position years and then
            // checked against the bounds.
            holder.itemView.setOnClickListener(view -> {

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(dayMillis / 3));
                calendar.add(Calendar.YEAR, position);

                // A click after a complete range clears it first, so that click starts a new
                // single selection.
                if (selectedPositions.size() == 2) {
                    selectedPositions.clear();
                }
                // Clicking the lone selected cell again deselects it; any other in-range cell is
                // added as the range end. Out-of-range clicks leave the list as it is and toast
                // which bound was crossed.
                if (calendar.getTime().getTime() >= canSelectStart && calendar.getTime().getTime() <= canSelectEnd) {
                    if (selectedPositions.size() == 1 && position == selectedPositions.get(0)) {
                        selectedPositions.clear();
                    } else {
                        selectedPositions.add(position);
                    }
                } else if (calendar.getTime().getTime() < canSelectStart) {
                    ToastUtils.showToast("小于可选时间区间");
                } else {
                    ToastUtils.showToast("大于可选时间区间");
                }
                // The whole grid is redrawn because a range shades many cells, not just the one
                // clicked.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            // Recomputed on each call: one cell per year from 1970 through the current year plus
            // 99.
            return 100 + now.get(Calendar.YEAR) - 1970;
        }

        @Override
        public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DateViewHolder(getLayoutInflater().inflate(R.layout.item_datepick_day, null));
        }

        /**
         * The index is the year minus 1970; an offset of half the grid height places that item's
         * row at the middle of the view.
         */
        void scrollToYear(long time) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(time));
            int selectIndex = calendar.get(Calendar.YEAR) - 1970;
            int h = rvYear.getHeight();
            ((GridLayoutManager) rvYear.getLayoutManager()).scrollToPositionWithOffset(selectIndex, h / 2);
        }
    }

    /**
     * Month grid: position p is month p % 12 of year 1970 + p / 12.
     */
    class MonthAdapter extends RecyclerView.Adapter<DateViewHolder> {

        @Override
        public void onBindViewHolder(DateViewHolder holder, int position) {
            holder.chineseDateText.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.GONE);
            holder.singleSelectView.setBackground(emptyDrawable);
            holder.backgroundView.setBackground(emptyDrawable);

            Calendar now = Calendar.getInstance();
            now.setTime(new Date());

            int monthInt = position % 12;
            // Each January cell shows its year number in blue instead of a month label, and
            // switches to the today colour only when it is the current month.
            if (monthInt == 0) {
                holder.dateText.setTextColor(ContextCompat.getColor(DatePickActivity.this, R.color.text_blue));
                holder.dateText.setText((position / 12 + 1970) + "");
                if (now.get(Calendar.YEAR) == (position / 12 + 1970)) {
                    if (monthInt == now.get(Calendar.MONTH)) {
                        holder.dateText.setTextColor(todayColor);
                    } else {
                        holder.dateText.setTextColor(ContextCompat.getColor(DatePickActivity.this, R.color.text_blue));
                    }
                }
            } else {
                // Other months in the current year are black, except the current month which gets
                // the today colour; months in any other year are gray.
                if (position / 12 + 1970 == now.get(Calendar.YEAR)) {
                    if (monthInt == now.get(Calendar.MONTH)) {
                        holder.dateText.setTextColor(todayColor);
                    } else {
                        holder.dateText.setTextColor(Color.BLACK);
                    }
                } else {
                    holder.dateText.setTextColor(ContextCompat.getColor(DatePickActivity.this, R.color.text_dark_gray));
                }
                holder.dateText.setText((monthInt + 1) + "月");
            }
            if (selectedPositions.size() > 0) {
                if (selectedPositions.size() == 1) {
                    if (position == selectedPositions.get(0)) {
                        if ((position / 12 + 1970 == now.get(Calendar.YEAR)) && monthInt == now.get(Calendar.MONTH)) {
                            holder.dateText.setTextColor(todayColor);
                        } else {
                            holder.dateText.setTextColor(Color.WHITE);
                        }
                        holder.singleSelectView.setBackground(ContextCompat.getDrawable(DatePickActivity.this, R.drawable.shape_datepick_singleselect));
                    }
                } else {
                    int minP = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(1) : selectedPositions.get(0);
                    int maxP = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(0) : selectedPositions.get(1);
                    if (position >= minP && position <= maxP) {
                        if ((position / 12 + 1970 == now.get(Calendar.YEAR)) && monthInt == now.get(Calendar.MONTH)) {
                            holder.dateText.setTextColor(todayColor);
                        } else {
                            holder.dateText.setTextColor(Color.WHITE);
                        }
                        if (position == minP) {
                            holder.backgroundView.setBackground(ContextCompat.getDrawable(DatePickActivity.this, R.drawable.bg_date_sel_2));
                        } else if (position == maxP) {
                            holder.backgroundView.setBackground(ContextCompat.getDrawable(DatePickActivity.this, R.drawable.bg_date_sel_3));
                        } else {
                            // Same row shading as the year grid, because this grid also has four
                            // columns.
                            int startLine = minP - minP % 4 + 3;
                            int endLine = maxP - maxP % 4;
                            if (position > startLine && position < endLine) {
                                holder.backgroundView.setBackground(new ColorDrawable(Color.parseColor("#8ED4FF")));
                            } else {
                                holder.backgroundView.setBackground(new ColorDrawable(Color.parseColor("#55BFFF")));
                            }
                        }
                    }
                }
            }

            holder.itemView.setOnClickListener(view -> {
                Calendar calendar = Calendar.getInstance();

                // Uses the same starting instant as the confirm action, so the checked time is the
                // first instant of that month as confirm would report it.
                calendar.setTime(new Date(-dayMillis / 3));
                calendar.add(Calendar.YEAR, position / 12);
                calendar.add(Calendar.MONTH, position % 12);

                if (selectedPositions.size() == 2) {
                    selectedPositions.clear();
                }

                if (calendar.getTime().getTime() >= canSelectStart && calendar.getTime().getTime() <= canSelectEnd) {
                    if (selectedPositions.size() == 1 && position == selectedPositions.get(0)) {
                        selectedPositions.clear();
                    } else {
                        selectedPositions.add(position);
                    }
                } else if (calendar.getTime().getTime() < canSelectStart) {
                    ToastUtils.showToast("小于可选时间区间");
                } else {
                    ToastUtils.showToast("大于可选时间区间");
                }
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            // Twelve cells for each year that the year grid covers.
            return 12 * (100 + now.get(Calendar.YEAR) - 1970);
        }

        @Override
        public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DateViewHolder(getLayoutInflater().inflate(R.layout.item_datepick_day, null));
        }

        /**
         * The index is (year - 1970) * 12 + month, with the same centring offset as scrollToYear.
         */
        void scrollToMonth(long time) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(time));
            int selectIndex = (calendar.get(Calendar.YEAR) - 1970) * 12 + calendar.get(Calendar.MONTH);
            int h = rvMonth.getHeight();
            ((GridLayoutManager) rvMonth.getLayoutManager()).scrollToPositionWithOffset(selectIndex, h / 2);
        }
    }

    /**
     * Day grid: positions 0 to 3 are blank, and position p >= 4 is epoch day p - 4, shown at time
     * (p - 4) * dayMillis - dayMillis / 3.
     */
    class DayAdapter extends RecyclerView.Adapter<DateViewHolder> {

        private int dayCount;

        public DayAdapter() {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // The cell count runs from the blank cells through the first day of the year 100 years
            // past the current one, as computed by getYearOffset.
            dayCount = getYearOffset(100 + calendar.get(Calendar.YEAR));

        }

        @Override
        public void onBindViewHolder(DateViewHolder holder, int position) {
            if (position > 3) {
                long time = (position - 4) * dayMillis - dayMillis / 3;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(time));

                int val = calendar.get(Calendar.DATE);
                holder.singleSelectView.setBackground(emptyDrawable);

                // The lunar date is built from the Calendar's year, its 1-based month and its day
                // of month.
                holder.chineseDateText.setText(new LunarCalendar().getLunarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), false));
                holder.backgroundView.setBackground(emptyDrawable);

                // On the first day of a month the cell shows the month number instead of 1 and
                // reveals contentText, whose text is not set here.
                if (val == 1) {
                    holder.dateText.setText((calendar.get(Calendar.MONTH) + 1) + "");
                    holder.contentText.setVisibility(View.VISIBLE);
                } else {
                    holder.dateText.setText(val + "");
                    holder.contentText.setVisibility(View.GONE);
                }

                // A recycled holder may carry an AnimatorSet in animatView's tag; ending it stops
                // an animation left over from the previous position.
                Object obj = holder.animatView.getTag();
                if (obj != null) {
                    ((AnimatorSet) obj).end();
                }
                updateDayItem(holder, calendar, position, val);
                // Only day and week modes change the selection; the whole grid is redrawn because
                // a range spans many cells.
                holder.itemView.setOnClickListener(view -> {
                    if (selectMode == 0) {
                        selectDay(position);
                    } else if (selectMode == 1) {
                        selectWeekDay(position);
                    }
                    notifyDataSetChanged();
                });
            } else {
                // Blank cells get an empty listener so a reused holder drops the previous day's
                // click handler.
                holder.itemView.setOnClickListener(view -> {
                });
                holder.dateText.setText("");
                holder.chineseDateText.setText("");
                holder.singleSelectView.setBackground(emptyDrawable);
                holder.backgroundView.setBackground(emptyDrawable);
                holder.contentText.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            return dayCount;
        }

        @Override
        public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DateViewHolder(getLayoutInflater().inflate(R.layout.item_datepick_day, null));
        }

        void scrollToDay(long time) {
            // Scroll index from epoch days after the same 8-hour shift as todayIndex, plus the 4
            // blank cells. Half the view height as offset brings the target toward the middle.
            long currentIndex = (time + dayMillis / 3) / dayMillis;
            int h = rvDay.getHeight();
            ((GridLayoutManager) rvDay.getLayoutManager()).scrollToPositionWithOffset((int) (currentIndex + 4), h / 2);
        }
    }

    /**
     * 日选择
     */
    private void selectDay(int position) {
        // Follows the same rules as the month and year clicks. For example, position 4 gives time
        // -28,800,000, exactly the canSelectStart that start() passes, so it is selectable.
        if (selectedPositions.size() == 2) {
            selectedPositions.clear();
        }
        long time = (position - 4) * dayMillis - dayMillis / 3;
        if (time >= canSelectStart && time <= canSelectEnd) {
            if (selectedPositions.size() == 1 && position == selectedPositions.get(0)) {
                selectedPositions.clear();
            } else {
                selectedPositions.add(position);
            }
        } else if (time < canSelectStart) {
            ToastUtils.showToast("小于可选时间区间");
        } else {
            ToastUtils.showToast("大于可选时间区间");
        }
    }

    /**
     * 周选择
     */
    private void selectWeekDay(int position) {
        if (selectedPositions.size() == 2) {
            selectedPositions.clear();
        }

        // A week is accepted only if its whole row is in bounds: minTime is the row's first cell
        // and maxTime its last. For example, position 10 gives row start 7, minTime 3 days - 8 h
        // and maxTime 9 days - 8 h. With start()'s bounds, row 0 gives a minTime 4 days before the
        // lower bound, so it cannot be picked.
        int minP = position - position % 7;
        long maxTime = (minP + 6 - 4) * dayMillis - dayMillis / 3;
        long minTime = (minP - 4) * dayMillis - dayMillis / 3;
        if (minTime >= canSelectStart && maxTime <= canSelectEnd) {
            if (selectedPositions.size() == 1) {
                int minP1 = selectedPositions.get(0) - selectedPositions.get(0) % 7;
                int maxP1 = minP1 + 6;
                // Clicking any day of the already selected week deselects it, while a day in
                // another week becomes the range end.
                if (position >= minP1 && position <= maxP1) {
                    selectedPositions.clear();
                } else {
                    selectedPositions.add(position);
                }
            } else {
                selectedPositions.add(position);
            }
        } else if (minTime < canSelectStart) {
            ToastUtils.showToast("小于可选时间区间");
        } else {
            ToastUtils.showToast("大于可选时间区间");
        }
    }

    /**
     * Caches the views of the item_datepick_day layout shared by all three grids; itemView holds
     * the same view that is passed to the base class.
     */
    class DateViewHolder extends RecyclerView.ViewHolder {

        TextView dateText;
        TextView chineseDateText;
        View backgroundView;
        TextView contentText;
        View singleSelectView;
        View animatView;
        View itemView;

        public DateViewHolder(View view) {
            super(view);
            dateText = (TextView) view.findViewById(R.id.date);
            chineseDateText = (TextView) view.findViewById(R.id.china_date);
            backgroundView = view.findViewById(R.id.bg);
            contentText = (TextView) view.findViewById(R.id.text);
            singleSelectView = view.findViewById(R.id.single_select);
            animatView = view.findViewById(R.id.animat);
            itemView = view;
        }
    }

    /**
     * Stores the callback statically before launching. The lower bound is -dayMillis / 3, the time
     * of day-grid position 4, and the upper bound is the current time plus 100 years.
     */
    public static void start(Context context, boolean scrollByDay, DateCallBack dateCallBack) {
        callback = dateCallBack;
        Intent intent = new Intent(context, DatePickActivity.class);
        intent.putExtra("needScrollKey", scrollByDay);
        intent.putExtra("canselect_start", -28800000L);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.YEAR, 100);
        intent.putExtra("canselect_end", calendar.getTime().getTime());
        context.startActivity(intent);
    }

    /**
     * Number of day-grid cells from the blank cells through the first day of the given year: the
     * whole-day span from new Date(-dayMillis / 3) to that instant plus year - 1970 years, plus
     * the start's DAY_OF_WEEK. When that start falls on a Thursday in the device zone, DAY_OF_WEEK
     * is 5, so the last position, span + 4, is the first day of the target year.
     */
    public int getYearOffset(int year) {
        Calendar startC = Calendar.getInstance();
        startC.setTime(new Date(0l - dayMillis / 3));
        Calendar endC = Calendar.getInstance();
        endC.setTime(new Date(0l - dayMillis / 3));
        endC.add(Calendar.YEAR, year - 1970);
        return (int) ((endC.getTime().getTime() - startC.getTime().getTime()) / dayMillis) + startC.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Receives the start and end in epoch ms plus the mode (0 day, 1 week, 2 month, 3 year);
     * endTime is 0 for a single pick.
     */
    public interface DateCallBack {
        void onDateSelect(long startTime, long endTime, int mode);
    }

    /**
     * Kept as a single instance so updateYearTitle can cancel it with removeCallbacks.
     */
    Runnable hideYearRunnable = () -> hideCardYear();

    /**
     * Labels the day given by val, used as an epoch-day number rather than a grid position,
     * formatted from val * dayMillis - dayMillis / 3 as year and month. Any pending
     * hideYearRunnable is cancelled first. A changed label on a visible card gets a 100 ms pop
     * from 0.8 scale and alpha, and a hidden card is shown with a 200 ms grow and fade-in from
     * 0.2.
     */
    final void updateYearTitle(int val) {
        tvYear.removeCallbacks(hideYearRunnable);
        String time = TimeUtils2.formatWithPattern((val * dayMillis) - dayMillis / 3, "yyyy年MM月");
        if (!tvYear.getText().toString().equals(time)) {
            tvYear.setText(time);
            if (cardYear.getVisibility() == View.VISIBLE) {
                cardYear.clearAnimation();
                AnimationSet set = new AnimationSet(true);

                ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(100);

                AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 1.0f);
                alphaAnimation.setDuration(100);

                set.addAnimation(scaleAnimation);
                set.addAnimation(alphaAnimation);
                cardYear.startAnimation(set);
            }
        }

        if (cardYear.getVisibility() == View.GONE) {
            cardYear.clearAnimation();
            AnimationSet set = new AnimationSet(true);

            ScaleAnimation scaleAnimation = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(200l);

            AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
            alphaAnimation.setDuration(200l);

            set.addAnimation(scaleAnimation);
            set.addAnimation(alphaAnimation);
            cardYear.startAnimation(set);
            // The card is made visible right after its entry animation starts, so the animation is
            // seen from its first frame.
            cardYear.setVisibility(View.VISIBLE);
        }
    }

    private void hideCardYear() {
        // Runs only while the card is actually on screen; this method does not change visibility,
        // and the listener attached to the scale animation receives its events.
        if (cardYear.isShown()) {
            cardYear.clearAnimation();
            AnimationSet set = new AnimationSet(true);

            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(300l);
            scaleAnimation.setAnimationListener(new CardYearAnimationListener(this));

            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
            alphaAnimation.setDuration(300l);

            set.addAnimation(scaleAnimation);
            set.addAnimation(alphaAnimation);
            cardYear.startAnimation(set);
        }
    }

    /**
     * Draws selection state in day and week modes only, since the day grid is hidden in the other
     * two. Every unselected case falls back to setDayColors.
     */
    private void updateDayItem(DateViewHolder holder, Calendar calendar, int position, int val) {
        switch (selectMode) {
            case 0:
                if (selectedPositions.size() == 1) {
                    if (position == selectedPositions.get(0)) {
                        holder.singleSelectView.setBackground(ContextCompat.getDrawable(DatePickActivity.this, R.drawable.shape_datepick_singleselect));
                        // Today keeps the today colour even when it is the selected cell; other
                        // selected cells turn white.
                        if (position == todayIndex + 4) {
                            holder.dateText.setTextColor(todayColor);
                            holder.chineseDateText.setTextColor(todayColor);
                            holder.contentText.setTextColor(todayColor);
                        } else {
                            holder.dateText.setTextColor(Color.WHITE);
                            holder.chineseDateText.setTextColor(Color.WHITE);
                            holder.contentText.setTextColor(Color.WHITE);
                        }
                    } else {
                        setDayColors(holder, calendar, position, val);
                    }
                } else if (selectedPositions.size() == 2) {
                    int minP = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(1) : selectedPositions.get(0);
                    int maxP = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(0) : selectedPositions.get(1);
                    if (position <= maxP && position >= minP) {
                        if (position == minP) {
                            holder.backgroundView.setBackground(ContextCompat.getDrawable(DatePickActivity.this, R.drawable.bg_date_sel_2));
                        } else if (position == maxP) {
                            holder.backgroundView.setBackground(ContextCompat.getDrawable(DatePickActivity.this, R.drawable.bg_date_sel_3));
                        } else {

                            // startLine is the last cell of minP's 7-cell row and endLine the
                            // first cell of maxP's row; for example, minP 10 and maxP 30 give 13
                            // and 28, so 14 to 27 get the inner-row fill and the rest of the range
                            // gets the other.
                            int startLine = minP - minP % 7 + 6;
                            int endLine = maxP - maxP % 7;
                            if (position > startLine && position < endLine) {
                                holder.backgroundView.setBackground(new ColorDrawable(Color.parseColor("#8ED4FF")));
                            } else {
                                holder.backgroundView.setBackground(new ColorDrawable(Color.parseColor("#55BFFF")));
                            }
                        }
                        if (position == todayIndex + 4) {
                            holder.dateText.setTextColor(todayColor);
                            holder.chineseDateText.setTextColor(todayColor);
                            if (val == 1) {
                                holder.contentText.setTextColor(todayColor);
                            }
                        } else {
                            holder.dateText.setTextColor(Color.WHITE);
                            holder.chineseDateText.setTextColor(Color.WHITE);
                            if (val == 1) {
                                holder.contentText.setTextColor(Color.WHITE);
                            }
                        }
                    } else {
                        setDayColors(holder, calendar, position, val);
                    }
                } else {
                    setDayColors(holder, calendar, position, val);
                }
                break;
            case 1:
                if (selectedPositions.size() == 2) {
                    int minP = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(1) : selectedPositions.get(0);
                    int maxP = selectedPositions.get(0) > selectedPositions.get(1) ? selectedPositions.get(0) : selectedPositions.get(1);
                    // Both ends are widened to whole weeks: minP to the first cell of its row and
                    // maxP to the last cell of its row. For example, 10 and 30 become 7 and 34,
                    // and cells 14 to 27, the rows strictly between, get the inner fill.
                    int min = minP % 7;
                    int max = maxP % 7;
                    minP = minP - min;
                    maxP = maxP + 6 - max;
                    if (position <= maxP && position >= minP) {
                        if (position == minP) {
                            holder.backgroundView.setBackground(ContextCompat.getDrawable(DatePickActivity.this, R.drawable.bg_date_sel_2));
                        } else if (position == maxP) {
                            holder.backgroundView.setBackground(ContextCompat.getDrawable(DatePickActivity.this, R.drawable.bg_date_sel_3));
                        } else if (position > minP + 6 && position < maxP - 6) {
                            holder.backgroundView.setBackground(new ColorDrawable(Color.parseColor("#8ED4FF")));
                        } else {
                            holder.backgroundView.setBackground(new ColorDrawable(Color.parseColor("#55BFFF")));
                        }
                        if (position == todayIndex + 4) {
                            holder.dateText.setTextColor(todayColor);
                            holder.chineseDateText.setTextColor(todayColor);
                            if (val == 1) {
                                holder.contentText.setTextColor(todayColor);
                            }
                        } else {
                            holder.dateText.setTextColor(Color.WHITE);
                            holder.chineseDateText.setTextColor(Color.WHITE);
                            if (val == 1) {
                                holder.contentText.setTextColor(Color.WHITE);
                            }
                        }
                    } else {
                        setDayColors(holder, calendar, position, val);
                    }
                } else if (selectedPositions.size() == 1) {
                    // A single week pick highlights its whole row with one fill, using the same
                    // start and end backgrounds.
                    int minP = selectedPositions.get(0);
                    int maxP = selectedPositions.get(0);
                    int min = minP % 7;
                    int max = maxP % 7;
                    minP = minP - min;
                    maxP = maxP + 6 - max;
                    if (position <= maxP && position >= minP) {
                        if (position == minP) {
                            holder.backgroundView.setBackground(ContextCompat.getDrawable(DatePickActivity.this, R.drawable.bg_date_sel_2));
                        } else if (position == maxP) {
                            holder.backgroundView.setBackground(ContextCompat.getDrawable(DatePickActivity.this, R.drawable.bg_date_sel_3));
                        } else {
                            holder.backgroundView.setBackground(new ColorDrawable(Color.parseColor("#55BFFF")));
                        }
                        if (position == todayIndex + 4) {
                            holder.dateText.setTextColor(todayColor);
                            holder.chineseDateText.setTextColor(todayColor);
                            if (val == 1) {
                                holder.contentText.setTextColor(todayColor);
                            }
                        } else {
                            holder.dateText.setTextColor(Color.WHITE);
                            holder.chineseDateText.setTextColor(Color.WHITE);
                            if (val == 1) {
                                holder.contentText.setTextColor(Color.WHITE);
                            }
                        }
                    } else {
                        setDayColors(holder, calendar, position, val);
                    }
                } else {
                    setDayColors(holder, calendar, position, val);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Colours for unselected cells: the today colour wins first, then the first day of a month in
     * blue; otherwise the texts are gray, with the day number black only inside the current month.
     */
    private void setDayColors(DateViewHolder holder, Calendar calendar, int position, int val) {
        if (position == todayIndex + 4) {
            holder.dateText.setTextColor(todayColor);
            holder.chineseDateText.setTextColor(todayColor);
            if (val == 1) {
                holder.contentText.setTextColor(todayColor);
            }
        } else if (val == 1) {
            holder.dateText.setTextColor(ContextCompat.getColor(DatePickActivity.this, R.color.text_blue));
            holder.contentText.setTextColor(ContextCompat.getColor(DatePickActivity.this, R.color.text_blue));
            holder.chineseDateText.setTextColor(ContextCompat.getColor(DatePickActivity.this, R.color.text_blue));
        } else {
            holder.contentText.setTextColor(ContextCompat.getColor(DatePickActivity.this, R.color.text_dark_gray));
            holder.chineseDateText.setTextColor(ContextCompat.getColor(DatePickActivity.this, R.color.text_dark_gray));
            Calendar calendarNow = Calendar.getInstance();
            calendarNow.setTime(new Date());
            int yearNow = calendarNow.get(Calendar.YEAR);
            int monthNow = calendarNow.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            if (yearNow == year && monthNow == month) {
                holder.dateText.setTextColor(Color.BLACK);
            } else {
                holder.dateText.setTextColor(ContextCompat.getColor(DatePickActivity.this, R.color.text_dark_gray));
            }
        }
    }
}
