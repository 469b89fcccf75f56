package com.telnozo.view.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnozo.view.WheelView.OnWheelChangedListener;
import com.telnozo.view.WheelView.WheelAdapter;
import com.telnozo.view.WheelView.WheelView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A bottom sheet of time wheels of the given type. Confirm reports the chosen time; the centre
 * button, when shown, clears it (the listener gets null).
 */
public class TimePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, YEAR_MONTH, HOURS_MINS, YEAR_MONTH_WEEK, YEAR
    }

    private final Type type;
    private final Dialog dialog;
    private final TextView centerButton;
    private final LinearLayout wheelRow;
    private int startYear = 1900;
    private int endYear = 2100;
    private boolean cyclic = true;
    private final Calendar time = Calendar.getInstance();
    private WheelView yearWheel, monthWheel, dayWheel, weekWheel, hourWheel, minuteWheel;
    private OnTimeSelectListener timeSelectListener;
    private OnTimeSelectListenerWithStringDate stringDateListener;
    private Runnable cancelCallback;

    public TimePickerView(Context context, Type type) {
        this.type = type;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#f5f5f5"));
        TextView cancel = barButton(context, "取消");
        centerButton = barButton(context, "清除");
        centerButton.setVisibility(View.INVISIBLE);
        TextView confirm = barButton(context, "确定");
        bar.addView(cancel, new LinearLayout.LayoutParams(0, dp(context, 44), 1));
        bar.addView(centerButton, new LinearLayout.LayoutParams(0, dp(context, 44), 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, dp(context, 44), 1));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelCallback != null) cancelCallback.run();
            }
        });
        centerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (timeSelectListener != null) timeSelectListener.onTimeSelect(null);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deliver();
            }
        });
        content.addView(bar);
        wheelRow = new LinearLayout(context);
        content.addView(wheelRow);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static TextView barButton(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#218dff"));
        view.setTextSize(16);
        return view;
    }

    /** The years the year wheel offers, both included. */
    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date date) {
        time.setTime(date == null ? new Date() : date);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setCenterButtonVisible(boolean visible) {
        centerButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Shows the clearing centre button, with the text, when visible. */
    public void showClearOption(boolean visible, String text) {
        centerButton.setText(text);
        setCenterButtonVisible(visible);
    }

    public void showRemoveButton(boolean visible, String text) {
        showClearOption(visible, text);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
    }

    public void setOnTimeSelectListenerWithStringDate(OnTimeSelectListenerWithStringDate listener) {
        this.stringDateListener = listener;
    }

    void setCancelCallback(Runnable cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    void setOnDismissListener(android.content.DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void show() {
        buildWheels();
        dialog.show();
    }

    private void buildWheels() {
        wheelRow.removeAllViews();
        yearWheel = monthWheel = dayWheel = weekWheel = hourWheel = minuteWheel = null;
        Context context = dialog.getContext();
        int year = Math.max(startYear, Math.min(endYear, time.get(Calendar.YEAR)));
        if (type != Type.HOURS_MINS) {
            yearWheel = addWheel(context, startYear, endYear, "年", year);
        }
        if (type == Type.ALL || type == Type.YEAR_MONTH_DAY || type == Type.YEAR_MONTH || type == Type.YEAR_MONTH_WEEK) {
            monthWheel = addWheel(context, 1, 12, "月", time.get(Calendar.MONTH) + 1);
        }
        if (type == Type.ALL || type == Type.YEAR_MONTH_DAY) {
            dayWheel = addWheel(context, 1, 31, "日", time.get(Calendar.DAY_OF_MONTH));
        }
        if (type == Type.YEAR_MONTH_WEEK) {
            weekWheel = addWheel(context, 1, 6, "周", time.get(Calendar.WEEK_OF_MONTH));
        }
        if (type == Type.ALL || type == Type.HOURS_MINS) {
            hourWheel = addWheel(context, 0, 23, "时", time.get(Calendar.HOUR_OF_DAY));
            minuteWheel = addWheel(context, 0, 59, "分", time.get(Calendar.MINUTE));
        }
        limitDays();
    }

    private WheelView addWheel(Context context, final int min, final int max, String label, int value) {
        WheelView wheel = new WheelView(context);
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
        wheel.setCyclic(cyclic);
        wheel.setLabel(label);
        wheel.setCurrentItem(value - min);
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                if (w == yearWheel || w == monthWheel || w == dayWheel || w == weekWheel) limitDays();
            }
        });
        wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Keeps the day (or week) within the chosen month. */
    private void limitDays() {
        if (yearWheel == null || monthWheel == null) return;
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        if (dayWheel != null) {
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (dayWheel.getCurrentItem() >= days) dayWheel.setCurrentItem(days - 1);
        }
        if (weekWheel != null) {
            int weeks = month.getActualMaximum(Calendar.WEEK_OF_MONTH);
            if (weekWheel.getCurrentItem() >= weeks) weekWheel.setCurrentItem(weeks - 1);
        }
    }

    private void deliver() {
        int year = yearWheel != null ? startYear + yearWheel.getCurrentItem() : time.get(Calendar.YEAR);
        int month = monthWheel != null ? monthWheel.getCurrentItem() + 1 : 1;
        int day = dayWheel != null ? dayWheel.getCurrentItem() + 1 : 1;
        int hour = hourWheel != null ? hourWheel.getCurrentItem() : 0;
        int minute = minuteWheel != null ? minuteWheel.getCurrentItem() : 0;
        if (type == Type.HOURS_MINS) {
            month = time.get(Calendar.MONTH) + 1;
            day = time.get(Calendar.DAY_OF_MONTH);
        }
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(year, month - 1, day, hour, minute, 0);
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(chosen.getTime());
        }
        if (stringDateListener != null) {
            String text;
            if (type == Type.YEAR) {
                text = String.valueOf(year);
            } else if (type == Type.YEAR_MONTH_WEEK) {
                int week = weekWheel.getCurrentItem() + 1;
                text = String.format(Locale.getDefault(), "%d%02d%d,%d年%d月第%d周", year, month, week, year, month, week);
            } else {
                text = String.format(Locale.getDefault(), "%d-%02d-%02d %d:%d", year, month, day, hour, minute);
            }
            stringDateListener.onTimeSelect(text);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public interface OnTimeSelectListenerWithStringDate {
        void onTimeSelect(String date);
    }
}
