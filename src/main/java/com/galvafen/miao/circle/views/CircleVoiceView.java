/*
 * Shows a voice post as a blurred cover backdrop with a sharp rounded cover on top, a seconds
 * label, a progress bar and a play or pause icon. Each updateUI overload picks a cover from the
 * post's objects, preferring a local file that exists. It then works out the label and progress
 * from the duration and play position, and sets the icon from the play status. The view keeps the
 * last object given to each overload, and a tap on the status icon reports those stored objects to
 * the two registered actions.
 */
package com.galvafen.miao.circle.views;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.CircleContact;
import com.galvafen.miao.view.CustomTextView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.miao.story.voice.MusicPlayerService;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class CircleVoiceView extends ConstraintLayout {
    private ImageView ivBg;
    private ImageView imageView;
    private ImageView ivVoiceAnimation;
    private CustomTextView tvTime;
    private ProgressBar progressBar;
    private ImageView ivPlayStatus;
    /**
     * Set only by the CircleWorkInfo overload and never cleared afterwards.
     */
    private CircleWorkInfo circleWorkInfo;
    private OnNextAction<CircleWorkInfo> onClickPlayAction;
    private RequestOptions bgRequestOptions;
    private RequestOptions imageRequestOptions;
    private OnNextAction<WorkInfo> onClickNotePlayAction;
    /**
     * Set only by the WorkInfo overload; each tap passes it to the note action, even while it is
     * still null.
     */
    private WorkInfo workInfo;
    private Long id;
    private int size;

    public CircleVoiceView(@NonNull Context context) {
        this(context, null);
    }

    public CircleVoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_circle_voice, this);
        this.ivBg = findViewById(R.id.iv_bg);
        this.imageView = findViewById(R.id.iv_image);
        this.ivVoiceAnimation = findViewById(R.id.iv_voice_animation);
        this.tvTime = findViewById(R.id.tv_time);
        this.progressBar = findViewById(R.id.pb_duration);
        this.ivPlayStatus = findViewById(R.id.iv_play_status);
        this.size = DensityUtil.dp2px(64.0F);
        // The backdrop is center-cropped, blurred with radius 54 at sampling 2, then given 4 dp
        // rounded corners. The foreground gets the same steps without the blur.
        this.bgRequestOptions = new RequestOptions()
                .transform(new CenterCrop(), new BlurTransformation(54, 2), new RoundedCorners(DensityUtil.dp2px(4.0F)));
        this.imageRequestOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(4.0F)));

        // A bound circle post is reported first, and the note action is then called as well. So a
        // view filled through both overloads fires both actions.
        this.ivPlayStatus.setOnClickListener(v -> {
            if (circleWorkInfo != null) {
                ActionUtils.next(onClickPlayAction, circleWorkInfo);
            }
            ActionUtils.next(onClickNotePlayAction, workInfo);
        });
    }

    public void updateUI(WorkInfo workInfo) {
        // A missing or empty object list returns early and leaves the earlier content and the
        // stored post unchanged.
        if (workInfo == null || workInfo.getWorkObject() == null || workInfo.getWorkObject().isEmpty()) {
            return;
        }
        this.workInfo = workInfo;
        List<WorkObj> list = workInfo.getWorkObject();
        String url = "";
        String localPath = "";
        // Only the first object of type 1 counts, and its remote id and local path are taken as a
        // pair.
        for (int i = 0; i < list.size(); i++) {
            WorkObj obj = list.get(i);
            // type 1 is the cover image
            if (Objects.equals(1, obj.getType())) {
                url = obj.getObjectId();
                localPath = obj.getObjectPath();
                break;
            }
        }
        // With no such object, or an empty id, the shared default cover is used.
        if (TextUtils.isEmpty(url)) {
            url = CircleContact.CIRCLE_VOICE_DEFAULT_COVER;
        }
        // The local file is used only when its path is set and the file exists; otherwise the
        // remote address is loaded.
        if (!TextUtils.isEmpty(localPath) && FileUtil.checkFileExist(localPath)) {
            showImage(localPath, true);
        } else {
            showImage(url, false);
        }
        // The file size is read as seconds and scaled to milliseconds, while the play position is
        // already in milliseconds. A missing size becomes 1 ms, so the divisor below is never
        // zero.
        long durationTime = workInfo.getFileSize() == null ? 1L : workInfo.getFileSize() * 1000L;
        long currentTime = workInfo.getPlayDuration() == null ? 0L : workInfo.getPlayDuration();
        int progress = 0;
        // status 3: stopped
        if (Objects.equals(MusicPlayerService.STOP_MUSIC, workInfo.getVoicePlayStatus())) {
            // A stopped post shows its full length and keeps progress at 0.
            tvTime.setText(String.format(Locale.getDefault(), "%d''", durationTime / 1000));
        } else {
            // The label shows remaining whole seconds, never less than one. For example, size 12
            // and position 4500 give 7500 ms, shown as 7'', with progress 375 out of 1000. At
            // position 11500 the remaining 500 ms is raised to 1000 and shown as 1''.
            long playTime = durationTime - currentTime <= 1000 ? 1000 : durationTime - currentTime;
            tvTime.setText(String.format(Locale.getDefault(), "%d''", playTime / 1000));
            progress = (int) (((float) currentTime / durationTime) * 1000);
        }
        // The animated setProgress overload exists only from API 24, so older devices jump
        // straight to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(progress, true);
        } else {
            progressBar.setProgress(progress);
        }

        showNotePlayStatus();
    }

    /**
     * Any status other than playing, null included, shows the play icon. With no bound post, the
     * icon is left as it was.
     */
    private void showNotePlayStatus() {
        if (workInfo != null) {
            // status 1: playing
            if (Objects.equals(MusicPlayerService.PLAY_MUSIC, workInfo.getVoicePlayStatus())) {
                ivPlayStatus.setImageResource(R.drawable.icon_voice_pause);
            } else {
                ivPlayStatus.setImageResource(R.drawable.icon_voice_play);
            }
        }
    }

    /**
     * Works like the WorkInfo overload but stores circleWorkInfo and sets the icon through
     * showPlayStatus.
     */
    public void updateUI(CircleWorkInfo circleWorkInfo) {
        if (circleWorkInfo == null || circleWorkInfo.getWorkObject() == null || circleWorkInfo.getWorkObject().isEmpty()) {
            return;
        }
        this.circleWorkInfo = circleWorkInfo;
        List<WorkObj> list = circleWorkInfo.getWorkObject();
        String url = "";
        String localPath = "";
        for (int i = 0; i < list.size(); i++) {
            WorkObj obj = list.get(i);
            if (Objects.equals(1, obj.getType())) {
                url = obj.getObjectId();
                localPath = obj.getObjectPath();
                break;
            }
        }
        if (TextUtils.isEmpty(url)) {
            url = CircleContact.CIRCLE_VOICE_DEFAULT_COVER;
        }
        if (!TextUtils.isEmpty(localPath) && FileUtil.checkFileExist(localPath)) {
            showImage(localPath, true);
        } else {
            showImage(url, false);
        }
        long durationTime = circleWorkInfo.getFileSize() == null ? 1L : circleWorkInfo.getFileSize() * 1000L;
        long currentTime = circleWorkInfo.getPlayDuration() == null ? 0L : circleWorkInfo.getPlayDuration();
        int progress = 0;
        if (Objects.equals(MusicPlayerService.STOP_MUSIC, circleWorkInfo.getVoicePlayStatus())) {
            tvTime.setText(String.format(Locale.getDefault(), "%d''", durationTime / 1000));
        } else {
            long playTime = durationTime - currentTime <= 1000 ? 1000 : durationTime - currentTime;
            tvTime.setText(String.format(Locale.getDefault(), "%d''", playTime / 1000));
            progress = (int) (((float) currentTime / durationTime) * 1000);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(progress, true);
        } else {
            progressBar.setProgress(progress);
        }

        showPlayStatus();
    }

    /**
     * Each branch loads the same source twice, once into the blurred backdrop and once into the
     * foreground. Remote addresses first pass through transferUrl, and local paths load as files.
     * A translucent white shape stands in for the backdrop and gray for the foreground while
     * loading or after an error.
     */
    private void showImage(String url, boolean isLocalPath) {
        if (isLocalPath) {
            GlideApp.with(getContext())
                    .load(new File(url))
                    .apply(bgRequestOptions)
                    .error(RWrapper.getDrawable(R.drawable.shape_white_transparent_radius))
                    .placeholder(RWrapper.getDrawable(R.drawable.shape_white_transparent_radius))
                    .into(ivBg);
            GlideApp.with(getContext())
                    .load(new File(url))
                    .apply(imageRequestOptions)
                    .error(RWrapper.getDrawable(R.color.gray))
                    .placeholder(RWrapper.getDrawable(R.color.gray))
                    .into(imageView);
        } else {
            url = AliOssTokenInfo.transferUrl(url);
            GlideApp.with(getContext())
                    .load(url)
                    .apply(bgRequestOptions)
                    .error(RWrapper.getDrawable(R.drawable.shape_white_transparent_radius))
                    .placeholder(RWrapper.getDrawable(R.drawable.shape_white_transparent_radius))
                    .into(ivBg);
            GlideApp.with(getContext())
                    .load(url)
                    .apply(imageRequestOptions)
                    .error(RWrapper.getDrawable(R.color.gray))
                    .placeholder(RWrapper.getDrawable(R.color.gray))
                    .into(imageView);
        }
    }

    /**
     * Same rule as showNotePlayStatus, but it reads the circle post.
     */
    private void showPlayStatus() {
        if (circleWorkInfo != null) {
            if (Objects.equals(MusicPlayerService.PLAY_MUSIC, circleWorkInfo.getVoicePlayStatus())) {
                ivPlayStatus.setImageResource(R.drawable.icon_voice_pause);
            } else {
                ivPlayStatus.setImageResource(R.drawable.icon_voice_play);
            }
        }
    }

    public void setOnClickPlayAction(OnNextAction<CircleWorkInfo> onClickPlayAction) {
        this.onClickPlayAction = onClickPlayAction;
    }

    public void setOnClickNotePlayAction(OnNextAction<WorkInfo> onClickNotePlayAction) {
        this.onClickNotePlayAction = onClickNotePlayAction;
    }
}
