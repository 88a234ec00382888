/*
 * Holds object-storage credentials and endpoints parsed from JSON, stored as one JSON string in
 * shared preferences by saveCache and read back by loadCache. Static helpers build on that cache:
 * transferUrl and isAliOssUrl use the download point from getOssPoint, getBasePath picks the
 * upload folder, and createWorkThumb and generateSizeUrl append resize query suffixes formatted
 * from the constants below. Screen size and the loaded instance stay in static fields after first
 * use.
 */
package com.galvafen.mini.info.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.user.UserInfoManager;

import java.io.Serializable;

public class AliOssTokenInfo implements Serializable {

    private static final long serialVersionUID = -7754003766542548052L;
    /**
     * These fields have no setters, so their values come only from the JSON that loadCache parses.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;
    private String requestId;
    private String aliyun_bucketname;
    private String aliyun_endpoint;
    /**
     * 上传文件的基础路径
     */
    private String fileUploadBasePath;
    /**
     * Prefix used by transferUrl and isAliOssUrl; when it is null or empty, getOssPoint falls back
     * to DEFAULT_OSS_POINT.
     */
    private String ossDownloadPoint;

    /**
     * Preference key under which saveCache writes and loadCache reads the JSON form.
     */
    private static String KEY_ALIOSSTOKEN = "KEY_ALIOSSTOKEN";

    /**
     * Filled by getOssPoint from the cache on first need; once non-null it is reused, and later
     * saveCache calls do not replace it.
     */
    private static AliOssTokenInfo aliOssTokenInfo;
    /**
     * Screen width and height are read once, on the first createWorkThumb call with an http URL;
     * zero means not yet read.
     */
    private static int screenWidth;
    private static int screenHeight;

    /**
     * 视频截帧缩略图,截取第1000毫秒
     */
    public static String ThumbSuffix = "?x-oss-process=video/snapshot,t_1000,f_jpg,ar_auto";
    /**
     * 对图片经过缩放,自适应调整方向,质量压缩转换,缩放按照原图大小的长和宽,用户传入要小于等于原图,质量压缩到百分之80
     */
    public static String WorkSuffix = "?x-oss-process=image/resize,w_%1$d,h_%2$d/auto-orient,1/quality,q_80";
    /**
     * 原图转换成JPG
     * 没有缩放,没有质量压缩
     */
    public static String WorkSuffixOriginalJPG = "?x-oss-process=image/format,jpg";
    /**
     * Same resize and quality as WorkSuffix plus JPG conversion; in String.format, %1$d takes the
     * width and %2$d the height.
     */
    public static String WorkSuffixJPG = "?x-oss-process=image/resize,w_%1$d,h_%2$d/auto-orient,1/quality,q_80/format,jpg";
    /**
     * 模糊缩略图
     */
    public static String WorkFuzzyThumbnailJPG = "?x-oss-process=image/resize,w_%1$d,h_%2$d/auto-orient,1/quality,q_10/format,jpg";
    /**
     * 对图片经过缩放,裁剪指定区域,自适应调整方向,质量压缩转换
     * 缩放按照原图大小的长和宽等比例缩放,裁剪设置的宽度,用户传入要小于等于原图,质量压缩到百分之80,图片格式转换为JPG
     */
    public static String WorkSuffixFillJPG = "?x-oss-process=image/resize,w_%1$d,h_%2$d,m_fill/auto-orient,1/quality,q_80/format,jpg";
    //20M
    public static final int MAX_ALI_OSS_RESIZE_SIZE = 20 * 1024 * 1024;
    //10M
    public static final int MIN_ALI_OSS_RESIZE_SIZE = 10 * 1024 * 1024;

    //阿里云存储地址
    public static final String DEFAULT_OSS_POINT = GlobalConfig.DEBUG ? "https://oss-test.example" : "https://image.example";

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getAliyun_bucketname() {
        return aliyun_bucketname;
    }

    public String getAliyun_endpoint() {
        return aliyun_endpoint;
    }

    public String getFileUploadBasePath() {
        return fileUploadBasePath;
    }

    public String getOssDownloadPoint() {
        return ossDownloadPoint;
    }

    //读取缓存
    public static AliOssTokenInfo loadCache() {
        // A missing or empty entry gives null, which getBasePath and getOssPoint both handle.
        String json = PreWrapper.getString(GlobalConfig.SP_NAME, KEY_ALIOSSTOKEN);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtils.parse(json, AliOssTokenInfo.class);
    }

    @NonNull
    public static String getBasePath() {
        // Reads preferences on every call instead of the static copy, so a newly saved base path
        // takes effect at once.
        AliOssTokenInfo aliOssTokenInfo = loadCache();
        String basePath = null;
        if (aliOssTokenInfo != null) {
            basePath = aliOssTokenInfo.getFileUploadBasePath();
        }
        if (TextUtils.isEmpty(basePath)) {
            Long userId = UserInfoManager.getInstance().userId();
            // When userId() returns -1 the fixed id 6666 is used, giving workshop/soup/6666;
            // otherwise user 42, for example, gives workshop/soup/42.
            if (userId == -1) {
                userId = 6666L;
            }
            basePath = "workshop/soup/" + userId;
        }
        return basePath;
    }

    public static void saveCache(AliOssTokenInfo aliOssTokenInfo) {
        // A null argument is ignored, so any JSON cached earlier stays in place.
        if (null != aliOssTokenInfo) {
            String json = JsonUtils.toString(aliOssTokenInfo);
            PreWrapper.putString(GlobalConfig.SP_NAME, KEY_ALIOSSTOKEN, json);
        }
    }

    public static String transferUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Absolute URLs come back unchanged; only relative paths get the download prefix.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }

        String ossDownloadPoint = getOssPoint();

        // Exactly one slash joins prefix and path, so both a/b.jpg and /a/b.jpg become the prefix
        // followed by /a/b.jpg.
        if (url.startsWith("/")) {
            url = ossDownloadPoint + url;
        } else {
            url = ossDownloadPoint + "/" + url;
        }
        return url;
    }

    private static String getOssPoint() {
        if (aliOssTokenInfo == null) {
            aliOssTokenInfo = loadCache();
        }
        // Falls back to the default twice: when nothing is cached, and when the cached object has
        // no download point.
        String ossDownloadPoint = DEFAULT_OSS_POINT;
        if (aliOssTokenInfo != null) {
            ossDownloadPoint = aliOssTokenInfo.getOssDownloadPoint();
        }
        if (TextUtils.isEmpty(ossDownloadPoint)) {
            ossDownloadPoint = DEFAULT_OSS_POINT;
        }
        return ossDownloadPoint;
    }

    /**
     * 对图片目标尺寸进行处理,使得不能超过20M大小
     *
     * @param url        图片地址
     * @param sourceW    原始宽度(包括旋转后的宽度)
     * @param sourceH    原始高度(包括旋转后的高度)
     */
    public static String createWorkThumb(String url, int sourceW, int sourceH) {
        return createWorkThumb(url, sourceW, sourceH, 1.0f);
    }


    public static String createWorkThumb(String url, int sourceW, int sourceH, float maxScale) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // startsWith("http") already matches https too; any other URL, such as a relative path,
        // comes back without a suffix.
        if (url.startsWith("http") || url.startsWith("https")) {
            if (screenWidth == 0) {
                screenWidth = DensityUtil.getScreenWidth(BaseApp.getInstance());
            }
            if (screenHeight == 0) {
                screenHeight = DensityUtil.getScreenHeight(BaseApp.getInstance());
            }
            //仅仅针对竖直方向做优化，比较适应常见的情况
            if (sourceW <= 0) {
                sourceW = screenWidth;
            }
            if (sourceH <= 0) {
                sourceH = screenHeight;
            }
            //屏幕是正方向的
            int suitableWidth = (int) (screenWidth * maxScale);
            //图片是正方向的
            int suitableHeight = (int) ((1.0f * sourceH / sourceW) * suitableWidth);
            // The target never goes past the source size or the screen height; the example stays
            // 1080x1440.
            int targetW = Math.min(suitableWidth, sourceW);
            int targetH = Math.min(suitableHeight, sourceH);
            targetH = Math.min(targetH, screenHeight);
            // Compares the pixel count, not bytes, with 20*1024*1024; 1080x1440 = 1,555,200 passes
            // and appends w_1080,h_1440, while a count above the limit leaves the URL without a
            // suffix.
            if (targetW * targetH <= MAX_ALI_OSS_RESIZE_SIZE) {
                String sizeSuffix = String.format(WorkSuffix, targetW, targetH);
                url = url + sizeSuffix;
            }
        }
        return url;
    }

    public static boolean isAliOssUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Prefix match against the current download point, so a URL on any other host gives false.
        return url.startsWith(getOssPoint());
    }

    public static boolean isThumbUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // True for any URL that already carries one of the processing suffixes above, since each
        // begins with this query key.
        return url.contains("?x-oss-process");
    }

    /**
     * 指定尺寸的缩略图
     * 比例可能会改变，以这个为准
     *
     * @param destLimitWidth  目标宽度
     * @param destLimitHeight 目标高度
     */
    public static String generateSizeUrl(String url, int destLimitWidth, int destLimitHeight) {
        // Uses the JPG resize suffix at quality 80.
        return generateSizeUrl(url, destLimitWidth, destLimitHeight, WorkSuffixJPG);
    }

    /**
     * 模糊缩略图
     * 比例可能会改变，以这个为准
     *
     * @param destLimitWidth  目标宽度
     * @param destLimitHeight 目标高度
     */
    public static String generateWorkFuzzyThumbnail(String url, int destLimitWidth, int destLimitHeight) {
        // Same path with the quality-10 suffix, giving a low-detail image.
        return generateSizeUrl(url, destLimitWidth, destLimitHeight, WorkFuzzyThumbnailJPG);
    }

    public static String generateSizeUrl(String url, int destLimitWidth, int destLimitHeight, String suffix) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Only absolute URLs on the download point get a suffix; for example, 200x200 is 40,000
        // pixels, under the limit, so w_200,h_200 is appended.
        if ((url.startsWith("http") || url.startsWith("https")) && isAliOssUrl(url)) {
            //如果尺寸在允许的范围，就使用
            if (destLimitWidth * destLimitHeight <= MAX_ALI_OSS_RESIZE_SIZE) {
                url = url + String.format(suffix, destLimitWidth, destLimitHeight);
            }
        }
        return url;
    }

}
