/*
 * Keeps log files in fixed folders on external storage. The two directory getters create their
 * folder when it is missing, and appendFile adds one line per call to a named file in the log
 * folder. compress packs the given files into a zip in the compress folder, which sits inside the
 * log folder. Errors are printed and swallowed: the getters and compress report them by returning
 * null, and appendFile by silently dropping the line.
 */
package com.caltaren.wrappers.log;

import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.CloseUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtil {

    private static final String LOG_PATH = "/galvafen/log";
    private static final String LOG_COMPRESS_PATH = "/galvafen/log/compress";

    /**
     * Returns null only when an exception occurs; the mkdirs result is ignored, so a returned
     * directory may still be missing or unwritable.
     */
    public static File getLogDir() {
        try {
            File dir = Environment.getExternalStorageDirectory();
            File logDir = new File(dir, LOG_PATH);
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            return logDir;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static File getLogCompressDir() {
        try {
            File dir = Environment.getExternalStorageDirectory();
            File logDir = new File(dir, LOG_COMPRESS_PATH);
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            return logDir;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void appendFile(String fileName, String content) {
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(content)) {
            return;
        }
        // If getLogDir returned null, File(null, name) resolves name relative to the working
        // directory instead.
        File logFile = new File(getLogDir(), fileName);
        PrintWriter pw = null;
        try {
            // FileWriter in append mode creates the file if it is absent; each call opens and
            // closes it, so no handle is kept between calls.
            pw = new PrintWriter(new FileWriter(logFile, true));
            pw.println(content);
            pw.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (pw != null) {
                pw.flush();
                pw.close();
            }
        }

    }

    /**
     * Writes each file as a top-level entry named by its simple name. Two inputs with the same
     * name make ZipOutputStream throw, as does an unreadable input, and the method then returns
     * null.
     */
    public static File compress(File[] files, String fileStr) {
        if (files == null || files.length == 0 || TextUtils.isEmpty(fileStr)) {
            return null;
        }
        File zip = null;
        FileOutputStream fos = null;
        ZipOutputStream zos = null;
        try {
            // An existing zip with the same name is overwritten.
            zip = new File(getLogCompressDir(), fileStr);
            fos = new FileOutputStream(zip);
            zos = new ZipOutputStream(fos);
            for (File file : files) {
                ZipEntry zipEntry = new ZipEntry(file.getName());
                zos.putNextEntry(zipEntry);
                FileInputStream fis = new FileInputStream(file);
                try {
                    int len;
                    byte[] b = new byte[4 * 1024];
                    while ((len = fis.read(b)) != -1) {
                        zos.write(b, 0, len);
                    }
                } finally {
                    // Closes each input even when copying fails, before the outer handler runs.
                    fis.close();
                }
                zos.closeEntry();
            }
            zos.finish();
            zos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Closes both streams and removes the partial zip. A non-null fos means
            // FileOutputStream created the file, so the file is deleted only in that case.
            CloseUtils.closeIOQuietly(zos, fos);
            if (fos != null && zip != null) {
                zip.delete();
            }
            zip = null;
        }
        return zip;
    }
}
