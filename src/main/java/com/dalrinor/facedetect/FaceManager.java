/*
 * Lazily creates one shared face manager that holds the face data manager and registers itself as
 * that manager's upload-success listener. After a face upload succeeds, it asks the general
 * manager to reload the user configuration over HTTP. clearInstance clears the data manager
 * singleton, unregisters this listener from the held data manager and drops this singleton, so the
 * next getInstance builds a new pair.
 */
package com.dalrinor.facedetect;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.facedetect.model.FaceDataManager;
import com.dalrinor.facedetect.model.interfaces.FaceUpLoadSucListener;
import com.dalrinor.general.GeneralManager;

public class FaceManager extends BaseManager implements FaceUpLoadSucListener{

    private FaceDataManager mFaceDataManager;
    private static FaceManager instance;


    private FaceManager() {
        super();
        mFaceDataManager = FaceDataManager.getInstance();
        mFaceDataManager.register(this);
    }

    public static FaceManager getInstance() {
        if (instance == null) {
            synchronized (FaceManager.class) {
                if (instance == null) {
                    instance = new FaceManager();
                }
            }
        }
        return instance;
    }

    public static void clearInstance() {
        FaceDataManager.clearInstance();
        if (instance != null) {
            instance.mFaceDataManager.unregister(instance);
            instance = null;
        }
    }

    public FaceDataManager getFaceDataManager() {
        return mFaceDataManager;
    }

    @Override
    public void faceUploadSuccess(String faceId) {
        GeneralManager.getInstance().getUserConfigDataManager().getUserConfigFromHttp();
    }
}
