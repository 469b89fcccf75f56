package com.telnozo.view.WheelView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month and day wheels (and hour and minute ones when hasSelectTime) put into the given
 * view; getTime gives the chosen time as "yyyy-MM-dd HH:mm" ("yyyy-MM-dd" without the time).
 */
public class WheelMain {

    private static final int START_YEAR = 1950;
    private static final int END_YEAR = 2100;

    private final View view;
    private final boolean hasSelectTime;
    private WheelView wvYear, wvMonth, wvDay, wvHour, wvMinute;
    private OnChangeListener onChangeListener;

    public WheelMain(View view, boolean hasSelectTime) {
        this.view = view;
        this.hasSelectTime = hasSelectTime;
    }

    public void setOnchangerlistener(OnChangeListener listener) {
        this.onChangeListener = listener;
    }

    /** Builds the wheels, starting at the current time. */
    public void initDateTimePicker(Activity activity) {
        Calendar calendar = Calendar.getInstance();
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        wvYear = addWheel(activity, row, START_YEAR, END_YEAR, "年");
        wvMonth = addWheel(activity, row, 1, 12, "月");
        wvDay = addWheel(activity, row, 1, 31, "日");
        wvYear.setCurrentItem(calendar.get(Calendar.YEAR) - START_YEAR);
        wvMonth.setCurrentItem(calendar.get(Calendar.MONTH));
        wvDay.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        if (hasSelectTime) {
            wvHour = addWheel(activity, row, 0, 23, "时");
            wvMinute = addWheel(activity, row, 0, 59, "分");
            wvHour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
            wvMinute.setCurrentItem(calendar.get(Calendar.MINUTE));
        }
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(row, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private WheelView addWheel(Activity activity, LinearLayout row, final int min, final int max, String label) {
        WheelView wheel = new WheelView(activity);
        wheel.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return max - min + 1;
            }

            @Override
            public String getItem(int index) {
                return String.valueOf(min + index);
            }

            @Override
            public int getMaximumLength() {
                return String.valueOf(max).length();
            }
        });
        wheel.setLabel(label);
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                if (wvDay != null) {
                    limitDays();
                }
                if (onChangeListener != null) {
                    onChangeListener.change(getTime());
                }
            }
        });
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Keeps the day within the chosen month. */
    private void limitDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (wvDay.getCurrentItem() >= days) {
            wvDay.setCurrentItem(days - 1);
        }
    }

    public String getTime() {
        String date = String.format(Locale.getDefault(), "%d-%02d-%02d",
                START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem() + 1, wvDay.getCurrentItem() + 1);
        if (hasSelectTime) {
            date += String.format(Locale.getDefault(), " %02d:%02d", wvHour.getCurrentItem(), wvMinute.getCurrentItem());
        }
        return date;
    }

    public interface OnChangeListener {
        void change(String time);
    }
}
