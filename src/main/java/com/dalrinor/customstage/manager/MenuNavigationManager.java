/*
 * Turns a menu click or a URL into navigation. onMenuClick checks the menu's permission flag
 * first, then sends third-party menus to their URL with the user id appended and all other menus
 * to openUrl. A URL containing "workbench.example" whose m parameter RouteConfig knows becomes an
 * Intent for the mapped activity. That Intent carries the route's preset extras and the remaining
 * query parameters. Any other URL falls back to WebViewActivity.
 */
package com.dalrinor.customstage.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalrinor.core.controller.activity.WebViewActivity;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.dialog.DialogUtils;
import com.dalrinor.customstage.model.db.bean.DBMenu;
import com.dalrinor.customstage.model.interfaces.AccessParameterInterface;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.navigation.RouteConfig;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.UrlParamUtils;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 菜单跳转管理类
 */

public class MenuNavigationManager extends BaseManager {

    private static MenuNavigationManager instance;

    protected ExecutorService executor;

    private MenuNavigationManager() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public static void clearInstance() {
        instance = null;
    }

    public static MenuNavigationManager getInstance() {
        if (instance == null) {
            synchronized (MenuNavigationManager.class) {
                if (instance == null) {
                    instance = new MenuNavigationManager();
                }
            }
        }
        return instance;
    }

    /**
     * 定制栏目点击事件, 1.判断权限  2.跳转三方
     */
    public void onMenuClick(Context context, DBMenu dbMenu) {
        // A check_permission of 1 requires the workspace permission for permission_id. Any other
        // value opens the menu directly, with the same choice between third-party and plain URL.
        if (dbMenu.getCheck_permission() == 1) {
            //需要权限认证
            if (PermissionDataManager.getInstance().hasWorkspacePermissionInModuleType(dbMenu.getPermission_id().intValue())) {
                //有权限
                if (dbMenu.getIs_third() == 1) {
                    openThirdPartyWithUser(context, dbMenu.getModule_url(), dbMenu.getId().intValue());
                } else {
                    openUrl(context, dbMenu.getTitle(), dbMenu.getModule_url());
                }
            } else {
                //没有权限
                if (TextUtils.isEmpty(dbMenu.getAbout_url())) {
                    // Without permission, a menu that has an about_url shows that page in a web
                    // view; otherwise a dialog reports the missing permission.
                    DialogUtils.showForceDialog(context, "无权限", null);
                } else {
                    WebViewActivity.start(context, "", dbMenu.getAbout_url());
                }
            }
        } else {
            if (dbMenu.getIs_third() == 1) {
                openThirdPartyWithUser(context, dbMenu.getModule_url(), dbMenu.getId().intValue());
            } else {
                openUrl(context, dbMenu.getTitle(), dbMenu.getModule_url());
            }
        }
    }

    /**
     * 默认调用的方法, 无法打开模块时用网页打开
     */
    public boolean openModuleUrl(Context context, String title, String url, AccessParameterInterface accessParameterInterface) {
        // Returns true in every case, because a URL with no matching module route is opened in
        // WebViewActivity instead.
        boolean result = openUrlWithParameters(context, title, url, accessParameterInterface);
        if (!result) {
            WebViewActivity.start(context, "", url);
        }
        return true;
    }

    /**
     * Returns null unless the URL contains "workbench.example", has a non-empty m parameter, and
     * RouteConfig maps that code to a class. Example: a URL ending in ?m=abc&task_id=12, with abc
     * routed, gives an Intent for that class with a title extra and task_id as the long 12.
     */
    public Intent createModuleIntent(Context context, String title, String url) {
        //封装整个跳转
        if (url.contains("workbench.example")) {
            Map<String, String> paramsMap = UrlParamUtils.parseUrlParams(url);
            String moduleCode = paramsMap.get("m");
            Class moduleClass;
            if (!TextUtils.isEmpty(moduleCode)) {
                //模块对应的页面
                moduleClass = RouteConfig.getRouteClasses().get(moduleCode);
                if (moduleClass != null) {
                    // m is removed so it is not copied as an ordinary extra; putModuleExtras uses
                    // the code separately.
                    paramsMap.remove("m");
                    Intent intent = new Intent(context, moduleClass);
                    putModuleExtras(moduleCode, intent);
                    putParameterExtras(title, paramsMap, intent);
                    return intent;
                }
            }
        }
        return null;
    }

    /**
     * 第三方加上 Url 和 模块Id 的方法
     *
     * @param context    上下文
     * @param url        链接
     * @param module_id  模块ID
     * @return boolean
     */
    private boolean openThirdPartyWithUser(Context context, String url, int module_id) {
        String user_id = UserManager.getInstance().getUserId() + "";
        // Example: url a?b=1 with user 42 becomes a?b=1&user_id=42, and url a becomes
        // a?user_id=42.
        String fullUrl = url + (url.contains("?") ? "&" : "?") + "user_id=" + user_id;
        openUrl(context, "", fullUrl);
        // The menu id is sent as the module type with no listener. On server success BadgeManager
        // sets that badge to 0.
        BadgeManager.getInstance().markModuleRead(module_id, null);
        return true;
    }

    /**
     * 封装点击事件后进行的动作,对参数进行判断，将参数进行传递
     */
    public boolean openUrl(Context context, String title, String url) {
        return openModuleUrl(context, title, url, null);
    }

    public boolean openUrlWithParameters(Context context, String title, String url, AccessParameterInterface accessParameterInterface) {
        Intent intent = createModuleIntent(context, title, url);
        boolean result = false;
        if (intent != null) {
            result = true;
            //跳转模块
            if (accessParameterInterface != null) {
                // The URL is parsed a second time to pass the module code to the caller's hook,
                // which can add extras before the activity starts.
                Map<String, String> paramsMap = UrlParamUtils.parseUrlParams(url);
                String moduleCode = paramsMap.get("m");
                accessParameterInterface.intentParameter(intent, moduleCode);
            }
            context.startActivity(intent);
        }
        // False means nothing was started, which leaves the fallback to openModuleUrl.
        return result;
    }


    private void putModuleExtras(String moduleCode, Intent intent) {
        // The route's preset extras are copied by type. Null values and values that are not
        // Integer, String, Long or Boolean are dropped.
        Map<String, Object> moduleMap = (Map) RouteConfig.buildExtras().get(moduleCode);
        if (moduleMap != null) {
            for (String key : moduleMap.keySet()) {
                Object object = moduleMap.get(key);
                if (object != null) {
                    if (object instanceof Integer) {
                        intent.putExtra(key, (Integer) object);
                    } else if (object instanceof String) {
                        intent.putExtra(key, (String) object);
                    } else if (object instanceof Long) {
                        intent.putExtra(key, (Long) object);
                    } else if (object instanceof Boolean) {
                        intent.putExtra(key, (Boolean) object);
                    }
                }
            }
        }
    }

    private void putParameterExtras(String title, Map<String, String> paramsMap, Intent intent) {
        // The title is set even when no query parameters remain.
        intent.putExtra(BasicBarActivity.sIntentTitleKey, title);
        //参数
        if (paramsMap != null && paramsMap.size() > 0) {
            for (String key : paramsMap.keySet()) {
                String value = paramsMap.get(key);
                // This is a substring match: any key containing "id" becomes a long, e.g.
                // "task_id=12" gives 12; a value that is no number (e.g. "width=full") stays a string.
                if (key.contains("id")) {
                    try {
                        intent.putExtra(key, Long.valueOf(value));
                    } catch (NumberFormatException e) {
                        intent.putExtra(key, value);
                    }
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
    }
}
