/*
 * Wraps the Baidu location client, which each constructor starts at once with GPS on, bd09ll
 * coordinates and addresses requested. Every fix passes through BaiduLocationListener and is
 * stored in lastLocation. Fixes with an unset latitude or an address already present go straight
 * to the listeners. Fixes without address text start a reverse geocode, whose result is written
 * into lastLocation before the listeners are called. stop halts the client and releases the
 * geocoder.
 */
package com.dalrinor.utils;

import android.content.Context;

import com.baidu.location.Address;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class GpsUtils implements OnGetGeoCoderResultListener {
    public LocationClient locationClient;

    /**
     * When true, no scan span is set; when false, initLocation asks for a fix every 1000 ms.
     */
    private boolean once = true;

    /**
     * Shared by the location listener and the geocode callback. A geocode result is written into
     * whichever fix is stored at the moment it arrives.
     */
    private BDLocation lastLocation;

    /**
     * Set by onLocDiagnosticMessage and kept until another known code replaces it.
     */
    public String diagnosticMessage;

    private OnReceiveGpsData gpsDataListener;

    private OnReceiveGpsDataWithGeo gpsDataWithGeoListener;

    public GeoCoder geoCoder;

    public ReverseGeoCodeOption reverseGeoCodeOption;

    public BaiduLocationListener locationListener = new BaiduLocationListener();

    public GpsUtils(Context ctx) {
        initLocation(ctx);
    }

    /**
     * Pass false for repeated updates; the one-argument constructor keeps the default of true.
     */
    public GpsUtils(Context ctx, boolean once) {
        this.once = once;
        initLocation(ctx);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult arg0) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
        // A result that arrives before any fix is ignored and no listener is called.
        if (this.lastLocation != null) {
            this.lastLocation.setAddrStr(arg0.getAddress());
            // The geocoder's coordinates replace the fix's own coordinates only when the result
            // carries a location.
            if (arg0.getLocation() != null) {
                this.lastLocation.setLatitude(arg0.getLocation().latitude);
                this.lastLocation.setLongitude(arg0.getLocation().longitude);
            }
            if (arg0
                    .getAddressDetail() != null) {
                Address addr = (new Address.Builder()).city(arg0.getAddressDetail().city).country(arg0.getAddressDetail().countryName).district(arg0.getAddressDetail().district).province(arg0.getAddressDetail().province).street(arg0.getAddressDetail().street).streetNumber(arg0.getAddressDetail().streetNumber).build();
                this.lastLocation.setAddr(addr);
            }
            // The location type is overwritten with 66 before both listeners receive the fix
            // together with this result.
            this.lastLocation.setLocType(66);
            notifyLocation(this.lastLocation, arg0);
        }
    }

    private void initLocation(Context ctx) {
        // The geocoder and its reusable option are created before the client starts, because the
        // first fix may already need a reverse geocode.
        this.geoCoder = GeoCoder.newInstance();
        this.geoCoder.setOnGetGeoCodeResultListener(this);
        this.reverseGeoCodeOption = new ReverseGeoCodeOption();
        this
                .locationClient = new LocationClient(ctx);
        this
                .locationClient.registerLocationListener(this.locationListener);
        LocationClientOption option = new LocationClientOption();
        option
                .setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        if (!this.once) {
            option.setScanSpan(1000);
        }
        this
                .locationClient.setLocOption(option);
        this
                .locationClient.start();
    }

    private void notifyLocation(BDLocation location, ReverseGeoCodeResult poiLocation) {
        LatLng cenpt = new LatLng(location.getLatitude(), location.getLongitude());
        (new MapStatus.Builder()).target(cenpt).zoom(18.0F);
        // The plain listener gets only the fix. The geo listener also gets the geocode result,
        // which is null for fixes that were not geocoded.
        if (this.gpsDataListener != null)
            this.gpsDataListener.onReceiveGpsData(location);
        if (this.gpsDataWithGeoListener != null)
            this.gpsDataWithGeoListener.onReceiveGpsData(location, poiLocation);
    }

    public void setOnReceiveGpsDataListener(OnReceiveGpsData listener) {
        this.gpsDataListener = listener;
    }

    public void setOnReceiveGpsDataWithGeoListener(OnReceiveGpsDataWithGeo listener) {
        this.gpsDataWithGeoListener = listener;
    }


    public class BaiduLocationListener extends BDAbstractLocationListener {
        @Override
        public void onLocDiagnosticMessage(int arg0, int what,
                                           String errorMessage) {

            // Codes written as 03 to 07 are octal literals equal to decimal 3 to 7. Any code not
            // listed leaves the previous message unchanged.
            if (what == 1) {
                diagnosticMessage = "建议打开GPS";
            } else if (what == 2) {
                diagnosticMessage = "建议打开wifi，不必连接，这样有助于提高网络定位精度！";
            } else if (what == 04) {
                diagnosticMessage = "定位权限受限，建议提示用户授予APP定位权限！";
            } else if (what == 03) {
                diagnosticMessage = "网络异常造成定位失败，建议用户确认网络状态是否异常！";
            } else if (what == 07) {
                diagnosticMessage = "手机飞行模式造成定位失败，建议用户关闭飞行模式后再重试定位！";
            } else if (what == 06) {
                diagnosticMessage = "无法获取任何定位依据，建议用户打开wifi或者插入sim卡重试！";
            } else if (what == 05) {
                diagnosticMessage = "无法获取有效定位依据，建议用户打开手机设置里的定位开关后重试！";
            } else if (what == 8) {
                diagnosticMessage = "百度定位服务端定位失败";
            } else if (what == 9) {
                diagnosticMessage = "无法获取有效定位依据，但无法确定具体原因";
            }
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is replaced by an empty BDLocation, so the steps below never read a null
            // location.
            if (location == null) {
                GpsUtils.this.lastLocation = new BDLocation();
            } else {
                GpsUtils.this.lastLocation = location;
            }
            BDLocation current = GpsUtils.this.lastLocation;
            // 4.9E-324 (Double.MIN_VALUE) marks an unset latitude
            if ("4.9E-324".equals("" + current.getLatitude())) {
                // A fix with no latitude skips geocoding and reaches the listeners with a null
                // geocode result.
                GpsUtils.this.notifyLocation(GpsUtils.this.lastLocation, null);

                return;
            }
            // A missing or empty address sends the coordinates to the geocoder. In that case the
            // listeners are called only later, from onGetReverseGeoCodeResult.
            String address = current.getAddress().address;
            if (address == null || address.equals("")) {
                GpsUtils.this.geoCoder.reverseGeoCode(GpsUtils.this.reverseGeoCodeOption
                        .location(new LatLng(current.getLatitude(), current.getLongitude())));
            } else {
                GpsUtils.this.notifyLocation(GpsUtils.this.lastLocation, null);
            }
        }
    }

    public interface OnReceiveGpsData {
        void onReceiveGpsData(BDLocation location);
    }

    public interface OnReceiveGpsDataWithGeo {
        void onReceiveGpsData(BDLocation location, ReverseGeoCodeResult result);
    }

    /**
     * Stops updates, unregisters the location listener and releases the reverse geocoder. Only
     * gpsDataListener is cleared.
     */
    public void stop() {
        if (this.locationClient != null) {
            this.locationClient.stop();
            this.locationClient.unRegisterLocationListener(this.locationListener);
        }
        if (this.geoCoder != null) {
            this.geoCoder.destroy();
            // Setting the geocoder to null makes a second stop skip destroying it again.
            this.geoCoder = null;
        }
        this.gpsDataListener = null;
    }
}
