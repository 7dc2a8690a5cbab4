// Part of the backend stand-in: the in-memory data of the backend (users, tokens, verify codes,
// files, and named tables that endpoint groups keep their own rows in).
package standin.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    /** An account; the fields are the keys of the app's User entity (passwd is never sent). */
    public static class User {
        public long userId;
        public String mobile;
        public transient String passwd;
        public String nickname;
        public String avatar;
        public String gender;
        public String profile;
        public String remark;
        public String userName;
        public String wxOpenId;
        public String qqOpenId;
        public String source;
    }

    public static class StoredFile {
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Long, StoredFile> files = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Long> sequences = new HashMap<>();

    /** The next number of a sequence, from 1. */
    public synchronized long nextId(String sequence) {
        Long last = sequences.get(sequence);
        long next = last == null ? 1 : last + 1;
        sequences.put(sequence, next);
        return next;
    }

    /** A group's rows under a name of its choosing, created empty on first use. */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    public synchronized User addUser(String mobile, String passwd) {
        User user = new User();
        user.userId = nextId("user");
        user.mobile = mobile;
        user.passwd = passwd;
        users.put(user.userId, user);
        return user;
    }

    public synchronized User user(long userId) {
        return users.get(userId);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (mobile != null && mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    /** A new token that signs the user in until logout. */
    public synchronized String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.userId);
        return token;
    }

    public synchronized User userForToken(String token) {
        Long userId = token == null ? null : tokens.get(token);
        return userId == null ? null : users.get(userId);
    }

    public synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    /** A new 4-digit code for the number, replacing any earlier one. */
    public synchronized String newCode(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        return code;
    }

    /** The code last sent to the number and not yet used, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** True when code is the one sent to the number; it is then used up. */
    public synchronized boolean takeCode(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    public synchronized long putFile(String name, String contentType, byte[] bytes) {
        long id = nextId("file");
        files.put(id, new StoredFile(name, contentType, bytes));
        return id;
    }

    public synchronized StoredFile file(long id) {
        return files.get(id);
    }
}
