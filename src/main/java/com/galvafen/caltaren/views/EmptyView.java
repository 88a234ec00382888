/*
 * A placeholder screen with an image, a message and a retry button, inflated from a layout. At
 * construction the image reflects the current connectivity: the no-data picture when the active
 * network reports available, otherwise the network-error picture. Callers can later switch the
 * type, replace the image or text, configure the retry button and shift the image vertically. The
 * getters expose the three child views for any further changes.
 */
package com.galvafen.caltaren.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.caltaren.base.wrapper.RWrapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用户缺省界面
 */
public class EmptyView extends ConstraintLayout {

    private static final int TYPE_NO_DATA=0X000;
    private static final int TYPE_NET_ERROR=0X001;

    /**
     * With SOURCE retention this only guides lint checks; at runtime any int is accepted.
     */
    @IntDef({TYPE_NO_DATA,TYPE_NET_ERROR})
    @Target({ElementType.FIELD,ElementType.PARAMETER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EmptyType{}

    private ImageView imvEmpty;
    private TextView tvEmpty;
    private Button btnRetry;

    public EmptyView(Context context) {
        this(context,null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_empty,this);
        imvEmpty=findViewById(R.id.imv_empty);
        tvEmpty=findViewById(R.id.tv_empty);
        btnRetry=findViewById(R.id.btn_retry);
        // Connectivity is checked only once here, so the picture does not update by itself if the
        // network changes later.
        imvEmpty.setImageDrawable(RWrapper.getDrawable(isNetworkConnected()? R.drawable.icon_no_data_empty:R.drawable.icon_net_error_empty));
    }

    /**
     * 设置空页面的类型
     * @param type 空页面的类型
     */
    public void setEmptyType(@EmptyType int type){
        // Only TYPE_NO_DATA selects the no-data picture. Any other value, for example 5, shows the
        // network-error picture.
        imvEmpty.setImageDrawable(RWrapper.getDrawable(type==TYPE_NO_DATA? R.drawable.icon_no_data_empty:R.drawable.icon_net_error_empty));
    }

    /**
     * 设置图片的点击监听器
     */
    public void setOnClickLoadListener(OnClickListener clickListener){
        // Only the image is clickable through this listener; the retry button has its own listener
        // setter.
        imvEmpty.setOnClickListener(clickListener);
    }

    /**
     * 设置按钮的可见性
     */
    public void setBtnVisible(int visible){
        btnRetry.setVisibility(visible);
    }

    /**
     * 设置按钮文字
     */
    public void setBtnText(String text){
        btnRetry.setText(text);
    }

    /**
     * 设置按钮点击事件
     */
    public void setBtnClickListener(OnClickListener listener){
        btnRetry.setOnClickListener(listener);
    }

    /**
     * 设置自定义图片
     */
    public void setEmptyImg(Drawable drawable){
        imvEmpty.setImageDrawable(drawable);
    }

    /**
     * 设置自定义文字
     */
    public void setEmptyText(String text){
        tvEmpty.setText(text);
    }

    public Button getBtnRetry(){
        return btnRetry;
    }

    public ImageView getImvEmpty(){
        return imvEmpty;
    }

    public TextView getTvEmpty() {
        return tvEmpty;
    }

    /**
     * 修改缺省界面顶部偏离尺寸
     */
    public void setImvEmptyBias(float bias){
        // The cast to ConstraintLayout.LayoutParams relies on imvEmpty being a direct child of
        // this layout.
        LayoutParams params= (LayoutParams) imvEmpty.getLayoutParams();
        // In ConstraintLayout a vertical bias of 0 places the image at the top of its constraints,
        // 0.5 centres it, and 1 places it at the bottom.
        params.verticalBias=bias;
        // Setting the params back triggers a new layout pass; changing the field alone does not.
        imvEmpty.setLayoutParams(params);
    }

    /**
     * 判断网络是否可用
     *
     * @return boolean
     */
    public boolean isNetworkConnected() {
        // getSystemService may return null, which is why the null check follows.
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                // The result is false when there is no manager or no active network. Otherwise it
                // is whatever isAvailable reports for the active network.
                return networkInfo.isAvailable();
            }
        }
        return false;
    }
}
