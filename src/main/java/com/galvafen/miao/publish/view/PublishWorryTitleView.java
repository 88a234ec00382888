/*
 * Provides a title bar for the publish screen that implements ITitleView by inflating its own
 * layout and wiring the left, center and right text views. Besides the ITitleView calls, it
 * switches the center area between the plain title and a status row with four methods.
 * showProgress shows a spinner and a checking message, showViolations a red warning with an icon,
 * and showSendEnd a finish message with an icon. A mask view placed over the bar absorbs clicks,
 * and the enabled state of the right button is kept in a field so it can be read back.
 */
package com.galvafen.miao.publish.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.provider.TAG;
import com.galvafen.caltaren.base.wrapper.RWrapper;

@TAG(parent = ITitleView.class)
public class PublishWorryTitleView extends ConstraintLayout implements ITitleView {

    private TextView tvCenter;
    private TextView tvRight;
    private TextView tvLeft;
    private TextView tvTitleMsg;
    private LinearLayout llProgress;
    private Context mContext;
    private ProgressBar pbProgress;
    private View maskView;
    /**
     * Starts as true and is written only by setRightEnable, which also enables or disables tvRight
     * itself.
     */
    private boolean rightEnable = true;

    /**
     * Passes null attributes to the two-argument constructor, which does all of the setup.
     */
    public PublishWorryTitleView(Context context) {
        this(context, null);
    }

    public PublishWorryTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflating with this as the root attaches the layout's children here, so the findViewById
        // lookups below find them.
        inflate(context, R.layout.view_publish_worry_title, this);
        tvCenter = findViewById(R.id.tv_center);
        tvRight = findViewById(R.id.tv_right);
        tvLeft = findViewById(R.id.tv_left);
        tvTitleMsg = findViewById(R.id.tv_title_msg);
        llProgress = findViewById(R.id.ll_progress);
        pbProgress = findViewById(R.id.pb_checking);
        maskView = findViewById(R.id.publish_title_mask_view);

        // consume clicks so the views below the mask are not reached
        maskView.setOnClickListener(v -> {});
    }

    /**
     * Returns the mask itself, whose empty click listener stops taps from reaching the views
     * beneath it.
     */
    public View maskView() {
        return maskView;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void setCenterTitle(String title) {
        tvCenter.setText(title);
    }

    @Override
    public void setCenterTitleColor(int color) {

    }

    @Override
    public void setCenterTitleColorStateList(int color) {

    }

    @Override
    public void setCenterTitleSize(float size) {

    }

    @Override
    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    @Override
    public void setLeftTextColor(int color) {
        tvLeft.setTextColor(color);
    }

    @Override
    public void setLeftTextColorStateList(int color) {

    }

    @Override
    public void setLeftImg(Drawable img) {

    }

    @Override
    public void setRightText(String text) {

    }

    @Override
    public void setRightTextColor(int color) {

    }

    @Override
    public void setBackgroudColor(int color) {

    }

    @Override
    public void setRightTextColorStateList(int color) {

    }

    /**
     * Keeps the field and the view's enabled state in step, so isRightEnable matches what the user
     * sees.
     */
    @Override
    public void setRightEnable(boolean enable) {
        rightEnable = enable;
        tvRight.setEnabled(enable);
    }

    @Override
    public void setRightImg(Drawable img) {
        // Puts the drawable at the end position, and passing null removes any existing right icon.
        tvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
    }

    @Override
    public void setTitleBackgroundColor(int color) {

    }

    @Override
    public void setOnLeftClickListener(OnClickListener l) {
        tvLeft.setOnClickListener(l);
    }

    @Override
    public void setOnRightClickListener(OnClickListener l) {
        tvRight.setOnClickListener(l);
    }

    @Override
    public View getLeftView() {
        return tvLeft;
    }

    @Override
    public View getCenterView() {
        return tvCenter;
    }

    @Override
    public View getRightView() {
        return tvRight;
    }

    @Override
    public void setLeftBadge(String msg) {

    }

    @Override
    public void hideLeftBadge() {

    }

    @Override
    public void setRightBadge(String msg) {

    }

    @Override
    public void hideRightBadge() {

    }

    /**
     * Reads the stored flag, not tvRight, so it reports the value last passed to setRightEnable.
     */
    public boolean isRightEnable(){
       return rightEnable;
    }

    /**
     * Hides the status row and shows the plain title again after any of the three status modes.
     */
    public void showTitle() {
        tvCenter.setVisibility(VISIBLE);
        llProgress.setVisibility(GONE);
    }

    /**
     * Shows the spinner with the checking text in blue.
     */
    public void showProgress() {
        tvCenter.setVisibility(GONE);
        llProgress.setVisibility(VISIBLE);
        pbProgress.setVisibility(VISIBLE);
        tvTitleMsg.setText(RWrapper.getString(R.string.publish_content_checking));
        tvTitleMsg.setTextColor(RWrapper.getColor(R.color.blue));
        // Removes the icon that showViolations or showSendEnd may have set, so the checking state
        // shows no leftover icon.
        tvTitleMsg.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Hides the spinner and shows the caller's message in red with a leading violations icon.
     */
    public void showViolations(String msg) {
        tvCenter.setVisibility(GONE);
        llProgress.setVisibility(VISIBLE);
        pbProgress.setVisibility(GONE);
        tvTitleMsg.setText(msg);
        tvTitleMsg.setTextColor(RWrapper.getColor(R.color.red2));
        tvTitleMsg.setCompoundDrawablesWithIntrinsicBounds(RWrapper.getDrawable(R.drawable.icon_publish_violations), null, null, null);
    }

    /**
     * Matches showViolations but uses blue text and the end icon, so only the color and icon tell
     * the two states apart.
     */
    public void showSendEnd(String msg) {
        tvCenter.setVisibility(GONE);
        llProgress.setVisibility(VISIBLE);
        pbProgress.setVisibility(GONE);
        tvTitleMsg.setText(msg);
        tvTitleMsg.setTextColor(RWrapper.getColor(R.color.blue));
        tvTitleMsg.setCompoundDrawablesWithIntrinsicBounds(RWrapper.getDrawable(R.drawable.icon_publish_end), null, null, null);
    }
}
