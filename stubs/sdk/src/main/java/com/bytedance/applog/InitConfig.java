// Stand-in for ByteDance RangersAppLog's InitConfig (not served), with the R8-renamed fields
// App.kt sets: b, f, h switches, e the report URIs, g the preferences name.
package com.bytedance.applog;

public class InitConfig {
    public boolean b;
    public UriConfig e;
    public boolean f;
    public String g;
    public boolean h;

    public InitConfig(String channel) {
    }
}
