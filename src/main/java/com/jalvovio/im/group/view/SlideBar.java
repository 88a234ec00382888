package com.jalvovio.im.group.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.mini.info.friend.FriendInfo;
import com.galvafen.mini.info.message.GroupMemberInfo;
import com.jalvovio.im.group.constant.GroupConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：右侧字母索引条；按下某个字母时，列表滚到第一个以该字母开头的条目
 */
public class SlideBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;
    private final List<String> firstLetters = new ArrayList<>();
    private int headerCount;

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The ratio the callers pass is kept for them; the bar spreads its letters over its own height.
     */
    public void bindViewAndData(RecyclerView recyclerView, List<GroupMemberInfo> data, float ratio, int headerCount) {
        List<String> letters = new ArrayList<>();
        for (GroupMemberInfo info : data) {
            letters.add(info.getFirstLetter());
        }
        bind(recyclerView, letters, headerCount);
    }

    public void bindViewAndDataFriend(RecyclerView recyclerView, List<FriendInfo> data, float ratio, int headerCount) {
        List<String> letters = new ArrayList<>();
        for (FriendInfo info : data) {
            letters.add(info.getFirstLetter());
        }
        bind(recyclerView, letters, headerCount);
    }

    private void bind(RecyclerView recyclerView, List<String> letters, int headerCount) {
        this.recyclerView = recyclerView;
        this.headerCount = headerCount;
        firstLetters.clear();
        firstLetters.addAll(letters);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) GroupConstants.BAR_LETTERS.length;
        for (int i = 0; i < GroupConstants.BAR_LETTERS.length; i++) {
            canvas.drawText(GroupConstants.BAR_LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getHeight() == 0) {
            return false;
        }
        int index = (int) (event.getY() / getHeight() * GroupConstants.BAR_LETTERS.length);
        if (index < 0 || index >= GroupConstants.BAR_LETTERS.length) {
            return true;
        }
        int position = firstLetters.indexOf(GroupConstants.BAR_LETTERS[index]);
        if (position >= 0 && recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position + headerCount, 0);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
