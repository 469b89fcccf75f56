/*
 * Screen that gets swipe-back behaviour from SwipeBackActivity and only shows the
 * activity_developing layout. It reads no extras and runs no logic beyond setContentView.
 */
package com.dalrinor.workspace.developing;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.SwipeBackActivity;

public class DevelopingActivity extends SwipeBackActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_developing);
    }
}
