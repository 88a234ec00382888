/*
 * Lets the user pick another clock-in card for a group's work and move the work onto it. The start
 * intent carries group, card and work ids, and onCreate rejects any id that is missing or zero. It
 * then marks the current card as checked and loads the group's cards from the local database,
 * asking the server only when none are stored. The title bar's right button drives the transfer.
 * Picking the current card just closes the screen, while another card is sent to the server; on
 * success the caller gets RESULT_OK with the work id and an EventBus event announces the move.
 */
package com.galvafen.miao.chat.clockin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ClockInTransfer;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.event.group.EventTransferClockIn;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.ClockInDBUtils;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/*
※ 打卡转让
*/
public class ClockInTransferActivity extends BaseFloatActivity {

    /**
     * Used both as an extra in the start intent and as the key of the work id in the result
     * intent.
     */
    public static final String KEY_WORK_ID = "KeyWorkId";

    //转让打卡返回requestcode
    public static final int TRANSFER_REQUEST_CODE = 1000;

    private static final String KEY_GROUP_ID = "KeyGroupId";
    private static final String KEY_CARD_ID = "KeyCardId";

    /**
     * Starts the screen for a result. A null or zero id makes the screen show a data error and
     * close, because onCreate reads each extra with a default of 0.
     */
    public static void jump(Activity activity, Long groupId, Long cardId, Long workId, int requestCode) {
        Intent intent = new Intent(activity, ClockInTransferActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_CARD_ID, cardId);
        intent.putExtra(KEY_WORK_ID, workId);
        ActWrapper.startActivityForResult(activity, intent, requestCode);
    }

    private RecyclerView recyclerView;

    private ITitleView titleView;
    private ClockInTransferAdapter adapter;
    /**
     * Ids from the start intent. cardId is the card the work belongs to now, and it stays fixed
     * while the user changes the selection in the adapter.
     */
    private Long groupId, cardId, workId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_in_transfer);

        //沉浸式导航栏
        ImmersionBar.with(this)
                .navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
        recyclerView = findViewById(R.id.rv_list);

        // A missing extra reads as 0, so the check below treats absent and zero ids alike.
        groupId = getIntent().getLongExtra(KEY_GROUP_ID, 0);
        cardId = getIntent().getLongExtra(KEY_CARD_ID, 0);
        workId = getIntent().getLongExtra(KEY_WORK_ID, 0);

        // finish() does not stop onCreate, so the rest of the setup lives in the else branch. On
        // the error path the adapter is never created.
        if (groupId == 0 || cardId == 0 || workId == 0) {
            ToastWrapper.showToast(RWrapper.getString(R.string.data_error));
            finish();
        } else {
            NoBugLinearLayoutManager linearLayoutManager = new NoBugLinearLayoutManager(this);
            linearLayoutManager.setItemPrefetchEnabled(false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(null);
            adapter = new ClockInTransferAdapter();
            //初始化选中图标
            ClockInInfo clockInInfo = new ClockInInfo();
            clockInInfo.setId(cardId);
            adapter.setCheckedClockInInfo(clockInInfo);
            recyclerView.setAdapter(adapter);

            // initEvent dereferences titleView, so initTitleView must have stored it before this
            // point.
            initEvent();
            // Local data is tried first; the server is only asked when the database has nothing
            // for this group.
            localClockInInfoList();
        }

    }

    private void initEvent() {
        titleView.setOnRightClickListener(v -> {
            ClockInInfo clockInfo = adapter.getCheckedClockInInfo();
            if (clockInfo != null) {
                // Choosing the card the work already has needs no request, so the screen closes
                // without setting a result.
                if (Objects.equals(clockInfo.getId(), cardId)) {
                    finish();
                } else {
                    transferGroupCardWork(clockInfo.getId(), clockInfo.getTitle());
                }

            }
        });
    }

    @Override
    protected void initTitleView(@NonNull ITitleView view) {
        super.initTitleView(view);
        this.titleView = view;

        view.setBackgroudColor(RWrapper.getColor(R.color.white));
        view.setCenterTitle(RWrapper.getString(R.string.account_circle_switch));
        view.setRightImg(RWrapper.getDrawable(R.drawable.icon_btn_complete));
    }

    /**
     * Loads the group's cards from the server. A valid response fills the adapter, an invalid one
     * shows an empty-data toast, and a failure shows the server message.
     */
    private void groupCardList(Long groupId) {
        Api.ResponseAction<BaseResponse<List<ClockInInfo>>> apiResponse = response -> {
            if (BaseResponse.checkContent(response)) {
                List<ClockInInfo> clockInInfos = response.getContent();
                adapter.setNewData(clockInInfos);
            } else {
                ToastWrapper.showToast(RWrapper.getString(R.string.load_data_empty));
            }
        };

        // Stores the fetched list in the local database under this group, which is what
        // localClockInInfoList reads on the next visit.
        OnNextAction<BaseResponse<List<ClockInInfo>>> cache = content -> {
            if (BaseResponse.checkContent(content, false)) {
                ClockInDBUtils.saveClockInInfoList(content.getContent(), groupId);
            }
        };
        Api.FailAction failAction = (code, msg) -> {
            ToastWrapper.showToast(msg);
        };

        Api.load(this,
                Api.api(IMessageApi.class).groupCardList(groupId),
                null,
                apiResponse,
                cache,
                failAction);
    }

    private void localClockInInfoList() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<ClockInInfo>>() {

            @Override
            public List<ClockInInfo> execute() {
                return ClockInDBUtils.getLocalClockInInfoListByGroupId(ClockInTransferActivity.this.groupId);
            }

            @Override
            public void executeSuccess(List<ClockInInfo> clockInInfoList) {
                // A null or empty list counts as nothing cached and triggers the network load.
                if (clockInInfoList != null && clockInInfoList.size() > 0) {
                    adapter.setNewData(clockInInfoList);
                } else {
                    groupCardList(ClockInTransferActivity.this.groupId);
                }
            }
        });
    }

    /**
     * The cardId parameter is the newly chosen card and hides the field of the same name. The
     * request and the event therefore carry the new card, while groupId and workId come from the
     * fields.
     */
    private void transferGroupCardWork(Long cardId, String title) {
        ClockInTransfer.Request request = new ClockInTransfer.Request();
        request.cardId = cardId;
        request.groupId = groupId;
        request.workId = workId;
        Api.ResponseAction<ClockInTransfer.Response> responseAction = response -> {
            // Only a passing status sets the result and posts the event; any other status does
            // nothing here. A failed load shows the server message through failAction and leaves
            // the screen open.
            if (BaseResponse.checkStatus(response)) {
                Intent intent = new Intent();
                intent.putExtra(KEY_WORK_ID, workId);
                setResult(RESULT_OK, intent);

                EventBus.getDefault().post(new EventTransferClockIn(workId, cardId, title));

                // The result is set before leaving, so the caller receives RESULT_OK together with
                // the work id.
                onBackPressed();
            }
        };
        OnNextAction<ClockInTransfer.Response> cacheAction = t -> {
        };
        Api.FailAction failAction = (status, msg) -> {
            ToastWrapper.showToast(msg);
        };
        Api.load(this,
                Api.api(IMessageApi.class, request).transferGroupCardWork(request),
                null,
                responseAction,
                cacheAction,
                failAction);
    }
}
