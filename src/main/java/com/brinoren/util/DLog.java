/*
 * Debug output helpers. Toasts, Logger lines and Logcat lines appear only when App.DEBUG is set,
 * while writeLog appends to an hourly text file on external storage in every build. The helpers
 * that take a list wrap each argument in brackets and join them with spaces.
 */
package com.brinoren.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.brinoren.App;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Date;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.text.StrBuilder;
import org.apache.commons.lang3.time.DateFormatUtils;

public class DLog {

    private static final String TAG = "hoya";

    public static void showToast(Context context, Object msg) {
        if (App.DEBUG) Toast.makeText(context, String.valueOf(msg), Toast.LENGTH_SHORT).show();
    }

    /**
     * Logger settings are static and printStackTrace sets different ones, so they are reset on
     * every call. Arguments "a" and 3 give "[a] [3]"; appendSeparator adds the space only once the
     * builder holds text.
     */
    public static void log(Object... msgs) {
        if (App.DEBUG && ArrayUtils.isNotEmpty(msgs)) {
            Logger.init(TAG).methodCount(1).methodOffset(1).hideThreadInfo();

            StrBuilder sb = new StrBuilder();
            for (Object object : msgs) {
                sb.appendSeparator(" ");
                sb.append("[").append(object).append("]");
            }
            Logger.d(sb.toString());
        }
    }

    /**
     * Same bracketed format as log(), sent straight to Logcat at error level without the Logger
     * settings.
     */
    public static void simple(Object... msgs) {
        if (App.DEBUG && ArrayUtils.isNotEmpty(msgs)) {
            StrBuilder sb = new StrBuilder();
            for (Object object : msgs) {
                sb.appendSeparator(" ");
                sb.append("[").append(object).append("]");
            }

            Log.e(TAG, sb.toString());
        }
    }

    public static void printStackTrace(Throwable t) {
        if (App.DEBUG) {
            Logger.init(TAG).methodCount(0).hideThreadInfo();
            Logger.e(t, t.getMessage());
        }
    }

    /**
     * Synchronized on the class, so appends from several threads in this process do not
     * interleave. A line holds the timestamp followed by " [a] [b]", and the file name holds the
     * date and hour, so each hour gets its own file.
     */
    public static synchronized void writeLog(Object... msgs) {
        if (ArrayUtils.isNotEmpty(msgs)) {
            Date date = new Date();
            StrBuilder log = new StrBuilder();
            log.append(DateFormatUtils.format(date, "yyyy-MM-dd HH:mm:ss"));
            for (Object object : msgs) {
                log.append(" ").append("[").append(object).append("]");
            }

            BufferedWriter resultFile = null;
            try {
                File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/brinoren/log");
                File file = new File(folder, DateFormatUtils.format(date, "yyyy-MM-dd_HH") + ".txt");
                if (!folder.exists()) folder.mkdirs();

                // Opened in append mode. An IOException is dropped and the entry is lost, while
                // finally still closes the writer.
                resultFile = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8"));
                resultFile.write(log.toString());
                resultFile.newLine();
            } catch (IOException e) {
            } finally {
                if (resultFile != null) {
                    try {
                        resultFile.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }
}
