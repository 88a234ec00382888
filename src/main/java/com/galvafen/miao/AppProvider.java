/*
 * Supplies the app-level provider reached by its route path, and its main work runs after a login.
 * For a positive user id it sets up the user's database, statistics, offline task handling, push
 * binding, conversation cleanup, polling and a realtime subscription. It then always hands control
 * back through the caller's action. reLogin sends the user back to the login flow.
 */
package com.galvafen.miao;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.caltaren.wrappers.statistics.UmengStatistics;
import com.galvafen.miao.account.AccountWrapper;
import com.galvafen.miao.apollo.ApolloManager;
import com.galvafen.miao.gdtaction.GDTActionWrapper;
import com.galvafen.miao.homepage.message.ConversationHelper;
import com.galvafen.miao.homepage.message.ConversationPollingManager;
import com.galvafen.miao.subscript.ApolloSubscriptionManager;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.event.common.EventLogin;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.mini.provider.IMiaoProvider;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.ConversationDBUtils;
import com.galvafen.tpns.PushWrapper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/provider/v1/provider", name = "喵API")
public class AppProvider implements IMiaoProvider {
    /**
     * Nothing is set up when the provider is created; all work waits for onLoginSuccess.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void onLoginSuccess(Activity activity, @NonNull OnNextAction<Activity> loginSuccessAction) {
        UmengStatistics.againInit(activity.getApplication());    //重新初始化一次友盟统计
        Long userId = UserInfoManager.getInstance().userId();

        // Only a user with a positive id gets the per-user setup; otherwise the method goes
        // straight to the police check below.
        if (userId > 0) {
            GDTActionWrapper.getInstance().setUserUniqueId(String.valueOf(userId));
            // The database is set up before operateDB runs its conversation updates later in this
            // method.
            App.initDB(BaseApp.getInstance(), true);
            UserInfoManager.getInstance().resetWorkCount();
            long count = OfflineManager.getInstance().allWaitCount();
            // The event is reported only when offline tasks are waiting; for example, 3 waiting
            // tasks send the event with size "3".
            if (count > 0) {
                Map<String, String> params = new HashMap<>();
                params.put("size", String.valueOf(count));
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "offline_login_count", params);
            }
            //更新一次OSS token，成功后开始处理离线任务
            AccountWrapper.getInstance().updateOssToken(updated -> {
                // Offline handling starts only after the storage token update succeeds, so a
                // failed update leaves those tasks unstarted here.
                if (updated) {
                    OfflineManager.getInstance().startHandleOffline();
                }
            });
            operateDB();
            initPush();
            EventBus.getDefault().post(new EventLogin());
            ConversationPollingManager.getInstance().init();
            subscriptApollo(userId);
        }
        // This runs for every login, including a non-positive id; the check's boolean is ignored,
        // and the login action always continues with the same activity.
        UserInfoManager.getInstance().checkPoliceSys(aBoolean -> ActionUtils.next(loginSuccessAction, activity));
    }

    private void initPush() {
        Context context = BaseApp.getInstance();
        boolean canOppoPush = PushWrapper.canRegisterOppo(context);
        boolean canMiPush = PushWrapper.canRegisterXiaoMi(context);
        boolean canHuaweiPush = PushWrapper.canRegisterHuawei(context);
        boolean canVivo = PushWrapper.canRegisterVivo(context);

        // Vendor channels are configured only if at least one of the four can register on this
        // device; token registration and account binding run either way.
        if (canHuaweiPush || canMiPush || canOppoPush || canVivo) {
            PushWrapper.configOtherPush(context);
        }
        PushWrapper.tokenRegister(context);
        PushWrapper.enableDebug(context, false);
        // The account is bound under the user id as text, once directly and once through the
        // retrying variant.
        PushWrapper.bindAccount(context, String.valueOf(UserInfoManager.getInstance().userId()));
        PushWrapper.bindAccountRetryIfFailed(context, String.valueOf(UserInfoManager.getInstance().userId()));
    }

    private void subscriptApollo(Long userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // The cached login token goes into the connection params; if nothing is cached, an empty
        // string is sent.
        params.put("token", PreWrapper.getString(GlobalConfig.SP_NAME, GlobalConfig.LOGIN_CACHE_TOKEN, ""));
        ApolloManager.Builder builder = ApolloManager.Builder
                .with()
                .baseUrl(GlobalConfig.APOLLO_HOST)
                .subscriptionUrl(GlobalConfig.APOLLO_SUBSCRIPTION_URL)
                .connectionParams(params);
        // The connection is initialised first, and only then are subscriptions registered and
        // started.
        ApolloManager.getInstance().initConnection(builder);
        ApolloSubscriptionManager.getInstance().registerSubscription();
        ApolloSubscriptionManager.getInstance().startSubscribe();
    }

    private void operateDB() {
        //删除过期会话
        ConversationHelper.deletePastSession();
        ConversationDBUtils.updateCircleStatus();
        ConversationDBUtils.updateNoteStatus();
        ConversationDBUtils.updateCircleName();
        ConversationDBUtils.deleteSystemWorkConversation();
    }

    @Override
    public void reLogin(Activity activity) {
        AccountWrapper.getInstance().enterLogin(activity);
    }
}
