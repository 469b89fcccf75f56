/*
 * Single-method callback that receives an Intent together with a module id string.
 */
package com.dalrinor.customstage.model.interfaces;

import android.content.Intent;

public interface AccessParameterInterface {
    public void intentParameter(Intent intent, String module_id);
}
