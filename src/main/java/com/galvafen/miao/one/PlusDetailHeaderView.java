/*
 * Header for a plus-one detail page: it inflates its layout, shows the title, creation days and
 * text, photo and video counts, and through an edit icon offers edit and delete. updateUi stores
 * the info and wires the icon, so it must be called before the icon does anything; setEditAction
 * and setDeleteAction supply the callbacks the dialog hands that stored info to.
 */
package com.galvafen.miao.one;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.dialog.BottomDialogAdapter;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.one.PlusOneSummaryInfo;

import java.util.ArrayList;
import java.util.List;

public class PlusDetailHeaderView extends ConstraintLayout {

    private TextView tvTitle;
    private TextView tvCreateDays;
    private TextView tvText;
    private TextView tvPhoto;
    private TextView tvVideo;
    private ImageView imvEdit;

    /**
     * Callbacks that receive the info set by updateUi when the matching dialog item is chosen.
     */
    private OnNextAction<PlusOneInfo> editAction;
    private OnNextAction<PlusOneInfo> deleteAction;
    private PlusOneInfo plusOneInfo;
    private PlusOneSummaryInfo plusOneSummaryInfo;

    public PlusDetailHeaderView(Context context) {
        this(context, null);
    }

    public PlusDetailHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_plusone_detail_header, this);

        tvTitle = findViewById(R.id.tv_title);
        tvCreateDays = findViewById(R.id.tv_create_day);
        tvText = findViewById(R.id.tv_plus_text);
        tvPhoto = findViewById(R.id.tv_plus_photo);
        tvVideo = findViewById(R.id.tv_plus_video);
        imvEdit = findViewById(R.id.imv_plus_edit);
    }

    public void setEditAction(OnNextAction<PlusOneInfo> editAction) {
        this.editAction = editAction;
    }

    public void setDeleteAction(OnNextAction<PlusOneInfo> deleteAction) {
        this.deleteAction = deleteAction;
    }

    public void updateByPlusInfo(PlusOneInfo info) {
        // A null info leaves the current title unchanged.
        if (info != null) {
            tvTitle.setText(info.getTitle());
        }
    }

    /**
     * summaryInfo must not be null; the title here comes from the summary, not from info. The
     * click listener is attached here, so a header never passed to updateUi shows an inactive
     * icon.
     */
    public void updateUi(PlusOneInfo info, PlusOneSummaryInfo summaryInfo) {
        plusOneInfo = info;
        plusOneSummaryInfo = summaryInfo;
        this.tvTitle.setText(summaryInfo.getTitle());
        tvCreateDays.setText(RWrapper.getString(R.string.plusone_create_day, summaryInfo.getCreateDays()));
        tvText.setText(RWrapper.getString(R.string.plusone_card_text_num, summaryInfo.getTextNum()));
        tvPhoto.setText(RWrapper.getString(R.string.plusone_img_count, summaryInfo.getPictureNum()));
        tvVideo.setText(RWrapper.getString(R.string.plusone_video_count, summaryInfo.getVideoNum()));
        imvEdit.setOnClickListener(v -> showEditDialog());
    }


    public void updateTitle(String title) {
        tvTitle.setText(title);
    }


    /**
     * Builds a two-item bottom dialog whose first item is edit and second is delete.
     */
    private void showEditDialog() {

        List<BottomDialogAdapter.Item> items = new ArrayList<>();
        BottomDialogAdapter.Item photo = () -> RWrapper.getString(R.string.plusone_edit);
        BottomDialogAdapter.Item album = () -> RWrapper.getString(R.string.delete);
        items.add(photo);
        items.add(album);

        BottomDialogAdapter adapter = new BottomDialogAdapter(getContext(), items);
        // The context is cast to Activity, so this view has to be created with an Activity context
        // or the cast throws.
        String uuid = DialogWrapper.Builder.with((Activity) getContext())
                .type(DialogWrapper.DialogType.TYPE_BOTTOM)
                .adapter(adapter)
                .show();

        adapter.setViewClickAction((item, view) -> {
            // The dialog is closed by its id before either callback runs.
            DialogWrapper.getInstance().dismiss(uuid);
            // Items are matched by reference; the edit item routes to editAction, and any other
            // item, here only the delete one, routes to deleteAction.
            if (item == photo) {
                ActionUtils.next(editAction, plusOneInfo);
            } else {
                ActionUtils.next(deleteAction, plusOneInfo);
            }
        });
    }
}
