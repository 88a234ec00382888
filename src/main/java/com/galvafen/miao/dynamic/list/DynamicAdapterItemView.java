/*
 * A list row that inflates item_dynamic and renders one WorkInfo: its text with expand/contract,
 * create time, address, publish status, plus-one card label, an error hint, and a media area that
 * is either a DynamicItemView or a CircleVoiceView. updateUi, updateSolveUi and
 * updateSolveDetailUi each store the work in workInfo, then run rendererBaseInfo for the text and
 * labels and rendererDynamicItem for the media, and each adjusts visibility afterwards for its
 * screen. Click and long-press listeners set up in the constructor read workInfo and content at
 * event time and forward actions to an IDynamicItemController. setController, setShowType and the
 * source passed to updateUi must be in place before binding, because rendering and clicks read
 * them.
 */
package com.galvafen.miao.dynamic.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.miao.chat.view.WordAlignTextView;
import com.galvafen.miao.circle.views.CircleVoiceView;
import com.galvafen.miao.one.views.PlusInfoDynamicLabelView;
import com.galvafen.miao.view.DynamicImageView;
import com.galvafen.miao.view.DynamicItemView;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.views.dialog.BottomDialogAdapter;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.views.expandable.ExpandableStatusFix;
import com.galvafen.caltaren.views.expandable.ExpandableTextView;
import com.galvafen.caltaren.views.expandable.StatusType;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 动态
 */
public class DynamicAdapterItemView extends ConstraintLayout {
    /**
     * When showType equals this value, the time is shown as full date and time; any other value
     * shows only hours and minutes.
     */
    public static final int SHOW_BOTTLE_DETAIL = 1;
    /**
     * Mirrors the expand or contract state of contentView, and is updated both by the text's own
     * toggle and by a click on the row. It is null until bindContent runs; only updateSolveUi and
     * updateSolveDetailUi call it, so updateUi keeps whatever was bound before.
     */
    private ExpandableStatusFix expandableStatus;
    /**
     * Set by updateUi. A value of 2 shows the happy-note tag and leaves the edit entry out of the
     * more dialog.
     */
    private int source;
    private ExpandableTextView contentView;
    private View locationLine;
    private TextView tvAddress;
    private TextView tvError;
    private FrameLayout flDiv;
    private DynamicItemView div;
    private TextView tvTime;
    private PlusInfoDynamicLabelView viewPlusLabel;
    private TextView tvPublic;
    private ImageView imvMore;
    private TextView tvHappyNote;
    /**
     * Receives every user action from this row. Each handler checks for null, so clicks before
     * setController are ignored.
     */
    private IDynamicItemController controller;
    private int showType;
    /**
     * The work from the latest update call. Listeners read it when they fire, so they act on the
     * current binding of a reused row.
     */
    private WorkInfo workInfo;
    /**
     * The text exactly as displayed, including any group prefix, and the text copied on long
     * press. It is an empty string when the title is null.
     */
    private String content;

    public void setController(IDynamicItemController controller) {
        this.controller = controller;
    }

    public DynamicAdapterItemView(@NonNull Context context) {
        this(context, null);
    }

    public DynamicAdapterItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Attaches the layout's children to this view, which the findViewById calls below depend
        // on.
        inflate(context, R.layout.item_dynamic, this);

        contentView = findViewById(R.id.tv_content);
        locationLine = findViewById(R.id.view_location_line);
        tvAddress = findViewById(R.id.tv_address);
        tvError = findViewById(R.id.tv_error);
        flDiv = findViewById(R.id.f_div);
        div = findViewById(R.id.div);
        tvTime = findViewById(R.id.tv_create_time);
        viewPlusLabel = findViewById(R.id.view_plus_label);
        tvPublic = findViewById(R.id.tv_public);
        imvMore = findViewById(R.id.imv_more);
        tvHappyNote = findViewById(R.id.tv_happy_note);

        //位置
        tvAddress.setOnClickListener(v -> {
            if (controller != null) {
                controller.openMap(workInfo);
            }
        });
        tvPublic.setOnClickListener(v -> {
            if (controller != null) {
                controller.publicWork(workInfo);
            }
        });
        imvMore.setOnClickListener((v) -> {
            showMoreDialog();
        });
        //PlusOne卡片
        viewPlusLabel.setOnClickListener(v -> {
            if (controller != null) {
                controller.enterPlusOneDetail(workInfo);
            }
        });
        // Keeps the stored status in step when the user toggles the text itself.
        contentView.setExpandOrContractClickListener(statusType -> {
            if (expandableStatus != null)
                expandableStatus.setStatus(statusType);
        });
        contentView.setNeedLink(false);
        contentView.setNeedMention(false);
        contentView.setLinkClickListener((type, content, selfContent) -> Log.e("test", "--- click " + type + " , " + content + " , " + selfContent));
        // A click on the row flips the state: a stored EXPAND becomes CONTRACT, and anything else
        // becomes EXPAND. With no stored status, every click expands. Empty content ignores the
        // click.
        setOnClickListener(v -> {
            if (!TextUtils.isEmpty(content)) {
                StatusType status = StatusType.STATUS_EXPAND;

                if (expandableStatus != null) {
                    if (expandableStatus.getStatus() == StatusType.STATUS_EXPAND) {
                        status = StatusType.STATUS_CONTRACT;
                    }
                    expandableStatus.setStatus(status);
                }
                contentView.setCurrStatus(status);
            }
        });
        // Copies the displayed content, including any group prefix. Returning false leaves the
        // long press unconsumed.
        contentView.setOnLongClickListener(v -> {
            Utils.copyToClipboard(getContext(), content, suc -> ToastWrapper.showToast(RWrapper.getString(R.string.chat_pop_copy_suc)));
            return false;
        });

        circleVoiceView = findViewById(R.id.c_voice_view);
        // The lambda parameter is the work supplied by the voice view and hides the field of the
        // same name.
        circleVoiceView.setOnClickNotePlayAction(workInfo -> {
            if (controller != null) {
                controller.voiceClickUserAction(workInfo);
            }
        });
    }

    private CircleVoiceView circleVoiceView;

    private void showPopList() {
        PopupMenu popupMenu = new PopupMenu(getContext(), contentView);
        popupMenu.getMenuInflater().inflate(R.menu.menu_chat_pop, popupMenu.getMenu());
        popupMenu.getMenu().findItem(R.id.item_copy).setVisible(true);


        popupMenu.setOnMenuItemClickListener((item) -> {
            Utils.copyToClipboard(getContext(), content, suc -> ToastWrapper.showToast(RWrapper.getString(R.string.chat_pop_copy_suc)));
            return true;
        });

        popupMenu.show();
    }

    public void setShowType(int type) {
        this.showType = type;
    }

    /**
     * Binds a fresh MineWorkItem status, renders, then hides the controls this screen does not
     * use. The hiding has to come after rendererBaseInfo, which sets the visibility of these same
     * views and would otherwise overwrite it. The null talkType passed on to rendererBaseInfo
     * means no group prefix.
     */
    public void updateSolveUi(@NonNull WorkInfo workInfo, Integer talkType, boolean mNeedExpend, boolean playVideoOnce) {
        this.workInfo = workInfo;
        contentView.setNeedExpend(mNeedExpend);
        bindContent(new MineWorkItem(workInfo));
        rendererBaseInfo(workInfo, talkType);
        rendererDynamicItem(workInfo, playVideoOnce, 0);
        // Adds 8dp between lines on top of a 1.2 line-height multiplier.
        contentView.setLineSpacing(DensityUtil.dp2px(8), 1.2f);

        imvMore.setVisibility(GONE);
        viewPlusLabel.setVisibility(GONE);
        tvPublic.setVisibility(GONE);
        tvAddress.setVisibility(GONE);
        locationLine.setVisibility(GONE);
        tvTime.setVisibility(GONE);
        findViewById(R.id.view_dynamic_bottom).setVisibility(GONE);
    }

    /**
     * Renders for a detail screen. The toggle strings are cleared and the state is forced to
     * EXPAND, so the full text always shows. The time stays visible, unlike updateSolveUi.
     */
    public void updateSolveDetailUi(@NonNull WorkInfo workInfo) {
        this.workInfo = workInfo;
        bindContent(new MineWorkItem(workInfo));
        rendererBaseInfo(workInfo, null);
        rendererDynamicItem(workInfo, false, 0);
        contentView.setContractString("");
        contentView.setExpandString("");
        contentView.setLineSpacing(DensityUtil.dp2px(8), 1.2f);
        contentView.setCurrStatus(StatusType.STATUS_EXPAND);
        imvMore.setVisibility(GONE);
        viewPlusLabel.setVisibility(GONE);
        tvPublic.setVisibility(GONE);
        tvAddress.setVisibility(GONE);
        locationLine.setVisibility(GONE);
        DynamicImageView imageView = div.getDynamicImageView();
        // The gray_5 drawable is used for both the media image, when there is one, and the root
        // item view.
        Drawable background = RWrapper.getDrawable(R.color.gray_5);
        if (imageView != null)
            imageView.setBackground(background);
        findViewById(R.id.view_dynamic_adapter_item).setBackground(background);
    }

    /**
     * Main list binding. source is stored before rendererBaseInfo because the happy-note tag reads
     * it. Types 100 and 101 skip media rendering, so the media area keeps whatever an earlier
     * binding left there.
     */
    public void updateUi(WorkInfo item, int type, boolean playVideoOnce, int pos, int source) {
        workInfo = item;
        this.source = source;
        imvMore.setTag(R.id.clickwrapper, "dynamic_more");
        rendererBaseInfo(item, null);
        switch (type) {
            case 100:
            case 101:
                break;
            default:
                rendererDynamicItem(item, playVideoOnce, pos);
                break;
        }
    }

    /**
     * Replaces the tracked status object and hands it to contentView, which restores the state
     * from it.
     */
    public void bindContent(ExpandableStatusFix statusFix) {
        expandableStatus = statusFix;
        contentView.bind(statusFix);
    }

    public void rendererBaseInfo(WorkInfo item, Integer talkType) {
        // A work with this fixed province value is treated as a hint. The more button and the
        // publish label are hidden, and "\n\r" pairs in its text become plain newlines.
        boolean isHint = "宇宙银河系".equals(item.getProvince());
        imvMore.setVisibility(isHint ? GONE : VISIBLE);
        content = item.getTitle() == null ? "" : item.getTitle();
        if (isHint) {
            content = content.replace("\n\r", "\n");
        }
        // talkType 2 to 5 each prepend their own title string to content, and showGroup colors
        // that prefix. Null or any other value sets the plain text.
        if (talkType != null && Objects.equals(2, talkType)) {
            String contentStr = RWrapper.getString(R.string.happy_worry_group_title);
            content = contentStr.concat(content);
            showGroup(contentStr);
        } else if (talkType != null && Objects.equals(3, talkType)) {
            String contentStr = RWrapper.getString(R.string.happy_worry_group_title_voice);
            content = contentStr.concat(content);
            showGroup(contentStr);
        } else if (talkType != null && Objects.equals(4, talkType)) {
            String contentStr = RWrapper.getString(R.string.happy_worry_group_title_text);
            content = contentStr.concat(content);
            showGroup(contentStr);
        } else if (talkType != null && Objects.equals(5, talkType)) {
            String contentStr = RWrapper.getString(R.string.happy_worry_group_title_voice_k_song);
            content = contentStr.concat(content);
            showGroup(contentStr);
        } else
            contentView.setContent(content);

        contentView.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);

        // A missing create time displays the current time.
        Long mTime = item.getCreateTime();
        if (mTime == null) {
            mTime = System.currentTimeMillis();
        }
        tvTime.setText(TimeUtils.getTime(TimeUtils.getSafeDateFormat(showType == SHOW_BOTTLE_DETAIL ? "yyyy-MM-dd HH:mm" : "HH:mm"), mTime));

        // The address is trimmed and cut to 10 characters plus "..." when longer. Example: a
        // 14-character address shows its first 10 characters followed by "...", 13 characters in
        // all.
        String address = item.getAddress() == null ? "" : item.getAddress().trim();
        if (address.length() > 10) {
            address = address.substring(0, 10);
            address = address + "...";
        }
        tvAddress.setText(address);
        tvAddress.setVisibility(TextUtils.isEmpty(address) ? GONE : VISIBLE);

        // Runs before the hint check, so for hint items the hide below wins over whatever this
        // sets.
        updatePublicStatus(item);

        if (isHint) tvPublic.setVisibility(GONE);
        locationLine.setVisibility(TextUtils.isEmpty(address) ? GONE : VISIBLE);

        viewPlusLabel.updateInfoWithWork(item);
        // The label is enabled only when cardCanUse is 1, and shown only when the card id is
        // non-null and non-zero.
        viewPlusLabel.setEnable(Objects.equals(item.getCardCanUse(), 1));
        boolean isShowPlus = item.getCardId() != null && item.getCardId() != 0;
        viewPlusLabel.setVisibility(isShowPlus ? VISIBLE : GONE);

        // Error code 1 replaces the metadata with the lost-item hint, overriding the address, time
        // and line visibility set above.
        if (workInfo.getErrorCode() == 1) {
            tvError.setText(RWrapper.getString(R.string.dynamic_fail_lost_hint));
            tvError.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(GONE);
            tvTime.setVisibility(GONE);
            locationLine.setVisibility(GONE);
        } else {
            tvError.setVisibility(View.GONE);
        }

        tvHappyNote.setVisibility(source == 2 ? VISIBLE : GONE);
        // Work source 2 picks the circle title and icon, and 1 picks the note title and icon.
        // Other values keep the text and icon from an earlier binding.
        if (Objects.equals(item.getWorkSource(), 2)) {
            tvHappyNote.setText(RWrapper.getString(R.string.circle_title));
            tvHappyNote.setCompoundDrawablesRelativeWithIntrinsicBounds(RWrapper.getDrawable(R.drawable.icon_happy_circle), null, null, null);
        } else if (Objects.equals(item.getWorkSource(), 1)) {
            tvHappyNote.setText(RWrapper.getString(R.string.find_note));
            tvHappyNote.setCompoundDrawablesRelativeWithIntrinsicBounds(RWrapper.getDrawable(R.drawable.icon_happy_note), null, null, null);
        }
    }

    private void showGroup(String contentStr) {
        // The plain text is set first, so it shows until the deferred pass below runs.
        contentView.setContent(content);
        // Posting with zero delay runs the recoloring in a later main-thread message, after the
        // current work that set the text.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                String newText = WordAlignTextView.autoSplitText(contentView);
                if (!TextUtils.isEmpty(newText))
                    contentView.setText(Html.fromHtml(TextUtils.htmlEncode(newText).replace(TextUtils.htmlEncode(contentStr), "<font color=#FF6A6A>" + TextUtils.htmlEncode(contentStr) + "</font>").replace("\n", "<br>")));
            }
        }, 0);
    }

    private void updatePublicStatus(WorkInfo item) {
        // A negative or null id takes this branch.
        if (item.getId() == null || item.getId() < 0) {
            tvPublic.setVisibility(GONE);
            tvPublic.setText(R.string.work_public_ready);
            tvPublic.setCompoundDrawablesRelativeWithIntrinsicBounds(RWrapper.getDrawable(R.drawable.icon_public_over), null, null, null);
            tvPublic.setTextColor(RWrapper.getColor(R.color.gray_little));
        } else {
            tvPublic.setVisibility(VISIBLE);

            Long endTime = item.getEndTime();
            long now = System.currentTimeMillis();
            int findCount = 0;

            // With a positive end time, a future end shows the in-progress state with hours left.
            // A past end shows the over state, hidden when no users talked.
            if (endTime != null && endTime > 0) {
                if (item.getTalkUserCount() != null) {
                    findCount = item.getTalkUserCount();
                } else {
                    findCount = 0;
                }
                String findStr = "";

                if (endTime > now) {
                    // remaining hours, rounded up
                    int hour = (int) ((endTime - now) / (1000 * 60 * 60)) + 1;
                    // Example: 90 minutes left is 5,400,000 ms, which integer-divides by 3,600,000
                    // to 1, plus 1 gives 2 hours.
                    tvPublic.setTextColor(RWrapper.getColor(R.color.yellow2));
                    tvPublic.setText(RWrapper.getString(R.string.work_public_ing, hour) + findStr);
                    tvPublic.setCompoundDrawablesRelativeWithIntrinsicBounds(RWrapper.getDrawable(R.drawable.icon_public_ing), null, null, null);
                } else {
                    tvPublic.setVisibility(findCount == 0 ? GONE : VISIBLE);
                    tvPublic.setTextColor(RWrapper.getColor(R.color.gray_little));
                    tvPublic.setText(RWrapper.getString(R.string.work_public_over) + findStr);
                    tvPublic.setCompoundDrawablesRelativeWithIntrinsicBounds(RWrapper.getDrawable(R.drawable.icon_public_over), null, null, null);
                }
            } else {
                // A work with no positive end time offers the ready state only within 24 hours of
                // creation. A null create time counts as now, as in rendererBaseInfo.
                if (item.getCreateTime() != null && item.getCreateTime() + (1000 * 60 * 60 * 24) < now) {
                    tvPublic.setVisibility(GONE);
                } else {
                    tvPublic.setTextColor(RWrapper.getColor(R.color.blue1));
                    tvPublic.setText(R.string.work_public_ready);
                    tvPublic.setCompoundDrawablesRelativeWithIntrinsicBounds(RWrapper.getDrawable(R.drawable.icon_public_ready), null, null, null);
                }
            }

            // The label's width depends on how much room the address leaves. A trimmed address
            // over 10 characters allows 90dp. Otherwise each missing character adds 10dp, so a
            // 4-character address allows 150dp and an empty one 190dp.
            String address = item.getAddress() == null ? "" : item.getAddress().trim();
            if (address.length() > 10) {
                tvPublic.setMaxWidth(DensityUtil.dp2px(90));
            } else {
                tvPublic.setMaxWidth(DensityUtil.dp2px(90 + (10 - address.length()) * 10));
            }
            tvPublic.setVisibility(GONE);
        }
    }

    /**
     * Non-empty work objects show the voice view when the bound work's type is 4, and the media
     * grid otherwise, with a 12dp top margin. With no objects the grid gets an empty list and the
     * top margin drops to 0.
     */
    public void rendererDynamicItem(WorkInfo item, boolean playVideoOnce, int pos) {
        List<WorkObj> workObjects = item.getWorkObject();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flDiv.getLayoutParams();
        if (workObjects != null && !workObjects.isEmpty()) {
            //播放音频的ui
            if (Objects.equals(4, workInfo.getType())) {
                circleVoiceView.setVisibility(VISIBLE);
                circleVoiceView.updateUI(item);
                div.setVisibility(GONE);
            } else {
                div.setVisibility(VISIBLE);
                circleVoiceView.setVisibility(GONE);
                div.setItems(workObjects);
                WorkObj obj = workObjects.get(0);
                // When the first object is of type 2, video plays only if its URL is remote or
                // names an existing local file; otherwise the player is released. A URL that is
                // null or empty does neither.
                if (Objects.equals(obj.getType(), 2)) {
                    if (!TextUtils.isEmpty(obj.getObjectUrl())) {
                        boolean isExists = true;
                        String objectUrl = obj.getObjectUrl();
                        if (!objectUrl.startsWith("http") && !objectUrl.startsWith("https")) {
                            isExists = FileUtil.isFileExists(objectUrl);
                        }
                        if (isExists) {
                            div.playVideo(playVideoOnce, pos);
                        } else {
                            div.release();
                        }
                    }
                }
            }
            layoutParams.setMargins(DensityUtil.dp2px(12), DensityUtil.dp2px(12), DensityUtil.dp2px(12), 0);
        } else {
            div.setItems(new ArrayList<>());
            div.setVisibility(VISIBLE);
            circleVoiceView.setVisibility(GONE);

            layoutParams.setMargins(DensityUtil.dp2px(12), 0, DensityUtil.dp2px(12), 0);
        }
        // Reassigning the params applies the margin change.
        flDiv.setLayoutParams(layoutParams);
    }

    /**
     * Builds a bottom dialog. The edit entry appears only for a source other than 2 and a work id
     * above 0, while delete is always offered. The context must be an Activity for the cast.
     */
    private void showMoreDialog() {
        List<BottomDialogAdapter.Item> items = new ArrayList<>();
        if (source != 2 && workInfo != null && workInfo.getId() != null && workInfo.getId() > 0) {
            BottomDialogAdapter.Item modifyItem =
                    () -> RWrapper.getString(R.string.plusone_edit);
            items.add(modifyItem);
        }
        BottomDialogAdapter.Item deleteItem =
                () -> RWrapper.getString(R.string.delete);
        items.add(deleteItem);
        BottomDialogAdapter adapter = new BottomDialogAdapter(getContext(), items);
        String uuid = DialogWrapper.Builder.with((Activity) getContext())
                .type(4)
                .adapter(adapter)
                .show();
        // Selection dismisses the dialog by the uuid from show. Delete is matched by identity with
        // deleteItem, and any other entry means edit. Before the controller deletes, autoplay is
        // stopped and the grid is told about the deletion, but only when a controller is set.
        adapter.setViewClickAction((item, view) -> {
            DialogWrapper.getInstance().dismiss(uuid);
            if (item == deleteItem) {
                if (controller != null) {
                    div.autoPlay(false);
                    div.onDelete();
                    controller.deleteWork(workInfo);
                }
            } else {
                if (controller != null) {
                    controller.modifyWork(workInfo);
                }
            }
        });
    }

    public DynamicItemView getDiv() {
        return div;
    }

    public ExpandableTextView getContentView() {
        return contentView;
    }

    /**
     * Frees the media grid's resources and clears the address text so a reused row does not show
     * stale data.
     */
    public void recycled() {
        div.recycled();
        tvAddress.setText("");
    }

}
