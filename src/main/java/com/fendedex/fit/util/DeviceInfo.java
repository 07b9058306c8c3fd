package com.fendedex.fit.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Screen sizes from the display metrics, and the state and address of the network.
 */
public class DeviceInfo {

	public static int scrrenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int scrrenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	// the given share of the screen height, in pixels
	public static int reqLenBaseHeight(Context context, float ratio) {
		return (int) (scrrenHeight(context) * ratio);
	}

	// the given share of the screen width, in pixels
	public static int reqLenBaseWidth(Context context, float ratio) {
		return (int) (scrrenWidth(context) * ratio);
	}

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	// whether any network is connected
	public static boolean checkEnable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	// whether the connected network is wifi
	public static boolean checkWifiEnable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	// the wifi address as dotted text
	public static String getWifiIp(Context context) {
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		int ip = wm.getConnectionInfo().getIpAddress();
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
	}

	/**
	 * The device's address: the wifi address on wifi, otherwise the first IPv4 address of a
	 * network interface that is not loopback; "" when there is none.
	 */
	public static String getLocalIpAddress(Context context) {
		if (checkWifiEnable(context)) {
			return getWifiIp(context);
		}
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
			while (nis != null && nis.hasMoreElements()) {
				Enumeration<InetAddress> addrs = nis.nextElement().getInetAddresses();
				while (addrs.hasMoreElements()) {
					InetAddress addr = addrs.nextElement();
					if (!addr.isLoopbackAddress() && addr.getAddress().length == 4) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "";
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}
}
