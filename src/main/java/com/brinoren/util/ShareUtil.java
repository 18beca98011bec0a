/*
 * Shares a JPEG through the system chooser. Both shareImage paths write to one fixed file,
 * brinoren/share/share.jpg on external storage, overwriting whatever was there, and then pass its
 * absolute path to sendShareIntent. When writing fails the path stays empty, and an error toast is
 * shown instead of the chooser.
 */
package com.brinoren.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.brinoren.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

public class ShareUtil {
    /**
     * Compressed as JPEG at quality 100. The stream is closed in finally whether or not writing
     * succeeded.
     */
    public static void shareImage(Activity activity, Bitmap bitmap) {
        OutputStream outStream = null;
        File file = getShareFile();
        String path = "";
        try {
            file.createNewFile();
            outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            path = file.getAbsolutePath();
        } catch (Exception e) {
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                }
            }
        }
        sendShareIntent(activity, path);
    }

    /**
     * Copies an existing image into the share file. If dirPath does not exist, nothing happens,
     * not even the toast.
     */
    public static void shareImage(Activity activity, String dirPath) {
        File imageFile = new File(dirPath);
        if (imageFile.exists()) {
            File file = getShareFile();
            String path = "";
            try {
                file.createNewFile();
                FileUtils.copyFile(imageFile, file);
                path = file.getAbsolutePath();
            } catch (Exception e) {
            }
            sendShareIntent(activity, path);
        }
    }

    private static File getShareFile() {
        File folder = new File(Environment.getExternalStorageDirectory() + "/brinoren/share");
        if (!folder.exists()) folder.mkdirs();
        return new File(folder, "share.jpg");
    }

    private static void sendShareIntent(Activity activity, String path) {
        if (StringUtils.isNotBlank(path)) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            Uri screenshotUri = Uri.parse("file://" + path);

            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            activity.startActivity(Intent.createChooser(sharingIntent, "Share Image"));
        } else {
            Toast.makeText(activity, R.string.message_unknown_error, Toast.LENGTH_SHORT).show();
        }
    }
}
