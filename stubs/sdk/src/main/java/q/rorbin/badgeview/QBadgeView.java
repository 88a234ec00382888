// Stand-in for BadgeView (q.rorbin:badgeview, not served), written on plain Android views: the
// badge is drawn in the target view's overlay, at the given gravity and offsets: a round label
// with the count (99+ above 99), a dot for an empty text, nothing for 0 or after hide(). The
// QBadgeView itself is the handle whose visibility switches the badge.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends View implements Badge {
    private View target;
    private String text;
    private int backgroundColor = 0xFFE84E40;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float padding;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;

    private final Drawable badgeDrawable = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    public QBadgeView(Context context) {
        super(context);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(px(11, TypedValue.COMPLEX_UNIT_SP));
        padding = px(5, TypedValue.COMPLEX_UNIT_DIP);
        offsetX = offsetY = px(1, TypedValue.COMPLEX_UNIT_DIP);
    }

    private float px(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    public Badge bindTarget(View target) {
        if (this.target != null) {
            this.target.getOverlay().remove(badgeDrawable);
        }
        this.target = target;
        badgeDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
        target.getOverlay().add(badgeDrawable);
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> badgeDrawable.setBounds(0, 0, r - l, b - t));
        return this;
    }

    private void refresh() {
        if (target != null) {
            target.invalidate();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        refresh();
    }

    void drawBadge(Canvas canvas) {
        if (text == null || getVisibility() != VISIBLE) {
            return;
        }
        float height = text.isEmpty() ? padding * 2 : textPaint.getTextSize() + padding;
        float width = text.isEmpty() ? height : Math.max(height, textPaint.measureText(text) + padding * 2);
        int w = badgeDrawable.getBounds().width();
        int h = badgeDrawable.getBounds().height();
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left = horizontal == Gravity.LEFT ? offsetX
                : horizontal == Gravity.CENTER_HORIZONTAL ? (w - width) / 2 : w - width - offsetX;
        float top = vertical == Gravity.TOP ? offsetY
                : vertical == Gravity.CENTER_VERTICAL ? (h - height) / 2 : h - height - offsetY;
        RectF rect = new RectF(left, top, left + width, top + height);
        backgroundPaint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, height / 2, height / 2, backgroundPaint);
        if (!text.isEmpty()) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public Badge setBadgeNumber(int number) {
        text = number == 0 ? null : number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        this.text = text;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundColor = color;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textPaint.setColor(color);
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? px(size, TypedValue.COMPLEX_UNIT_SP) : size);
        refresh();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? px(padding, TypedValue.COMPLEX_UNIT_DIP) : padding;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        refresh();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? px(offsetX, TypedValue.COMPLEX_UNIT_DIP) : offsetX;
        this.offsetY = isDpValue ? px(offsetY, TypedValue.COMPLEX_UNIT_DIP) : offsetY;
        refresh();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        text = null;
        refresh();
    }
}
