/*
 * Turns Wi-Fi radio state changes into this class's own codes and passes them to one registered
 * listener. Every broadcast is ignored while no listener is set. For WIFI_STATE_CHANGED_ACTION,
 * the receiver reads the current state from WifiManager and maps each platform value to the
 * matching constant 0 to 4.
 */
package com.calvivia.android.ad.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

public class ShowWiFiMonitor extends BroadcastReceiver {
	
	/**
	 * onReceive reports only codes 0 to 4; codes 5 to 10 name network connection states.
	 */
	public static final int WIFI_STATE_DISABLED = 0;
	public static final int WIFI_STATE_DISABLING = 1;
	public static final int WIFI_STATE_ENABLED = 2;
	public static final int WIFI_STATE_ENABLING = 3;
	public static final int WIFI_STATE_UNKNOWN = 4;
	public static final int NETWORK_STATE_CONNECTED = 5;
	public static final int NETWORK_STATE_CONNECTING = 6;
	public static final int NETWORK_STATE_DISCONNECTED = 7;
	public static final int NETWORK_STATE_DISCONNECTING = 8;
	public static final int NETWORK_STATE_SUSPENDED = 9;
	public static final int NETWORK_STATE_UNKNOWN = 10;
	
	/**
	 * Both managers are fetched once, in the constructor, from the given context.
	 */
	private WifiManager mWifiManager = null;
	private ConnectivityManager mConnManager = null;
	private OnChangeNetworkStatusListener mOnChangeNetworkStatusListener = null;
	
	public ShowWiFiMonitor(Context context){
		mWifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		mConnManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
	
	public void setOnChangeNetworkStatusListener(OnChangeNetworkStatusListener listener) {
		mOnChangeNetworkStatusListener = listener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(mOnChangeNetworkStatusListener!=null){
			String action = intent.getAction();
			// Any other action is ignored.
			if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
				
				// The state comes from WifiManager rather than the intent, so it is the state at
				// the moment of handling. A value outside the five cases sends nothing.
				switch(mWifiManager.getWifiState()){
					case WifiManager.WIFI_STATE_DISABLED :
						mOnChangeNetworkStatusListener.OnChanged(ShowWiFiMonitor.WIFI_STATE_DISABLED);
						break;
					case WifiManager.WIFI_STATE_DISABLING :
						mOnChangeNetworkStatusListener.OnChanged(ShowWiFiMonitor.WIFI_STATE_DISABLING);
						break;
					case WifiManager.WIFI_STATE_ENABLED :
						mOnChangeNetworkStatusListener.OnChanged(ShowWiFiMonitor.WIFI_STATE_ENABLED);
						break;
					case WifiManager.WIFI_STATE_ENABLING :
						mOnChangeNetworkStatusListener.OnChanged(ShowWiFiMonitor.WIFI_STATE_ENABLING);
						break;
					case WifiManager.WIFI_STATE_UNKNOWN :
						mOnChangeNetworkStatusListener.OnChanged(ShowWiFiMonitor.WIFI_STATE_UNKNOWN);
						break;
				}
				
			}
		}		
	}
	
	/**
	 * 네트워크 상태 및 연결 상태  변화을 체크하기 위한 인터페이스
	 * 
	 */
	public interface OnChangeNetworkStatusListener {
		/**
		 * Receives one of the ShowWiFiMonitor state constants.
		 */
		public void OnChanged( int action );
	}

}
