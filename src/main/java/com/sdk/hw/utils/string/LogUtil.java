/*
 * Logs to logcat and, for info, warn and error messages, also appends an entry to a file in
 * external storage. The one-argument methods use PRO_NAME as their tag. Debug messages go only to
 * logcat, and only when the SessionManager properties report debug mode. write calls init on each
 * entry. init opens the file once and records that in initialized; if the stream is missing or has
 * failed, write clears the flag so the next call retries, and the entry is dropped.
 */
package com.sdk.hw.utils.string;

import app.core.SessionManager;

import android.os.Environment;
import android.util.Log;

import com.sdk.cn.StringFogDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Date;

/**
 * 日志记录
 */

public class LogUtil {

    static final String LOG_FILE_NAME = StringFogDecoder.decode("");
    static final String LOG_ENTRY_FORMAT = StringFogDecoder.decode("");
    static final int LOG_LEVEL_DEBUG = 2;
    static final int LOG_LEVEL_INFO = 4;
    static final int LOG_LEVEL_WARN = 8;
    static final int LOG_LEVEL_ERROR = 16;

    static final int FILE_LOG_LEVEL = LOG_LEVEL_DEBUG;
    static final int LOGCAT_LEVEL = LOG_LEVEL_DEBUG;

    static PrintStream logStream;
    static final String TAG = LogUtil.class.getSimpleName();


    /**
     * Set by init once the file stream is open and cleared by write after stream errors; both
     * places hold the LogUtil class lock.
     */
    static boolean initialized = false;

    public static String PRO_NAME= StringFogDecoder.decode("");

    public static void d(String msg) {
        if (SessionManager.getInstance().getProperties().isDebug() ==true) {
            d(getTagInternal(), msg);
        }
    }

    public static void i(String msg) {
        i(getTagInternal(), msg);
    }

    public static void w(String msg) {
        w(getTagInternal(), msg);
    }

    public static void e(String msg) {
        e(getTagInternal(), msg);
    }

    public static void e(Throwable t) {
        e(getTagInternal(), getStackTraceString(t));
    }

    public static File getSDRootFile() {
        if (isSdCardAvailable()) {
            return Environment.getExternalStorageDirectory();
        } else {
            return null;
        }
    }

    /**
     * Walks the cause chain. For each throwable it appends its toString line and then one line per
     * stack frame, with a decoded prefix on each frame, and stops when getCause returns null.
     */
    private static String getStackTraceString(Throwable t) {
        StringBuffer buf = new StringBuffer();
        while (t != null) {
            StackTraceElement elems[] = t.getStackTrace();
            buf.append(t.toString()).append("\n");
            for (int i = 0; i < elems.length; i++) {
                buf.append(StringFogDecoder.decode("")).append(elems[i].toString()).append("\n");

            }
            t = t.getCause();
        }
        return buf.toString();
    }


    private static String getTagInternal() {
        return PRO_NAME;
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        write(StringFogDecoder.decode(""), tag, msg, null);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
        write(StringFogDecoder.decode(""), tag, msg, null);
    }

    public static void d(String tag, String msg) {
        if (SessionManager.getInstance().getProperties().isDebug() ==true) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        write(StringFogDecoder.decode(""), tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable t) {
        // The trace is folded into the message, so it reaches logcat only under the same debug
        // check as plain debug messages and is never written to the file.
        d(tag, msg + "\n" + getStackTraceString(t));
    }

    public static void i(String tag, String msg, Throwable t) {
        i(tag, msg + "\n" + getStackTraceString(t));
    }

    public static void w(String tag, String msg, Throwable t) {
        w(tag, msg + "\n" + getStackTraceString(t));
    }

    public static void e(String tag, String msg, Throwable t) {
        e(tag, msg + "\n" + getStackTraceString(t));
    }

    private static void write(String level, String tag, String msg,
                              Throwable t) {
        init();
        // checkError flushes the stream and reports any earlier write failure; resetting
        // initialized makes the next write reopen the file.
        if (logStream == null || logStream.checkError()) {
            synchronized (LogUtil.class) {
                initialized = false;
            }
            return;
        }
        Date time = new Date();

        logStream.printf(LOG_ENTRY_FORMAT, time, time, level, tag, msg);
        logStream.println();
        if (t != null) {
            logStream.print(getStackTraceString(t));
            logStream.println();
        }
    }

    public static synchronized void init() {
        if (initialized)
            return;
        try {
            File rootDir = getSDRootFile();
            if (rootDir != null) {
                File logFile = new File(rootDir, LOG_FILE_NAME);
                // 日志文件超过2MB时删除重建
                if ((logFile != null && logFile.exists())
                        && (logFile.length() > (2 * 1024 * 1024))) {
                    logFile.delete();
                }
                logFile.createNewFile();
                Log.d(TAG, StringFogDecoder.decode("") + logFile);
                // Closes a stream left over from an earlier init, which is the case after write
                // has reset initialized because of an error.
                if (logStream != null) {
                    logStream.close();
                }
                // Append mode means the file grows across runs until an init finds it over 2 *
                // 1024 * 1024 = 2,097,152 bytes and starts it over.
                OutputStream os = new FileOutputStream(logFile, true);
                // autoFlush true makes each println flush, so every entry reaches the file without
                // an explicit flush.
                logStream = new PrintStream(os, true);
                initialized = true;
            }
        } catch (Exception e) {
            // On failure initialized stays false, so each later file write tries init again.
            Log.e(TAG, StringFogDecoder.decode(""), e);
        }
    }


    public static boolean isSdCardAvailable() {

        String sdState = Environment.getExternalStorageState();
        if (sdState.equals(StringFogDecoder.decode(""))) {
            return true;
        } else {
            return false;
        }
    }
}
