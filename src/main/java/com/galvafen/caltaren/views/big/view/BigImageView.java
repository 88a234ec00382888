package com.galvafen.caltaren.views.big.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.galvafen.caltaren.views.big.BigImageViewer;
import com.galvafen.caltaren.views.big.indicator.ProgressIndicator;
import com.galvafen.caltaren.views.big.loader.ImageLoader;

import java.io.File;

/**
 * 大图：先显示缩略图，原图下载完成后替换，下载中显示进度
 */
public class BigImageView extends FrameLayout {
    private ImageViewFactory viewFactory = new ImageViewFactory();
    private ProgressIndicator progressIndicator;
    private View progressView;
    private View mainView;
    private boolean tapToRetry = true;
    private Uri thumbnail = Uri.EMPTY;
    private Uri uri;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageViewFactory(ImageViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    public void setProgressIndicator(ProgressIndicator progressIndicator) {
        this.progressIndicator = progressIndicator;
    }

    public void setTapToRetry(boolean tapToRetry) {
        this.tapToRetry = tapToRetry;
    }

    public void showImage(Uri uri) {
        showImage(Uri.EMPTY, uri);
    }

    public void showImage(Uri thumbnail, Uri uri) {
        this.thumbnail = thumbnail;
        this.uri = uri;
        if (mainView == null) {
            mainView = viewFactory.createMainView(getContext());
            addView(mainView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (!Uri.EMPTY.equals(thumbnail)) {
            viewFactory.loadThumbnail(mainView, thumbnail);
        }
        BigImageViewer.imageLoader().loadImage(hashCode(), uri, new ImageLoader.Callback() {
            @Override
            public void onCacheHit(int imageType, File image) {
            }

            @Override
            public void onCacheMiss(int imageType, File image) {
            }

            @Override
            public void onStart() {
                if (progressIndicator != null && progressView == null) {
                    progressView = progressIndicator.getView(BigImageView.this);
                    addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
                if (progressIndicator != null) {
                    progressIndicator.onStart();
                }
            }

            @Override
            public void onFinish() {
                if (progressIndicator != null) {
                    progressIndicator.onFinish();
                }
                if (progressView != null) {
                    removeView(progressView);
                    progressView = null;
                }
            }

            @Override
            public void onSuccess(File image) {
                viewFactory.loadFile(mainView, image);
            }

            @Override
            public void onFail(Exception error) {
                if (tapToRetry) {
                    setOnClickListener(v -> {
                        setOnClickListener(null);
                        showImage(BigImageView.this.thumbnail, BigImageView.this.uri);
                    });
                }
            }

            @Override
            public void onProgress(int progress) {
                if (progressIndicator != null) {
                    progressIndicator.onProgress(progress);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (uri != null) {
            BigImageViewer.imageLoader().cancel(hashCode());
        }
    }
}
