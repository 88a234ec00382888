package com.galvafen.caltaren.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galvafen.caltaren.crop.model.CutInfo;

import java.util.List;

/**
 * 多张图片依次裁剪，结果为每张的CutInfo
 */
public class UCropMulti {
    public static final int REQUEST_MULTI_CROP = 609;
    public static final String EXTRA_OUTPUT_URI_LIST = "com.galvafen.caltaren.crop.OutputUriList";

    private final Intent cropIntent = new Intent();

    private UCropMulti(Uri source, Uri destination) {
        cropIntent.putExtra(UCrop.EXTRA_INPUT_URI, source);
        cropIntent.putExtra(UCrop.EXTRA_OUTPUT_URI, destination);
    }

    public static UCropMulti of(Uri source, Uri destination) {
        return new UCropMulti(source, destination);
    }

    public UCropMulti withAspectRatio(float x, float y) {
        cropIntent.putExtra(UCrop.EXTRA_ASPECT_RATIO_X, x);
        cropIntent.putExtra(UCrop.EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCropMulti withOptions(Options options) {
        cropIntent.putExtras(options.getOptionBundle());
        return this;
    }

    public void start(Activity activity) {
        cropIntent.setClass(activity, PictureMultiCuttingActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_MULTI_CROP);
    }

    @SuppressWarnings("unchecked")
    public static List<CutInfo> getOutput(Intent intent) {
        return intent == null ? null : (List<CutInfo>) intent.getSerializableExtra(EXTRA_OUTPUT_URI_LIST);
    }

    public static class Options extends UCrop.Options {
    }
}
