/*
 * Shows a toggle icon that, when tapped, swaps itself for a layout of three voice-call choices.
 * Tapping any choice passes the tapped view to the registered ChoiceCallback and then collapses
 * back to the icon. The icon and the choice layout are always in opposite visibility states, and
 * only showChoiceLayout sets them.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvafen.miao.R;

public class AddToChatView extends FrameLayout {

    private ImageView showLayoutImg;
    private RelativeLayout relativeLayout;
    private ImageView addVoiceCallImg;
    private ImageView silenceImg;
    private ImageView closeMicImg;
    /**
     * Optional listener. When it is null, a choice tap only collapses the layout.
     */
    private ChoiceCallback callback;

    /**
     * Only the layout-attribute constructor is defined, so the view is built from XML. Inflating
     * and wiring the listeners finish before the constructor returns.
     */
    public AddToChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_add_to_voice_call, this);
        showLayoutImg = findViewById(R.id.showChooseLayoutImg);
        relativeLayout = findViewById(R.id.chooseLayout);
        addVoiceCallImg = findViewById(R.id.addVoiceCallImg);
        silenceImg = findViewById(R.id.silenceImg);
        closeMicImg = findViewById(R.id.closeMicImg);
        addListener();
    }

    /**
     * All three choice buttons follow one pattern. They first notify the callback with the tapped
     * view, so the caller can tell the buttons apart by id, and then hide the choices again.
     */
    private void addListener() {
        showLayoutImg.setOnClickListener(v -> showChoiceLayout(true));
        addVoiceCallImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(v);
                }
                showChoiceLayout(false);
            }
        });
        silenceImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(v);
                }
                showChoiceLayout(false);
            }
        });
        closeMicImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(v);
                }
                showChoiceLayout(false);
            }
        });
    }

    /**
     * true shows the choices and hides the toggle icon; false does the reverse.
     */
    private void showChoiceLayout(boolean isShow) {
        showLayoutImg.setVisibility(isShow ? GONE : VISIBLE);
        relativeLayout.setVisibility(isShow ? VISIBLE : GONE);
    }


    public void setChoiceCallback(ChoiceCallback callback) {
        this.callback = callback;
    }

    public interface ChoiceCallback {
        void onClick(View v);
    }
}
