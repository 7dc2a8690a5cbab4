/*
 * Stands in for Compressor 1.x (id.zelory:compressor): the registry serves only 2.x/3.x, whose API differs
 * (no getDefault(Context); compressToFile throws IOException). Small working replacement with 1.x's
 * defaults: decode, scale down to fit 612x816, write JPEG quality 80 to cacheDir/images/<same name>;
 * a file that cannot be decoded is copied there unchanged.
 */
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Compressor {

    private static final int MAX_WIDTH = 612;
    private static final int MAX_HEIGHT = 816;
    private static final int QUALITY = 80;

    private final Context context;

    private Compressor(Context context) {
        this.context = context;
    }

    public static Compressor getDefault(Context context) {
        return new Compressor(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** The compressed copy; the original file itself if even copying fails. */
    public File compressToFile(File file) {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        File out = new File(dir, file.getName());
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            Bitmap bitmap = null;
            if (options.outWidth > 0 && options.outHeight > 0) {
                options.inSampleSize = 1;
                while (options.outWidth / (options.inSampleSize * 2) >= MAX_WIDTH
                        && options.outHeight / (options.inSampleSize * 2) >= MAX_HEIGHT) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            }
            if (bitmap == null) {
                if (!out.getCanonicalPath().equals(file.getCanonicalPath())) {
                    copy(file, out);
                }
                return out;
            }
            // The decoded pixels are kept as stored, with no EXIF-based rotation, unlike
            // Compressor 1.x, which reads the EXIF orientation and rotates the bitmap to match
            // before scaling.
            float ratio = Math.min(1f, Math.min((float) MAX_WIDTH / bitmap.getWidth(), (float) MAX_HEIGHT / bitmap.getHeight()));
            if (ratio < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                        Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
            }
            OutputStream os = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            } finally {
                os.close();
            }
            return out;
        } catch (IOException e) {
            return file;
        }
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream os = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    os.write(buffer, 0, n);
                }
            } finally {
                os.close();
            }
        } finally {
            in.close();
        }
    }
}
