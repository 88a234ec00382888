package com.galvafen.miao.util;

import android.text.TextUtils;
import android.util.Base64;

/**
 * 为图片添加水印
 */
public class ImageAddWatermarkUtil {

    //水印规则key
    private static String ALIYUN_ADD_IMAGE_WATERMARK_KEY = "x-oss-process=image/watermark";
    //水印类型
    private static String WATERMARK_TEXT_TYPE = "type_d3F5LXplbmhlaQ";
    //水印字体大小
    private static String WATERMARK_TEXT_SIZE = "size_30";
    //水印字体颜色
    private static String WATERMARK_TEXT_COLOR = "color_FFFFFF";
    //水印透明色
    private static String WATERMARK_TEXT_ALPHA = "shadow_50";
    //水印布局位置
    private static String WATERMARK_TEXT_LAYOUT = "t_100,g_se,x_10,y_10";

    /**
     * 在图片地址后拼接文字水印参数，地址为空时返回null
     */
    public static String addWatermark(String oldImgUrl, String watermarkText) {
        String newImgUrl = null;
        if (!TextUtils.isEmpty(oldImgUrl)) {
            // Encodes with the platform default charset as URL-safe Base64 without line
            // breaks or padding, like the type value above; a null text throws here.
            String base64WatermarkText = Base64.encodeToString(watermarkText.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            // Always appends with "?", so an address that already has a query string gets a second
            // "?". Parameters are comma separated after the watermark key.
            newImgUrl = oldImgUrl + "?" + ALIYUN_ADD_IMAGE_WATERMARK_KEY + "," + WATERMARK_TEXT_TYPE + "," + WATERMARK_TEXT_SIZE + "," +
                    WATERMARK_TEXT_COLOR + "," + WATERMARK_TEXT_ALPHA + "," + WATERMARK_TEXT_LAYOUT + ",text_" + base64WatermarkText;
        }
        return newImgUrl;
    }


}
