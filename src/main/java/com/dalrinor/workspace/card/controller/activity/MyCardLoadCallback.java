/*
 * Loads card data into CardEditActivity. On success it records the card id and passes the
 * response, as a field map, to the edit fragment as default values. On failure it only shows the
 * error.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.bean.FilePath;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.utils.ModelUtils;
import com.dalrinor.workspace.card.model.http.response.MyCardResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 加载名片数据
 */
class MyCardLoadCallback implements HttpInterface<MyCardResponse> {
    final CardEditActivity activity;
    MyCardLoadCallback(CardEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MyCardResponse response) {
        activity.cardId = response.getId();
        // The response is turned into a map so that its field names serve as the form's keys.
        Map<String, Object> map = ModelUtils.objectToMap(response);
        // Avatars arrive as md5 strings. Each one becomes a FilePath holding the md5 and its image
        // URL, so two strings give two paths.
        List<String> images = (List<String>) map.get("avatar");
        if (!ListUtils.isEmpty(images)) {
            List<FilePath> imagePaths = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                String image = images.get(i);
                FilePath path = new FilePath();
                path.setMd5(image);
                path.setUrl(FileUtils.getFileUrl(image, FileUtils.FileType.FILE_TYPE_IMAGE));
                imagePaths.add(path);
            }
            map.put("avatar", imagePaths);
        } else {
            // An empty or missing avatar list is stored as null.
            map.put("avatar", null);
        }
        activity.fragment.setDefaultValues(map);
    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(error);
    }
}
