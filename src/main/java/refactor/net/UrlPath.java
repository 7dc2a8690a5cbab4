/*
 * Base addresses for the API, content and socket servers, plus a relative path for user feedback.
 */
package refactor.net;

public class UrlPath {

    public static final String SERVER_BASE_URL = "https://api.app-server.example/go_web/";


    public static final String CMS_SERVER_BASE_URL = "http://cms.app-server.example/api/";



    public static final String SOCKET_SERVER_URL = "https://socket.app-server.example:9443";

    public static final String USER_FEEDBACK = "user/feedback";
}
