package com.galvafen.miao.happy.complain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.IDictionaryApi;
import com.galvafen.mini.info.common.DictionaryInfo;
import com.galvafen.mini.util.DictionaryDBUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 举报
 */
public class ComplainActivity extends BaseFloatActivity implements IComplainContact.IComplainView {

    /**
     * These extras are read only for group complaints, when the presenter is built; the public
     * keys below are also written back into the result intent.
     */
    private static final String KEY_COMPLAIN_GROUP_MSG = "KeyComplainGroupMsg";
    private static final String KEY_COMPLAIN_SOURCE = "KeyComplainSource";
    private static final String KEY_COMPLAIN_GROUP_MSG_ID = "KeyComplainGroupMsgID";
    private static final String KEY_COMPLAIN_GROUP_TARGET_USER_ID = "KeyComplainGroupTargetUserId";

    public static final String KEY_COMPLAIN_USER_ID = "KeyComplainUserId";
    public static final String KEY_COMPLAIN_WORK_ID = "KeyComplainWorkId";
    public static final String KEY_COMPLAIN_GROUP_ID = "KeyComplainGroupID";
    public static final String KEY_COMPLAIN_COMMENT_ID = "KeyComplainCommentID";


    /**
     * Bottle complaints aimed at the police share the bottle presenter and checks, and change only
     * the label, hint and statistics tag.
     */
    private static final int SOURCE_BOTTLE_BY_POLICE = 5;// 举报来源：5 漂流瓶

    /**
     * Source codes sent in KEY_COMPLAIN_SOURCE by the enter methods. Because the reader's default
     * is 0, an intent without a source is treated as a bottle complaint.
     */
    private static final int SOURCE_BOTTLE = 0;
    private static final int SOURCE_FRIEND = 1;
    private static final int SOURCE_GROUP = 2;
    private static final int SOURCE_WORK = 3;
    private static final int SOURCE_CIRCLE_COMMENT = 4;
    private static final int SOURCE_CLOCK_IN = 6;

    private long workId;
    private long commentId;
    private long userId;
    private long groupId;

    private EditText etContent;
    private TextView tvTitle;

    private ComplainAdapter adapter;
    private IComplainContact.IComplainPresenter presenter;
    /**
     * Starts as the local cache; the server answer or a cache reload replaces it, and the adapter
     * then shows it.
     */
    private List<DictionaryInfo> complainTypes = null;
    private int source = SOURCE_BOTTLE;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the window's soft input adjust mode before the layout is inflated; the immersionBar
        // setup below also enables keyboard handling with pan mode.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_complain_bottle);
        Intent intent = getIntent();
        // Missing ids read as 0, and each source's check below treats 0 as absent.
        workId = intent.getLongExtra(KEY_COMPLAIN_WORK_ID, 0);
        userId = intent.getLongExtra(KEY_COMPLAIN_USER_ID, 0);
        groupId = intent.getLongExtra(KEY_COMPLAIN_GROUP_ID, 0);
        commentId = intent.getLongExtra(KEY_COMPLAIN_COMMENT_ID, 0);
        source = intent.getIntExtra(KEY_COMPLAIN_SOURCE, SOURCE_BOTTLE);

        // Each source needs its own ids, and a missing one shows a data error and closes the
        // screen before any view or presenter exists. A comment complaint fails only when both the
        // comment id and the work id are 0; commentId 0 with workId 7 passes. Work complaints are
        // not checked, so a missing work id reaches CircleWorkCompainPresenter as 0.
        if ((source == SOURCE_BOTTLE || source == SOURCE_BOTTLE_BY_POLICE) && workId == 0) {
            ToastWrapper.showToast(RWrapper.getString(R.string.data_error));
            finish();
            return;
        } else if (source == SOURCE_FRIEND && userId == 0) {
            ToastWrapper.showToast(RWrapper.getString(R.string.data_error));
            finish();
            return;
        } else if (source == SOURCE_GROUP && groupId == 0) {
            ToastWrapper.showToast(RWrapper.getString(R.string.data_error));
            finish();
            return;
        } else if (source == SOURCE_CIRCLE_COMMENT && commentId == 0 && workId == 0) {
            ToastWrapper.showToast(RWrapper.getString(R.string.data_error));
            finish();
            return;
        } else if (source == SOURCE_CLOCK_IN && (workId == 0 || userId == 0 || groupId == 0)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.data_error));
            finish();
            return;
        }

        immersionBar
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                .init();

        // Picks the presenter that matches the source. Clock-in complaints reuse
        // GroupCompainPresenter with the group, user and work ids instead of message details. An
        // unknown source is logged and the screen closes.
        if (source == SOURCE_BOTTLE || source == SOURCE_BOTTLE_BY_POLICE) {
            presenter = new BottleCompainPresenter(this, workId);
        } else if (source == SOURCE_FRIEND) {
            presenter = new FriendCompainPresenter(this, workId, userId);
        } else if (source == SOURCE_GROUP) {
            String groupMsgContext = getIntent().getStringExtra(KEY_COMPLAIN_GROUP_MSG);
            long groupMsgID = getIntent().getLongExtra(KEY_COMPLAIN_GROUP_MSG_ID, 0);
            long groupTargetUserID = getIntent().getLongExtra(KEY_COMPLAIN_GROUP_TARGET_USER_ID, 0);
            presenter = new GroupCompainPresenter(this, groupId, groupMsgContext, groupMsgID, groupTargetUserID);
        } else if (source == SOURCE_WORK) {
            presenter = new CircleWorkCompainPresenter(this, workId);
        } else if (source == SOURCE_CIRCLE_COMMENT) {
            presenter = new CircleCommentComplainPresenter(this, commentId);
        } else if (source == SOURCE_CLOCK_IN) {
            presenter = new GroupCompainPresenter(this, groupId, userId, workId);
        } else {
            LogWrapper.e(TAG, "no source");
            finish();
            return;
        }

        // initViews must run first because loadComplainDic fills the adapter it creates.
        initViews();
        loadComplainDic();
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        titleView.setCenterTitle(RWrapper.getString(R.string.friend_complain));
        titleView.setRightImg(RWrapper.getDrawable(R.drawable.icon_right_finish));
        // The title bar's right button is the only trigger for sending a complaint.
        titleView.setOnRightClickListener(v -> complain());
    }

    private void initViews() {
        etContent = findViewById(R.id.et_content);
        tvTitle = findViewById(R.id.tv_complain_label);
        // Only the police variant swaps the label and hint; every other source keeps the layout's
        // text.
        if (source == SOURCE_BOTTLE_BY_POLICE) {
            tvTitle.setText(RWrapper.getString(R.string.happy_select_complain_by_police_reason));
            etContent.setHint(RWrapper.getString(R.string.happy_complain_by_police_hint));
        }
        RecyclerView recyclerView = findViewById(R.id.rv_types);
        recyclerView.setLayoutManager(new NoBugLinearLayoutManager(this));
        adapter = new ComplainAdapter();
        recyclerView.setAdapter(adapter);
        // A tap selects the row through the adapter, and complain later reads that selection with
        // getSelectedInfo.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> adapter.selectedInfo(position));
    }

    /**
     * Shows the cached complaint types at once, then asks the server for the complaint_type
     * children of bottle_works. A usable server answer replaces the list; an empty answer or a
     * failed request falls back to the cache again. In both cases updateTypes redraws the list.
     */
    private void loadComplainDic() {
        complainTypes = DictionaryDBUtils.getDictionaryInfos("complain_type");
        if (complainTypes != null && !complainTypes.isEmpty()) {
            adapter.setNewData(complainTypes);//若本地有缓存数据 直接填充
        }
        Api.load(this, Api.api(IDictionaryApi.class).getParentCode(
                "bottle_works", "complain_type")
                , response -> {
                    if (BaseResponse.checkContent(response)) {
                        complainTypes = response.getContent();// 先用接口返回最新数据
                    } else {
                        complainTypes = DictionaryDBUtils.getDictionaryInfos("complain_type");// 直接使用本地字典
                    }
                    updateTypes();
                }
                , new OnNextAction<BaseResponse<List<DictionaryInfo>>>() {
                    @Override
                    public void onNext(BaseResponse<List<DictionaryInfo>> response) {
                        if (BaseResponse.checkContent(response)) {
                            // Only a response that passes checkContent is saved locally, so later
                            // screens can show it before the network answers.
                            DictionaryDBUtils.saveDictionaryInfos(response.getContent());// 保存数据
                        }
                    }
                }, new Api.FailAction() {
                    @Override
                    public void onFail(int errorCode, String message) {
                        // The server message is shown as a toast even though the cached list may
                        // still fill the screen.
                        ToastWrapper.showToast(message);// 网络请求失败
                        complainTypes = DictionaryDBUtils.getDictionaryInfos("complain_type");// 直接使用本地字典
                        updateTypes();
                    }
                });
    }

    /**
     * Rereads the cache when the list is null, and shows a configuration error only when neither
     * source gave any entries. An empty list from the server is shown as that error without a
     * second cache read.
     */
    private void updateTypes() {
        if (complainTypes == null) {
            // 兼容接口为空的情况
            complainTypes = DictionaryDBUtils.getDictionaryInfos("complain_type");
        }
        if (complainTypes != null && !complainTypes.isEmpty()) {
            adapter.setNewData(complainTypes);
        } else {
            ToastWrapper.showToast(RWrapper.getString(R.string.happy_complain_config_fail));
        }
    }

    /**
     * Requires a selected reason, records a statistics event, then passes the reason and text to
     * the presenter.
     */
    private void complain() {
        DictionaryInfo info = adapter.getSelectedInfo();
        if (info == null) {
            ToastWrapper.showToast(RWrapper.getString(R.string.happy_select_complain_reason));
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Both bottle sources are tagged "bottle"; every other source, groups and works included,
        // is tagged "friend".
        map.put("complain_type", source == SOURCE_BOTTLE || source == SOURCE_BOTTLE_BY_POLICE ? "bottle" : "friend");
        map.put("complain_key", info.getValue());
        // The text is trimmed first, so "  hi  " is sent as "hi" and logged with complain_length
        // 2. Text that is only spaces counts as empty: it is replaced by the reason's value and no
        // length is logged.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            content = info.getValue();
        } else {
            map.put("complain_length", String.valueOf(content.length()));
        }
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "complain", map);
        presenter.startComplain(info, content);
    }

    @Override
    public void onBackPressed() {
        // The soft keyboard is hidden after the base class handles the back press, both for a real
        // back press and for the call at the end of complainSuccess.
        super.onBackPressed();
        ViewUtils.showSoftInput(this, etContent, false);
    }

    public static void enterFriend(Activity activity, Long userId, Long workId, int requestCode) {
        Intent intent = new Intent(activity, ComplainActivity.class);
        intent.putExtra(KEY_COMPLAIN_USER_ID, userId);
        intent.putExtra(KEY_COMPLAIN_WORK_ID, workId);
        intent.putExtra(KEY_COMPLAIN_SOURCE, SOURCE_FRIEND);
        ActWrapper.startActivityForResult(activity, intent, requestCode);
    }


    public static void enterBottle(Activity activity, Long workId, int requestCode) {
        Intent intent = new Intent(activity, ComplainActivity.class);
        intent.putExtra(KEY_COMPLAIN_WORK_ID, workId);
        intent.putExtra(KEY_COMPLAIN_SOURCE, SOURCE_BOTTLE);
        ActWrapper.startActivityForResult(activity, intent, requestCode);
    }

    public static void enterBottleByPolice(Activity activity, Long workId, int requestCode) {
        Intent intent = new Intent(activity, ComplainActivity.class);
        intent.putExtra(KEY_COMPLAIN_WORK_ID, workId);
        intent.putExtra(KEY_COMPLAIN_SOURCE, SOURCE_BOTTLE_BY_POLICE);
        ActWrapper.startActivityForResult(activity, intent, requestCode);
    }

    public static void enterWork(Activity activity, Long workId, int requestCode) {
        Intent intent = new Intent(activity, ComplainActivity.class);
        intent.putExtra(KEY_COMPLAIN_WORK_ID, workId);
        intent.putExtra(KEY_COMPLAIN_SOURCE, SOURCE_WORK);
        // Work, comment and clock-in entries start the activity directly on the caller, while the
        // other entries go through ActWrapper.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Either id is enough to pass the comment check in onCreate, but only the comment id reaches
     * the presenter.
     */
    public static void enterWorkComment(Activity activity, Long commentId, Long workId, int requestCode) {
        Intent intent = new Intent(activity, ComplainActivity.class);
        intent.putExtra(KEY_COMPLAIN_COMMENT_ID, commentId);
        intent.putExtra(KEY_COMPLAIN_WORK_ID, workId);
        intent.putExtra(KEY_COMPLAIN_SOURCE, SOURCE_CIRCLE_COMMENT);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * All three ids must be non-zero, or onCreate closes the screen with a data error.
     */
    public static void enterClockInWork(Activity activity, Long groupId, Long workId, Long userId, int requestCode) {
        Intent intent = new Intent(activity, ComplainActivity.class);
        intent.putExtra(KEY_COMPLAIN_WORK_ID, workId);
        intent.putExtra(KEY_COMPLAIN_GROUP_ID, groupId);
        intent.putExtra(KEY_COMPLAIN_USER_ID, userId);
        intent.putExtra(KEY_COMPLAIN_SOURCE, SOURCE_CLOCK_IN);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Only the group id is checked; the message text, message id and target user may be absent,
     * and the ids then read as 0.
     */
    public static void enterGroup(Activity activity, Long groupId, String msgContext, Long msgId, Long targetUserId, int requestCode) {
        Intent intent = new Intent(activity, ComplainActivity.class);
        intent.putExtra(KEY_COMPLAIN_SOURCE, SOURCE_GROUP);
        intent.putExtra(KEY_COMPLAIN_GROUP_MSG, msgContext);
        intent.putExtra(KEY_COMPLAIN_GROUP_ID, groupId);
        intent.putExtra(KEY_COMPLAIN_GROUP_MSG_ID, msgId);
        intent.putExtra(KEY_COMPLAIN_GROUP_TARGET_USER_ID, targetUserId);
        ActWrapper.startActivityForResult(activity, intent, requestCode);
    }

    @Override
    public void setPresenter(@NonNull IComplainContact.IComplainPresenter iComplainPresenter) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void complainSuccess() {
        // The result carries all four ids, with 0 for any the entry did not set, so callers can
        // tell what was reported. setResult must come before onBackPressed, which closes the
        // screen and delivers the result with RESULT_OK.
        final Intent intent = new Intent();//若发送成功，传递参数回前面
        intent.putExtra(KEY_COMPLAIN_WORK_ID, workId);
        intent.putExtra(KEY_COMPLAIN_USER_ID, userId);
        intent.putExtra(KEY_COMPLAIN_GROUP_ID, groupId);
        intent.putExtra(KEY_COMPLAIN_COMMENT_ID, commentId);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

}
