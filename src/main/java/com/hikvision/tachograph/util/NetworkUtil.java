package com.hikvision.tachograph.util;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.NonNull;

import com.hikvision.tachograph.communication.TachographClient;

import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;

import refactor.net.NetManager;

public final class NetworkUtil {

    /**
     * Used when the Wi-Fi reports no netmask.
     */
    private static final int DEFAULT_NETMASK = 0x00FFFFFF;

    private NetworkUtil() {
        throw new UnsupportedOperationException("Cannot be instantiated");
    }

    /**
     * Whether the phone is on the device's Wi-Fi: its Wi-Fi address is on the device's subnet. A
     * device host set to this machine (loopback) is always reachable.
     */
    public static boolean isDeviceWifiAvailable(@NonNull Context context) {
        InetAddress device;
        try {
            device = InetAddress.getByName(URI.create(NetManager.hostUrl(TachographClient.DEVICE_ADDRESS)).getHost());
        } catch (UnknownHostException e) {
            return false;
        }
        if (device.isLoopbackAddress()) {
            return true;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            return false;
        }
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        byte[] address = device.getAddress();
        if (dhcpInfo == null || dhcpInfo.ipAddress == 0 || address.length != 4) {
            return false;
        }
        // DhcpInfo keeps IPv4 addresses with the first octet in the lowest byte.
        int deviceIp = (address[0] & 0xFF) | (address[1] & 0xFF) << 8 | (address[2] & 0xFF) << 16
                | (address[3] & 0xFF) << 24;
        int netmask = dhcpInfo.netmask != 0 ? dhcpInfo.netmask : DEFAULT_NETMASK;
        return (dhcpInfo.ipAddress & netmask) == (deviceIp & netmask);
    }
}
