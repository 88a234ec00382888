/*
 * Hosts a conversation picker as a floating Activity. Each of the three static jump methods puts
 * one payload into its own Bundle extra: a circle work, a quick-publish bean or a conversation
 * card. onCreate reads back whichever Bundles are present and leaves the others null. initView
 * then forwards all three to TalkListSelectFragment under the same keys.
 */
package com.galvafen.miao.circle.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.message.ConversationInfo;

public class TalkListSelectActivity extends BaseFloatActivity {

    /**
     * These keys serve both as Intent extra names and as keys inside the nested Bundle; only the
     * circle work uses a separate extra name.
     */
    private static String INTENT_CIRCLE_INFO = "INTENT_CIRCLE_INFO";
    private static String INTENT_CIRCLE_INFO_BUNDLE = "INTENT_CIRCLE_INFO_BUNDLE";
    private static String INTENT_QUICK_PUBLISH_INFO = "INTENT_QUICK_PUBLISH_INFO";
    private static String INTENT_CARD_INFO = "INTENT_CARD_INFO";
    private FrameLayout frameLayout;
    private CircleWorkInfo circleWorkInfo;
    private QuickPublishBean quickPublishBean;
    private ConversationInfo conversationInfo;

    public static void jumpTalkListSelectActivity(Activity ctx, CircleWorkInfo circleWorkInfo){
        Intent intent=new Intent(ctx,TalkListSelectActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable(INTENT_CIRCLE_INFO,circleWorkInfo);
        intent.putExtra(INTENT_CIRCLE_INFO_BUNDLE,bundle);
        ctx.startActivity(intent);
    }

    /**
     * The extra name and the inner key are both INTENT_QUICK_PUBLISH_INFO, and onCreate reads the
     * value back with the same pair.
     */
    public static void jumpTalkListSelectActivity(Activity ctx, QuickPublishBean quickPublishBean){
        Intent intent=new Intent(ctx,TalkListSelectActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable(INTENT_QUICK_PUBLISH_INFO,quickPublishBean);
        intent.putExtra(INTENT_QUICK_PUBLISH_INFO,bundle);
        ctx.startActivity(intent);
    }

    public static void jumpTalkListSelectActivity(Activity ctx, ConversationInfo conversationInfo){
        Intent intent=new Intent(ctx,TalkListSelectActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable(INTENT_CARD_INFO,conversationInfo);
        intent.putExtra(INTENT_CARD_INFO,bundle);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_talk_list);
        // getBundleExtra returns null when the launching jump method did not use this key, so
        // every field stays null except the one that was supplied.
        Bundle circleInfoBundle=getIntent().getBundleExtra(INTENT_CIRCLE_INFO_BUNDLE);
        if(circleInfoBundle!=null) {
            circleWorkInfo=(CircleWorkInfo)circleInfoBundle.getSerializable(INTENT_CIRCLE_INFO);
        }
        Bundle quickPulishInfoBundle=getIntent().getBundleExtra(INTENT_QUICK_PUBLISH_INFO);
        if(quickPulishInfoBundle!=null){
            quickPublishBean=(QuickPublishBean) quickPulishInfoBundle.getSerializable(INTENT_QUICK_PUBLISH_INFO);
        }

        Bundle cardInfoBundle=getIntent().getBundleExtra(INTENT_CARD_INFO);
        if (cardInfoBundle!=null){
            conversationInfo=(ConversationInfo) cardInfoBundle.getSerializable(INTENT_CARD_INFO);
        }
        initView();
    }

    private void initView() {
        frameLayout=findViewById(R.id.frame);
        // Null fields are still put into the bundle, so the fragment always receives all three
        // keys.
        Bundle bundle=new Bundle();
        bundle.putSerializable(INTENT_CIRCLE_INFO,circleWorkInfo);
        bundle.putSerializable(INTENT_QUICK_PUBLISH_INFO,quickPublishBean);
        bundle.putSerializable(INTENT_CARD_INFO,conversationInfo);
        // After recreation the fragment manager restores the existing fragment in R.id.frame, so
        // adding only when the frame is empty avoids stacking a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.frame) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame, TalkListSelectFragment.newInstance(bundle))
                    .commit();
        }
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setCenterTitle(RWrapper.getString(R.string.select));
    }
}
