/*
 * Loads the wise2-client-wrapper native library when the class loads and exposes static native
 * start, stop and last-IP calls.
 */
package com.dordezo.androidkeepsolidcommon.vpnunlimitedsdk.vpn.transport;

public class Wise2Client {
	static {
		System.loadLibrary("wise2-client-wrapper");
	}
	
	
	public static native void startClient(String config, Wise2ClientCallback callback);
	
	
	public static native void stopClient();
	
	
	public static native String getLastIp();
}
