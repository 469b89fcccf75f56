/*
 * Shows a dialog with wheel pickers for province and, optionally, city, filled from DBAreaModel;
 * the chosen names and ids go to OnAddressCListener. onCreate binds the views and calls initDatas,
 * which loads provinces asynchronously, requests each province's cities into mCitisDatasMap, and
 * fills the province wheel through initProvinces. Moving the province wheel, or the arrival of any
 * city list, runs updateCities, which finds the current province's cities by name and rebuilds the
 * city wheel through initCitys. strProvince, strCity, provinceID and cityID hold the current
 * selection, and several helpers rewrite them, falling back to the 福建 province and 厦门 city when a
 * name is not matched.
 */
package com.dalrinor.view.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.bean.Area;
import com.dalrinor.common.db.model.DBAreaModel;
import com.dalrinor.core.model.database.callback.DMListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChangeAddressDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener {
    private WheelView wvProvince, wvCitys, wvArea;
    private TextView btnSure, btnCancel;
    private Context context;
    private List<Area> mProvinceDatas = new ArrayList<>();
    /**
     * Keyed by the same Area instances held in mProvinceDatas, so lookups with an element of that
     * list find the entry even under identity equality.
     */
    private Map<Area, List<Area>> mCitisDatasMap = new HashMap<>();
    private Map<Area, List<Area>> mAreaDatasMap = new HashMap<>();
    /**
     * The adapters keep these exact list objects, so clearing and refilling arrCitys also changes
     * what an existing city adapter shows.
     */
    private List<Area> arrProvinces = new ArrayList<>();
    private List<Area> arrCitys = new ArrayList<>();
    private List<Area> arrAreas = new ArrayList<>();
    private AddressTextAdapter provinceAdapter;
    private AddressTextAdapter cityAdapter;
    private AddressTextAdapter areaAdapter;
    /**
     * Names of the current selection; strProvince must be non-null before initProvinces runs,
     * because getProvinceItem calls equals on it.
     */
    private String strProvince;
    private String strCity;
    private OnAddressCListener onAddressCListener;
    private int provinceID;
    private int cityID;

    /**
     * Text sizes in sp for the selected and unselected rows, passed to every adapter;
     * setTextviewSize uses the same numbers as literals.
     */
    private int maxsize = 24;
    private int minsize = 14;
    /**
     * Set from the constructor; when false the city wheel is hidden and province changes no longer
     * trigger updateCities.
     */
    boolean isshowcity = true;
    boolean isshowarea = false;


    public ChangeAddressDialog(Context context,boolean showcity) {
        super(context, R.style.ShareDialog);
        isshowcity=showcity;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_myinfo_changeaddress);
        wvProvince = (WheelView) findViewById(R.id.wv_address_province);
        wvCitys = (WheelView) findViewById(R.id.wv_address_city);
        wvArea = (WheelView) findViewById(R.id.wv_address_area);
        btnSure = (TextView) findViewById(R.id.btn_myinfo_sure);
        btnCancel = (TextView) findViewById(R.id.btn_myinfo_cancel);
        // The area wheel is always hidden, whereas the city wheel is hidden only when cities are
        // turned off.
        if(!isshowcity){
            wvCitys.setVisibility(View.GONE);
        }
        wvArea.setVisibility(View.GONE);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        wvProvince.addChangingListener(this);
        wvCitys.addChangingListener(this);
        wvArea.addChangingListener(this);
        // Listeners are attached before data loads, so the asynchronous callbacks can already
        // drive onChanged once the wheels have adapters.
        initDatas();
        wvProvince.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            // Records the settled province only; the city list itself is refreshed through
            // onChanged, not here.
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) provinceAdapter.getItemText(wheel.getCurrentItem());
                strProvince = currentText;
                provinceID = provinceAdapter.getItemTextID(wheel.getCurrentItem());
            }
        });
        wvCitys.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) cityAdapter.getItemText(wheel.getCurrentItem());
                strCity = currentText;
                cityID = cityAdapter.getItemTextID(wheel.getCurrentItem());
                // Enlarges the settled city's row and, as a side effect, sets strCity and cityID
                // again from the matching row.
                setTextviewSize(currentText, cityAdapter);
            }
        });
    }

    /**
     * Copies the loaded provinces and builds their adapter; getProvinceItem may replace
     * strProvince with the 福建 fallback before the wheel is positioned.
     */
    public void initProvinces() {
        int length = mProvinceDatas.size();

        for (int i = 0; i < length; i++) {
            arrProvinces.add(mProvinceDatas.get(i));
        }

        this.provinceAdapter = new AddressTextAdapter(context, arrProvinces, getProvinceItem(strProvince), maxsize, minsize);
        wvProvince.setVisibleItems(getProvinceItem(strProvince));
        wvProvince.setViewAdapter(this.provinceAdapter);
        wvProvince.setCurrentItem(getProvinceItem(strProvince));
    }

    public void initCitys(List<Area> citys) {

        // A non-empty list resets the selection to its first city, so any city passed to
        // setAddress is not kept on this path.
        if(citys!=null&&citys.size()>0) {
            arrCitys.clear();
            int length = citys.size();
            for (int i = 0; i < length; i++) {
                arrCitys.add(citys.get(i));
            }
            strCity = arrCitys.get(0).getFullName();
            cityID = arrCitys.get(0).getId();
            this.cityAdapter = new AddressTextAdapter(context, arrCitys, getCityItem(strCity), maxsize, minsize);
            wvCitys.setVisibleItems(getCityItem(strCity));
            wvCitys.setViewAdapter(this.cityAdapter);
            wvCitys.setCurrentItem(getCityItem(strCity));
        }else {
            //没有城市显示福建
            Area fjdata=new Area();
            for(Area data : mProvinceDatas){
                if(data.getSimpleName().equals("福建")){
                    fjdata=data;
                }
            }
            final List<Area> citylist=new ArrayList<>();
            DBAreaModel.getInstance().getCity(fjdata.getId(), new DMListener<List<Area>>() {
                @Override
                public void onFinish(List<Area> data) {
                    citylist.clear();
                    citylist.addAll(data);
                    arrCitys.clear();
                    int length=citylist.size();
                    for (int i = 0; i < length; i++) {
                        arrCitys.add(citylist.get(i));
                    }
                    // Unlike the non-empty path, this keeps the current strCity when it names one
                    // of the fetched cities, matched by full or simple name.
                    if (arrCitys != null && arrCitys.size() > 0 && !hasCity(strCity)) {
                        strCity = arrCitys.get(0).getFullName();
                        cityID = arrCitys.get(0).getId();
                    }
                    cityAdapter = new AddressTextAdapter(context, arrCitys, getCityItem(strCity), maxsize, minsize);
                    wvCitys.setVisibleItems(getCityItem(strCity));
                    wvCitys.setViewAdapter(cityAdapter);
                    wvCitys.setCurrentItem(getCityItem(strCity));
                }
            });

        }

    }

    /**
     * Preselects a province and city by full or simple name; call it before the dialog is shown so
     * onCreate sees the values.
     */
    public void setAddress(String province, String city) {
        strProvince = province;
        strCity = city;
    }

    private boolean hasCity(String city) {
        for (Area area : arrCitys) {
            if (city != null && (city.equals(area.getFullName()) || city.equals(area.getSimpleName()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the position of the first province whose full or simple name equals the argument,
     * for example 2 when it matches the third entry.
     */
    public int getProvinceItem(String province) {
        int size = arrProvinces.size();
        int provinceIndex = 0;
        boolean noprovince = true;
        for (int i = 0; i < size; i++) {
            if (province.equals(arrProvinces.get(i).getFullName())
                    || province.equals(arrProvinces.get(i).getSimpleName())) {
                return provinceIndex;
            } else {
                provinceIndex++;
            }
        }
        // Reached only when nothing matched; the index becomes that of the province named 福建省 or
        // 福建, and strProvince and provinceID are switched to it.
        if (noprovince) {
            Area fjdata = new Area();
            for (int i = 0; i < mProvinceDatas.size(); i++) {
                if (mProvinceDatas.get(i).getFullName().equals("福建省")
                        || mProvinceDatas.get(i).getSimpleName().equals("福建")) {
                    fjdata = mProvinceDatas.get(i);
                    provinceIndex = i;
                }
            }
            strProvince = fjdata.getFullName();
            provinceID = fjdata.getId();
        }
        return provinceIndex;
    }

    /**
     * Same search over arrCitys; on a miss it falls back to the position of 厦门 in the 福建 city list
     * from mCitisDatasMap, updating strCity and cityID.
     */
    public int getCityItem(String city) {
        int cityIndex = 0;//如果没获取到，默认返回面板上的第一个视图的位置
        boolean nocity = true;
        if (arrCitys != null && arrCitys.size() > 0) {
            int size = arrCitys.size();
            for (int i = 0; i < size; i++) {
                // Calls equals on the argument, so city must be non-null whenever arrCitys has
                // entries.
                if (city.equals(arrCitys.get(i).getFullName())
                        || city.equals(arrCitys.get(i).getSimpleName())) {
                    return cityIndex;
                } else {
                    cityIndex++;
                }
            }
        }
        if (nocity) {
            Area fjdata = new Area();
            for (int i = 0; i < mProvinceDatas.size(); i++) {
                if (mProvinceDatas.get(i).getFullName().equals("福建省")
                        || mProvinceDatas.get(i).getSimpleName().equals("福建")) {
                    fjdata = mProvinceDatas.get(i);
                }
            }
            if (mCitisDatasMap != null) {
                // Works because fjdata is the same instance that initDatas used as the map key.
                List<Area> citylist = mCitisDatasMap.get(fjdata);
                Area cityData = new Area();
                if (citylist != null && citylist.size() > 0) {
                    for (int i = 0; i < citylist.size(); i++) {
                        if (citylist.get(i).getFullName().equals("厦门市")
                                || citylist.get(i).getSimpleName().equals("厦门")) {
                            cityData = citylist.get(i);
                            cityIndex = i;
                        }
                    }
                    strCity = cityData.getFullName();
                    cityID = cityData.getId();
                }
            }
        }
        return cityIndex;
    }

    /**
     * Wheel adapter over a list of Area that displays each entry's full name and can report its id
     * by position.
     */
    private class AddressTextAdapter extends AbstracWheelCityAdapter {
        List<Area> list = new ArrayList<Area>();

        protected AddressTextAdapter(Context context, List<Area> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Prefixing an empty string turns a null full name into the text "null" instead of
            // passing null to the wheel.
            return list != null ? "" + list.get(index).getFullName() : null;
        }

        public int getItemTextID(int index) {
            return list != null ? list.get(index).getId() : (Integer) null;
        }

    }


    /**
     * Reads the province under the wheel, updates strProvince and provinceID, and rebuilds the
     * city wheel from that province's cached list.
     */
    private void updateCities() {

        String currentText = (String) provinceAdapter.getItemText(wvProvince.getCurrentItem());
        strProvince = currentText;
        provinceID = provinceAdapter.getItemTextID(wvProvince.getCurrentItem());
        // setTextviewSize overwrites strCity and cityID even when given the province adapter, so
        // they are saved here and restored after the call.
        String keepCity = strCity;
        int keepCityID = cityID;
        setTextviewSize(currentText, provinceAdapter);
        strCity = keepCity;
        cityID = keepCityID;
        Area area = new Area();
        List<Area> citys = new ArrayList<>();
        // Matches by name rather than by key; if several provinces share the name, the last one in
        // iteration order wins.
        Iterator<Map.Entry<Area, List<Area>>> entries = mCitisDatasMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<Area, List<Area>> entry = entries.next();
            Area key = entry.getKey();
            if (currentText.equals(key.getFullName()) || currentText.equals(key.getSimpleName())) {
                citys = mCitisDatasMap.get(key);
            }
        }
        // A province whose city list arrived as null is treated as having no cities, which sends
        // initCitys to the 福建 fallback.
        if (null == citys) {
            citys = new ArrayList<>();
        }
        initCitys(citys);
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only province changes matter here; city changes are recorded by the scroll listener when
        // scrolling finishes.
        if (wheel == wvProvince && isshowcity) {
            updateCities();
        }
    }


    /**
     * Both loads are asynchronous: each province's city list triggers updateCities as it arrives,
     * so the city wheel can be rebuilt once per province.
     */
    private void initDatas() {
        DBAreaModel.getInstance().getProvinces(new DMListener<List<Area>>() {
            @Override
            public void onFinish(List<Area> data) {
                mProvinceDatas.clear();
                mProvinceDatas.addAll(data);
                for(final Area prodata : mProvinceDatas){
                    DBAreaModel.getInstance().getCity(prodata.getId(), new DMListener<List<Area>>() {
                        @Override
                        public void onFinish(List<Area> data) {
                            Log.d("加载城市列表", "onFinish: "+data.size()+prodata.getFullName());
                            mCitisDatasMap.put(prodata, data);
                            updateCities();
                        }
                    });
                }

                initProvinces();
            }

        });
    }

    /**
     * Makes the rows whose text equals the given name 24 sp and all others 14 sp, setting cityID
     * from the adapter position of the last row that matched.
     */
    public void setTextviewSize(String curriteItemText, AddressTextAdapter adapter) {

        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        strCity = curriteItemText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            String currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(24);
                cityID = adapter.getItemTextID(i);
            } else {
                textvew.setTextSize(14);
            }
        }
    }

    public void setAddresskListener(OnAddressCListener onAddressCListener) {
        this.onAddressCListener = onAddressCListener;
    }

    /**
     * Confirm reports whatever selection state is held at that moment, even if a wheel is still
     * settling; both buttons close the dialog.
     */
    @Override
    public void onClick(View v) {
        if (v == btnSure) {
            if (null != onAddressCListener) {
                onAddressCListener.onClick(strProvince, strCity,
                        provinceID, cityID);
            }
            dismiss();
        } else if (v == btnCancel) {
            dismiss();
        }
    }

    public interface OnAddressCListener {
        public void onClick(String province, String city, int provinceid, int cityid);
    }

}
