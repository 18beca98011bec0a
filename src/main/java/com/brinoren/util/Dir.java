/*
 * Builds the app's storage paths and keeps the media scanner in step with file changes. Folders
 * live under brinoren on external storage, under DCIM for microscope captures, and under the app
 * cache for temporary images, and every folder getter creates its folder on demand. Customer
 * folders are split first by the server user ID and then by the customer number. New file names
 * come from getRandomFileName, and the add and delete helpers pass changed paths to refreshGallery
 * so gallery apps see them.
 */
package com.brinoren.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.brinoren.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.text.StrBuilder;

public class Dir {

    private static final String APP_NAME    = "brinoren";
    public  static final String JPG         = "jpg";

    public static File getRootFolder() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + APP_NAME;
        File folder = new File(path);
        if (!folder.exists()) folder.mkdirs();
        return folder;
    }

    public static File getImageFolder() {
        String path = getRootFolder().getAbsolutePath() + File.separator + "image";
        File folder = new File(path);
        if (!folder.exists()) folder.mkdirs();
        return folder;
    }

    /**
     * Lives under the public DCIM folder rather than the app root. If creation fails, the failure
     * is logged and the folder is still returned, so callers must cope with a missing folder.
     */
    public static File getMicroscopeFolder() {
        StrBuilder path = new StrBuilder();
        path.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()).append(File.separator);
        path.append(APP_NAME).append(File.separator);
        path.append("microscope");
        File folder = new File(path.toString());
        if (!folder.exists()) {
            if(folder.mkdirs()){
                folder.mkdirs();
            }else{
                Log.e(Dir.class.getSimpleName(),"Create Folder failed!");
            }
        }

        return folder;
    }

    /**
     * The path is image/<server user id>/<customerId>, so the same customer number under two
     * server accounts lands in separate folders.
     */
    public static File getCustomerDir(int customerId) {
        String path = getImageFolder().getAbsolutePath() + File.separator + App.get().getServerUserId() + File.separator + customerId;
        File folder = new File(path);
        if (!folder.exists()) folder.mkdirs();
        return folder;
    }

    /**
     * path is a name relative to the selected customer's folder, and that customer is read from
     * App at call time.
     */
    public static File getSelectedCustomerFile(String path) {
        File folder = Dir.getCustomerDir(App.get().getSelectedCustomer().getSeq());
        if (!folder.exists()) folder.mkdirs();
        return new File(folder, path);
    }

    /**
     * Lives in the app's internal cache directory, so it does not depend on external storage.
     */
    public static File getImageCache(String path) {
        String cache = App.get().getCacheDir().getAbsolutePath()+File.separator+"image_cache";
        File folder = new File(cache);
        if (!folder.exists()) folder.mkdirs();
        return new File(folder, path);
    }

    public static File getMicroscopeFile(String extension) {
        File folder = Dir.getMicroscopeFolder();
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, getRandomFileName(extension));
    }

    public static File getTempFile() {
        return getImageCache(getRandomFileName(JPG));
    }

    /**
     * Current millis, an underscore, four random digits and the extension, such as
     * "<millis>_0427.jpg". Two names clash only when they are made in the same millisecond with
     * the same four digits.
     */
    private static String getRandomFileName(String extension) {
        StrBuilder sb = new StrBuilder();
        sb.append(System.currentTimeMillis()).append("_");
        sb.append(RandomStringUtils.randomNumeric(4)).append(".").append(extension);
        return sb.toString();
    }

    /**
     * A name with no extension gives an empty extension and a null MIME type, which counts as not
     * video.
     */
    public static boolean isVideoFile(File file) {
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String extension = FilenameUtils.getExtension(file.getName());
        String type = mime.getMimeTypeFromExtension(extension);
        return type != null && type.startsWith("video/");
    }

    public static void addFile(Context context, File file) {
        if (file != null) {
            List<File> fileList = new ArrayList<>();
            fileList.add(file);
            Dir.refreshGallery(context, fileList);
        }
    }

    /**
     * The gallery is refreshed only when the delete succeeded.
     */
    public static void deleteImage(Context context, File file) {
        if (file != null && file.exists() && file.delete()) {
            DLog.log("Delete File", file.getAbsolutePath());
            List<File> fileList = new ArrayList<>();
            fileList.add(file);
            Dir.refreshGallery(context, fileList);
        }
    }

    /**
     * Files that fail to delete are skipped without notice, yet the whole list is still passed to
     * the scanner.
     */
    public static void deleteImageList(Context context, List<File> fileList) {
        if(CollectionUtil.isNotEmpty(fileList)){
            for (File file : fileList) {
                if (file.exists() && file.delete()) {
                    DLog.log("Delete File",file.getAbsolutePath());
                }
            }
            Dir.refreshGallery(context, fileList);
        }
    }

    /**
     * From KitKat on, only the given paths are scanned, with MIME types left null and an empty
     * callback. Older releases get a media-mounted broadcast for all of external storage instead.
     */
    public static void refreshGallery(Context context, List<File> fileList) {
        if (CollectionUtil.isNotEmpty(fileList)) {
            int length = fileList.size();
            String[] array = new String[length] ;
            for(int i=0; i<length; i++)    {
                array[i] = fileList.get(i).getAbsolutePath();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(context, array, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
            } else {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
        }
    }
}
