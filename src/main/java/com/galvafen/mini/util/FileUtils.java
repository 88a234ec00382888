package com.galvafen.mini.util;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * The folder of the voice recordings (recorded and downloaded), created when missing.
     */
    public static File getAppRecordDir(Context context) {
        File dir = new File(context.getFilesDir(), "record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
