/*
 * A full-screen page that receives one LocalMedia, shows its compressed image, and takes some
 * typed text. When publish is tapped, it puts the text and media into a QuickPublishBean, opens
 * the talk list selection page with it, and closes. The back area only closes the page.
 */
package com.galvafen.miao.story;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.share.QuickPublishBean;
import com.galvafen.miao.circle.share.TalkListSelectActivity;
import com.galvafen.views.GlideApp;
import com.galvafen.photo.media.LocalMedia;

public class QuickPublishActivity extends Activity {

    private static String LOCAL_MEDIA = "LOCAL_MEDIA";

    private RelativeLayout imvRela;
    private ImageView imvBigImage;
    private EditText editText;
    private ImageView imvPublish;
    private LocalMedia localMedia;

    /**
     * The media goes inside a Bundle, and that Bundle is put as an extra under the same
     * LOCAL_MEDIA key. intiView reads it back the same way, so both steps must use this one key.
     */
    public static void jump(Activity activity, LocalMedia localMedia) {
        Intent intent = new Intent(activity, QuickPublishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(LOCAL_MEDIA,localMedia);
        intent.putExtra(LOCAL_MEDIA,bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flags are set before setContentView, so the layout is laid out without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quick_publish);
        intiView();
    }

    private void intiView() {
        // The page must be started through jump. Without the bundle extra, getBundleExtra returns
        // null and this line fails.
        localMedia = (LocalMedia) getIntent().getBundleExtra(LOCAL_MEDIA).getSerializable(LOCAL_MEDIA);
        imvRela = findViewById(R.id.rela_back);
        imvBigImage = findViewById(R.id.imv_big_image);
        GlideApp.with(this).load(localMedia.getCompressPath()).error(R.drawable.icon_default_avatar_title).into(imvBigImage);
        imvRela.setOnClickListener(v -> finish());
        imvPublish = findViewById(R.id.imv_public);
        imvPublish.setOnClickListener(v -> {
            // editText is assigned only at the end of intiView. That still works here, because
            // this lambda runs only when tapped, which is after intiView has returned.
            String content = editText.getText().toString();
            QuickPublishBean quickPublishBean = new QuickPublishBean();
            quickPublishBean.setContent(content);
            quickPublishBean.setLocalMedia(localMedia);
            TalkListSelectActivity.jumpTalkListSelectActivity(this,quickPublishBean);
            finish();
        });
        editText = findViewById(R.id.edit_publish);
    }
}
