package com.galvafen.caltaren.widget.web.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.galvafen.caltaren.widget.web.R;
import com.galvafen.caltaren.widget.web.SafeWebView;
import com.galvafen.miao.StandInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class CommonWebActivityTest {

    @Test
    public void opensThePageWithItsTitle() {
        String url = "http://" + StandInApp.Companion.getServer().address() + "/h5/convention";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewController.Builder.with(host).title("Convention").url(url).build().load();

        Intent started = shadowOf(host).getNextStartedActivity();
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, started).setup().get();
        SafeWebView webView = web.findViewById(R.id.sweb_act_web_market_full);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        TextView title = web.findViewById(R.id.tv_center);
        assertEquals("Convention", title.getText().toString());
    }

    @Test
    public void aPhoneLinkOpensTheDialer() {
        String url = "http://" + StandInApp.Companion.getServer().address() + "/h5/convention";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewController.Builder.with(host).title("Convention").url(url).build().load();
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        SafeWebView webView = web.findViewById(R.id.sweb_act_web_market_full);

        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:10086");
        assertEquals(Uri.parse("tel:10086"), shadowOf(web).getNextStartedActivity().getData());
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void returningKeepsThePageALinkOpened() {
        String h5 = "http://" + StandInApp.Companion.getServer().address() + "/h5/";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewController.Builder.with(host).title("Rules")
                .baseURLData(new BaseURLData(h5, "<a href=\"convention\">Convention</a>", "text/html", "utf-8", h5)).build().load();
        ActivityController<CommonWebActivity> screen = Robolectric.buildActivity(CommonWebActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        SafeWebView webView = screen.get().findViewById(R.id.sweb_act_web_market_full);

        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, h5 + "convention");
        screen.pause().stop().restart().start().resume();
        assertEquals(h5 + "convention", webView.getUrl());
    }
}
