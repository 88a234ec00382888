// Stand-in for PictureSelector's uCrop fork (io.github.lucksiege:ucrop, not served; the served
// com.yalantis:ucrop 2.2.0 is built on the old support library). It opens no crop screen: start()
// copies the source image to the destination uncropped and hands the destination back to the
// fragment as a crop result (RESULT_OK, the output uri under EXTRA_OUTPUT_URI), which is how
// PictureSelector's crop engine receives a cropped file. If the copy fails the source uri is
// returned.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final int REQUEST_CROP = 69;

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        Uri output = copy(context, source, destination) ? destination : source;
        Intent data = new Intent().putExtra(EXTRA_OUTPUT_URI, output);
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, Activity.RESULT_OK, data));
    }

    public void start(Context context, Fragment fragment) {
        start(context, fragment, REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    private static boolean copy(Context context, Uri from, Uri to) {
        if (from == null || to == null || from.equals(to)) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(from);
             OutputStream out = context.getContentResolver().openOutputStream(to)) {
            if (in == null || out == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static class Options {
        private String[] skipCropMimeTypes = new String[0];
        private int compressionQuality = 90;
        private float aspectRatioX;
        private float aspectRatioY;
        private int maxResultWidth;
        private int maxResultHeight;

        public void setSkipCropMimeType(String... mimeTypes) {
            skipCropMimeTypes = mimeTypes;
        }

        public void setCompressionQuality(int quality) {
            compressionQuality = quality;
        }

        public void withAspectRatio(float x, float y) {
            aspectRatioX = x;
            aspectRatioY = y;
        }

        public void withMaxResultSize(int width, int height) {
            maxResultWidth = width;
            maxResultHeight = height;
        }
    }
}
