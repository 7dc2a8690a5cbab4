// Part of the backend stand-in: the file store behind user/uploadFile (upload) and p/download/{id}
// (the bytes of any stored file: pictures, videos, voices, avatars).
package standin.backend;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FileRoutes {

    public static void register(Backend backend) {
        // Parts file1..fileN; answers [{"id":"<file id>"}] in part order.
        backend.route("POST", "user/uploadFile", new Backend.Handler() {
            @Override
            public Object handle(Request request) throws Exception {
                request.user();
                List<Map<String, String>> ids = new ArrayList<>();
                for (Request.Part part : request.parts()) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("id", String.valueOf(store(request, part)));
                    ids.add(row);
                }
                if (ids.isEmpty()) {
                    throw new Backend.Fail("没有上传文件");
                }
                return ids;
            }
        });
        backend.route("GET", "p/download/{id}", new Backend.Handler() {
            @Override
            public Object handle(Request request) {
                Store.StoredFile file = null;
                if (request.path("id").matches("\\d{1,18}")) {
                    file = request.store().file(Long.parseLong(request.path("id")));
                }
                if (file == null) {
                    throw new Backend.Fail(404, "文件不存在");
                }
                return new Backend.Raw(file.contentType, file.bytes);
            }
        });
    }

    /** Stores one uploaded part; its id. */
    static long store(Request request, Request.Part part) {
        String type = part.contentType;
        if (type == null || type.startsWith("multipart/")) {
            type = part.filename == null ? null : URLConnection.guessContentTypeFromName(part.filename);
        }
        if (type == null) {
            type = "application/octet-stream";
        }
        return request.store().putFile(part.filename, type, part.bytes);
    }
}
