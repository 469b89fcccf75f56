/*
 * Hosts UserInfoFragment and runs the avatar-change flow through onActivityResult. A picked photo
 * (request 258) or a camera shot (request 0x101) is sent to CropImageActivity. The cropped file
 * (request 153) is uploaded by FileUploadUtils with this activity as listener. onResult then
 * passes the updated member to the fragment to refresh the avatar.
 */
package com.dalrinor.im.view.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im2.controller.activity.CropImageActivity;
import com.dalrinor.im.tools.FileUploadUtils;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.im.view.view.fragment.UserInfoFragment;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.io.File;
import java.util.List;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseActionBarActivity implements FileUploadUtils.UpLoadHeadPicResultListener {

    /**
     * The fragment's picPath supplies the camera file path in the 0x101 branch.
     */
    private UserInfoFragment infoFragment = UserInfoFragment.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        Utils.addFragment(this, savedInstanceState, R.id.fragmentContainer, infoFragment);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        switch (requestCode) {
            case 153:
                if (data != null) {
                    // CropImageActivity returns the cropped file path in the "path" extra.
                    final File file = new File(data.getStringExtra("path"));
                    log.w("file   length" + file.length());

                    IMTools.submitSingle(new Runnable() {
                        @Override
                        public void run() {
                            // The upload is handed to IMTools.submitSingle, and its outcome comes
                            // back through onResult.
                            FileUploadUtils.getInstance().init().upLoadHeadPic(file.getPath(), UserInfoActivity.this);
                        }
                    });
                }
                break;

            case 258:
                // 返回的是路径列表,取第一张去裁剪
                if (data != null) {
                    // "result" holds a JSON array of paths and only the first is cropped, e.g.
                    // ["/a.jpg","/b.jpg"] crops "/a.jpg".
                    String result = data.getStringExtra("result");
                    Gson gson = new Gson();
                    List<String> urlList = gson.fromJson(result, new TypeToken<List<String>>() {
                    }.getType());
                    corpPic(urlList.get(0));
                }
                break;
            case 0x101:
                // A cancelled camera shot skips cropping; on RESULT_OK the path the fragment
                // stored is cropped.
                if (resultCode != RESULT_OK) {
                    break;
                }
                log.w(" 执行到这里    :");
                File picfile = new File(infoFragment.picPath);
                log.d("length   :" + picfile.length());
                corpPic(picfile.getPath());
                break;
        }

        // super runs after every branch, so the activity's own result handling still takes place.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void corpPic(String picfile) {
        // Request code 153 sends the crop result back to the upload branch above.
        Intent it = new Intent(UserInfoActivity.this, CropImageActivity.class);
        it.putExtra("path", picfile);
        startActivityForResult(it, 153);
    }

    @Override
    public void onResult(DBMember result) {
        log.e("头像的MD5 ==> " + result.getAvatar());
        // The fragment receives the whole member returned by the upload.
        infoFragment.updateHeadPic(result);
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void hasUpload(String md5) {

    }

}
