/*
 * Callback that receives a UserConfigModel. SYNC_USERCONFIG_DATA holds the callback's method name
 * as a string, so the two must change together to stay equal.
 */
package com.dalrinor.general.model.interfaces;

import com.dalrinor.general.model.http.response.UserConfigModel;

public interface IUserConfigListener {

     final String SYNC_USERCONFIG_DATA="syncUserConfigData";

     void syncUserConfigData(UserConfigModel userConfigModel);
}
