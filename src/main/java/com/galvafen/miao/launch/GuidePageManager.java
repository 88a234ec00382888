package com.galvafen.miao.launch;

import android.text.TextUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.common.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class GuidePageManager {

    private static final String TAG = GuidePageManager.class.getName();

    private String OSS_DOWNLOAD_POINT = "https://image.example";
    private List<GuidePage> pages = new ArrayList<>();

    public static GuidePageManager getInstance() {
        return Sub.INSTANCE;
    }

    public void loadGuidePage() {
        Api.load(Api.api(IUserApi.class).getGuidePage(), response -> {
            if (BaseResponse.checkContent(response, false)) {
                pages.clear();
                List<GuidePage> guidePages = response.getContent();
                int w = DensityUtil.getScreenWidth(BaseApp.getInstance());
                int h = DensityUtil.getScreenHeight(BaseApp.getInstance());
                for (GuidePage page : guidePages) {
                    String thumb = AliOssTokenInfo.createWorkThumb(page.getPageUrl(), w, h);
                    String url = transferAliOssUrl(thumb);
                    page.setLocalUrl(url);
                    pages.add(page);
                    GlideApp.with(BaseApp.getInstance()).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .preload(w, h);
                }
            }
        }, (status, message) -> LogWrapper.e(TAG, "load page config fail >> " + message));
    }

    private String transferAliOssUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("/")) {
                url = OSS_DOWNLOAD_POINT + url;
            } else {
                url = OSS_DOWNLOAD_POINT + "/" + url;
            }
        }
        return url;
    }

    public List<GuidePage> getPages() {
        return pages;
    }

    private static final class Sub {
        private static final GuidePageManager INSTANCE = new GuidePageManager();
    }
}
