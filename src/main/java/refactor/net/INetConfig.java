/*
 * Contract that supplies a base URL, a parameter map and a header map.
 */
package refactor.net;

import java.util.Map;

public interface INetConfig {
    String getBaseUrl();

    Map<String, String> getParams();

    Map<String, String> getHeaders();
}
