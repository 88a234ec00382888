// Stand-in for CombineBitmap's DingTalk-style layout (com.othershe:combinebitmap, not served): a
// round avatar split into cells by gaps: one image whole, two side by side, three as a left half
// and two right quarters, four as a 2x2 grid. Each image is centre-cropped into its cell.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class DingLayoutManager implements ILayoutManager {
    @Override
    public Bitmap combineBitmap(int size, int gap, int gapColor, Bitmap[] bitmaps) {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Path circle = new Path();
        circle.addCircle(size / 2f, size / 2f, size / 2f, Path.Direction.CW);
        canvas.clipPath(circle);
        canvas.drawColor(gapColor);
        float half = (size - gap) / 2f;
        float second = half + gap;
        int n = Math.min(bitmaps.length, 4);
        RectF[] cells;
        if (n <= 1) {
            cells = new RectF[]{new RectF(0, 0, size, size)};
        } else if (n == 2) {
            cells = new RectF[]{new RectF(0, 0, half, size), new RectF(second, 0, size, size)};
        } else if (n == 3) {
            cells = new RectF[]{new RectF(0, 0, half, size), new RectF(second, 0, size, half),
                    new RectF(second, second, size, size)};
        } else {
            cells = new RectF[]{new RectF(0, 0, half, half), new RectF(second, 0, size, half),
                    new RectF(0, second, half, size), new RectF(second, second, size, size)};
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        for (int i = 0; i < cells.length && i < bitmaps.length; i++) {
            Bitmap bitmap = bitmaps[i];
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, centerCrop(bitmap, cells[i]), cells[i], paint);
            }
        }
        return result;
    }

    private static Rect centerCrop(Bitmap bitmap, RectF cell) {
        float scale = Math.max(cell.width() / bitmap.getWidth(), cell.height() / bitmap.getHeight());
        int w = Math.round(cell.width() / scale);
        int h = Math.round(cell.height() / scale);
        int left = (bitmap.getWidth() - w) / 2;
        int top = (bitmap.getHeight() - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }
}
