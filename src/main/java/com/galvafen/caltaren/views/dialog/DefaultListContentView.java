/*
 * Provides a list body for a bottom dialog: a RecyclerView with a vertical linear layout and gray
 * divider lines, plus a bottom cancel text. updateByBuilder installs the builder's adapter and
 * caps the list container's height. It also makes the cancel text run the cancel action and then
 * dismiss the dialog registered under the builder's uuid.
 */
package com.galvafen.caltaren.views.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.wrapper.ClickWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.R;
import com.galvafen.caltaren.views.utils.ViewUtils;

public class DefaultListContentView extends ConstraintLayout implements IContentView {
    private RecyclerView recyclerView;
    private ConstraintLayout viewContainer;
    private TextView tvBottomCancel;

    public DefaultListContentView(Context context) {
        this(context, null);
    }

    public DefaultListContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_list_dialog, this);
        initViews(context);
    }

    private void initViews(Context context) {
        recyclerView = findViewById(R.id.rv_bottom);
        tvBottomCancel = findViewById(R.id.tv_bottom_cancel);
        viewContainer = findViewById(R.id.view_list_container);
        recyclerView = findViewById(R.id.rv_bottom);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ViewUtils.addRecyclerDivideLine(recyclerView, RWrapper.getColor(R.color.gray_line), 1);
    }

    @Override
    public void updateByBuilder(@NonNull DialogWrapper.Builder builder) {
        // Without an adapter the recycler view keeps whatever adapter it had, which right after
        // construction is none, so no rows show.
        if (builder.adapter != null) {
            recyclerView.setAdapter(builder.adapter);
        }
        // Values of 50 or less are ignored and the layout's own height rules stay; for example 40
        // leaves the container unchanged, while 600 caps it at 600 pixels.
        if (builder.bottomDialogMaxHeight > 50) {
            viewContainer.setMaxHeight(builder.bottomDialogMaxHeight);
        }
        // Unlike DefaultContentView, this always dismisses after the action, regardless of
        // isClickedCancel.
        tvBottomCancel.setOnClickListener(view -> {
            if (ClickWrapper.canClick(view)) {
                ActionUtils.next(builder.cancelAction, view);
                DialogWrapper.getInstance().dismiss(builder.getUuid());
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }
}
