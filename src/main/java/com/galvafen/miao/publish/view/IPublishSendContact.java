/*
 * Defines the contract between the publish screen's view and its presenter as two nested
 * interfaces. IPublishView exposes the screen's widgets, takes callbacks for location, create,
 * chat type, push type, bottle tags and plus-one labels, and accepts refreshed media, voice and
 * address data. Presenter owns a PublishBean and handles media, drafts, location, checks and the
 * current tag, label and topic selections. The view is typed with Presenter through IView, which
 * ties each view to this presenter type.
 */
package com.galvafen.miao.publish.view;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.circle.views.StoryVoiceView;
import com.galvafen.miao.publish.PublishBean;
import com.galvafen.caltaren.base.interfaces.IPresenter;
import com.galvafen.caltaren.base.interfaces.IView;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.mini.info.bottle.BottleTagInfo;
import com.galvafen.mini.info.circle.TopicInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.photo.media.LocalMedia;

import java.util.List;

/**
 * Only nests the two interfaces and declares no members of its own.
 */
public interface IPublishSendContact {

    /**
     * Most getters hand back raw widgets such as EditText, CheckBox and TextView, so a presenter
     * can read and change them directly.
     */
    interface IPublishView extends IView<Presenter> {

        Activity getActivity();

        View containerView();

        View photoListView();

        View chatTypeView();

        View permisionRela();

        CheckBox permisionCheckbox();

        View contentBottomView();

        View emojiTriggerView();

        View topicView();

        EditText editText();

        TextView tvLocation();

        View plusOneTriggerView();

        View plusOneView();

        View voiceView();

        View sendView();

        CheckBox selectedCheckbox();

        ImageView selectedTaggingImg();

        LinearLayout selectedLin();

        View userInfoView();

        CheckBox anonymousView();

        TextView anonymousNumTextView();

        TextView violationsMsgTextView();

        TextView inputNumTextView();

        TextView photoTriggerView();

        TextView cameraView();

        View maskView();

        void onSubViewShow(View view, boolean show);

        void onEmojiShow(boolean show);

        void setRecordStatus(boolean isStart);

        void updateNewMedia(List<WorkObj> list);

        void voiceEnable(boolean enable);

        void photoAndCameraEnable(boolean enable);

        /**
         * Takes two callbacks next to the new list, so the result of a voice update can be
         * reported back through them.
         */
        void updateNewVoice(List<WorkObj> list, OnNextAction<Boolean> success, OnNextAction<Boolean> cancelable);

        void setLocationPermissionAction(OnNextAction onNextAction);

        void updateLocationAddress(String address);

        void setCreateAction(OnNextAction<Boolean> onNextAction);

        /**
         * Takes both the callback and the current chat type, so the view can show the starting
         * value before any change comes back.
         */
        void setChatTypeAction(OnNextAction<Integer> onNextAction, int chatType);

        void setPushTypeAction(OnNextAction<Integer> onNextAction, int chatType);

        //------------------------- bottle-tags-action -------------------------

        void showBottleTag(List<BottleTagInfo> bottleTagInfos);

        void updateBottleTagInfo(@Nullable BottleTagInfo bottleTagInfo);

        void setSelectBottleTagInfo(OnNextAction2<BottleTagInfo, Boolean> onNextAction);

        void updatePlusOne(@Nullable PlusOneInfo plusOneInfo);

        void setSelectPlusOneInfo(OnNextAction2<PlusOneInfo, Boolean> onNextAction);

        void showUseLabel(List<PlusOneInfo> plusOneInfos);

        void deletePlusInfo(@NonNull PlusOneInfo info);

        /**
         * Returns a PlusOneInfo, not a boolean, so callers get an object back when they toggle
         * this state.
         */
        PlusOneInfo plusOneEnable(boolean enable);

        StoryVoiceView storyVoiceView();
    }

    interface Presenter extends IPresenter {

        @NonNull
        PublishBean getPublishBean();

        void choosePOI();

        /**
         * Takes a PublishBean, the same type that getPublishBean returns.
         */
        void restoreDraft(PublishBean publish);

        /**
         * The flag tells the presenter whether the selected media came from the photo path.
         */
        void addMedias(boolean addPhoto, List<LocalMedia> selectMedia);

        void clickAddMedia(String logPx);

        void previewMedia(WorkObj workObj, Integer sort);

        void deleteMedia(WorkObj workObj);

        void setChatType(@Nullable Integer chatType);

        void setPushType(@Nullable Integer pushType);

        /**
         * Reports its outcome through the callback, not a return value.
         */
        void check(boolean useDraftPost, OnNextAction<Boolean> onNextAction);

        void deletePlusInfo(PlusOneInfo plusOneInfo);

        /**
         * Both checks return a boolean directly, and the flag controls whether a warning message
         * is shown.
         */
        boolean checkSolve(boolean showWMsg);

        boolean checkGroup(boolean showWMsg);

        @NonNull
        List<LocalMedia> selectedMedias();

        void useLocation();

        void startLocation(boolean cancelable);

        void setOnDeleteAction(OnNextAction<WorkObj> onNextAction);

        void setOnChoosePOIAction(OnNextAction<Boolean> onNextAction);

        void setOnPreviewMediaAction(OnNextAction<Boolean> onNextAction);

        void setOnShowLocationAction(OnNextAction<Boolean> onNextAction);

        void selectedBottleTagInfo(BottleTagInfo bottleTagInfo);

        /**
         * Accepts null, unlike deletePlusInfo in the view, which requires a non-null label.
         */
        void selectedPlusInfo(@Nullable PlusOneInfo plusOneInfo);

        void selectedTopicList(TopicInfo topicInfo);

        void clearPlusOneInfo();
    }
}
