package com.dalrinor.kmail.model.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.kmail.utils.CacheUitls;

public class KmailCache {

    private static  final  String TAG  = KmailCache.class.getName()+".";
    public static final  String  KEY_SUFFIX_LIST = TAG+"KEY_SUFFIX_LIST";
    private static volatile KmailCache kmailChche;
    private static  SPUtils  spUtils;
    private static Gson gson;

    private KmailCache(){
        spUtils = new SPUtils(DalrinorApplication.getInstance().getApplicationContext(),this.getClass().getSimpleName());
        gson = new Gson();
    }

    public static  KmailCache getInstance(){
        if(kmailChche == null){
            synchronized (KmailCache.class){
                if(kmailChche == null){
                    kmailChche = new KmailCache();
                }
            }
        }

        return kmailChche;
    }


    public void put(String key, Object value) {
        CacheUitls.getInstance().put(key, value);
        if(!TextUtils.isEmpty(key) && value !=null){
            spUtils.putString(key, gson.toJson(value));
        }

    }

    public <T> T get(String key) {
        Object target = null;
        if(!TextUtils.isEmpty(key)){

            target = CacheUitls.getInstance().get(key);
            if (target == null) {

                    String json = spUtils.getString(key);
                    if(!TextUtils.isEmpty(json)){
                        // 内存缓存未命中时从持久化的json还原
                        target = (T)gson.fromJson(json, Object.class);
                    }
            }
            CacheUitls.getInstance().put(key, target);
        }
        return (T) target;
    }

    public void remove(String key) {
        if(!TextUtils.isEmpty(key)){
            CacheUitls.getInstance().remove(key);
            spUtils.remove(key);
        }

    }
}
