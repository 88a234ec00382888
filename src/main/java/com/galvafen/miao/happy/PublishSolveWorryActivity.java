/*
 * Runs the PublishBoardActivity publishing flow with the activity_publish_solve layout and gives
 * that layout's bottom send view to the flow as the publish view.
 */
package com.galvafen.miao.happy;

import com.galvafen.miao.R;
import com.galvafen.miao.publish.PublishBoardActivity;
import com.galvafen.miao.publish.view.IPublishSendContact;

public class PublishSolveWorryActivity extends PublishBoardActivity {
    private IPublishSendContact.IPublishView bottomSendView;

    @Override
    protected int setView() {
        return R.layout.activity_publish_solve;
    }

    @Override
    protected IPublishSendContact.IPublishView publishView() {
        // The view is looked up again on each call, and the result is kept in bottomSendView.
        bottomSendView = findViewById(R.id.view_bottom_send);
        return bottomSendView;
    }
}
