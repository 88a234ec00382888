// Stand-in for ByteDance RangersAppLog's UriConfig (not served). Its Builder keeps the R8-renamed
// URL fields a..i that App.kt fills; a() builds the config.
package com.bytedance.applog;

public class UriConfig {
    public static class Builder {
        public String a;
        public String b;
        public String c;
        public String[] d;
        public String e;
        public String f;
        public String g;
        public String h;
        public String i;

        public UriConfig a() {
            return new UriConfig();
        }
    }
}
