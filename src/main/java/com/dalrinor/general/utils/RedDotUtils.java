/*
 * Controls "new feature" red dots on views. A dot stays visible until it is cancelled once. After
 * that a true flag is stored under the feature's key, in a store whose name includes
 * LocalUtils.getPathFlag(). checkReaDotStatus reads that flag, and cancelRedDot writes it and
 * hides the view.
 */
package com.dalrinor.general.utils;

import android.view.View;

import com.dalrinor.core.utils.SPUtils;
import com.dalrinor.utils.LocalUtils;

public class RedDotUtils {
    private static SPUtils getRedDotFunctionSp() {
        // The name is built per path flag, so a different path flag reads a separate set of
        // dismissals.
        return new SPUtils("REDDOT_FUNCTION_" + LocalUtils.getPathFlag());
    }

    public static void checkReaDotStatus(View view, RedDotFunction functionFlag) {
        if (view != null) {
            // The view is hidden first. It is shown only when a non-null feature has no stored
            // true flag, so a null feature leaves the dot hidden.
            view.setVisibility(View.GONE);
            if (functionFlag != null) {
                if (!getRedDotFunctionSp().getBoolean(functionFlag.getFunctionFlag(), false)) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public static void cancelRedDot(View view, RedDotFunction functionFlag) {
        if (view != null && functionFlag != null) {
            // A null view or a null feature writes nothing, so the dot will show again next time.
            RedDotUtils.getRedDotFunctionSp().putBoolean(functionFlag.getFunctionFlag(), true);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Each constant pairs a display label with functionFlag, and functionFlag is the storage key.
     * Changing it through the setter changes that key for the whole process, so a dot that was
     * already cancelled would show again.
     */
    public enum RedDotFunction {
        MainActivity_MineTab("首页->我的", "MainActivity_MineTab"),
        MoreFragment_Setting("我的->设置", "MoreFragment_Setting"),
        SettingActivity_FaceDetect("设置->人脸识别", "SettingActivity_FaceDetect");

        private String functionName;
        private String functionFlag;

        RedDotFunction(String functionName, String functionFlag) {
            this.functionName = functionName;
            this.functionFlag = functionFlag;
        }

        public String getFunctionName() {
            return functionName;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
        }

        public String getFunctionFlag() {
            return functionFlag;
        }

        public void setFunctionFlag(String functionFlag) {
            this.functionFlag = functionFlag;
        }
    }

}
