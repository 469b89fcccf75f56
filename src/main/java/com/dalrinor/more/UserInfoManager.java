package com.dalrinor.more;

import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpManager;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.tools.FileUploadUtils;
import com.dalrinor.im2.model.bean.CharacterResult;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 个人信息: 编辑资料、头像、性格测试与密码. 验证码和密码接口与通讯录的 UserInfoManager 相同.
 */
public class UserInfoManager {

    private static UserInfoManager instance;

    public static synchronized UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    /**
     * 编辑个人信息, 成功后更新本地用户
     */
    public void editUserInfo(final DBUserInfo userInfo, final HttpInterface<Object> httpInterface) {
        HttpManager.put(HttpManager.getAPI() + "Department/User", userInfo, new HttpCallBack<HttpResponse<Object>>() {
            @Override
            public void onError(Call call, Exception e) {
                httpInterface.onFail(e.getMessage());
            }

            @Override
            public void onResponse(HttpResponse<Object> response) {
                if (response.getCode() == 0) {
                    UserManager.getInstance().getUserDataManager().updateUserInfo(userInfo);
                    httpInterface.onSuccess(response.getData());
                } else {
                    httpInterface.onFail(response.getMsg());
                }
            }
        });
    }

    /**
     * 上传本地图片并设为当前用户的头像
     */
    public void asyncSetAvatarRequestLocalPath(String localPath, final HttpInterface<Object> httpInterface) {
        FileUploadUtils.getInstance().init().upLoadHeadPic(localPath, new FileUploadUtils.UpLoadHeadPicResultListener() {
            @Override
            public void hasUpload(String md5) {
            }

            @Override
            public void onResult(DBMember dbMember) {
                httpInterface.onSuccess(dbMember);
            }

            @Override
            public void onError(String msg) {
                httpInterface.onFail(msg);
            }
        });
    }

    /**
     * 查询用户的性格测试结果
     */
    public void getCharacter(String uid, HttpCallBack<HttpResponse<CharacterResult>> callBack) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        HttpManager.get(HttpManager.getAPI() + "Department/Character", map, callBack);
    }

    public void getIdentyfyCode(String phoneNum, HttpInterface<Object> httpInterface) {
        com.dalrinor.contact.manager.UserInfoManager.getInstance().getIdentyfyCode(phoneNum, httpInterface);
    }

    public void pwdReset(String phoneNum, String password1, String password2, String identyfy, HttpInterface<HttpResponse<Object>> httpInterface) {
        com.dalrinor.contact.manager.UserInfoManager.getInstance().pwdReset(phoneNum, password1, password2, identyfy, httpInterface);
    }

    public void pwdEdit(String odlpwd, String newpwd, HttpInterface<HttpResponse<Object>> httpInterface) {
        com.dalrinor.contact.manager.UserInfoManager.getInstance().pwdEdit(odlpwd, newpwd, httpInterface);
    }
}
