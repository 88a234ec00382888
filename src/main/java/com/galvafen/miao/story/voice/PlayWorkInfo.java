/*
 * Parcelable description of one audio item, passed through the binder (playMusic, getPlayingMusic)
 * and inside EventPlayVoice. MusicPlayerService updates voicePlayStatus and playDuration on the
 * same instance while it plays. Each boxed field is parcelled as a presence byte (0 for null, 1
 * for set) followed by its value; strings are written directly. writeToParcel and the Parcel
 * constructor must keep the same field order: id, url, bgUrl, voicePlayStatus, playDuration,
 * allDuration.
 */
package com.galvafen.miao.story.voice;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayWorkInfo implements Parcelable {

    private Long id;
    private String url;
    private String bgUrl;

    //播放时长
    private Long playDuration;

    //音频总时长
    private Long allDuration;

    //当前播放的该语音的状态
    private Integer voicePlayStatus;

    /**
     * The parameter order differs from the parcel order: status comes before the played duration
     * here.
     */
    public PlayWorkInfo(Long id, String url, String bgUrl,
                        Integer voicePlayStatus,
                        Long duration,
                        Long allDuration) {
        this.id = id;
        this.url = url;
        this.bgUrl = bgUrl;
        this.voicePlayStatus = voicePlayStatus;
        this.playDuration = duration;
        this.allDuration = allDuration;
    }

    protected PlayWorkInfo(Parcel in) {
        // For example, a null id was written as a single 0 byte with no long after it, so it reads
        // back as null and the next read is url.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        url = in.readString();
        bgUrl = in.readString();
        if (in.readByte() == 0) {
            voicePlayStatus = null;
        } else {
            voicePlayStatus = in.readInt();
        }
        if (in.readByte() == 0) {
            playDuration = null;
        } else {
            playDuration = in.readLong();
        }
        if (in.readByte() == 0) {
            allDuration = null;
        } else {
            allDuration = in.readLong();
        }
    }

    /**
     * Used by the platform to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PlayWorkInfo> CREATOR = new Creator<PlayWorkInfo>() {
        @Override
        public PlayWorkInfo createFromParcel(Parcel in) {
            return new PlayWorkInfo(in);
        }

        @Override
        public PlayWorkInfo[] newArray(int size) {
            return new PlayWorkInfo[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getVoicePlayStatus() {
        return voicePlayStatus;
    }

    public void setVoicePlayStatus(Integer voicePlayStatus) {
        this.voicePlayStatus = voicePlayStatus;
    }

    public Long getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(Long playDuration) {
        this.playDuration = playDuration;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public Long getAllDuration() {
        return allDuration;
    }

    public void setAllDuration(Long allDuration) {
        this.allDuration = allDuration;
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(url);
        dest.writeString(bgUrl);
        if (voicePlayStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(voicePlayStatus);
        }
        if (playDuration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(playDuration);
        }
        if (allDuration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(allDuration);
        }
    }
}
