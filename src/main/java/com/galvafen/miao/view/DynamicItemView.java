/*
 * Shows the media of one dynamic post. setItems copies the work objects, and refresh shows either
 * the image grid or, for a single item of type 2, a video thumbnail in the player view. playVideo
 * configures the reusable option builder once per video path and wires callbacks that keep mute
 * state in DynamicManager, pause music through PlayManager and record playing status in
 * UserInfoManager. autoPlay then pauses or resumes playback, remembering the position per play
 * tag. onMeasure sizes the player to the video's aspect ratio, and setItems must run before
 * playVideo because playVideo reads the first item without a size check.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.galvafen.miao.R;
import com.galvafen.miao.manager.DynamicManager;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DynamicItemView extends FrameLayout {

    private static final String TAG = DynamicItemView.class.getName();

    /**
     * Private copy of the items passed to setItems. A single entry whose type equals 2 switches
     * the view into video mode.
     */
    private List<WorkObj> items = new ArrayList<>();
    private DynamicImageView dynamicImageView;
    private RelativeLayout imgsRela;
    private GSVideoPlayerView simplePlayer;
    /**
     * Playback position saved when autoPlay(false) pauses, keyed by the player's play tag (video
     * path plus list position), and restored as a seek-on-start on the next autoPlay(true).
     */
    private Map<String, Integer> playTimeMap = new HashMap<>();
    /**
     * Starts empty rather than null. It is passed to the image view on every showImages call, so
     * setNickName should run before setItems for the new name to appear.
     */
    private String nickName = "";
    private boolean isEnterUserDetailPage = false;
    /**
     * Defaults to -1 until setEnterUserDetailPage stores a caller-supplied id.
     */
    private Long userId = -1L;

    /**
     * Used to decide whether playVideo must reconfigure the builder. Resetting it to null in
     * setItems forces a rebuild for the new items.
     */
    private String currentPlayVideoPath;//用来保存当前播放的视频
    /**
     * One builder per view, reused for every configuration. Each build(simplePlayer) applies the
     * options set just before it.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;


    public DynamicItemView(Context context) {
        this(context, null);
    }

    public DynamicItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here. The layout must be inflated before init, because
     * init looks up the child views by id.
     */
    public DynamicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.view_dynamic_item, this);
        init();

        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

    }

    private void init() {
        items.clear();
        dynamicImageView = findViewById(R.id.dynamicImageView);
        simplePlayer = findViewById(R.id.view_video_player);
    }

    public DynamicImageView getDynamicImageView() {
        return dynamicImageView;
    }

    /**
     * A null or empty list leaves the view with no items, and refresh then shows an empty image
     * grid. Clearing currentPlayVideoPath matters because the player callbacks capture the WorkObj
     * of the items present when they were built. Without the reset, a reused view showing the same
     * URL would keep callbacks that read the old item's voice setting.
     */
    public void setItems(List<WorkObj> items) {
        this.currentPlayVideoPath = null;
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        refresh();
    }

    /**
     * Inflates one of four remark layouts chosen by item count capped at 4, and fills every text
     * view in it with the nickname. For example, 6 items select layout 4 with four nickname
     * labels.
     */
    private void showOrHideRemark() {
        imgsRela.setVisibility(items != null && items.size() > 0 ? VISIBLE : GONE);
        View view = null;
        if (items != null && items.size() > 0) {
            switch (items.size() > 4 ? 4 : items.size()) {
                    case 1:
                        view = View.inflate(getContext(), R.layout.circle_remark_layout_1, null);
                        TextView maoZhuaRemarkLayout1Tv = (TextView)view.findViewById(R.id.maozhua_remark_layout1_tv);
                        maoZhuaRemarkLayout1Tv.setText(nickName);
                        break;
                    case 2:
                        view = View.inflate(getContext(), R.layout.circle_remark_layout_2, null);
                        TextView maoZhuaRemarkLayout2Tv1 = (TextView)view.findViewById(R.id.maozhua_remark_layout2_tv1);
                        TextView maoZhuaRemarkLayout2Tv2 = (TextView)view.findViewById(R.id.maozhua_remark_layout2_tv2);
                        maoZhuaRemarkLayout2Tv1.setText(nickName);
                        maoZhuaRemarkLayout2Tv2.setText(nickName);
                        break;

                    case 3:
                        view = View.inflate(getContext(), R.layout.circle_remark_layout_3, null);
                        TextView maoZhuaRemarkLayout3Tv1 = (TextView)view.findViewById(R.id.maozhua_remark_layout3_tv1);
                        TextView maoZhuaRemarkLayout3Tv2 = (TextView)view.findViewById(R.id.maozhua_remark_layout3_tv2);
                        TextView maoZhuaRemarkLayout3Tv3 = (TextView)view.findViewById(R.id.maozhua_remark_layout3_tv3);
                        maoZhuaRemarkLayout3Tv1.setText(nickName);
                        maoZhuaRemarkLayout3Tv2.setText(nickName);
                        maoZhuaRemarkLayout3Tv3.setText(nickName);
                        break;

                    case 4:
                        view = View.inflate(getContext(), R.layout.circle_remark_layout_4, null);
                        TextView maoZhuaRemarkLayout4Tv1 = (TextView)view.findViewById(R.id.maozhua_remark_layout4_tv1);
                        TextView maoZhuaRemarkLayout4Tv2 = (TextView)view.findViewById(R.id.maozhua_remark_layout4_tv2);
                        TextView maoZhuaRemarkLayout4Tv3 = (TextView)view.findViewById(R.id.maozhua_remark_layout4_tv3);
                        TextView maoZhuaRemarkLayout4Tv4 = (TextView)view.findViewById(R.id.maozhua_remark_layout4_tv4);
                        maoZhuaRemarkLayout4Tv1.setText(nickName);
                        maoZhuaRemarkLayout4Tv2.setText(nickName);
                        maoZhuaRemarkLayout4Tv3.setText(nickName);
                        maoZhuaRemarkLayout4Tv4.setText(nickName);
                        break;
            }
            if (view != null) {
                imgsRela.addView(view);
            }
        }
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Applies the same video test as isVideo: exactly one item whose type equals 2. Every other
     * case, including an empty list, goes to the image grid.
     */
    private void refresh() {
        if (items.size() == 1 && Objects.equals(items.get(0).getType(), 2)) {
            showVideoThumb();
        } else {
            showImages();
        }
    }

    private void showImages() {
        dynamicImageView.setVisibility(VISIBLE);
        simplePlayer.setVisibility(GONE);
        dynamicImageView.setNickName(nickName);
        dynamicImageView.refresh(items);
    }


    /**
     * Only prepares the thumbnail; playback starts in playVideo or autoPlay.
     */
    private void showVideoThumb() {
        dynamicImageView.setVisibility(GONE);
        simplePlayer.setVisibility(VISIBLE);

        WorkObj workObj = items.get(0);
        //加载远程地址
        String videoUrl = workObj.getObjectUrl();
        // Clears any error icon left over from a previous item before the existence check below.
        simplePlayer.showErrorImv(false);
        String thumbUrl = workObj.getThumbnailUrl();
        // An item with a null or negative id and a non-http URL is treated as local. If its file
        // is missing the error icon is shown, and the thumbnail is loaded from the video path
        // itself instead of thumbnailUrl.
        if ((workObj.getId() == null || workObj.getId() < 0L) && !videoUrl.startsWith("http") && !videoUrl.startsWith("https")) {
            boolean exist = FileUtil.isFileExists(videoUrl);
            if (!exist) {
                simplePlayer.showErrorImv(true);
            }
            thumbUrl = workObj.getObjectUrl();
        }
        //加载缩略图
        ImageView imvThumb = simplePlayer.getImvThumb();
        // The transparent placeholder and error drawables keep a blank frame while loading and
        // after a failed load.
        GlideApp.with(getContext())
                .load(thumbUrl)
                .placeholder(RWrapper.getDrawable(R.color.translate))
                .error(RWrapper.getDrawable(R.color.translate))
                .into(imvThumb);
    }

    /**
     * position feeds both the play tag and the builder's play position, so the same URL at two
     * list positions gets different tags. With autoPlay false, the player is only configured, not
     * started.
     */
    public void playVideo(boolean autoPlay, int position) {
        WorkObj workObj = items.get(0);
        //加载远程地址
        String videoUrl = workObj.getObjectUrl();
        //优先加载本地
        String localPath = workObj.getObjectPath();
        // A non-empty objectPath that exists on disk takes priority over the remote objectUrl.
        if (!TextUtils.isEmpty(localPath) && FileUtil.checkFileExist(localPath)) {
            videoUrl = localPath;
        }

        simplePlayer.showErrorImv(false);
        // Same local-item rule as in showVideoThumb. Here a missing file shows the error icon and
        // stops before any player setup.
        if ((workObj.getId() == null || workObj.getId() < 0L) && !videoUrl.startsWith("http") && !videoUrl.startsWith("https")
                && !TextUtils.isEmpty(videoUrl) && !FileUtil.checkFileExist(videoUrl)) {
            simplePlayer.showErrorImv(true);
            return;
        }
        // Reached only for an empty path. A missing local file already returned above.
        if (TextUtils.isEmpty(videoUrl)) {
            throw new NullPointerException("play path not be empty!!!");
        }

        dynamicImageView.setVisibility(GONE);
        simplePlayer.setVisibility(VISIBLE);
        //如果地址一样，不做二次配置
        if (!Objects.equals(currentPlayVideoPath, videoUrl)) {
            currentPlayVideoPath = videoUrl;
            gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setUrl(currentPlayVideoPath)
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setCachePath(new File(getContext().getCacheDir().getAbsolutePath()))
                    .setPlayTag(currentPlayVideoPath + position)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(false)
                    .setLooping(true)
                    .setNeedShowWifiTip(false)
                    .setPlayPosition(position)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            boolean isOpenVoice = DynamicManager.getInstance().isOpenVoice(workObj.getObjectId());
                            boolean mute = !isOpenVoice;
                            simplePlayer.setMute(mute);
                            //音乐播放中且视频静音时，暂停视频
                            if (PlayManager.isPlaying() && mute) {
                                GSYVideoManager.onPause();
                                UserInfoManager.getInstance().setPlayVideoStatus(0);
                            } else {
                                UserInfoManager.getInstance().setPlayVideoStatus(1);
                            }
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            boolean isOpenVoice = DynamicManager.getInstance().isOpenVoice(workObj.getObjectId());
                            boolean mute = !isOpenVoice;
                            simplePlayer.setMute(mute);
                        }

                        @Override
                        public void onClickStartIcon(String url, Object... objects) {
                            super.onClickStartIcon(url, objects);
                            //暂停当前音乐
                            PlayManager.pause();
                            Integer status = UserInfoManager.getInstance().getVoiceCallStatus();
                            if (Objects.equals(1, status)) {
                                LogWrapper.d("-", " is voice call ");
                                ToastWrapper.showToast(RWrapper.getString(R.string.circle_play_is_voice_call));
                                //语音通话中，，暂停播放此视频
                                simplePlayer.postDelayed(() -> GSYVideoManager.onPause(), 1000L);

                            } else {
                                UserInfoManager.getInstance().setPlayVideoStatus(1);
                            }
                        }

                        @Override
                        public void onClickStop(String url, Object... objects) {
                            super.onClickStop(url, objects);
                            UserInfoManager.getInstance().setPlayVideoStatus(0);
                        }


                        @Override
                        public void onClickResume(String url, Object... objects) {
                            super.onClickResume(url, objects);
                            //暂停当前音乐
                            PlayManager.pause();
                            Integer status = UserInfoManager.getInstance().getVoiceCallStatus();
                            if (Objects.equals(1, status)) {
                                LogWrapper.d("-", " is voice call ");
                                ToastWrapper.showToast(RWrapper.getString(R.string.circle_play_is_voice_call));
                                //语音通话中，，暂停播放此视频
                                simplePlayer.postDelayed(() -> GSYVideoManager.onPause(), 1000L);
                            } else {
                                UserInfoManager.getInstance().setPlayVideoStatus(1);
                            }
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            //停止当前音乐
                            PlayManager.stop();
                            Integer status = UserInfoManager.getInstance().getVoiceCallStatus();
                            if (Objects.equals(1, status)) {
                                LogWrapper.d("-", " is voice call ");
                                ToastWrapper.showToast(RWrapper.getString(R.string.circle_play_is_voice_call));
                                //语音通话中，，暂停播放此视频
                                simplePlayer.postDelayed(() -> GSYVideoManager.onPause(), 1000L);
                            } else {
                                boolean isOpenVoice = DynamicManager.getInstance().isOpenVoice(workObj.getObjectId());
                                boolean needMute = !isOpenVoice;
                                simplePlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                                simplePlayer.setMute(needMute);
                            }
                        }
                    }).build(simplePlayer);

            // Title and back button are hidden in the inline player. Mute is set here as well as
            // in onPrepared, so the first frames already follow the saved setting.
            simplePlayer.getTitleTextView().setVisibility(GONE);
            simplePlayer.setMute(!DynamicManager.getInstance().isOpenVoice(workObj.getObjectId()));

            simplePlayer.getBackButton().setVisibility(GONE);
            // Whenever the user toggles mute, the value reported by the player is stored under
            // this item's object id through saveOpenVoice.
            simplePlayer.setMuteClickAction((mute) -> {
                DynamicManager.getInstance().saveOpenVoice(workObj.getObjectId(), mute);
            });
        }

        if (autoPlay) {
            boolean isOpenVoice = DynamicManager.getInstance().isOpenVoice(workObj.getObjectId());
            boolean needMute = !isOpenVoice;
            simplePlayer.setMute(needMute);

            simplePlayer.startPlayLogic();
        }
    }

    /**
     * Uses only objectUrl and never objectPath, unlike playVideo. An empty item list is a no-op.
     */
    public void autoPlay(boolean play) {
        if (items == null || items.isEmpty()) {
            return;
        }
        simplePlayer.showErrorImv(false);
        WorkObj workObj = items.get(0);
        //加载远程地址
        String videoUrl = workObj.getObjectUrl();

        if ((workObj.getId() == null || workObj.getId() < 0L) && !videoUrl.startsWith("http") && !videoUrl.startsWith("https")
                && !TextUtils.isEmpty(videoUrl) && !FileUtil.checkFileExist(videoUrl)) {
            simplePlayer.showErrorImv(true);
            return;
        }
        if (play) {
            boolean isOpenVoice = DynamicManager.getInstance().isOpenVoice(workObj.getObjectId());
            boolean isMute = !isOpenVoice;
            simplePlayer.setMute(isMute);
            // A player already in a playing state is resumed through the global manager instead of
            // being restarted.
            if (simplePlayer.isInPlayingState()) {
                GSYVideoManager.onResume();
            } else {
                // A saved position of 0 or none starts from the beginning; a positive position is
                // passed as the seek-on-start offset.
                Integer lastPosition = playTimeMap.get(simplePlayer.getPlayTag());
                if (null == lastPosition) {
                    lastPosition = 0;
                }
                if (lastPosition > 0) {
                    simplePlayer.setSeekOnStart(lastPosition);
                }
                simplePlayer.startPlayLogic();
            }
        } else {
            // Pausing saves the current position first, so the next autoPlay(true) can continue
            // from there.
            if (simplePlayer.isInPlayingState()) {
                playTimeMap.put(simplePlayer.getPlayTag(), simplePlayer.getCurrentPositionWhenPlaying());
                GSYVideoManager.onPause();
            }
        }
    }

    public void release() {

    }


    /**
     * Shares the type-2 single-item test with refresh and reSizePlayerView.
     */
    public boolean isVideo() {
        return items.size() == 1 && Objects.equals(items.get(0).getType(), 2);
    }

    /**
     * The player's size depends on the width offered by the parent, so it is recalculated on every
     * measure pass after the normal measurement.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        reSizePlayerView(width);
    }

    /**
     * Does nothing for a zero width, no items or non-video content. A video without a positive
     * width and height falls back to a width-by-width square.
     */
    private void reSizePlayerView(int width) {
        if (width == 0 || items.isEmpty()) {
            return;
        }
        if (items.size() != 1 || !Objects.equals(items.get(0).getType(), 2)) {
            return;
        }
        WorkObj item = items.get(0);

        ViewGroup.LayoutParams lp = simplePlayer.getLayoutParams();
        if (item.getWidth() != null && item.getWidth() > 0 && item.getHigh() != null && item.getHigh() > 0) {
            int[] params = calculateOne(width);
            if (params != null && params.length == 2) {
                lp.width = params[0];
                lp.height = params[1];
            }
        } else {
            lp.width = width;
            lp.height = width;
        }
        simplePlayer.setLayoutParams(lp);
    }

    /**
     * Returns player width and height for the given width, with the height-to-width ratio clamped
     * to between 1/3 and 3. For example, a 1920x1080 landscape video in 1000 px gives ratio 0.5625
     * and a size of 1000x562. A 1080x1920 portrait video gives ratio 1.778 and height 1777, which
     * is more than 1000, so the result is scaled to 562x1000. A missing dimension counts as 1.
     */
    private int[] calculateOne(int measuredWidth) {
        WorkObj workObj = items.get(0);
        int high = workObj.getHigh() == null ? 1 : workObj.getHigh();
        int width = workObj.getWidth() == null ? 1 : workObj.getWidth();
        float whRatio = high * 1.0f / width * 1.0f;
        if (whRatio > 3.0f) {
            whRatio = 3.0f;
        }
        if (whRatio < 1.0f / 3.0f) {
            whRatio = 1.0f / 3.0f;
        }
        int realWidth = width;
        int realHeight = high;
        // Landscape uses the clamped ratio and fills the full width.
        if (whRatio < 1.0f) {
            //比例小于1  认为宽大于高  以宽为准
            if (width > measuredWidth) {
                realWidth = measuredWidth;
                realHeight = (int) (measuredWidth * whRatio);
            } else {
                realWidth = measuredWidth;
                realHeight = (int) (measuredWidth * whRatio);
            }
        } else {
            //比例大于等于1，认为高大于宽  以高为准
            if (realWidth > measuredWidth) {
                realWidth = measuredWidth;
                realHeight = (int) (measuredWidth * whRatio);
            } else {
                realWidth = measuredWidth;
                realHeight = (int) (measuredWidth * whRatio);
            }
            // Caps portrait height at the measured width and shrinks the width by the same factor,
            // so tall videos never take up more than a square.
            if (realHeight > measuredWidth) {
                float whRy = measuredWidth * 1.0f / realHeight * 1.0f;
                realWidth = (int) (measuredWidth * whRy);
                realHeight = measuredWidth;
            }
        }
        return new int[]{realWidth, realHeight};
    }

    /**
     * Forwards recycling to the image grid; the player is left as it is.
     */
    public void recycled() {
        dynamicImageView.recycled();
    }

    public void onDelete() {
        // Removes the saved voice setting under the object id of the first item, if there is one.
        if (!items.isEmpty()) {
            DynamicManager.getInstance().removeOpenVoice(items.get(0).getObjectId());
        }
    }


    /**
     * Stores the flag and id, and forwards both to the image grid.
     */
    public void setEnterUserDetailPage(boolean isEnterUserDetailPage, Long userId) {
        this.isEnterUserDetailPage = isEnterUserDetailPage;
        this.userId = userId;
        dynamicImageView.setEnterUserDetailPage(isEnterUserDetailPage, userId);
    }
}
