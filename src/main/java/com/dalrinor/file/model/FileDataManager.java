/*
 * Keeps one lazily created instance mapping file-type keys to OSS storage configs. Building it
 * reads the logged-in user's OSS config and registers five defaults, keyed by each FileType
 * constant turned into a string; with no config the map starts empty. Callers then look up, add or
 * remove entries by that string key.
 */
package com.dalrinor.file.model;

import com.dalrinor.common.bean.OSSConfig;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.file.model.bean.ConfigModel;
import com.dalrinor.file.utils.FileUtils;

import java.util.HashMap;
import java.util.Map;

public class FileDataManager extends BaseManager {

    //单例
    private static FileDataManager sInstance = null;

    /**
     * The next getInstance builds a new manager, which rereads the user's OSS config.
     */
    public static void clearInstance() {
        sInstance = null;
    }

    public static FileDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new FileDataManager();
        }
        return sInstance;
    }

    //配置
    private Map<String, ConfigModel> mFileConfigs = new HashMap<>();

    private FileDataManager(){
        super();
        registerDefaultConfig();
    }

    private void registerDefaultConfig(){
        OSSConfig ossConfig = FileUtils.getLoginUserOss();
        if(ossConfig != null){
            registerConfigForKey(new ConfigModel(ossConfig.audio), FileUtils.FileType.FILE_TYPE_RADIO + "");
            registerConfigForKey(new ConfigModel(ossConfig.file), FileUtils.FileType.FILE_TYPE_FILE + "");
            registerConfigForKey(new ConfigModel(ossConfig.pic), FileUtils.FileType.FILE_TYPE_IMAGE + "");
            registerConfigForKey(new ConfigModel(ossConfig.pan), FileUtils.FileType.FILE_TYPE_PAN + "");
            registerConfigForKey(new ConfigModel(ossConfig.emoji), FileUtils.FileType.FILE_TYPE_EXPRESSION + "");
        }
    }

    public String bucketNameForKey(String key){
        // An unregistered key makes fetchConfigForKey return null, so this throws
        // NullPointerException.
        return fetchConfigForKey(key).bucketName;
    }

    public ConfigModel fetchConfigForKey(String key){
        return mFileConfigs.get(key);
    }

    public void registerConfigForKey(ConfigModel model, String key){
        // Registering an existing key replaces its config.
        mFileConfigs.put(key, model);
    }

    public void unRegisterConfigForKey(String key){
        mFileConfigs.remove(key);
    }
}
