/*
 * Shows the moderation buttons for a circle work and turns the work's flags into button
 * visibility. updateUI stores the work and shows or hides buttons based on its recommend,
 * canRecommend, notRecommend, hidden and type fields. addActions wires each button to one
 * BossActions callback. The listeners read the stored work when clicked, so updateUI must run
 * before taps matter, and a later updateUI changes which work they pass.
 */
package com.galvafen.miao.circle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.BossActions;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.api.business.circle.CircleWorkPublish;

import java.util.Objects;

public class ViewBossOperate extends ConstraintLayout {

    private Button btnBlock;
    private Button btnRecommend;
    private Button btnCancelRecommend;
    private Button btnReport;
    private Button btnHidden;
    private Button btnPass;

    private Button btnNotRecommend;
    private CircleWorkInfo workInfo;

    public ViewBossOperate(Context context) {
        this(context, null);
    }

    public ViewBossOperate(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_circle_boss_operate, this);

        btnBlock = findViewById(R.id.btn_block);
        btnRecommend = findViewById(R.id.btn_recommend);
        btnCancelRecommend = findViewById(R.id.btn_cancel_recommend);
        btnReport = findViewById(R.id.btn_report);
        btnHidden = findViewById(R.id.btn_hidden);
        btnPass = findViewById(R.id.btn_pass);
        btnNotRecommend = findViewById(R.id.btn_not_recommend);
    }


    public void updateUI(@NonNull CircleWorkInfo workInfo) {
        this.workInfo = workInfo;

        // Not-recommend is offered only while the flag is not 1; a null flag counts as not set.
        if (Objects.equals(workInfo.getNotRecommend(), 1)) {
            btnNotRecommend.setVisibility(GONE);
        } else {
            btnNotRecommend.setVisibility(VISIBLE);
        }

        // Recommend and cancel-recommend exclude each other. A recommend value of 1 shows only
        // cancel; otherwise recommend appears only when canRecommend is 1.
        if (Objects.equals(workInfo.getRecommend(), 1)) {
            btnRecommend.setVisibility(GONE);
            btnCancelRecommend.setVisibility(VISIBLE);
        } else {
            boolean canRecommend = Objects.equals(workInfo.getCanRecommend(), 1);
            if (canRecommend) {
                btnRecommend.setVisibility(VISIBLE);
            } else {
                btnRecommend.setVisibility(GONE);
            }
            btnCancelRecommend.setVisibility(GONE);
        }
        // Hide is offered unless the work is already hidden.
        btnHidden.setVisibility(Objects.equals(this.workInfo.getHidden(), 1) ? GONE : VISIBLE);

        // Pass is offered only for hidden works whose type equals CircleWorkPublish.TYPE_VIDEO.
        if (Objects.equals(this.workInfo.getHidden(), 1) && Objects.equals(workInfo.getType(), CircleWorkPublish.TYPE_VIDEO)) {
            btnPass.setVisibility(VISIBLE);
        } else {
            btnPass.setVisibility(GONE);
        }
    }

    /**
     * updateUI never touches block and report, so their visibility comes from the layout. Each
     * lambda reads workInfo at click time rather than capturing it here, and it hands every
     * callback the same stored work.
     */
    public void addActions(@NonNull BossActions actions) {
        btnBlock.setOnClickListener(v -> ActionUtils.next(actions.blockAction, workInfo));
        btnRecommend.setOnClickListener(v -> ActionUtils.next(actions.recommendAction, workInfo));
        btnCancelRecommend.setOnClickListener(v -> ActionUtils.next(actions.cancelRecommendAction, workInfo));
        btnReport.setOnClickListener(v -> ActionUtils.next(actions.reportAction, workInfo));
        btnHidden.setOnClickListener(v -> ActionUtils.next(actions.hiddenAction, workInfo));
        btnPass.setOnClickListener(v -> ActionUtils.next(actions.passAction, workInfo));

        btnNotRecommend.setOnClickListener(v -> ActionUtils.next(actions.notRecommendAction, workInfo));

    }
}
