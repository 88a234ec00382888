package com.galvafen.miao.view;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.view.View.MeasureSpec;

import com.galvafen.miao.R;
import com.galvafen.miao.StandInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A row of avatars shows as many of its paths as its width holds, up to three. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class CoverImageLayoutTest {

    @Test
    public void aWiderMeasureShowsTheAvatarsANarrowOneLeftOut() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.coverImageItemSize, "50px")
                .addAttribute(R.attr.coverImageItemPadding, "20px")
                .build();
        CoverImageLayout row = new CoverImageLayout(RuntimeEnvironment.getApplication(), attrs);
        row.setPaths(List.of("a.png", "b.png", "c.png"));
        row.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(50, MeasureSpec.AT_MOST));
        assertEquals(2, row.getChildCount());
        row.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(50, MeasureSpec.AT_MOST));
        assertEquals(3, row.getChildCount());
    }
}
