/*
 * A TextView that shows user names, shortening long ones and coloring names of official accounts.
 */
package com.galvafen.miao.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.miao.util.CheckOfficialIds;
import com.galvafen.caltaren.base.wrapper.RWrapper;

@SuppressLint("AppCompatCustomView")
public class MiaoNameTextView extends TextView {
    public MiaoNameTextView(Context context) {
        super(context);
    }

    public MiaoNameTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MiaoNameTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Names longer than 12 characters are cut to 12 and passed through a string resource format.
     * For example, a 15-character name becomes its first 12 characters inserted into that
     * resource. Official user IDs get the name wrapped in a colored font tag and parsed as HTML.
     */
    public void setNameText(String name, Long recipientUserId) {
        if (name != null && name.length() > 12) {
            name = name.substring(0, 12);
            name = RWrapper.getString(R.string.system_work_comment_name, name);
        }

        if (CheckOfficialIds.getInstance().isOfficialId(recipientUserId)) {
            setText(Html.fromHtml("<font color=\"#FF6A6A\">" + name + "</font>"));
        } else {
            setText(name);
        }
    }


}
