/*
 * Bottom input bar that shows either an editable emoji text field or a read-only emoji text view,
 * next to send, photo, emoji and plus-one controls. Clicks are passed to an IHomeSendController
 * when one has been set. It implements the publish view contract, but only the input, emoji,
 * photo, plus-one, send and container views come from the layout. The other view accessors return
 * null, so callers must check them before use. Its own setters cover the send button state,
 * plus-one visibility, the read-only text and hint, and the emoji icon.
 */
package com.galvafen.miao.publish.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.views.StoryVoiceView;
import com.galvafen.miao.homepage.IHomeSendController;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.bottle.BottleTagInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.List;

public class BottomSendView extends LinearLayout implements IPublishSendContact.IPublishView {

    /**
     * Written by the boolean constructor and setShowEditText, and both show exactly one of etText
     * and tvEmojiView; the other constructors leave the visibility to the layout.
     */
    private boolean isShowEditText = false;
    private EmojiconEditText etText;
    private TextView tvSend;
    private ImageView imvEmoji;
    private TextView tvPhotos;
    private EmojiconTextView tvEmojiView;
    private TextView tvPlusOne;
    private IHomeSendController sendController;
    private IPublishSendContact.Presenter presenter;

    public BottomSendView(Context context) {
        this(context, null);
    }

    /**
     * 设置是否显示输入框
     * @param context
     * @param isShowEditText
     */
    public BottomSendView(Context context, boolean isShowEditText) {
        // Delegates to the inflating constructor first, so the child views exist before their
        // visibility is set.
        this(context, null);
        this.isShowEditText = isShowEditText;
        etText.setVisibility(isShowEditText ? VISIBLE : GONE);
        tvEmojiView.setVisibility(isShowEditText ? GONE : VISIBLE);
    }

    public void setShowEditText(boolean isShowEditText) {
        this.isShowEditText = isShowEditText;
        etText.setVisibility(isShowEditText ? VISIBLE : GONE);
        tvEmojiView.setVisibility(isShowEditText ? GONE : VISIBLE);
    }

    public BottomSendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this bar, so the findViewById lookups below find children of
        // the bar itself.
        inflate(context, R.layout.view_bottom_send, this);
        etText = (EmojiconEditText) findViewById(R.id.et_input);
        tvSend = (TextView) findViewById(R.id.tv_send);
        imvEmoji = (ImageView) findViewById(R.id.imv_emoji);
        tvPhotos = (TextView) findViewById(R.id.tv_photos);
        tvEmojiView = (EmojiconTextView) findViewById(R.id.tv_input);
        tvPlusOne = (TextView) findViewById(R.id.tv_clock_in);
        // Long clicks are turned off, so the read-only text only reacts to a tap, which asks for
        // the keyboard.
        tvEmojiView.setLongClickable(false);
        // Each trigger view is tagged with a name string under the clickwrapper id.
        tvPhotos.setTag(R.id.clickwrapper,"tvPhotos");
        tvPlusOne.setTag(R.id.clickwrapper,"tvPlusOne");
        imvEmoji.setTag(R.id.clickwrapper,"imvEmoji");
        addListener();
    }

    /**
     * Each listener checks sendController at click time, so the controller can be set after
     * construction; taps before that do nothing.
     */
    private void addListener() {
        tvSend.setOnClickListener(v -> {
            if (sendController != null)
                sendController.clickSend();
        });
        tvPhotos.setOnClickListener(v -> {
            if (sendController != null)
                sendController.showSubPhotos();
        });
        imvEmoji.setOnClickListener(v -> {
            if (sendController != null)
                sendController.showSubEmoji();
        });
        tvEmojiView.setOnClickListener(v -> {
            if (sendController != null)
                sendController.showKeyboard();
        });
        tvPlusOne.setOnClickListener(v -> {
            if (sendController != null)
                sendController.showSubPlusOne();
        });
    }

    public void setSendController(IHomeSendController sendController) {
        this.sendController = sendController;
    }

    @Override
    public void showUseLabel(List<PlusOneInfo> plusOneInfoList) {

    }

    @Override
    public void setSelectPlusOneInfo(OnNextAction2<PlusOneInfo, Boolean> selectPlusOneInfoAction) {

    }

    @Override
    public void setSelectBottleTagInfo(OnNextAction2<BottleTagInfo, Boolean> selectBottleTagInfo) {

    }

    @Override
    public void setChatTypeAction(OnNextAction<Integer> chatTypeAction, int defaultChatType) {

    }

    @Override
    public void deletePlusInfo(@NonNull PlusOneInfo plusOneInfo) {

    }

    @Override
    public EditText editText() {
        return etText;
    }

    @Override
    public View emojiTriggerView() {
        return imvEmoji;
    }

    /**
     * Clears both the editable field and the read-only text, so neither keeps a stale draft after
     * sending.
     */
    public void clear() {
        etText.setText("");
        etText.clearFocus();
        setTvContent("");
    }

    @Override
    public TextView photoTriggerView() {
        return tvPhotos;
    }

    /**
     * Like the other null-returning accessors, this tells the presenter that the bar has no such
     * view.
     */
    @Override
    public TextView cameraView() {
        return null;
    }

    @Override
    public View voiceView() {
        return null;
    }

    @Override
    public View topicView() {
        return null;
    }

    @Override
    public View chatTypeView() {
        return null;
    }

    @Override
    public View plusOneTriggerView() {
        return tvPlusOne;
    }

    @Override
    public View sendView() {
        return tvSend;
    }

    @Override
    public LinearLayout selectedLin() {
        return null;
    }

    @Override
    public CheckBox selectedCheckbox() {
        return null;
    }

    @Override
    public ImageView selectedTaggingImg() {
        return null;
    }

    @Override
    public CheckBox permisionCheckbox() {
        return null;
    }

    @Override
    public View permisionRela() {
        return null;
    }

    @Override
    public View plusOneView() {
        return null;
    }

    /**
     * Returns the bar itself as the container, so hiding or showing it affects every control
     * inside.
     */
    @Override
    public View containerView() {
        return this;
    }

    @Override
    public View contentBottomView() {
        return null;
    }

    @Override
    public View userInfoView() {
        return null;
    }

    @Override
    public TextView anonymousNumTextView() {
        return null;
    }

    @Override
    public View maskView() {
        return null;
    }

    @Override
    public CheckBox anonymousView() {
        return null;
    }

    @Override
    public StoryVoiceView storyVoiceView() {
        return null;
    }

    @Override
    public View photoListView() {
        return null;
    }

    @Override
    public TextView inputNumTextView() {
        return null;
    }

    @Override
    public void setPushTypeAction(OnNextAction<Integer> pushTypeAction, int defaultPushType) {

    }

    public void removeFocus() {
        etText.clearFocus();
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and passes it to the plus-one
     * trigger as it is.
     */
    public void setPlusOneVisible(int visible) {
        tvPlusOne.setVisibility(visible);
    }

    public void setTvContent(String content) {
        tvEmojiView.setText(content);
    }

    public void setTvHint(String hint) {
        tvEmojiView.setHint(hint);
    }

    /**
     * The enabled flag, background and text color change together: enabled gives the yellow
     * background with black text, and disabled gives gray with light gray text.
     */
    public void setEnableSend(boolean isEnable) {
        tvSend.setEnabled(isEnable);
        tvSend.setBackgroundResource(isEnable ? R.drawable.sel_yellow_round4 : R.drawable.sel_gray_round6);
        tvSend.setTextColor(RWrapper.getColor(isEnable ? R.color.color_text_black : R.color.gray_little));

    }

    @Override
    public PlusOneInfo plusOneEnable(boolean isEnable) {
        return null;
    }

    public EmojiconTextView getTvEmojiView() {
        return tvEmojiView;
    }

    @Override
    public void onEmojiShow(boolean isShow) {
        // Shows a keyboard icon while the emoji panel is shown and the emoji icon otherwise.
        imvEmoji.setImageDrawable(RWrapper.getDrawable(isShow ? R.drawable.icon_keyboard : R.drawable.icon_publish_emoji));
    }

    @Override
    public void updateNewMedia(List<WorkObj> newMedia) {

    }

    @Override
    public void photoAndCameraEnable(boolean enable) {

    }

    @Override
    public void voiceEnable(boolean enable) {

    }

    @Override
    public Activity getActivity() {
        // Casts the context directly, so building the bar with a context that is not an Activity
        // makes this throw ClassCastException.
        return (Activity) getContext();
    }

    @Override
    public void updatePlusOne(@Nullable PlusOneInfo plusOneInfo) {

    }

    @Override
    public void setLocationPermissionAction(OnNextAction onLocationPermissionAction) {

    }

    @Override
    public void setCreateAction(OnNextAction<Boolean> createAction) {

    }

    @Override
    public void updateNewVoice(List<WorkObj> newVoices,OnNextAction<Boolean> isDeleteRecordAction,OnNextAction<Boolean> isSelectCoverAction){

    }

    /**
     * 更新定位信息
     *
     * @param poiLocation
     */
    @Override
    public void updateLocationAddress(String poiLocation) {

    }

    @Override
    public void showBottleTag(List<BottleTagInfo> bottleTagInfos) {

    }

    @Override
    public void updateBottleTagInfo(@Nullable BottleTagInfo bottleTagInfo) {

    }

    @Override
    public void onSubViewShow(View look, boolean isShow) {

    }

    @Override
    public void setPresenter(@NonNull IPublishSendContact.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public TextView violationsMsgTextView() {
        return null;
    }

    @Override
    public TextView tvLocation() {
        return null;
    }

    @Override
    public void setRecordStatus(boolean isFlag) {

    }
}
