/*
 * Supplies the layout and the bottom send view for the vertical bottom-keyboard publish board that
 * PublishBoardActivity drives.
 */
package com.galvafen.miao.publish;

import com.galvafen.miao.R;
import com.galvafen.miao.publish.view.IPublishSendContact;

/**
 * 竖版底部键盘 弹窗
 */
public class PublishHomeBoardActivity extends PublishBoardActivity {

    private IPublishSendContact.IPublishView bottomSendView;

    @Override
    protected int setView() {
        return R.layout.activity_publish_board;
    }

    @Override
    protected IPublishSendContact.IPublishView publishView() {
        // The layout from setView must contain view_bottom_send for this lookup to succeed.
        bottomSendView = findViewById(R.id.view_bottom_send);
        return bottomSendView;
    }
}
