package refactor.net;

import java.net.URI;

/**
 * Makes the app's HTTP clients. Every host the app talks to keeps its default address in the code;
 * the one setting, the system property "go.hosts", may point any of them at another machine.
 */
public class NetManager {

    /**
     * The setting: comma-separated "defaultHost=scheme://host:port" pairs, e.g.
     * "api.app-server.example=http://127.0.0.1:8080". A key may carry the default port
     * ("socket.example:9443") to tell two services on one host apart.
     */
    public static final String HOSTS_SETTING = "go.hosts";

    /**
     * The URL with its scheme, host and port replaced as the setting says, or unchanged when the
     * setting does not name its host.
     */
    public static String hostUrl(String url) {
        String hosts = System.getProperty(HOSTS_SETTING);
        if (hosts == null || hosts.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        String hostPort = uri.getPort() < 0 ? null : uri.getHost() + ":" + uri.getPort();
        String target = null;
        for (String pair : hosts.split(",")) {
            String[] kv = pair.trim().split("=", 2);
            if (kv.length == 2 && (kv[0].equals(hostPort) || (target == null && kv[0].equals(uri.getHost())))) {
                target = kv[1];
            }
        }
        if (target == null) {
            return url;
        }
        String rest = url.substring(url.indexOf(uri.getRawAuthority()) + uri.getRawAuthority().length());
        return target + rest;
    }
}
