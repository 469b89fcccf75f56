package com.dalrinor.view.provincecitypicker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalrinor.area.AreaManager;
import com.dalrinor.common.bean.Area;
import com.dalrinor.core.model.database.callback.DMListener;
import com.telnozo.view.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province and one of its cities from the stored areas; reports the full name (province
 * and city) and the id of the city, or of the province when it has no cities.
 */
public class ProvinceCityPicker {

    public void show(final Context context, final OnProvinceCitySelectedLister listener) {
        AreaManager.getInstance().loadAreas(new DMListener<List<Area>>() {
            @Override
            public void onFinish(final List<Area> areas) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        showPicker(context, areas, listener);
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                listener.onSelectedFailed(errorMsg);
            }
        });
    }

    private void showPicker(Context context, List<Area> areas, final OnProvinceCitySelectedLister listener) {
        final List<Area> provinces = new ArrayList<>();
        if (areas != null) {
            for (Area area : areas) {
                if (area.getParentId() == null || area.getParentId() == 0) provinces.add(area);
            }
        }
        if (provinces.isEmpty()) {
            listener.onSelectedFailed("暂无地区数据");
            return;
        }
        final List<List<Area>> cities = new ArrayList<>();
        ArrayList<String> provinceNames = new ArrayList<>();
        ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
        for (Area province : provinces) {
            List<Area> children = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            for (Area area : areas) {
                if (area.getParentId() != null && area.getParentId() == province.getId()) {
                    children.add(area);
                    names.add(area.getFullName());
                }
            }
            cities.add(children);
            cityNames.add(names);
            provinceNames.add(province.getFullName());
        }
        OptionsPickerView<String> picker = new OptionsPickerView<>(context);
        picker.setPicker(provinceNames, cityNames, null, true);
        picker.setCyclic(false, false, false);
        picker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                Area province = provinces.get(option1);
                List<Area> children = cities.get(option1);
                if (children.isEmpty()) {
                    listener.onSelected(province.getFullName(), province.getId());
                } else {
                    Area city = children.get(Math.min(option2, children.size() - 1));
                    listener.onSelected(province.getFullName() + city.getFullName(), city.getId());
                }
            }
        });
        picker.show();
    }

    public interface OnProvinceCitySelectedLister {
        void onSelected(String fullName, long code);

        void onSelectedFailed(String message);
    }
}
