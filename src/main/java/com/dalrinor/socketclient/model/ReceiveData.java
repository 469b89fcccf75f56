/*
 * Callback contract for a received header package and message body.
 */
package com.dalrinor.socketclient.model;

import com.dalrinor.im.protocol.IMHeaderPackage;

public interface ReceiveData {

	void onReceiveHeader(IMHeaderPackage headerPackage);
	void onReceiveBody(String message);
}
