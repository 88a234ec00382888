/*
 * Compound view that inflates a layout holding a RecyclerView of notification content rows and a
 * complaint TextView. updateUi replaces the rows, and getTvComplaint hands the TextView to
 * callers.
 */
package com.galvafen.miao.homepage.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.mini.info.message.NotificationContent;

import java.util.ArrayList;
import java.util.List;

public class NotificationContentView extends LinearLayout {

    private ContentAdapter adapter;
    private TextView tvComplaint;

    public NotificationContentView(Context context) {
        this(context, null);
    }

    public NotificationContentView(Context context, @Nullable AttributeSet attrs) {
        // -1 is passed as defStyleAttr when the view is built from XML attributes.
        this(context, attrs, -1);
    }

    public NotificationContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_notification_content, this);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        tvComplaint = findViewById(R.id.tv_complaint);
        rvContent.setLayoutManager(new NoBugLinearLayoutManager(context));
        // A null item animator disables the default change animations on updates.
        rvContent.setItemAnimator(null);
        adapter = new ContentAdapter();
        rvContent.setAdapter(adapter);
    }

    /**
     * Each item is serialized to JSON and parsed back, so the adapter holds objects rebuilt from
     * JSON rather than the caller's instances. An exception stops the loop, but the items already
     * copied are still shown. A null or empty input clears the list.
     */
    public void updateUi(List<NotificationContent> list) {
        List<NotificationContent> rsList = new ArrayList<>();
        try {
            if (list != null && !list.isEmpty()) {
                for (NotificationContent content : list) {
                    rsList.add(JsonUtils.parse(JsonUtils.toString(content), NotificationContent.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.setNewData(rsList);
    }

    public TextView getTvComplaint() {
        return tvComplaint;
    }
}
