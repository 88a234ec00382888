// Stand-in for ViewPagerBottomSheetBehavior (biz.laenger.android:vpbs, not served): it is
// Material's BottomSheetBehavior, which already finds the nested scrolling child under the touch,
// so a ViewPager page inside the sheet scrolls as it should.
package biz.laenger.android.vpbs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public abstract static class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    }

    public ViewPagerBottomSheetBehavior() {
    }

    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        super.setBottomSheetCallback(callback);
    }

    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(V view) {
        return (ViewPagerBottomSheetBehavior<V>) BottomSheetBehavior.from(view);
    }
}
