// Stand-in for vpbs' BottomSheetUtils (biz.laenger.android:vpbs, not served): when another page
// is selected the pager is laid out again, so the bottom sheet collects the page's scrolling
// views anew.
package biz.laenger.android.vpbs;

import androidx.viewpager.widget.ViewPager;

public class BottomSheetUtils {
    public static void setupViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPager.requestLayout();
            }
        });
    }
}
