/*
 * Fetches the user's bottle limits from the bottle API and then shows a bottom dialog built around
 * PublishWorryTypeView. Its status text is chosen in a fixed order: a new-user-task prompt, then a
 * closed-hours notice, then a per-second countdown taken from preferences. A click opens the
 * convention page, the anonymous chat note publisher or new-user task screen, or circle
 * publishing, and then closes the dialog. The singleton holds the current view and the countdown
 * subscription; dismissal clears both, and while the view is non-null a further openPublish builds
 * nothing.
 */
package com.galvafen.miao.publish;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.account.BindPhoneManager;
import com.galvafen.miao.homepage.QuickPublishHelper;
import com.galvafen.miao.task.NewUserTaskActivity;
import com.galvafen.miao.view.PublishWorryTypeView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.widget.web.ui.WebViewController;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.IBottleApi;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.info.bottle.BottleLimitInfo;
import com.galvafen.mini.info.me.AppPreloadConfig;
import com.galvafen.mini.user.AppPreloadManager;
import com.galvafen.mini.user.UserInfoManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class PublishDialogHelper {

    /**
     * Page opened by openConvention when the dialog title is tapped.
     */
    public static final String CONVENTION_URL = "https://image.app.example/workshop/soup/convention.html";

    /**
     * Non-null only while a dialog is showing, so it also acts as the guard against building a
     * second dialog.
     */
    private PublishWorryTypeView publishWorryTypeView;

    /**
     * Countdown subscription; it is disposed on dismissal and on any click inside the dialog.
     */
    private Disposable timeDisposable = null;

    /**
     * Holder-class singleton, created on first call and shared by every caller.
     */
    public static PublishDialogHelper getInstance() {
        return Sub.INSTANCE;
    }

    private static final class Sub {
        private static final PublishDialogHelper INSTANCE = new PublishDialogHelper();
    }

    /**
     * The dialog appears only after the limit request answers, not synchronously.
     */
    public void openPublish(Activity activity) {
        bottleLimit(activity);
    }

    /**
     * Uses the list as given; null or empty means no task prompt and the default chat limit.
     */
    private void openPublishDialog(Activity activity, List<BottleLimitInfo> bottleLimitInfoList) {
        if (publishWorryTypeView == null) {
            publishWorryTypeView = new PublishWorryTypeView(activity);
            String dialogUuid = DialogWrapper.Builder.with(activity).type(DialogWrapper.DialogType.TYPE_DIALOG_CUSTOM_BOTTOM)
                    .customView(publishWorryTypeView)
                    .onDismissAction((r) -> {
                        // Cleared first so a later openPublish can rebuild the dialog; the
                        // countdown is stopped with it.
                        publishWorryTypeView = null;
                        if (null != timeDisposable && !timeDisposable.isDisposed()) {
                            timeDisposable.dispose();
                        }
                    }).show();
            // Both keys end with the user id, so each account keeps its own values. An absent time
            // defaults to now, which makes the remaining time not positive and skips the
            // countdown.
            long sendTime = PreWrapper.getLong(GlobalConfig.SP_NAME, "publish_worry_time" + UserInfoManager.getInstance().userId(), System.currentTimeMillis());
            long worryIntervalTime = PreWrapper.getLong(GlobalConfig.SP_NAME, "publish_worry_interval_time" + UserInfoManager.getInstance().userId(), 0L);
            // Computed once and reused by the click handler below, so the prompt and the click
            // action agree.
            boolean isHaveTask = isHaveTask(bottleLimitInfoList);
            if (isHaveTask) {
                publishWorryTypeView.setNewTaskContent(RWrapper.getString(R.string.publish_solve_worry_new_task));
            } else if (isClosed()) {
                publishWorryTypeView.setClosingTime(RWrapper.getString(R.string.publish_solve_worry_close, getCloseEndTime()));
            } else if ((sendTime - System.currentTimeMillis() < worryIntervalTime) && (sendTime - System.currentTimeMillis() > 0)) {
                // Example: sendTime 30 500 ms ahead gives countTime 30500, and 30500 / 1000 + 1 =
                // 31 ticks (ts 0 to 30), shown as 30 down to 0.
                long countTime = sendTime - System.currentTimeMillis();
                // 每秒刷新剩余秒数，倒计时结束后恢复文案
                timeDisposable = Flowable.intervalRange(0, countTime / 1000 + 1, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(ts -> {
                            // ts starts at 0, so the first tick shows the full whole seconds left.
                            publishWorryTypeView.setChatTimeContent(countTime / 1000 - ts);
                        }).doOnComplete(() -> {
                            // When the last tick completes, the normal chat text is restored.
                            publishWorryTypeView.setChatContent(RWrapper.getString(R.string.publish_solve_worry_chat_text));
                        }).subscribe();
            }


            // Dismissing here runs the dismiss action, which resets the view field and stops the
            // countdown.
            publishWorryTypeView.setCancelAction((r) -> {
                DialogWrapper.getInstance().dismiss(dialogUuid);
            });
            // Every click, even on a view not listed below, falls through to disposing the
            // countdown and dismissing the dialog.
            publishWorryTypeView.setClickListener((v) -> {
                switch (v.getId()) {
                    case R.id.tv_title:
                        openConvention(activity);
                        break;
                    case R.id.view_publish_chat:
                        // When a phone binding is required, nothing opens, but the dialog is still
                        // dismissed.
                        if (!BindPhoneManager.isNeedBindPhone(activity, 0)) {
                            // Fallback limit, used when the list is null or empty, or has no
                            // anonymous chat entry with a limit.
                            int bottleLimit = 3;
                            if (bottleLimitInfoList != null && bottleLimitInfoList.size() > 0) {
                                // The new-user task takes precedence over publishing; break leaves
                                // the switch, and the dismissal still runs.
                                if (isHaveTask) {
                                    startNewUserTaskActivity(activity);
                                    break;
                                }
                                BottleLimitInfo bottleLimitInfo = getSendBottleLimitInfoByType(bottleLimitInfoList, BottleLimitInfo.TYPE_CHAT_ANONYMOUS);
                                if (bottleLimitInfo != null && bottleLimitInfo.getLimit() != null) {
                                    bottleLimit = bottleLimitInfo.getLimit();
                                }
                                startPublishSolveNote((FragmentActivity) activity, bottleLimit);
                                break;
                            }
                            startPublishSolveNote((FragmentActivity) activity, bottleLimit);
                        }
                        break;
                    case R.id.view_publish_circle:
                        QuickPublishHelper.publishCircle((FragmentActivity) activity);
                        break;
                }
                if (null != timeDisposable && !timeDisposable.isDisposed()) {
                    timeDisposable.dispose();
                }
                DialogWrapper.getInstance().dismiss(dialogUuid);
            });
        }
    }

    /**
     * True only when a TYPE_NEW_USER entry exists whose limit is above 0; a null limit counts as
     * 0.
     */
    private boolean isHaveTask(List<BottleLimitInfo> bottleLimitInfoList) {
        boolean isShowTask = false;
        if (bottleLimitInfoList != null) {
            BottleLimitInfo bottleLimitInfo = getSendBottleLimitInfoByType(bottleLimitInfoList, BottleLimitInfo.TYPE_NEW_USER);
            if (bottleLimitInfo != null && (bottleLimitInfo.getLimit() == null ? 0 : bottleLimitInfo.getLimit()) > 0) {
                isShowTask = true;
            }
        }
        return isShowTask;
    }

    public void bottleLimit(@NonNull Activity activity) {
        Api.load(activity, Api.api(IBottleApi.class).bottleLimit(), null, (content) -> {
            List<BottleLimitInfo> bottleLimitInfoList = null;
            // Content failing checkContent leaves the list null, so the dialog still opens with
            // defaults.
            if (BaseResponse.checkContent(content)) {
                bottleLimitInfoList = content.getContent();
            }
            openPublishDialog(activity, bottleLimitInfoList);
        }, (error) -> {

        }, (code, msg) -> {
            // A response carrying an error code still opens the dialog without limits; the error
            // callback above opens nothing.
            openPublishDialog(activity, null);
        });
    }

    /**
     * Closed when the preloaded "start-end" value splits into exactly two parts and now falls in
     * (start, end] of today. A range needs start < end, so one like 23:00-01:00 that crosses
     * midnight is never treated as closed.
     */
    private boolean isClosed() {
        boolean isClosed = false;
        AppPreloadConfig appPreloadConfig = AppPreloadManager.getInstance().getAppPreloadConfig();
        if (null != appPreloadConfig) {
            String closedTimeStr = appPreloadConfig.getClosed();
            if (TextUtils.isEmpty(closedTimeStr)) {
                isClosed = false;
            } else {
                String[] closeTime = closedTimeStr.split("-");
                if (closeTime != null && closeTime.length == 2) {
                    long startTime = TimeUtils.str2Long(getTimeStr(closeTime[0]));
                    long endTime = TimeUtils.str2Long(getTimeStr(closeTime[1]));
                    long nowTime = System.currentTimeMillis();
                    if (startTime < endTime && nowTime > startTime && nowTime <= endTime) {
                        isClosed = true;
                    } else {
                        isClosed = false;
                    }
                } else {
                    isClosed = false;
                }
            }
        }
        return isClosed;
    }

    /**
     * Prefixes today's date and appends seconds, so a part "22:00" becomes today's date followed
     * by " 22:00:00" for TimeUtils.str2Long.
     */
    private String getTimeStr(String time) {
        StringBuilder startTimeBuilder = new StringBuilder();
        startTimeBuilder.append(TimeUtils.getTime("yyyy-MM-dd", new Date())).append(" ").append(time).append(":00");
        return startTimeBuilder.toString();
    }

    /**
     * Returns the raw end part unparsed for the notice text. It is only called after isClosed
     * returned true, so the value is non-empty there.
     */
    private String getCloseEndTime() {
        AppPreloadConfig appPreloadConfig = AppPreloadManager.getInstance().getAppPreloadConfig();
        if (null != appPreloadConfig) {
            String[] closeTime = appPreloadConfig.getClosed().split("-");
            if (closeTime != null && closeTime.length == 2) {
                return closeTime[1];
            }
        }
        return "";
    }

    private void startPublishSolveNote(Activity activity, int bottleLimit) {
        QuickPublishHelper.publishSolveNote((FragmentActivity) activity, bottleLimit);
    }

    private void startNewUserTaskActivity(Activity activity) {
        NewUserTaskActivity.jump(activity, -1);
    }

    /**
     * Linear search that returns the first entry whose type equals the given one, or null.
     */
    private BottleLimitInfo getSendBottleLimitInfoByType(List<BottleLimitInfo> bottleLimitInfoList, int type) {
        //找到对应type的实体类
        if (bottleLimitInfoList == null || bottleLimitInfoList.size() == 0) {
            return null;
        }
        for (int i = 0; i < bottleLimitInfoList.size(); i++) {
            BottleLimitInfo info = bottleLimitInfoList.get(i);
            if (Objects.equals(type, info.getType())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Records a statistics event, then opens the page in a web view whose title can be replaced by
     * the page's own HTML title.
     */
    public void openConvention(Activity activity) {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_open_convention");
        WebViewController.Builder.with(activity)
                .title(RWrapper.getString(R.string.happy_convention_title))
                .titleChangeByHTML(true)
                .url(CONVENTION_URL).build().load();
    }
}
