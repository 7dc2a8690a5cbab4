package cn.teldenix.go;

import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Shadows;

import standin.backend.Backend;

/**
 * The stand-in servers for tests: started once per JVM on first use, with the setting "go.hosts"
 * pointing the app's hosts at them; and a way to wait for the app.
 */
public final class StandIns {

    public interface Condition {
        boolean holds();
    }

    private static final Map<String, String> HOSTS = new LinkedHashMap<>();
    private static Backend backend;

    public static synchronized Backend backend() {
        if (backend == null) {
            backend = new Backend().start();
            host("api.app-server.example", backend.url());
            host("cms.app-server.example", backend.url());
        }
        return backend;
    }

    /** Points a default host (optionally "host:port") at url ("http://127.0.0.1:<port>"). */
    public static synchronized void host(String defaultHost, String url) {
        HOSTS.put(defaultHost, url);
        StringBuilder setting = new StringBuilder();
        for (Map.Entry<String, String> entry : HOSTS.entrySet()) {
            setting.append(setting.length() == 0 ? "" : ",").append(entry.getKey()).append('=').append(entry.getValue());
        }
        System.setProperty("go.hosts", setting.toString());
    }

    /** Runs the main looper's due tasks until the condition holds; fails after about 10 s. */
    public static void await(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
