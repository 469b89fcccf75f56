/*
 * Runs as a background service that registers the shared PhoneCallManager instance for call-state
 * changes when created. It passes an "outphone" string from each start intent to that same
 * instance. On destroy it stops that instance's listening and releases it. The service cannot be
 * bound.
 */
package com.dalrinor.telephone.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.dalrinor.telephone.interfaces.PhoneCallManager;

public class TelephonyService extends Service {
	private TelephonyManager telephonyManager = null;
	private String outPhone = "";

	@Override
	public void onCreate() {
		telephonyManager = (TelephonyManager) super
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The listener registered here is the same getInstance object that onDestroy later stops
		// and releases.
		telephonyManager.listen(
				PhoneCallManager.getInstance((getApplicationContext())),
				PhoneStateListener.LISTEN_CALL_STATE);
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// A null intent, as a sticky restart can deliver, skips this and leaves the manager's
		// previous out phone unchanged.
		if (intent != null) {
			outPhone = intent.getStringExtra("outphone");
			PhoneCallManager.getInstance((getApplicationContext()))
					.setOutPhone(outPhone);
		}
		super.onStart(intent, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	// The incoming flags are replaced by START_STICKY
	@SuppressLint("WrongConstant")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The base implementation calls onStart, which is how the extra above is read on each
		// start request.
		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}

	@Override
	public void onDestroy() {
		PhoneCallManager.getInstance((getApplicationContext()))
				.stopListening();
		PhoneCallManager.getInstance((getApplicationContext()))
				.release();
		super.onDestroy();
	}

}
