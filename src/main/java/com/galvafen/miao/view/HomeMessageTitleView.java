/*
 * Title bar that inflates its layout and exposes its child views, so callers set the text, click
 * handling and visibility; the class itself sets no content or listeners. It carries the TAG
 * annotation with ITitleView as parent.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.provider.TAG;

@TAG(parent = ITitleView.class)
public class HomeMessageTitleView extends ConstraintLayout {

    public ConstraintLayout rootView;
    /**
     * Bound to imv_right and typed as a TextView; getFriendImage returns this same view.
     */
    public TextView imvFriend;
    private ImageView imvLeft;
    public TextView tvCenter;
    private TextView tvNetError;
    /**
     * Bound to tv_sum and exposed through getTvNum.
     */
    private TextView tvNum;
    private Context mContext;

    public TextView getFriendImage() {
        return imvFriend;
    }
    public ImageView getLeftImage(){
        return imvLeft;
    }
    public HomeMessageTitleView(Context context) {
        this(context, null);
    }

    public HomeMessageTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(context, R.layout.view_home_message_title, this);
        rootView = findViewById(R.id.view_root);
        imvFriend = findViewById(R.id.imv_right);
        imvLeft = findViewById(R.id.imv_left);
        tvCenter = findViewById(R.id.tv_center);
        tvNetError = findViewById(R.id.tv_net_error);
        tvNum = findViewById(R.id.tv_sum);
    }

    public TextView getTvNetError() {
        return tvNetError;
    }

    public TextView getTvNum() {
        return tvNum;
    }

}
