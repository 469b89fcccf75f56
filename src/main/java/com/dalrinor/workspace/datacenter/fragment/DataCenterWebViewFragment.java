package com.dalrinor.workspace.datacenter.fragment;

import android.os.Build;

import com.dalrinor.core.controller.fragment.WebViewBasicFragment;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.bean.UserOptions;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.model.database.entity.DBUserLeader;
import com.dalrinor.utils.AppConstants;
import com.dalrinor.workspace.datacenter.model.response.UserBean;

import java.util.HashMap;
import java.util.List;

public class DataCenterWebViewFragment extends WebViewBasicFragment {

    private String getQueryParam(String url, String paramName) {
        String search = url.substring(url.indexOf("?") + 1);
        String[] keyValues = search.split("&");
        for (String kv : keyValues) {
            if (kv.contains(paramName)) {
                return kv.replace(paramName + "=", "");
            }
        }
        return "";
    }

    /**
     * Headers sent with every chart page load. The authorization value is prefixed with "dalrinor ".
     */
    private HashMap<String, String> buildHeaders() {
        // A fresh map is built per call, so each load carries the authorization and version
        // current at that moment.
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("sz-platform", "android");
        headerMap.put("sz-authorization", "dalrinor " + HttpManager.getAuthorization());
        headerMap.put("sz-version", HttpManager.getHttpVersion());
        headerMap.put("source", AppConstants.CLIENT_TYPE);
        return headerMap;
    }

    @Override
    protected void loadUrl(String url) {
        if (url.startsWith("szbg://changeUser")) {
            UserOptions options = new UserOptions();
            String checkType = getQueryParam(url, "checkType");
            // 1 allows departments and users, 2 only departments, 3 only users. Any other value,
            // including "" when absent, leaves the options at their defaults.
            if (checkType.equals("1")) {
                options.setCheckDept(true);
                options.setCheckUser(true);
            } else if (checkType.equals("2")) {
                options.setCheckDept(true);
                options.setCheckUser(false);
            } else if (checkType.equals("3")) {
                options.setCheckDept(false);
                options.setCheckUser(true);
            }
            // The listener reads only the first checked item, so single selection keeps the result
            // unambiguous.
            options.setSingle(true);
            options.setTitle("选择部门或人员");
            UserManager.getInstance().intentToChecked(context, options, new ChartUserCheckedListener(this));
        } else if (url.startsWith("szbg://loadChart")) {
            // defaultValue 1 charts the current user and 2 the first root department. 3 picks a
            // leader, as decided below. Any other value sends a UserBean with nothing set.
            String defaultValue = getQueryParam(url, "defaultValue");
            UserBean user = new UserBean();
            if (defaultValue.equals("1")) {
                user.setName(UserManager.getInstance().getUserDataManager().getUserInfo(UserManager.getInstance().getUserId()).getUsername());
                user.setIcon(FileUtils.getFileUrl(UserManager.getInstance().getUserDataManager().getUserInfo(UserManager.getInstance().getUserId()).getAvatar()));
                user.setId(UserManager.getInstance().getUserId() + "");
            } else if (defaultValue.equals("2")) {
                List<DBDepartment> root = UserManager.getInstance().getUserDataManager().getRootDeptFromDB();
                if (root.size() > 0) {
                    user.setId(root.get(0).getId() + "");
                    user.setName(root.get(0).getDept_name());
                }
            } else if (defaultValue.equals("3")) {
                DBUserInfo userInfo = UserManager.getInstance().getUserDataManager().getUserInfo(UserManager.getInstance().getUserId());
                // A user with is_leader 1 is charted directly. Otherwise the first entry from
                // getUserLeader is used, falling back to the user when there are no leaders.
                if (userInfo.getIs_leader() == 1) {
                    user.setName(userInfo.getUsername());
                    user.setIcon(FileUtils.getFileUrl(userInfo.getAvatar()));
                    user.setId(userInfo.getId() + "");
                } else {
                    List<DBUserLeader> leaders = UserManager.getInstance().getUserDataManager().getUserLeader(UserManager.getInstance().getUserId());
                    if (leaders.size() > 0) {
                        // userInfo now refers to the leader, so the fields set below describe the
                        // leader rather than the current user.
                        userInfo = UserManager.getInstance().getUserDataManager().getUserInfo(leaders.get(0).getUid());
                        user.setName(userInfo.getUsername());
                        user.setIcon(FileUtils.getFileUrl(userInfo.getAvatar()));
                        user.setId(userInfo.getId() + "");
                    } else {
                        user.setName(userInfo.getUsername());
                        user.setIcon(FileUtils.getFileUrl(userInfo.getAvatar()));
                        user.setId(userInfo.getId() + "");
                    }
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("$.loadChart(" + JSONUtils.toJson(user) + ")", null);
            } else {
                webView.loadUrl("javascript:$.loadChart(" + JSONUtils.toJson(user) + ")");
            }
        } else {
            // A bare "/team" is redirected to "/team/basic"; every other path is appended
            // unchanged to the chart host.
            if (url.equals("/team")) {
                webView.loadUrl(UserManager.getInstance().getModuleHost().getChart() + "/team/basic", buildHeaders());
            } else {
                webView.loadUrl(UserManager.getInstance().getModuleHost().getChart() + url, buildHeaders());
            }
        }
    }

}
