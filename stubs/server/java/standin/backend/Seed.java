// Part of the backend stand-in: reads its seed data (what only the real service could know) from
// JSON files in the class path folder seed/.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Seed {

    /**
     * The JSON of seed/<file>, or null when there is no such file. Every "${backend}" in it becomes
     * the backend's own address, so URLs in the data (pictures, pages) lead back to the stand-in.
     */
    public static JsonElement load(Backend backend, String file) {
        InputStream in = Seed.class.getClassLoader().getResourceAsStream("seed/" + file);
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8).replace("${backend}", backend.url());
            return new JsonParser().parse(text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The objects of a seed file holding a JSON array; none when the file is missing. */
    public static List<JsonObject> rows(Backend backend, String file) {
        List<JsonObject> rows = new ArrayList<>();
        JsonElement json = load(backend, file);
        if (json != null) {
            for (JsonElement element : json.getAsJsonArray()) {
                rows.add(element.getAsJsonObject());
            }
        }
        return rows;
    }
}
