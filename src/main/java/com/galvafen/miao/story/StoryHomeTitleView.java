/*
 * Title bar that fades in as the story home app bar collapses. It holds a tab layout and a message
 * badge. The hosting fragment passes the collapse fraction to setTitleBackgroundColor, which
 * scales the white background's alpha by it and shows the tabs only once the fraction is above 0.
 * The badge methods behave like the header's, capping the count at 99.
 */
package com.galvafen.miao.story;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;

public class StoryHomeTitleView extends ConstraintLayout {
    private SlidingTabLayout tabLayout;
    private ImageView ivNewMessage;
    private TextView tvNewMessage;

    public StoryHomeTitleView(@NonNull Context context) {
        // Delegates with null attributes so both constructors inflate the layout the same way.
        this(context, null);
    }

    public StoryHomeTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initVew();
    }

    private void initVew() {
        inflate(getContext(), R.layout.view_story_home_title, this);

        tabLayout = findViewById(R.id.view_title_tab_layout);
        ivNewMessage = findViewById(R.id.nav_title_story_message);
        tvNewMessage = findViewById(R.id.tv_nav_story_title_new_work);
    }

    public ImageView getIvNewMessage() {
        return ivNewMessage;
    }

    public void closeNewMessage() {
        tvNewMessage.setText("0");
        tvNewMessage.setVisibility(GONE);
    }

    /**
     * Zero or negative counts hide the badge. Counts above 99 show "99".
     */
    public void showNewMessage(int messageNum) {
        if (messageNum <= 0) {
            tvNewMessage.setVisibility(GONE);
        } else {
            if (messageNum > 99) {
                tvNewMessage.setText("99");
            } else {
                tvNewMessage.setText("" + messageNum);
            }
            tvNewMessage.setVisibility(VISIBLE);
        }
    }

    /**
     * The tabs hide only at exactly 0, so any collapse at all, such as 0.01, shows them over a
     * nearly transparent background.
     */
    public void setTitleBackgroundColor(float percent) {
        setBackgroundColor(changeAlpha(RWrapper.getColor(R.color.white), percent));
        if (percent == 0) {
            tabLayout.setVisibility(GONE);
        } else {
            tabLayout.setVisibility(VISIBLE);

        }
    }

    public SlidingTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Keeps the color's RGB and scales only its alpha, truncating the result. White (alpha 255) at
     * 0.5 gives alpha 127, because 127.5 truncates to 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }
}
