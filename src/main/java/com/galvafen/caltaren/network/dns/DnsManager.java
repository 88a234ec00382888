/*
 * Singleton kept in a nested holder class that is only initialised on first getInstance call; its
 * host lookup returns the given host unchanged.
 */
package com.galvafen.caltaren.network.dns;

/**
 * 数字ip解析类，暂时使用ip，如果有变动就写在这
 */
public class DnsManager {

    public static DnsManager getInstance() {
        return DnsManager.Sub.INSTANCE;
    }

    public String getIpByHost(String host) {
        return host;
    }

    private static final class Sub {

        private static final DnsManager INSTANCE = new DnsManager();
    }
}
