package com.jalvovio.im.mqtt;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The MQTT broker of the tests and the start command: Debian's mosquitto on localhost:1883 (where
 * the older GlobalConfig's dev host points). Started if nothing listens there; stopped when the
 * JVM ends.
 */
public final class LocalBroker {
    private static Process process;

    private LocalBroker() {
    }

    public static synchronized void ensure() {
        if (listening()) {
            return;
        }
        String exe = new File("/usr/sbin/mosquitto").exists() ? "/usr/sbin/mosquitto" : "mosquitto";
        try {
            process = new ProcessBuilder(exe, "-p", "1883").redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        } catch (IOException e) {
            throw new IllegalStateException("mosquitto is not installed (apt-get install mosquitto)", e);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(() -> process.destroy()));
        for (int i = 0; i < 50 && !listening(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static boolean listening() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("localhost", 1883), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
