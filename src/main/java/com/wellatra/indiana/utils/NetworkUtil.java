/*
 * Walks the device's network interfaces and their addresses in the order the system lists them,
 * and returns the first address that is not loopback and has a 4-byte form; anything else ends in
 * "".
 */
package com.wellatra.indiana.utils;

import android.content.Context;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkUtil {

    /**
     * The device's first non-loopback IPv4 address, "" when there is none.
     */
    public static String getIp(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces returns null when no interfaces are found, which skips the loop
            // and gives "".
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // A failure while listing, such as a SocketException, falls through to the empty
            // result.
            e.printStackTrace();
        }
        return "";
    }
}
