/*
 * Shows a group's clock-in entries in a two-column grid inside a bottom sheet and returns the
 * entry the user taps to the activity that opened it. jump starts it for a result with the group
 * and master ids, and onCreate reads them, builds the header and list views, then loads entries.
 * Entries come from the local database first, and only fall back to a network request when nothing
 * is stored; the network result is also saved for the group. An EventBus subscription that lasts
 * as long as the activity can clear isInGroupChat, which blocks the selection path in the click
 * handler.
 */
package com.galvafen.miao.chat.clockin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.clock.ClockInAdapter;
import com.galvafen.miao.view.BaseBottomDialogActivity;
import com.galvafen.miao.view.GridSpaceItemDecoration;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.event.common.EventSubscribeNotification;
import com.galvafen.mini.info.message.ClockInInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.ClockInDBUtils;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishClockInListBottomActivity extends BaseBottomDialogActivity
{
    /**
     * Intent extra key for the group id, read back in onCreate with a default of 0.
     */
    private static final String KEY_GROUP_ID = "KeyGroupId";
    private static final String KEY_MASTER_ID = "key_master_id";
    public static final int TAG_REQUEST_CODE = 1000;
    /**
     * Bundle key under which the chosen ClockInInfo goes back to the caller as a Serializable,
     * together with RESULT_OK.
     */
    public static final String KEY_CLOCK_INFO = "key_clock_info";

    private ClockInAdapter clockInAdapter;
    private View headerView;
    private View contentView;
    private TextView headerTv;
    private RecyclerView recyclerView;
    private Long groupId;
    private Long masterId;

    /**
     * Starts true and only onMessageEvent ever clears it; while it is false, tapping an item shows
     * a toast instead of returning the item.
     */
    private boolean isInGroupChat = true;

    /**
     * Uses startActivityForResult so the caller gets the chosen entry in onActivityResult under
     * KEY_CLOCK_INFO; the override plays the bottom eject animation.
     */
    public static void jump(Activity activity, Long groupId, Long masterId, int requestCode)
    {
        Intent intent = new Intent(activity, PublishClockInListBottomActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_MASTER_ID, masterId);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.bottom_eject_in, R.anim.bottom_eject_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so group events reach this activity only
        // while it exists.
        EventBus.getDefault().register(this);
        groupId = getIntent().getLongExtra(KEY_GROUP_ID, 0);
        masterId = getIntent().getLongExtra(KEY_MASTER_ID, 0);
        headerView = View.inflate(this, R.layout.layout_one_plus_more_header, null);
        contentView = View.inflate(this, R.layout.layout_clock_in_list, null);
        addHeadView(headerView);
        addContentView(contentView);
        setBg(R.drawable.shape_white_round16_top);
        // initViews must run before localClockInInfoList, because the load callbacks write into
        // headerTv and clockInAdapter.
        initViews();
        localClockInInfoList();
    }

    private void initViews()
    {
        headerTv = headerView.findViewById(R.id.one_plus_more_header_tv);
        recyclerView = contentView.findViewById(R.id.rv_list);
        clockInAdapter = new ClockInAdapter();
        // Two columns, matching the span count given to GridSpaceItemDecoration below.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setItemPrefetchEnabled(false);
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
        emptyView.setEmptyText(RWrapper.getString(R.string.clock_in_list_null));
        // When the current user is the group's master, the empty view shows the master-specific
        // text instead of the default one.
        if (Objects.equals(UserInfoManager.getInstance().userId(), masterId))
        {
            emptyView.setEmptyText(RWrapper.getString(R.string.clock_in_list_master_empty));
        }
        clockInAdapter.setEmptyView(emptyView);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, DensityUtil.dp2px(0),
                DensityUtil.dp2px(12)));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        clockInAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(clockInAdapter);

        // Null items and ClockInAdapter.ADD_IMAGE never end the activity; any other item is
        // returned to the caller.
        clockInAdapter.setOnItemClickAction((position, item) -> {
            if (item != null)
            {
                if (!isInGroupChat)
                {
                    ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_out_clock_in_message));
                    return;
                }
                if (item != ClockInAdapter.ADD_IMAGE)
                {
                    StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_to_publish_clock_in");
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(KEY_CLOCK_INFO, item);
                    intent.putExtras(bundle);
                    // setResult comes before finish so the caller receives RESULT_OK along with
                    // the entry.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSubscribeNotification event)
    {
        // Events for other groups are ignored; a "rgm" or "rg" event for this group disables
        // selection for the rest of this activity's life.
        if (Objects.equals(event.groupId, groupId))
        {
            switch (event.type)
            {
                case "rgm":
                case "rg":
                    isInGroupChat = false;
                    break;
            }
        }
    }

    /**
     * Runs the query through AsyncDBUtils and handles the list in executeSuccess; a null or empty
     * local list triggers groupCardList instead.
     */
    private void localClockInInfoList()
    {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<ClockInInfo>>()
        {
            @Override
            public List<ClockInInfo> execute()
            {
                return ClockInDBUtils.getLocalClockInInfoListByGroupId(groupId);
            }

            @Override
            public void executeSuccess(List<ClockInInfo> result)
            {
                if (result != null && result.size() > 0)
                {
                    clockInAdapter.setNewData(result);
                    clockInAdapter.notifyDataSetChanged();
                    // The header shows the count; for example, five stored entries put five into
                    // clock_in_tag_all.
                    headerTv.setText(RWrapper.getString(R.string.clock_in_tag_all, result.size()));
                } else
                {
                    groupCardList(groupId);
                }
            }
        });
    }

    /**
     * The groupId parameter shadows the field, and the only caller passes the field's value.
     */
    private void groupCardList(Long groupId)
    {
        // Api.load takes the call plus three callbacks: the first updates the header and grid, or
        // shows a toast when checkContent rejects the response; the second saves the content for
        // this group, so a later opening finds it in localClockInInfoList; the third receives
        // failures and does nothing.
        Api.load(this, Api.api(IMessageApi.class).groupCardList(groupId), null, response -> {
            if (BaseResponse.checkContent(response))
            {
                List<ClockInInfo> content = response.getContent();
                headerTv.setText(RWrapper.getString(R.string.clock_in_tag_all, content.size()));
                clockInAdapter.setNewData(content);
                clockInAdapter.notifyDataSetChanged();
            } else
            {
                ToastWrapper.showToast(RWrapper.getString(R.string.load_data_empty));
            }
        }, response -> {
            // Only content that passes this check is written to the database.
            if (BaseResponse.checkContent(response, false))
            {
                ClockInDBUtils.saveClockInInfoList(response.getContent(), groupId);
            }
        }, (status, message) -> {
            // failures are ignored
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
