/*
 * Stands in for EasyImage 1.x (com.github.jkwiecien:EasyImage, not served by any registry). Small working
 * replacement: openCamera/openGallery start the system camera or picker for result; the request code
 * is CAMERA_REQUEST or GALLERY_REQUEST plus the caller's type (0..255). The camera writes to a file in
 * cacheDir/EasyImage through the FileProvider "<package>.easyphotopicker.fileprovider" (as the library's
 * own manifest declares it); without that provider it is asked for its thumbnail ("data") instead.
 * handleActivityResult ignores other codes and hands the picture over as a File: the camera's file, or
 * the picked content's bytes copied into cacheDir/EasyImage.
 */
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class EasyImage {

    public static final int CAMERA_REQUEST = 0x6C00;
    public static final int GALLERY_REQUEST = 0x6D00;

    public enum ImageSource { GALLERY, DOCUMENTS, CAMERA }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagePicked(File imageFile, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    /**
     * Held only in memory, so a camera result that arrives after the process was restarted fails
     * with "the camera was not opened", unlike EasyImage, which keeps the last camera file in
     * shared preferences.
     */
    private static File cameraFile;

    public static void openCamera(Activity activity, int type) {
        cameraFile = newFile(activity);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String authority = activity.getPackageName() + ".easyphotopicker.fileprovider";
        if (activity.getPackageManager().resolveContentProvider(authority, 0) != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, authority, cameraFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivityForResult(intent, CAMERA_REQUEST | (type & 0xFF));
    }

    public static void openGallery(Activity activity, int type) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, GALLERY_REQUEST | (type & 0xFF));
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        int kind = requestCode & ~0xFF;
        if (kind != CAMERA_REQUEST && kind != GALLERY_REQUEST) {
            return;
        }
        int type = requestCode & 0xFF;
        ImageSource source = kind == CAMERA_REQUEST ? ImageSource.CAMERA : ImageSource.GALLERY;
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source, type);
            return;
        }
        File picked;
        try {
            picked = source == ImageSource.CAMERA ? takenPicture(data) : copyPicked(activity, data);
        } catch (IOException e) {
            callbacks.onImagePickerError(e, source, type);
            return;
        }
        callbacks.onImagePicked(picked, source, type);
    }

    private static File takenPicture(Intent data) throws IOException {
        if (cameraFile == null) {
            throw new IOException("the camera was not opened");
        }
        Object thumbnail = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
        if (cameraFile.length() == 0 && thumbnail instanceof Bitmap) {
            OutputStream out = new FileOutputStream(cameraFile);
            try {
                ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        }
        if (!cameraFile.isFile() || cameraFile.length() == 0) {
            throw new IOException("the camera wrote no picture");
        }
        return cameraFile;
    }

    private static File copyPicked(Activity activity, Intent data) throws IOException {
        if (data == null || data.getData() == null) {
            throw new IOException("no picture was picked");
        }
        InputStream in = activity.getContentResolver().openInputStream(data.getData());
        if (in == null) {
            throw new IOException("cannot read " + data.getData());
        }
        File file = newFile(activity);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }

    private static File newFile(Activity activity) {
        File dir = new File(activity.getCacheDir(), "EasyImage");
        dir.mkdirs();
        return new File(dir, UUID.randomUUID() + ".jpg");
    }
}
