/*
 * A compound view that shows a voice clip's length and plays it through the VoicePlayManager
 * singleton when clicked. setVoice stores the URL and duration, shows the duration text and
 * resizes the view's width in proportion to the duration. A click passes through
 * ClickWrapper.canClick and then calls play. play pauses the manager if it reports playing, and
 * otherwise starts playback with a listener. That listener animates the icon, shows the remaining
 * seconds and reports start and completion to playAction. setVoice reads getLayoutParams, so it
 * needs the view to have layout params first.
 */
package com.galvafen.caltaren.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.wrapper.ClickWrapper;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.VoicePlayManager;

public class ViewVoicePlay extends ConstraintLayout implements View.OnClickListener{

    private ImageView imvPlay;
    private TextView tvDuration;
    private Long duration = 0L;
    private AnimationDrawable animationDrawable;
    private OnNextAction2<String,Boolean> playAction;
    private String voiceUrl;
    private int maxWith;

    private static final int MAX_WITH = 200;
    private static final int DURATION_MAX_LENGTH = 15;

    public ViewVoicePlay(Context context) {
        this(context,null);
    }

    public ViewVoicePlay(Context context, AttributeSet attrs) {
        super(context,attrs);
        inflate(context,R.layout.view_voice_play,this);
        // The default cap is 200dp converted to pixels. setMaxWith replaces it with a value that
        // setVoice uses directly as a pixel width.
        maxWith = DensityUtil.dp2px(MAX_WITH);
        initViews();
        setOnClickListener(this);
    }

    public void setMaxWith(int maxWith){
        this.maxWith = maxWith;
    }

    public void setPlayAction(OnNextAction2<String, Boolean> playAction){
        this.playAction = playAction;
    }

    private void initViews(){
        imvPlay = findViewById(R.id.imv_play);
        tvDuration = findViewById(R.id.tv_play_duration);
    }

    public void setVoice(String audioUrl,Long duration){
        this.voiceUrl = audioUrl;
        this.duration = duration;
        tvDuration.setText(RWrapper.getString(R.string.voice_play_duration, duration));
        // A zero duration leaves the current layout width untouched.
        if(duration!=0){
            ViewGroup.LayoutParams lp = getLayoutParams();
            // The width scales linearly against DURATION_MAX_LENGTH. For example, maxWith 600px
            // and duration 5 give 600 * 5 / 15 = 200px.
            lp.width =(int) (maxWith*(duration*1.0f/DURATION_MAX_LENGTH));
            setLayoutParams(lp);
        }
    }

    public void play(){
        if(!TextUtils.isEmpty(voiceUrl)){
            VoicePlayManager.VoiceConfig vc = new VoicePlayManager.VoiceConfig(voiceUrl);
            vc.isBreakAll = true;
            // The playing check is on the shared manager, not on this view's URL, so a click while
            // any clip plays pauses it instead of starting this one.
            if(VoicePlayManager.getInstance().isPlaying()){
                VoicePlayManager.getInstance().pause();
            }else{
                VoicePlayManager.getInstance().playMusic(vc, new VoicePlayManager.OnVoicePlayListener() {
                    @Override
                    public void onPlayStateChange(int state) {
                        // Playing starts the icon animation and reports (voiceUrl, true).
                        // Completion reports false.
                        if(state == VoicePlayManager.STATE_PLAYING){
                            //开始播放
                            playAnim(true);
                            //播放响应
                            ActionUtils.next(playAction,voiceUrl,true);
                        }else if(state == VoicePlayManager.STATE_COMPLETION){
                            // Restores the full duration text, because onPlayTimeChange left the
                            // remaining time on screen.
                            playAnim(false);
                            //没有播放进度展示
                            tvDuration.setText(RWrapper.getString(R.string.voice_play_duration, ViewVoicePlay.this.duration));
                            //播放响应
                            ActionUtils.next(playAction,voiceUrl,false);
                        }else if(state == VoicePlayManager.STATE_PAUSE){
                            playAnim(false);
                        }
                    }

                    // Remaining time uses integer division. For example, total 12000ms minus
                    // played 4500ms gives 7500 / 1000 = 7.
                    @Override
                    public void onPlayTimeChange(long playTime, long totalDuration) {
                        // 显示剩余播放时间
                        tvDuration.setText(RWrapper.getString(R.string.voice_play_duration,(totalDuration - playTime)/1000));
                    }
                });
            }
        }
    }

    /**
     * Fetches the icon's drawable as an AnimationDrawable on first use and caches it. Stopping
     * also selects frame 0, so the icon returns to its first frame.
     */
    private void playAnim(boolean isPlay){
        if (animationDrawable == null) {
            animationDrawable = (AnimationDrawable) imvPlay.getDrawable();
        }

        if (animationDrawable != null) {
            if (isPlay) {
                animationDrawable.start();
            } else {
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
            }
        }
    }

    public void release(){
        VoicePlayManager.getInstance().releasePlayer();
    }

    @Override
    public void onClick(View v) {
        if(ClickWrapper.canClick(v)){
            play();
        }
    }
}
