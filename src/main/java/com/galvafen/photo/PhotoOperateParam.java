/*
 * A serializable set of options for one media operation: cropping, compression thresholds,
 * selection limits, media-type filters, video limits and preview data. AlbumActivity reads it back
 * from the intent extra named by PhotoWrapper.KEY_PARAM, and AlbumActivity overwrites some of its
 * fields there. copy builds a new instance field by field, so a new field is carried over only if
 * it is also added to copy.
 */
package com.galvafen.photo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class PhotoOperateParam implements Serializable {
    /**
     * A fixed serialVersionUID lets an instance written by one build be read by another, as long
     * as the fields stay compatible.
     */
    private static final long serialVersionUID = -5179089088095225383L;

    //按钮文案
    public String rightText;
    //是否需要裁剪
    public boolean needCrop;
    //裁剪比例
    public float aspect_ratio_x, aspect_ratio_y;
    //是否需要压缩图片
    public boolean needCompressImage;
    //是否需要压缩视频
    public boolean needCompressVideo;
    //忽略压缩图片大小,超过这个size才会压缩
    public int ignoreCompressImageSize = 100;
    //压缩图片的最小高*宽
    public int compressImageMinimumMHw = 0;
    //图片最大尺寸
    public int imageMaxSize = 1024 * 15;
    //是否gif图片
    public boolean isGif = false;
    //选中数量达到最大值时，选中图片取消最早选中的
    public boolean cancelFirstWhenMax;
    //需要加载的媒体数量
    public int maxLoadNum = Integer.MAX_VALUE;
    //最大张数
    public int maxNum;
    /**
     * On the album path AlbumActivity sets pictureMaxNum to maxNum and videoMaxNum to 1 when it
     * starts, so values the caller puts in these two fields are not kept there.
     */
    public int pictureMaxNum;
    //最大视频张数
    public int videoMaxNum;
    //希望展示的媒体类型（MimeType）
    public int mimeType;
    //原始的媒体类型（仅选中的照片或视频是该具体类型时，相册中才仅展示同类型媒体）（如MimeType值为PictureMimeType.ofAll()则图片、视频均可选且可混选,但相册中默认仅展示视频，则此处请配置为PictureMimeType.ofVideo()）
    public int sourceMimeType = -1;
    //允许上传的最大视频大小
    public long videoMaxLength;
    //视频最长时间
    public long videoMaxDuration;
    //是否视频达到最大时长后停止选择
    public boolean isStopSelectWhenMaxDuration = false;

    //请求码
    public int requestCode = -1;
    //需要预览的路径
    public ArrayList<String> previewPaths;
    public Map<String, String> previewThumbMap;
    //是否需要重新检验选中状态（默认不需要）
    public boolean isPreviewSelected = false;
    //预览下标
    public int previewIndex;
    //是否显示数字角标
    public boolean showIndicator = true;
    //视频
    public boolean isVideo;

    //裁剪的最大宽度
    public int maxCropWidth;
    //裁剪的最大高度
    public int maxCropHeight;
    //是否压缩预览图片
    public boolean isPreviewCompress = true;

    /**
     * Returns null for null input. Otherwise it copies every declared field into a fresh instance,
     * so a caller can change limits on the copy without touching the source's primitive or String
     * fields.
     */
    public static PhotoOperateParam copy(PhotoOperateParam param) {
        if (param == null)
            return null;
        PhotoOperateParam target = new PhotoOperateParam();
        target.rightText = param.rightText;

        target.needCrop = param.needCrop;
        target.aspect_ratio_x = param.aspect_ratio_x;
        target.aspect_ratio_y = param.aspect_ratio_y;

        target.needCompressImage = param.needCompressImage;
        target.ignoreCompressImageSize = param.ignoreCompressImageSize;
        target.needCompressVideo = param.needCompressVideo;
        target.cancelFirstWhenMax = param.cancelFirstWhenMax;
        target.maxNum = param.maxNum;
        target.pictureMaxNum = param.pictureMaxNum;
        target.videoMaxNum = param.videoMaxNum;
        target.maxLoadNum = param.maxLoadNum;
        target.mimeType = param.mimeType;
        target.sourceMimeType = param.sourceMimeType;
        target.videoMaxLength = param.videoMaxLength;
        target.videoMaxDuration = param.videoMaxDuration;
        target.isStopSelectWhenMaxDuration = param.isStopSelectWhenMaxDuration;
        target.requestCode = param.requestCode;

        // Only the references are copied, so the copy and the source share the same list and map,
        // and a change made through one is seen through the other.
        target.previewPaths = param.previewPaths;
        target.previewThumbMap = param.previewThumbMap;
        target.isPreviewSelected = param.isPreviewSelected;
        target.previewIndex = param.previewIndex;
        target.showIndicator = param.showIndicator;
        target.isVideo = param.isVideo;
        target.maxCropWidth = param.maxCropWidth;
        target.maxCropHeight = param.maxCropHeight;
        target.isPreviewCompress = param.isPreviewCompress;
        target.isGif = param.isGif;
        target.imageMaxSize = param.imageMaxSize;
        target.compressImageMinimumMHw = param.compressImageMinimumMHw;
        return target;
    }
}
