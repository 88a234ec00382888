/*
 * Shows a commenter's name with an optional tag, flag and "mine" icon inside an inflated
 * ConstraintLayout, in three variants for different screens. The constructor inflates the layout
 * and caches its child views. Each show method then shortens the name, picks its color from the
 * official-id check and sets which children are visible.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.miao.util.CheckOfficialIds;
import com.galvafen.caltaren.base.wrapper.RWrapper;

import java.util.Objects;

public class CommentUserNameView extends ConstraintLayout {
    private TextView tvUserName;
    private TextView tvUserTag;
    private TextView tvUserFlag;
    private ImageView ivMine;
    private Context mContext;

    public CommentUserNameView(Context context) {
        this(context, null);
    }

    /**
     * The layout must be inflated into this before the lookups, since each findViewById searches
     * the children it has just added.
     */
    public CommentUserNameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        inflate(context, R.layout.view_comment_user_name, this);
        tvUserName = findViewById(R.id.tv_user_name);
        tvUserTag = findViewById(R.id.tv_user_tag);
        tvUserFlag = findViewById(R.id.tv_koc_flag);
        ivMine = findViewById(R.id.iv_mine);
    }

    /**
     * Names longer than 6 characters are cut to their first 6 and passed as the argument of the
     * system_work_comment_name string, so "ABCDEFGH" becomes that string formatted with "ABCDEF".
     * A null name is set as it is. Official ids turn the name red, and all others use text_dark.
     */
    public void showUi(String userName, boolean showTag, Long officialId) {
        if (userName != null && userName.length() > 6) {
            userName = userName.substring(0, 6);
            userName = RWrapper.getString(R.string.system_work_comment_name, userName);
        }
        tvUserName.setTextColor(CheckOfficialIds.getInstance().isOfficialId(officialId) ? RWrapper.getColor(R.color.red) : RWrapper.getColor(R.color.text_dark));
        tvUserName.setVisibility(VISIBLE);
        tvUserName.setText(userName);
        tvUserTag.setVisibility(showTag ? VISIBLE : GONE);
    }

    /**
     * Works like showUi, but the name is cut only above 12 characters, and a comment always uses
     * text_dark whatever officialId is. The flag shows only when kocTag equals 1; Objects.equals
     * makes a null kocTag hide the flag instead of throwing.
     */
    public void showUiByChat(String userName, boolean showTag, Integer kocTag, boolean isComment, Long officialId) {
        if (userName != null && userName.length() > 12) {
            userName = userName.substring(0, 12);
            userName = RWrapper.getString(R.string.system_work_comment_name, userName);
        }
        if (isComment) {
            tvUserName.setTextColor(RWrapper.getColor(R.color.text_dark));
        } else {
            tvUserName.setTextColor(CheckOfficialIds.getInstance().isOfficialId(officialId) ? RWrapper.getColor(R.color.red) : RWrapper.getColor(R.color.text_dark));
        }
        tvUserName.setVisibility(VISIBLE);
        tvUserName.setText(userName);
        tvUserTag.setVisibility(showTag ? VISIBLE : GONE);
        //是达人
        tvUserFlag.setVisibility(Objects.equals(1, kocTag) ? VISIBLE : GONE);
    }

    /**
     * Works like showUiByChat, but official ids get red and others get text_black5 whichever value
     * isComment has. showMine also toggles the mine icon.
     */
    public void showUiByCircle(String userName, boolean showTag, Integer kocTag, boolean isComment, boolean showMine, Long officialId) {
        if (userName != null && userName.length() > 12) {
            userName = userName.substring(0, 12);
            userName = RWrapper.getString(R.string.system_work_comment_name, userName);
        }
        if (isComment) {
            tvUserName.setTextColor(CheckOfficialIds.getInstance().isOfficialId(officialId) ? RWrapper.getColor(R.color.red) : RWrapper.getColor(R.color.text_black5));
        } else {
            tvUserName.setTextColor(CheckOfficialIds.getInstance().isOfficialId(officialId) ? RWrapper.getColor(R.color.red) : RWrapper.getColor(R.color.text_black5));
        }
        tvUserName.setVisibility(VISIBLE);
        tvUserName.setText(userName);
        tvUserTag.setVisibility(showTag ? VISIBLE : GONE);
        //是达人
        tvUserFlag.setVisibility(Objects.equals(1, kocTag) ? VISIBLE : GONE);
        ivMine.setVisibility(showMine ? VISIBLE : GONE);
    }


    /**
     * Gives callers the cached name view itself.
     */
    public TextView getTvUserName() {
        return tvUserName;
    }
}
