/*
 * Renders one clock-in work card by inflating a layout and handing its parts to a title row, an
 * expandable text body, an image pager and an operate bar. setItemActions copies the callbacks of
 * an IClockInItemActions into those child views. updateUi binds a ClockInListInfo and the group
 * master id. The more-options menu later compares that master id with the current user to decide
 * which choices to offer, and menu picks and the delete confirmation are forwarded to the same
 * action provider through ActionUtils.next.
 */
package com.galvafen.miao.chat.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.miao.chat.clockin.IClockInItemActions;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.dialog.BottomDialogAdapter;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.views.expandable.ExpandableTextView;
import com.galvafen.mini.info.message.ClockInListInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ClockInAdapterItemView extends ConstraintLayout {

    private ViewItemOperate itemOperate;
    private ClocleInViewItemTitle itemTitle;
    private ExpandableTextView tvContent;
    private ViewPagerImageView pagerImageView;

    /**
     * Both are set only by updateUi; masterId decides whether the current user gets the master
     * menu, and clockInListInfo is what the public showDeleteWorkDialog acts on.
     */
    private ClockInListInfo clockInListInfo;
    private Long masterId;

    /**
     * Read when a menu item or the delete confirmation is pressed, not when the dialog opens, so a
     * provider replaced in between is the one that receives the pick.
     */
    private IClockInItemActions itemActions;

    public ClockInAdapterItemView(@NonNull Context context) {
        this(context, null);
    }

    public ClockInAdapterItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_group_clock_in, this);
        itemOperate = findViewById(R.id.v_item_operate);
        itemTitle = findViewById(R.id.view_item_title);
        tvContent = findViewById(R.id.tv_content);
        pagerImageView = findViewById(R.id.v_image);
    }

    public void setItemActions(IClockInItemActions itemActions) {
        this.itemActions = itemActions;
        // Passing null clears the field but leaves the children with the callbacks they were given
        // before, so the operate bar and title clicks keep working while menu picks stop reaching
        // any provider.
        if(itemActions != null) {
            itemTitle.setOnClickUserAction(itemActions.titleClickUserAction());
            // The title hands back the work it last bound, so the menu acts on that item rather
            // than on this view's own field.
            itemTitle.setMoreAction(clockInListInfo -> showMoreOperateDialog(clockInListInfo));

            itemOperate.setCommentAction(itemActions.operateCommentAction());
            itemOperate.setOnClickUserAction(itemActions.operateClickUserAction());
            itemOperate.setOnLongClickAction(itemActions.operateLongCommentClickAction());
            itemOperate.setReplayAction(itemActions.operateReplayAction());
            itemOperate.setLikeAction(itemActions.operateLikeAction());
            itemOperate.setLookMoreLikeAction(itemActions.lookMoreLikeAction());
            itemOperate.setTagAction(itemActions.tagActionAction());
            itemOperate.setLookCommentDetailAction(itemActions.lookMoreCommentAction());

        }
    }

    public void updateUi(ClockInListInfo clockInListInfo, int position, Long masterId, int source, int refreshFlag) {
        this.clockInListInfo = clockInListInfo;
        this.masterId = masterId;

        // The operate bar and the title each keep the info they are given, so rebinding here is
        // what changes the item their clicks report.
        itemOperate.showUi(clockInListInfo);
        itemTitle.updateUI(clockInListInfo);

        tvContent.setText(clockInListInfo.getTitle());
        pagerImageView.updateUI(clockInListInfo, position);
    }

    //ItemTitle里的三点点击操作
    private void showMoreOperateDialog(ClockInListInfo clockInListInfo) {
        // The entries depend on the viewer: the group master gets delete, report, transfer and
        // hide in that order; the author of the work who is not master gets only delete; everyone
        // else gets only report.
        List<BottomDialogAdapter.Item> mData = new ArrayList<>();

        BottomDialogAdapter.Item delItem = () -> RWrapper.getString(R.string.clock_in_del);
        BottomDialogAdapter.Item reportItem = () -> RWrapper.getString(R.string.clock_in_complain);
        Long userId = UserInfoManager.getInstance().userId();

        BottomDialogAdapter.Item hideItem = null;
        BottomDialogAdapter.Item transferItem = null;

        // The master check comes first, so a master looking at their own work still gets the full
        // four-entry menu.
        if (Objects.equals(masterId, userId)) {
            //master
            transferItem = () -> RWrapper.getString(R.string.clock_in_transfer);
            hideItem = () -> RWrapper.getString(R.string.clock_in_hide);

            mData.add(delItem);
            mData.add(reportItem);
            mData.add(transferItem);
            mData.add(hideItem);

        } else if (Objects.equals(clockInListInfo.getUserId(), userId)) {
            //self
            mData.add(delItem);

        } else {
            //member
            mData.add(reportItem);
        }
        BottomDialogAdapter dialogAdapter = new BottomDialogAdapter(getContext(), mData);
        // The context is cast to Activity, so this view must be inflated with an Activity context;
        // the returned uuid is what later dismisses this exact dialog.
        String uuid = DialogWrapper.Builder.with(((Activity) getContext())).type(DialogWrapper.DialogType.TYPE_BOTTOM).adapter(dialogAdapter).show();

        // Copies are needed because the lambda below may only capture effectively final locals,
        // and both originals are assigned twice.
        BottomDialogAdapter.Item finalHideItem = hideItem;
        BottomDialogAdapter.Item finalTransferItem = transferItem;
        // Picks are matched by identity, which works because the same Item instances created above
        // are the ones placed in mData; the dialog is dismissed before any action runs.
        dialogAdapter.setViewClickAction((item, view) -> {
            DialogWrapper.getInstance().dismiss(uuid);
            if (item == delItem) {
                // Delete is not sent at once but goes through a second confirmation dialog.
                showDeleteWorkDialog(clockInListInfo);
            } else if (item == finalHideItem) {
                //隐藏作品
                if (itemActions != null && itemActions.hideWorkAction() != null) {
                    ActionUtils.next(itemActions.hideWorkAction(), clockInListInfo);
                }
            } else if (item == finalTransferItem) {
                //移交团主操作
                if (itemActions != null && itemActions.transferWorkAction() != null) {
                    ActionUtils.next(itemActions.transferWorkAction(), clockInListInfo);
                }
            } else if (item == reportItem) {
                //投诉作品操作
                if (itemActions != null && itemActions.reportWorkAction() != null) {
                    ActionUtils.next(itemActions.reportWorkAction(), clockInListInfo);
                }
            }

        });

    }

    /**
     * The confirm action acts on the item bound when the dialog is shown, even if the card is
     * rebound before it is pressed.
     */
    public void showDeleteWorkDialog() {
        showDeleteWorkDialog(clockInListInfo);
    }

    private void showDeleteWorkDialog(ClockInListInfo info) {
        DialogWrapper.Builder.with(((Activity) getContext())).title(RWrapper.getString(R.string.dialog_title)).content(RWrapper.getString(R.string.home_delete_hint)).sureText(RWrapper.getString(R.string.delete)).sureAction(view -> {
            // The delete callback is sent only when a provider exists and returns a non-null
            // delete action; otherwise pressing confirm does nothing.
            if (itemActions != null && itemActions.deleteWorkAction() != null) {
                ActionUtils.next(itemActions.deleteWorkAction(), info);
            }
        }).show();

    }


}
