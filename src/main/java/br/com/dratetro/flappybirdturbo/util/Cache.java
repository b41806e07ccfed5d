package br.com.dratetro.flappybirdturbo.util;

import android.content.Context;

import java.io.File;

public class Cache {

    /**
     * <p>Delete the application data for a given application, except the lib directory</p>
     */
    public static  void clearApplicationData(Context context) {
        File cacheDirectory = context.getCacheDir();
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists()) {
            String[] fileNames = applicationDirectory.list();
            for (String fileName : fileNames) {
                if (!fileName.equals("lib")) {
                    deleteDir(new File(applicationDirectory, fileName));
                }
            }
        }
    }
    public static void delete(Context context) {
        try {
            // get the cache dir
            File dir = context.getCacheDir();
            // if a dir is returned, and is a dir, go delete the contents of it
            if (dir != null && dir.isDirectory()) {
                // deleteDir also removes the cache directory itself, not just its contents. Any
                // exception is ignored.
                deleteDir(dir);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * delete the sub directories and files present in this dir, then the dir itself
     */
    public static boolean deleteDir(File dir) {
        // A plain file skips the loop and is deleted directly.
        if (dir != null && dir.isDirectory()) {
            // list all files, and delete them recursively
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    // Stops at the first child that cannot be deleted, leaving later siblings and
                    // this directory in place.
                    return false;
                }
            }
        }
        // now delete this dir
        return dir.delete();
    }

    public static void deleteCode(Context context) {
        try {
            // get the code cache dir
            File dir = context.getCodeCacheDir();
            // if a dir is returned, and is a dir, go delete the contents of it
            if (dir != null && dir.isDirectory()) {
                // Same as delete, for the code cache directory; failures are ignored.
                deleteDir(dir);
            }
        } catch (Exception ex) {
        }
    }
}
