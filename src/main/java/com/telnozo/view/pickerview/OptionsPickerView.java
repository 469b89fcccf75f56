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

import java.util.Collections;
import java.util.List;

/**
 * A bottom sheet of up to three option wheels. With linkage the second (and third) wheel shows
 * the options under the choice of the wheel before it. Confirm reports the chosen indexes.
 */
public class OptionsPickerView<T> {

    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[3];
    private final LinearLayout wheelRow;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;
    private boolean linkage;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#f5f5f5"));
        int height = (int) (44 * context.getResources().getDisplayMetrics().density);
        TextView cancel = barButton(context, "取消", Gravity.CENTER_VERTICAL | Gravity.START);
        TextView confirm = barButton(context, "确定", Gravity.CENTER_VERTICAL | Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, height, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, height, 1));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onOptionsSelect(current(0), current(1), current(2));
                }
            }
        });
        content.addView(bar);
        wheelRow = new LinearLayout(context);
        content.addView(wheelRow);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelView(context);
            wheels[i].setVisibility(View.GONE);
            wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (linkage) {
                    refreshWheel(1);
                    refreshWheel(2);
                }
            }
        });
        wheels[1].addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (linkage) refreshWheel(2);
            }
        });
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView barButton(Context context, String text, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(gravity);
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        view.setTextColor(Color.parseColor("#218dff"));
        view.setTextSize(16);
        return view;
    }

    private int current(int index) {
        return wheels[index].getVisibility() == View.VISIBLE ? wheels[index].getCurrentItem() : 0;
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3, boolean linkage) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.linkage = linkage;
        setItems(wheels[0], options1);
        refreshWheel(1);
        refreshWheel(2);
    }

    /** Fills the wheel with the options it shows now: linked to the choice before it, or the first list. */
    private void refreshWheel(int index) {
        List<?> items = null;
        if (index == 1 && options2 != null && !options2.isEmpty()) {
            items = options2.get(linkage ? Math.min(current(0), options2.size() - 1) : 0);
        } else if (index == 2 && options3 != null && !options3.isEmpty()) {
            List<? extends List<?>> level = options3.get(linkage ? Math.min(current(0), options3.size() - 1) : 0);
            items = level.isEmpty() ? Collections.emptyList() : level.get(linkage ? Math.min(current(1), level.size() - 1) : 0);
        }
        if (items == null) {
            wheels[index].setVisibility(View.GONE);
        } else {
            setItems(wheels[index], items);
        }
    }

    private static void setItems(WheelView wheel, final List<?> items) {
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        wheel.setAdapter(items == null ? null : new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public String getItem(int index) {
                return String.valueOf(items.get(index));
            }

            @Override
            public int getMaximumLength() {
                return 0;
            }
        });
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheels[0].setCyclic(cyclic1);
        wheels[1].setCyclic(cyclic2);
        wheels[2].setCyclic(cyclic3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheels[0].setCurrentItem(option1);
        wheels[1].setCurrentItem(option2);
        wheels[2].setCurrentItem(option3);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        setOnOptionsSelectListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
