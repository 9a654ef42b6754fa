/*
 * Finds a local IPv4 address by scanning each network interface and returning the first address
 * that is not loopback. If none is found or listing fails, it returns the loopback string.
 */
package com.renrato.superpei.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 网络工具类
 */
public class NetUtils {

    /**
     * 本机IP地址
     */
    public static String getClientIp() {
        try {
            // Interface order decides which address wins when the device has several.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }
}
