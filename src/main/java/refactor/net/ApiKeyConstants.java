package refactor.net;

/**
 * Func: key 定制
 */
public class ApiKeyConstants {
    /**
     * 凭证
     */
    public static final String TOKEN = "token";

    /**
     * 类型
     */
    public static final String TYPE = "type";
}
