/*
 * Hosts the post-composer screen: inflates its layout, wires two RecyclerView adapters (picked
 * media in a five-column grid and horizontal plus-one labels), and hands its widgets to a
 * presenter through the IPublishView getters. The presenter pushes state back through setters such
 * as updateNewMedia, updatePlusOne, updateNewVoice and the enable methods, while taps are
 * forwarded either to the presenter or to callbacks registered with setCreateAction,
 * setSelectPlusOneInfo and setLocationPermissionAction. Media results broadcast by PhotoWrapper
 * reach an observer that is registered only while the view is attached and is filtered by a UUID
 * made at construction. setPresenter must run before any delete, preview, location or media
 * callback fires, because presenter is null until then.
 */
package com.galvafen.miao.publish.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.views.StoryVoiceView;
import com.galvafen.miao.configs.AppConfig;
import com.galvafen.miao.one.views.PlusInfoDynamicLabelView;
import com.galvafen.miao.publish.PublishAdapter;
import com.galvafen.miao.publish.PublishLabelAdapter;
import com.galvafen.miao.view.SelectedTaggingDialog;
import com.galvafen.miao.view.TagEditTextView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.interfaces.OnNextAction3;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.PermissionWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.GridSpacingItemDecoration;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.info.bottle.BottleTagInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;
import com.galvafen.photo.PhotoOperateDefine;
import com.galvafen.photo.PhotoWrapper;
import com.galvafen.photo.media.LocalMedia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class PublishSendView extends LinearLayout implements IPublishSendContact.IPublishView {
    /**
     * Assigned only by the one-argument constructor, after delegation; the rest of the class reads
     * getContext() instead.
     */
    private Context context;
    private TagEditTextView etText;
    private TextView tvSend;
    private ImageView imvEmoji;
    private TextView tvPhotos;
    private TextView tvPlusOne;
    private TextView tvCamera;
    private TextView tvVoice;
    private TextView tvTopic;
    private RecyclerView rvPlusLabels;
    private PublishLabelAdapter publishLabelAdapter;
    private RecyclerView rvPhotos;
    private PublishAdapter adapter;
    private PlusInfoDynamicLabelView plusLabelView;
    private TextView tvLocation;
    private View contentBottom;
    private LinearLayout linSelected;
    private CheckBox imgSelected;
    private ImageView taggingSelected;

    private LinearLayout linPermision;
    private CheckBox checkboxPermision;
    private TextView tvPermision;
    private StoryVoiceView storyVoiceView;

    /**
     * These three flags mirror the last value passed to the matching enable method; onSubViewShow
     * reads the photo and voice flags so it does not overwrite a disabled icon.
     */
    private boolean photoAndCameraEnable = true;
    private boolean voiceEnable = true;
    private boolean plusOneEnable = true;

    /**
     * Set through setRecordStatus; while true, taps on the grid's create item are swallowed
     * instead of reaching createAction.
     */
    private boolean isRecording = false;

    private View maskView;

    private OnNextAction2<PlusOneInfo, Boolean> selectPlusOneInfoAction;
    /**
     * Holds the last non-null info given to updatePlusOne; a null update or plusOneEnable clears
     * only the adapter's selection, not this field, so plusOneEnable returns it.
     */
    private PlusOneInfo seletedPlusOneInfo = null;

    private OnNextAction<Boolean> createAction;
    private OnNextAction locationPermissionAction;

    private IPublishSendContact.Presenter presenter;

    /**
     * Gates the permission row: only while this is 0, which is also its default, does tapping the
     * row toggle checkboxPermision.
     */
    private int circlePermision;

    public PublishSendView(Context context) {
        this(context, null);
        this.context = context;
    }

    public PublishSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_publish_send, this);
        // chooseUUID is declared lower down without an initializer, so this value survives field
        // initialization; the observer compares incoming picker results against it.
        chooseUUID = Utils.buildUUID();
        etText = findViewById(R.id.et_input);
        tvSend = findViewById(R.id.tv_send);
        imvEmoji = findViewById(R.id.imv_emoji);
        tvPhotos = findViewById(R.id.tv_photos);
        tvPlusOne = findViewById(R.id.tv_clock_in);
        tvCamera = findViewById(R.id.tv_camera);
        tvVoice = findViewById(R.id.tv_voice);
        tvTopic = findViewById(R.id.tv_topic);

        // Stores a string name on each trigger view under the clickwrapper key, for code that
        // reads that tag.
        tvPhotos.setTag(R.id.clickwrapper, "tvPhotos");
        tvPlusOne.setTag(R.id.clickwrapper, "tvPlusOne");
        imvEmoji.setTag(R.id.clickwrapper, "imvEmoji");

        rvPlusLabels = findViewById(R.id.rv_plus_labels);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPlusLabels.setLayoutManager(linearLayoutManager);
        publishLabelAdapter = new PublishLabelAdapter();
        publishLabelAdapter.setHasStableIds(true);
        publishLabelAdapter.setAnimationEnable(true);
        rvPlusLabels.setAdapter(publishLabelAdapter);

        rvPhotos = findViewById(R.id.rv_selected_img);
        rvPhotos.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvPhotos.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(8.0F), false));
        adapter = new PublishAdapter();
        adapter.setHasStableIds(true);
        adapter.setAnimationEnable(true);
        rvPhotos.setAdapter(adapter);

        plusLabelView = findViewById(R.id.view_plus_label);
        // INVISIBLE rather than GONE keeps the label view's space in the layout.
        plusLabelView.setVisibility(INVISIBLE);
        tvLocation =  findViewById(R.id.tv_location);


        contentBottom =  findViewById(R.id.bottom_view);

        linSelected = findViewById(R.id.lin_selected);
        imgSelected = findViewById(R.id.img_selected);
        taggingSelected = findViewById(R.id.tagging_selected);

        linPermision = findViewById(R.id.lin_permision);
        checkboxPermision = findViewById(R.id.checkbox_permision);
        tvPermision = findViewById(R.id.tv_permision);
        tvPermision.setText(RWrapper.getString(R.string.circle_permision_publish_tip_all));

        storyVoiceView = findViewById(R.id.story_voice_view);

        maskView =  findViewById(R.id.publish_send_mask_view);
        // An empty listener still makes the mask clickable, so taps on it are consumed and do not
        // reach the views underneath.
        maskView.setOnClickListener(v -> {
        });

        // A null identity is treated as 0; only identity 1 hides the location entry, and INVISIBLE
        // keeps its space.
        Integer identity = UserInfoManager.getInstance().userInfo().getIdentity() == null ? 0 :UserInfoManager.getInstance().userInfo().getIdentity();
        if(identity.equals(1)){
            tvLocation.setVisibility(INVISIBLE);
        }

        addListener();
    }


    /**
     * Linear scan of the label adapter's data by id; returns the first matching index, or -1 when
     * the list is empty or no id matches. Objects.equals means two null ids also count as a match.
     */
    private int isExistLabel(@NonNull PlusOneInfo oneInfo) {
        int position = -1;
        if (!publishLabelAdapter.getData().isEmpty()) {
            for (int i = 0; i < publishLabelAdapter.getData().size(); i++) {
                PlusOneInfo applyInfo = publishLabelAdapter.getData().get(i);
                if (Objects.equals(oneInfo.getId(), applyInfo.getId())) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    private void addListener() {
        adapter.setCreateAction(aBoolean -> {
            if (!isRecording) {
                ActionUtils.next(createAction);
            }
        });
        // Deletion and preview from the media grid are delegated to the presenter, which then
        // calls updateNewMedia with the new list.
        adapter.setDeleteAction((OnNextAction<WorkObj>) work -> {
            presenter.deleteMedia(work);
        });
        adapter.setPreviewAction((obj, position) -> {
            presenter.previewMedia(obj, position);
        });
        // With all location permissions granted, POI selection goes to the presenter; otherwise
        // the request is handed to the host's locationPermissionAction.
        tvLocation.setOnClickListener(v -> {
            if(PermissionWrapper.checkPermissions(AppConfig.LOCATION_PERMISSIONS)) {
                presenter.choosePOI();
            }else{
                ActionUtils.next(locationPermissionAction);
            }
        });

        publishLabelAdapter.setItemOnItemClickAction((plusOneInfo, isSelected) -> {
            ActionUtils.next(selectPlusOneInfoAction,plusOneInfo,isSelected);
        });

        taggingSelected.setOnClickListener(v -> {
            SelectedTaggingDialog.showSelectedTaggingDialog(getActivity());
        });

        // The whole row acts as the checkbox's touch target by flipping its checked state.
        linSelected.setOnClickListener(v -> {
            imgSelected.setChecked(!imgSelected.isChecked());
        });

        linPermision.setOnClickListener(v -> {
            if(circlePermision == 0) {
                checkboxPermision.setChecked(!checkboxPermision.isChecked());
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here and removal in onDetachedFromWindow keep the observer subscribed only
        // while the view is on screen.
        PhotoWrapper.getInstance().registerObserver(observer);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PhotoWrapper.getInstance().unregisterObserver(observer);
    }

    @Override
    public EditText editText() {
        return etText;
    }

    @Override
    public View emojiTriggerView() {
        return imvEmoji;
    }

    @Override
    public TextView photoTriggerView() {
        return tvPhotos;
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
        return linSelected;
    }

    @Override
    public CheckBox selectedCheckbox() {
        return imgSelected;
    }

    @Override
    public ImageView selectedTaggingImg() {
        return taggingSelected;
    }

    @Override
    public CheckBox permisionCheckbox() {
        return checkboxPermision;
    }

    @Override
    public View permisionRela() {
        return linPermision;
    }

    @Override
    public TextView cameraView() {
        return tvCamera;
    }

    @Override
    public View voiceView() {
        return tvVoice;
    }

    @Override
    public View topicView() {
        return tvTopic;
    }

    /**
     * Several getters of the interface return null because this layout has no such widget;
     * presenter code calling them must handle null.
     */
    @Override
    public View chatTypeView() {
        return null;
    }

    @Override
    public TextView anonymousNumTextView() {
        return null;
    }

    @Override
    public View maskView() {
        return maskView;
    }

    @Override
    public View plusOneView() {
        return plusLabelView;
    }

    @Override
    public View containerView() {
        return this;
    }

    @Override
    public View contentBottomView() {
        return contentBottom;
    }

    @Override
    public View userInfoView() {
        return null;
    }

    @Override
    public CheckBox anonymousView() {
        return null;
    }

    @Override
    public StoryVoiceView storyVoiceView() {
        return storyVoiceView;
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
    public TextView violationsMsgTextView() {
        return null;
    }

    @Override
    public TextView tvLocation() {
        return tvLocation;
    }

    @Override
    public void setRecordStatus(boolean isRecording) {
        this.isRecording = isRecording;
    }

    @Override
    public void setSelectPlusOneInfo(OnNextAction2<PlusOneInfo, Boolean> selectPlusOneInfoAction) {
        this.selectPlusOneInfoAction = selectPlusOneInfoAction;
    }

    /**
     * Bottle tags, chat type and push type have no UI in this view, so these setters discard their
     * arguments.
     */
    @Override
    public void setSelectBottleTagInfo(OnNextAction2<BottleTagInfo, Boolean> selectBottleTagInfo) {

    }

    @Override
    public void setChatTypeAction(OnNextAction<Integer> chatType, int defaultType) {
    }

    @Override
    public void setPushTypeAction(OnNextAction<Integer> pushType, int defaultType) {

    }

    @Override
    public void setCreateAction(OnNextAction<Boolean> createAction) {
        this.createAction = createAction;
    }

    /**
     * clear empties and unfocuses the input, while removeFocus only drops focus and keeps the
     * text.
     */
    public void clear() {
        this.etText.setText("");
        this.etText.clearFocus();
    }

    public void removeFocus() {
        this.etText.clearFocus();
    }

    public void setPlusOneVisible(int visibility) {
        tvPlusOne.setVisibility(visibility);
    }

    @Override
    public void onEmojiShow(boolean isShow) {
        // While the emoji panel is shown the button offers the keyboard icon, otherwise the emoji
        // icon.
        imvEmoji.setImageDrawable(RWrapper.getDrawable(isShow ? R.drawable.icon_keyboard : R.drawable.icon_publish_emoji));
    }

    @Override
    public void updateNewMedia(List<WorkObj> data) {
        // Strips type-4 items from the caller's own list in place; walking backwards keeps
        // unvisited indices stable after each removal. data must be non-null, since size() is read
        // here before the later null checks.
        for(int i = data.size() - 1; i >=0; i--){
            if(Objects.equals(data.get(i).getType(), 4)){
                data.remove(i);
            }
        }
        // Voice is disabled once any real media is present: e.g. [photo, ADD] has size 2 and
        // disables it, [ADD] alone or an empty list enables it.
        if((data != null && data.size() > 1) || data != null && data.size() == 1 && !Objects.equals(data.get(0).getI(), PublishAdapter.ADD)){
            voiceEnable(false);
        }else{
            voiceEnable(true);
        }

        adapter.setNewData(data);
        if (adapter.getData().isEmpty()) {

        }
    }

    @Override
    public void photoAndCameraEnable(boolean enable) {
        // One flag drives both the album and camera entries, swapping each icon between its normal
        // and disabled drawable.
        photoAndCameraEnable = enable;
        tvPhotos.setEnabled(enable);
        tvPhotos.setCompoundDrawablesWithIntrinsicBounds(enable ? RWrapper.getDrawable(R.drawable.icon_publish) : RWrapper.getDrawable(R.drawable.icon_photo_enable), null, null, null);
        tvCamera.setEnabled(enable);
        tvCamera.setCompoundDrawablesWithIntrinsicBounds(enable ? RWrapper.getDrawable(R.drawable.icon_publish_camera) : RWrapper.getDrawable(R.drawable.icon_camera_enable), null, null, null);
    }

    @Override
    public void voiceEnable(boolean enable){
        voiceEnable = enable;
        tvVoice.setEnabled(enable);
        tvVoice.setCompoundDrawablesWithIntrinsicBounds(enable ? RWrapper.getDrawable(R.drawable.icon_chat_voice) : RWrapper.getDrawable(R.drawable.icon_chat_voice_enable), null, null, null);
    }

    @Override
    public PlusOneInfo plusOneEnable(boolean enable) {
        // Turning plus-one off or on always resets the label selection; disabling also collapses
        // the label row with GONE.
        plusOneEnable = enable;
        tvPlusOne.setEnabled(enable);
        publishLabelAdapter.setSelectPlusOneInfo(null);
        publishLabelAdapter.notifyDataSetChanged();
        rvPlusLabels.setVisibility(enable ? VISIBLE : GONE);
        return seletedPlusOneInfo;
    }

    @Override
    public void updateNewVoice(List<WorkObj> data, OnNextAction<Boolean> deleteRecordAction, OnNextAction<Boolean> selectAction) {
        // Swaps the photo grid for the voice player; the delete callback reverses the swap, hides
        // the cover image, then notifies deleteRecordAction.
        rvPhotos.setVisibility(GONE);
        storyVoiceView.setVisibility(VISIBLE);
        storyVoiceView.updateNewVoice(data, b -> {
            rvPhotos.setVisibility(VISIBLE);
            storyVoiceView.setVisibility(GONE);
            storyVoiceView.getIVCover().setVisibility(GONE);
            ActionUtils.next(deleteRecordAction);
        }, selectAction);
    }

    @Override
    public Activity getActivity() {
        // Throws ClassCastException unless the view was inflated with an Activity context.
        return (Activity) getContext();
    }

    /**
     * An unseen label goes to the front: with more than 3 labels it replaces index 0, otherwise it
     * is inserted there, so the list tops out at 4. E.g. 3 labels plus a new one gives 4; a fifth
     * replaces the first.
     */
    @Override
    public void updatePlusOne(@Nullable PlusOneInfo oneInfo) {
        if (oneInfo != null) {
            int currentPosition = isExistLabel(oneInfo);
            seletedPlusOneInfo =oneInfo;
            publishLabelAdapter.setSelectPlusOneInfo(oneInfo);
            if (currentPosition == -1) {
                if (publishLabelAdapter.getData().size() > 3) {
                    publishLabelAdapter.getData().set(0, oneInfo);
                } else {
                    publishLabelAdapter.getData().add(0, oneInfo);
                }
                publishLabelAdapter.notifyDataSetChanged();
                rvPlusLabels.scrollToPosition(0);
            } else {
                publishLabelAdapter.notifyDataSetChanged();
                if (currentPosition == 0) {
                    rvPlusLabels.scrollToPosition(0);
                } else if (currentPosition == publishLabelAdapter.getData().size() - 1) {
                    rvPlusLabels.scrollToPosition(currentPosition);
                }
            }
        } else {
            // A null update only clears the highlighted label; seletedPlusOneInfo keeps its
            // previous value.
            publishLabelAdapter.setSelectPlusOneInfo(null);
            publishLabelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deletePlusInfo(@NonNull PlusOneInfo oneInfo) {
        // Removes only the first label whose id matches, through the iterator so the list can
        // shrink during the walk; the adapter is refreshed even when nothing matched.
        if (oneInfo != null && !publishLabelAdapter.getData().isEmpty()) {
            Iterator<PlusOneInfo> applyInfoIterator = publishLabelAdapter.getData().iterator();
            while (applyInfoIterator.hasNext()) {
                PlusOneInfo applyInfo = applyInfoIterator.next();
                if (Objects.equals(oneInfo.getId(), applyInfo.getId())) {
                    applyInfoIterator.remove();
                    break;
                }
            }
            publishLabelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showUseLabel(List<PlusOneInfo> list) {
        // Selection is reset before the data swap; a null or empty list becomes a fresh empty
        // ArrayList so the adapter never receives null.
        publishLabelAdapter.setSelectPlusOneInfo(null);
        if(list != null && !list.isEmpty()){
            publishLabelAdapter.setNewData(list);
        }else {
            publishLabelAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void showBottleTag(List<BottleTagInfo> list) {

    }

    @Override
    public void updateBottleTagInfo(@Nullable BottleTagInfo oneInfo) {

    }

    @Override
    public void setLocationPermissionAction(OnNextAction action) {
        this.locationPermissionAction = action;
    }

    @Override
    public void updateLocationAddress(String address) {
        tvLocation.setText(address);
    }

    @Override
    public void onSubViewShow(View target, boolean isShow) {
        // Only the target trigger gets its pressed icon when isShow is true; every other trigger
        // returns to its normal icon. E.g. target tvTopic with isShow true marks topic pressed and
        // resets photos, plus-one, emoji and voice. Photos and voice are skipped while disabled to
        // keep their disabled drawables.
        if (photoAndCameraEnable)
            tvPhotos.setCompoundDrawablesWithIntrinsicBounds(RWrapper.getDrawable(target == tvPhotos && isShow ? R.drawable.icon_publish_pressed : R.drawable.icon_publish), null, null, null);
        tvPlusOne.setCompoundDrawablesWithIntrinsicBounds(RWrapper.getDrawable(target == tvPlusOne && isShow ? R.drawable.icon_clock_in_pressed : R.drawable.icon_chat_clock_in), null, null, null);
        imvEmoji.setImageDrawable(RWrapper.getDrawable(target == imvEmoji && isShow ? R.drawable.icon_keyboard : R.drawable.icon_publish_emoji));
        tvTopic.setCompoundDrawablesWithIntrinsicBounds(RWrapper.getDrawable(target == tvTopic && isShow ? R.drawable.icon_publish_topic_pressed : R.drawable.icon_publish_topic), null, null, null);
        if (voiceEnable)
            tvVoice.setCompoundDrawablesWithIntrinsicBounds(RWrapper.getDrawable(target == tvVoice && isShow ? R.drawable.icon_chat_voice_selected : R.drawable.icon_chat_voice), null, null, null);
    }


    private String chooseUUID;

    // Only media picked for this view's own selection session is added
    private OnNextAction3<Integer, List<LocalMedia>, String> observer = (type, medias, uuid) -> {
        // Only camera, album or combined picker results are handled; other operation types are
        // ignored.
        if (type == PhotoOperateDefine.ONLY_CAMERA || type == PhotoOperateDefine.ONLY_ALBUM || type == PhotoOperateDefine.BOTH_CAMERA_AND_ALBUM) {
            // TextUtils.equals is null-safe, so results with no uuid, or from another view's
            // session, are dropped along with empty lists.
            if (medias == null || medias.isEmpty() || !TextUtils.equals(uuid, chooseUUID)) return;
            presenter.addMedias(false, medias);
        }
    };

    @Override
    public void setPresenter(@NonNull IPublishSendContact.Presenter presenter) {
        // Must be set before user interaction, since the grid, location and media callbacks
        // dereference presenter directly.
        this.presenter = presenter;
    }
}
