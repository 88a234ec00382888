/*
 * Draws a vertical column of index letters beside a RecyclerView and scrolls the list when the
 * user drags over it. setupWithRecycler checks the adapter and registers an observer, and
 * initIndex rebuilds indexMap from the adapter's content items on every data change, mapping each
 * position where the index string changes to that string. onDraw lays the letters out in equal
 * rows of at most 24dp, centred vertically, and stores the row height and top offset.
 * dispatchTouchEvent uses those two values to turn a touch y into a row. The chosen row is kept in
 * choose, which onDraw reads to highlight it and to draw an enlarged copy to the left.
 */
package com.galvafen.caltaren.widget.indexrecycler;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

public class ZSideBar extends View {

    /**
     * Keys are adapter content positions where a new index group starts, values are the group's
     * index string; initIndex puts them in rising position order, so keyAt(i) is the i-th letter
     * from the top.
     */
    private SimpleArrayMap<Integer,String> indexMap = new SimpleArrayMap<>();
    /**
     * Row currently touched, or -1 when no finger is on the bar.
     */
    private int choose = -1;
    private Paint paint;
    /**
     * Row height and top offset are computed in onDraw and read by dispatchTouchEvent; they stay 0
     * until a draw with a non-empty index.
     */
    private int singleHeight;
    private int offsetY;

    private RecyclerView recyclerView;

    private ISideBarResourceProvider sideBarResourceProvider;

    public ZSideBar(Context context) {
        this(context, null);
    }

    public ZSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
    }

    /**
     * Turns off clipping in the parent so the enlarged letter that onDraw places 56dp to the left
     * of this view, outside its bounds, stays visible; the cast needs the parent to be a
     * ViewGroup.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((ViewGroup)getParent()).setClipChildren(false);
    }

    public void setSideBarResourceProvider(ISideBarResourceProvider sideBarResourceProvider) {
        this.sideBarResourceProvider = sideBarResourceProvider;
    }

    /**
     * 关联RecyclerView
     * @param recyclerView
     */
    @SuppressWarnings("unchecked")
    public void setupWithRecycler(RecyclerView recyclerView) {
        // The adapter must be set and be an IndexBaseAdapter before this call, otherwise
        // IllegalArgumentException is thrown; recyclerView is kept for scrolling on touch.
        this.recyclerView = recyclerView;
        RecyclerView.Adapter rvAdapter = recyclerView.getAdapter();
        if(rvAdapter == null) {
            throw new IllegalArgumentException("recyclerView do not set adapter");
        }
        if(!(rvAdapter instanceof IndexBaseAdapter)) {
            throw new IllegalArgumentException("recyclerView adapter not implement IndexAdapter");
        }
        final IndexBaseAdapter adapter = (IndexBaseAdapter)rvAdapter;
        // Every kind of data change rebuilds the whole index, since inserts, moves or removals
        // shift the positions stored as keys.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                initIndex(adapter);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                initIndex(adapter);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                initIndex(adapter);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                initIndex(adapter);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                initIndex(adapter);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                initIndex(adapter);
            }
        });
        // Builds the index once now for data already in the adapter.
        initIndex(adapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        // Maps touch y to a row: with offsetY 20 and singleHeight 24, y = 70 gives (70-20)/24 = 2,
        // the third letter; the cast truncates toward zero, so values between -1 and 0 also give
        // row 0.
        final int chooseIndex = (int) ((y - offsetY) / singleHeight);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The provider returns -1 for an unset value; a colour is used in preference to a
                // resource when both are set.
                if(sideBarResourceProvider != null) {
                    if(sideBarResourceProvider.normalBackgroundColor() != -1) {
                        setBackgroundColor(sideBarResourceProvider.normalBackgroundColor());
                    } else if(sideBarResourceProvider.normalBackgroundResource() != -1) {
                        setBackgroundResource(sideBarResourceProvider.normalBackgroundResource());
                    }
                }
                // Clearing choose makes the next onDraw drop the highlight and the enlarged
                // letter.
                choose = -1;
                invalidate();
                break;

            default:
                if(sideBarResourceProvider != null) {
                    if(sideBarResourceProvider.touchBackgroundColor() != -1) {
                        setBackgroundColor(sideBarResourceProvider.touchBackgroundColor());
                    } else if(sideBarResourceProvider.touchBackgroundResource() != -1) {
                        setBackgroundResource(sideBarResourceProvider.touchBackgroundResource());
                    }
                }
                // Scrolls only when the row differs from the current one and lies inside the
                // index, so moving within one row or past either end does nothing.
                if (oldChoose != chooseIndex && chooseIndex >= 0 && chooseIndex < indexMap.size()) {
                    final int position = indexMap.keyAt(chooseIndex);
                    recyclerView.getLayoutManager().scrollToPosition(position);
                    choose = chooseIndex;
                    invalidate();
                }
        }

        // Consuming every event keeps the whole gesture, up to ACTION_UP or ACTION_CANCEL, coming
        // to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(indexMap.isEmpty()) return;

        final int height = getHeight();
        final int width = getWidth();
        // Rows share the height evenly but are capped at 24dp: height 600px, 10 letters and
        // density 2 give 60, capped to 48, and offsetY = (600-480)/2 = 60 centres the column.
        singleHeight = height / indexMap.size();
        final int dp12 = dip2px(12f);
        final int dp24 = dip2px(24f);
        singleHeight = singleHeight > dp24 ? dp24 : singleHeight;
        offsetY = (height - singleHeight * indexMap.size()) / 2;

        for (int i = 0; i < indexMap.size(); i++) {
            paint.setAntiAlias(true);
            paint.setTextSize(dp12);
            paint.setTypeface(Typeface.DEFAULT);
            // Without a provider the text colour is transparent, so the letters are not visible.
            int color = Color.TRANSPARENT;
            if (i == choose) {
                color = sideBarResourceProvider != null ? sideBarResourceProvider.touchTextColor() : Color.TRANSPARENT;
            } else {
                color = sideBarResourceProvider != null ? sideBarResourceProvider.normalTextColor() : Color.TRANSPARENT;
            }
            paint.setColor(color);
            // Centres the letter horizontally by subtracting half its measured width from the
            // middle of the view.
            float xPos = width / 2 - paint.measureText(indexMap.get(indexMap.keyAt(i))) / 2.f;
            // Uses the middle of the row as the text baseline.
            float yPos = offsetY + singleHeight * (i+0.5f);
            // The chosen letter is also drawn at 24dp, 56dp left of the bar, as a large preview;
            // the size is reset to 12dp for the normal copy.
            if (i == choose) {
                paint.setFakeBoldText(true);
                paint.setTextSize(dp24);
                canvas.drawText(indexMap.get(indexMap.keyAt(i)), dip2px(-56f), yPos, paint);
                paint.setTextSize(dp12);
            }
            canvas.drawText(indexMap.get(indexMap.keyAt(i)), xPos, yPos, paint);
        }
    }

    private void initIndex(@NonNull IndexBaseAdapter adapter) {
        // A position is recorded when it is the first content item or its index differs from the
        // previous item's: indexes A, A, B, B, C give {0:A, 2:B, 4:C}. A null item is skipped, and
        // the item right after it is not recorded either.
        indexMap.clear();
        for (int i=0; i<adapter.getContentItemCount(); i++) {
            Indexable item = adapter.getContentItem(i);
            if(item != null) {
                if(i == 0) {
                    indexMap.put(i, item.getIndex());
                } else {
                    Indexable preItem = adapter.getContentItem(i - 1);
                    if(preItem != null && !preItem.getIndex().equals(item.getIndex())) {
                        indexMap.put(i, item.getIndex());
                    }
                }
            }
        }
        invalidate();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private static int dip2px(float dpValue) {
        // Uses the system display density and rounds to nearest: 12dp at density 2.75 gives 33 +
        // 0.5 = 33.5, truncated to 33.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
