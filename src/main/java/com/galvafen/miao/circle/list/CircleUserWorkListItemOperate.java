/*
 * Supplies the handlers that a list of one user's circle works calls on taps. Tapping the title's
 * user photo opens a single-image preview, share opens a chat-list picker, tapping a user opens
 * their friend profile unless it is the listed user, and delete passes the work to the shared
 * helper. Each call builds a new anonymous OnNextAction. The handlers share only the Activity and
 * the listed userId captured in the constructor, and the photo preview runs through the private
 * previewHeader.
 */
package com.galvafen.miao.circle.list;

import android.app.Activity;
import android.text.TextUtils;

import com.galvafen.miao.circle.BaseCircleOperate;
import com.galvafen.miao.circle.CircleOperateHelper;
import com.galvafen.miao.circle.ICircleContact;
import com.galvafen.miao.circle.share.TalkListSelectActivity;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.photo.PhotoOperateParam;
import com.galvafen.photo.PhotoWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CircleUserWorkListItemOperate extends BaseCircleOperate {

    /**
     * Taken from the view at construction; every navigation and the photo preview start from this
     * Activity.
     */
    private Activity activity;
    /**
     * Id of the user whose works are listed, checked against the tapped user id before opening a
     * profile.
     */
    private long userId;
    private ICircleContact.ICircleView circleView;

    public CircleUserWorkListItemOperate(ICircleContact.ICircleView circleView, long userId) {
        super(circleView);
        this.activity = circleView.getActivity();
        this.userId = userId;
    }

    @Override
    public OnViewNextAction<CircleWorkInfo> contentClickAction() {
        return null;
    }

    @Override
    public OnNextAction<CircleWorkInfo> titleClickUserAction() {
        return new OnNextAction<CircleWorkInfo>() {
            @Override
            public void onNext(CircleWorkInfo circleWorkInfo) {
                // Skips null items and items with an empty photo path, so previewHeader gets only
                // non-empty paths from here.
                if (circleWorkInfo != null) {
                    String photoPath = circleWorkInfo.getPhoto();
                    if (!TextUtils.isEmpty(photoPath)) {
                        previewHeader(photoPath);
                    }
                }
            }
        };
    }

    @Override
    public OnNextAction<CircleWorkInfo> operateShareAction() {
        return new OnNextAction<CircleWorkInfo>() {
            @Override
            public void onNext(CircleWorkInfo circleWorkInfo) {
                if (circleWorkInfo != null) {
                    // Passes the whole work item, not just an id, to the chat-list picker.
                    TalkListSelectActivity.jumpTalkListSelectActivity(activity, circleWorkInfo);
                }
            }
        };
    }

    @Override
    public OnNextAction<Long> operateClickUserAction() {
        return new OnNextAction<Long>() {
            @Override
            public void onNext(Long result) {
                // Only open the profile of users other than the one whose works are listed
                if (result != userId) {
                    CircleOperateHelper.openFriendInfo(activity, result);
                }
            }
        };
    }

    private void previewHeader(String headeUrl) {
        if (!TextUtils.isEmpty(headeUrl)) {
            PhotoOperateParam previewOperate = new PhotoOperateParam();
            ArrayList<String> previewPaths = new ArrayList<>();
            Map<String, String> previewThumbMap = new HashMap<>();
            // The stored path is converted once, and the preview list and the thumbnail map both
            // use this converted URL as their key, so the two must match.
            String url = AliOssTokenInfo.transferUrl(headeUrl);
            previewPaths.add(url);
            // The thumbnail is a square of 40 dp in pixels, for example 120 px on a screen with
            // density 3.
            int size = DensityUtil.dp2px(40.0F);
            previewThumbMap.put(url, AliOssTokenInfo.generateSizeUrl(url,
                    size, size));
            previewOperate.previewPaths = previewPaths;
            // The preview holds a single image, so index 0 is the only valid position.
            previewOperate.previewIndex = 0;
            previewOperate.previewThumbMap = previewThumbMap;
            PhotoWrapper.getInstance().startOperate(4,
                    activity, previewOperate, null);
        }
    }

    @Override
    public OnNextAction<CircleWorkInfo> deleteWorkAction() {
        return new OnNextAction<CircleWorkInfo>() {
            @Override
            public void onNext(CircleWorkInfo circleWorkInfo) {
                // Passes the item on as received, with no null check here, unlike the other
                // handlers.
                CircleOperateHelper.deleteWorkInfo(circleWorkInfo);
            }
        };
    }
}
