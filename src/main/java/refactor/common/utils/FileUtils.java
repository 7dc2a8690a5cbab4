package refactor.common.utils;

import java.io.File;

public class FileUtils {

    /**
     * Deletes the folder with everything in it. Nothing happens when it does not exist.
     */
    public static void delFolder(String folderPath) {
        if (folderPath != null) {
            deleteFile(new File(folderPath));
        }
    }

    /**
     * Deletes the file (a folder with its contents). Nothing happens when it does not exist.
     */
    public static void delete(String path) {
        if (path != null) {
            deleteFile(new File(path));
        }
    }

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Moves the file to the new path, replacing a file already there.
     */
    public static void changeFileName(String oldPath, String newPath) {
        new File(oldPath).renameTo(new File(newPath));
    }

    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
