/*
 * Shows a topic picker as a popup near the caret of an EditText. While being built it works out
 * its position from the text layout and loads topics from the database in the background. It keeps
 * only topics whose names contain the typed character, or dismisses itself if none remain. When
 * the user taps a topic it deletes the span set by setIndex from the text, passes the choice to
 * the presenter and closes. setPresenter must be called before any tap, and show draws the popup
 * at the position found during setup.
 */
package com.galvafen.miao.publish.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.android.material.internal.FlowLayout;
import com.galvafen.miao.R;
import com.galvafen.miao.publish.SelectTopicPresenter;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.circle.TopicInfo;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.TopicDBUtils;

import java.util.List;

/**
 * 名称：选择话题
 */
public class SelectTopicDialog extends PopupWindow {

    /**
     * Stays null until setPresenter is called, and checkItem calls it on every user tap.
     */
    private SelectTopicPresenter topicPresenter;
    private FlowLayout flowLayout;
    private EditText editText;
    private View titleView;
    /**
     * deleteFrom and deleteTo bound the span that checkItem deletes from the text; both default to 0,
     * which deletes nothing until setIndex is called.
     */
    private int position, deleteFrom, deleteTo;
    /**
     * Popup offset worked out once in init and used by show.
     */
    private int x, y;
    private Context context;
    /**
     * Filter character: only topics whose name contains it are listed.
     */
    private char typedChar;

    public SelectTopicDialog(Context context, View contentView, int width, int height, boolean focusable, EditText editText, int position, View titleView, char typedChar) {
        super(contentView, width, height, focusable);
        this.editText = editText;
        this.titleView = titleView;
        this.position = position;
        this.context = context;
        this.typedChar = typedChar;
        flowLayout = contentView.findViewById(R.id.flow_layout);
        init();
    }

    /**
     * editText must already be laid out, because its Layout is read here to place the popup.
     */
    private void init() {
        setTouchable(true);
        // Keeps the popup from taking focus, overriding the focusable argument, so typing stays in
        // the EditText.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable());
        Layout layout = editText.getLayout();
        Rect bound = new Rect();
        int line = layout.getLineForOffset(position);
        layout.getLineBounds(line, bound);
        // Gives the horizontal pixel position of the caret offset, so the popup lines up with
        // where the user typed.
        x = (int) layout.getSecondaryHorizontal(position);
        // Places the popup below the caret's line plus twice the title height, e.g. line bottom
        // 120 and title height 48 give y = 216.
        y = bound.bottom + titleView.getHeight() * 2;

        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<TopicInfo>>() {
            @Override
            public List<TopicInfo> execute() {
                return TopicDBUtils.loadTopics();
            }

            @Override
            public void executeSuccess(List<TopicInfo> topicList) {
                // A null or empty result leaves the popup as it is and is neither filled nor
                // dismissed.
                if (topicList != null && topicList.size() != 0) {
                    // Walks backwards so removing an item does not shift the items still to be
                    // checked. For example, typedChar 'a' keeps "art" and drops "music".
                    for (int i = topicList.size() - 1; i > -1; i--) {
                        if (!topicList.get(i).getName().contains("" + typedChar)) {
                            topicList.remove(i);
                        }
                    }
                    if (topicList.size() > 0) {
                        showData(topicList);
                    } else {
                        // Every topic was filtered out, so the popup closes instead of showing an
                        // empty list.
                        dismiss();
                    }
                }
            }
        });
    }

    private void showData(List<TopicInfo> infoList) {
        // Clears earlier items so each call replaces the list instead of adding to it.
        flowLayout.removeAllViews();
        for (int i = 0; i < infoList.size(); i++) {
            TopicInfo topicInfo = infoList.get(i);
            View itemView = createItemView(topicInfo);
            flowLayout.addView(itemView);
        }
    }

    private View createItemView(TopicInfo topicInfo) {
        View itemView = View.inflate(context, R.layout.item_topic_list_flow, null);
        // The tag holds the TopicInfo that checkItem and onUpdateTopicInfo read back later.
        itemView.setTag(topicInfo);
        CheckBox title = (CheckBox) itemView.findViewById(R.id.tv_flow_title);
        String name = RWrapper.getString(R.string.circle_topic_tag, TextUtils.isEmpty(topicInfo.getName()) ? "" : topicInfo.getName());
        title.setText(name);
        title.setChecked(topicInfo.getChecked());
        title.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed is true only for a user touch, so setChecked calls such as those in
            // onUpdateTopicInfo do not start a selection.
            if (buttonView.isPressed()) {
                checkItem(itemView,isChecked);
            }
        });
        return itemView;
    }

    /**
     * An index at or beyond the child count is ignored, and the view is refreshed in place without
     * rebuilding the list.
     */
    public void onUpdateTopicInfo(int index, TopicInfo topicInfo) {
        if (index < flowLayout.getChildCount()) {
            View view = flowLayout.getChildAt(index);
            view.setTag(topicInfo);
            CheckBox title = (CheckBox) view.findViewById(R.id.tv_flow_title);
            title.setText(RWrapper.getString(R.string.circle_topic_tag, TextUtils.isEmpty(topicInfo.getName()) ? "" : topicInfo.getName()));
            title.setChecked(topicInfo.getChecked());
        }
    }

    private void checkItem(View v,boolean isChecked) {
        TopicInfo topicInfo = (TopicInfo) v.getTag();
        if (topicInfo != null) {
            Editable editable = editText.getText();
            // Deletes only when both bounds fit inside the text. For example, with length 10 and
            // bounds 6 and 8, characters 6 to 7 are removed. With the default bounds of 0 nothing
            // is deleted.
            if (editable.toString().length() >= deleteFrom && editable.toString().length() >= deleteTo) {
                editable.delete(deleteFrom, deleteTo);
            }
            // Runs after the deletion, so the presenter sees the text with the span already
            // removed.
            topicPresenter.checkTopicInfo(isChecked, topicInfo,true);
            dismiss();
        }
    }

    public void setPresenter(SelectTopicPresenter presenter) {
        this.topicPresenter = presenter;
    }

    /**
     * Gravity TOP|LEFT makes x and y offsets from the top-left corner.
     */
    public void show() {
        showAtLocation(editText, Gravity.TOP | Gravity.LEFT, x, y);
    }

    /**
     * Sets the span that checkItem deletes, usually the typed trigger text, and should be called
     * before the user can tap.
     */
    public void setIndex(int from, int to) {
        this.deleteFrom = from;
        this.deleteTo = to;
    }
}
