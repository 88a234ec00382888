package com.galvafen.caltaren.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * 单张图片的裁剪：of(源, 目标).withAspectRatio(..).withOptions(..).start(activity)，结果由getOutput读取
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final String EXTRA_INPUT_URI = "com.galvafen.caltaren.crop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.galvafen.caltaren.crop.OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = "com.galvafen.caltaren.crop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "com.galvafen.caltaren.crop.AspectRatioY";

    private final Intent cropIntent = new Intent();
    private final Bundle cropOptionsBundle = new Bundle();

    private UCrop(Uri source, Uri destination) {
        cropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        cropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
        cropOptionsBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withOptions(Options options) {
        cropOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    public void start(Activity activity) {
        cropIntent.setClass(activity, UCropActivity.class);
        cropIntent.putExtras(cropOptionsBundle);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent == null ? null : intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /**
     * 裁剪的设置
     */
    public static class Options {
        public static final String EXTRA_COMPRESSION_QUALITY = "com.galvafen.caltaren.crop.CompressionQuality";
        public static final String EXTRA_MAX_SIZE_X = "com.galvafen.caltaren.crop.MaxSizeX";
        public static final String EXTRA_MAX_SIZE_Y = "com.galvafen.caltaren.crop.MaxSizeY";
        public static final String EXTRA_CUT_LIST = "com.galvafen.caltaren.crop.CutList";

        private final Bundle optionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return optionBundle;
        }

        public void setCompressionQuality(int quality) {
            optionBundle.putInt(EXTRA_COMPRESSION_QUALITY, quality);
        }

        public void withMaxResultSize(int width, int height) {
            optionBundle.putInt(EXTRA_MAX_SIZE_X, width);
            optionBundle.putInt(EXTRA_MAX_SIZE_Y, height);
        }

        public void setCutListData(ArrayList<String> list) {
            optionBundle.putStringArrayList(EXTRA_CUT_LIST, list);
        }

        public void setToolbarColor(int color) {
            optionBundle.putInt("ToolbarColor", color);
        }

        public void setStatusBarColor(int color) {
            optionBundle.putInt("StatusBarColor", color);
        }

        public void setToolbarWidgetColor(int color) {
            optionBundle.putInt("ToolbarWidgetColor", color);
        }

        public void setCircleDimmedLayer(boolean enabled) {
            optionBundle.putBoolean("CircleDimmedLayer", enabled);
        }

        public void setShowCropFrame(boolean show) {
            optionBundle.putBoolean("ShowCropFrame", show);
        }

        public void setShowCropGrid(boolean show) {
            optionBundle.putBoolean("ShowCropGrid", show);
        }

        public void setDragFrameEnabled(boolean enabled) {
            optionBundle.putBoolean("DragFrameEnabled", enabled);
        }

        public void setScaleEnabled(boolean enabled) {
            optionBundle.putBoolean("ScaleEnabled", enabled);
        }

        public void setRotateEnabled(boolean enabled) {
            optionBundle.putBoolean("RotateEnabled", enabled);
        }

        public void setHideBottomControls(boolean hide) {
            optionBundle.putBoolean("HideBottomControls", hide);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            optionBundle.putBoolean("FreeStyleCrop", enabled);
        }
    }
}
