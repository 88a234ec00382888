/*
 * Keeps one Paho MQTT client for the process, connects it on a pool thread, and turns arriving
 * messages into EventBus events, database writes and voice-call screens or notifications. initMqtt
 * builds the client and options, subscribes to the user's topics and installs a callback that
 * sends each arrival to receiveMsg and each lost connection to againConnect. receiveMsg hands
 * every topic to the chat, group and voice handlers in turn, and each tests it by substring, so
 * one topic can fire more than one handler. client and connOpts are shared by initMqtt, sendMsg,
 * againConnect and disconnect, and nulling connOpts in disconnect is what stops later retries.
 */
package com.jalvovio.im.mqtt;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvovio.im.R;
import com.jalvovio.im.group.eb.MqttMsgEventbus;
import com.jalvovio.im.group.eb.UpdateNavMsgList;
import com.jalvovio.im.voice.activity.IMVoiceActivity;
import com.jalvovio.im.voice.constant.IMConstant;
import com.jalvovio.im.voice.eventbus.IMVoiceEndCallEb;
import com.jalvovio.im.voice.manager.ActivityManager;
import com.jalvovio.im.voice.manager.IMManager;
import com.jalvovio.im.voice.notify.IMNotifyUtil;
import com.jalvovio.im.voice.util.GetUserNameUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.event.common.EventSubscribeNotification;
import com.galvafen.mini.event.common.MqttVoiceChat;
import com.galvafen.mini.event.conversation.EventGroupNewWork;
import com.galvafen.mini.event.conversation.EventSyncConversation;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.GroupChatDBUtils;
import com.galvafen.mini.util.HappyMessageDBUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;

public class MqttManager {
    private static final String TAG = MqttManager.class.getName();
    private static volatile MqttManager instance = null;
    private MqttClient client = null;
    private MqttConnectOptions connOpts = null;
    /**
     * Set true by every againConnect call and never cleared inside this class.
     */
    public boolean isSyncServerMsg =false;
    /**
     * Serves both as the connect timeout, which Paho reads in seconds, and as the delay passed
     * between failed reconnect attempts.
     */
    private final int AGAIN_CONNECT_DELAY_TIME=6;
    /**
     * Double-checked locking: the outer check skips the lock once built, the inner one stops two
     * threads both constructing, and it relies on instance being volatile.
     */
    public static MqttManager getInstance() {
        if (instance == null) {
            synchronized (MqttManager.class) {
                if (instance == null) {
                    instance = new MqttManager();
                }
            }
        }
        return instance;
    }




    public void initMqtt(final String mqttUrl,final Long userId, final String userName) {
        // An empty URL or user name, a null id or the id -1 returns here, before any client is
        // made or thread used.
        if(TextUtils.isEmpty(mqttUrl)||userId==null||userId==-1|| TextUtils.isEmpty(userName)){
            Log.i(TAG, "initMqtt: register mqtt service parameter error.");
            return;
        }
        Log.i(TAG, "initMqtt: start.");

        // Runs on a pool thread because connect and subscribe block until the broker answers or
        // the timeout passes.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MemoryPersistence persistence=new MemoryPersistence();
                try {
                    Log.i(TAG, "run: mqttUrl: "+mqttUrl+"，clientId："+String.valueOf(userId)+", userName: "+userName);
                    // The user id string is the client id; againConnect reads it back through
                    // getClientId to rebuild the same subscription filter.
                    client=new MqttClient(mqttUrl,String.valueOf(userId),persistence);
                    connOpts =new MqttConnectOptions();
                    connOpts.setUserName(userName);
                    connOpts.setConnectionTimeout(AGAIN_CONNECT_DELAY_TIME);
                    // With a clean session the broker keeps no subscriptions once the connection
                    // ends, which is why a reconnect has to subscribe again.
                    connOpts.setCleanSession(true);
                    client.setCallback(new MqttCallback() {
                        @Override
                        public void connectionLost(Throwable cause) {
                            // First retry is immediate; a failing attempt then reschedules itself
                            // with the six-unit delay.
                            againConnect(0);
                        }

                        @Override
                        public void messageArrived(String topic, MqttMessage message) throws Exception {
                            receiveMsg(topic, message);
                        }

                        @Override
                        public void deliveryComplete(IMqttDeliveryToken token) {

                        }
                    });
                    Log.i(TAG, "InitMqtt Connecting to broker: "+mqttUrl);
                    client.connect(connOpts);
                    // The user's own topics: "<kind>/<user id>", with a session or group id after it.
                    client.subscribe("+/+/+/" + userId + "/#");
                    Log.i(TAG, "InitMqtt Connected.");

                } catch (MqttException me) {
                    // client and connOpts are assigned before connect, so a failed connect or
                    // subscribe leaves what againConnect needs to retry; if the constructor itself
                    // threw, client keeps whatever it held before.
                    againConnect(0);
                    Log.i(TAG, "InitMqtt exception: "+me.toString());
                    me.printStackTrace();
                }
            }
        });
    }

    public void disconnect(){
        if(client!=null){
            try {
                Log.i(TAG, "disconnect: mqtt .");
                // Cleared first so any retry already scheduled by againConnect finds connOpts null
                // and does nothing.
                connOpts = null;
                try {
                    // The finally makes close run even when disconnect throws; an exception from
                    // either lands in the outer catch.
                    client.disconnect();
                } finally {
                    client.close();
                }
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 接收消息
     * @param topic
     * @param message
     */
    private void receiveMsg(String topic, MqttMessage message) {
        Log.i(TAG, "receiveMsg，topic："+topic+"，message："+message.toString());
        // An empty topic stops here; otherwise all three handlers run in order, each deciding for
        // itself.
        if(TextUtils.isEmpty(topic)){
            return;
        }
        chatMsg(topic, message);
        groupMsg(topic, message);
        chatVoiceMsg(topic, message);
    }


    private void chatVoiceMsg(String topic, MqttMessage message) {
        // The payload is read as MqttVoiceChat and its genericNotify type picks the branch; any
        // other type does nothing.
        if(topic.contains(MqttMsgType.CHAT_AUDIO_TYPE)) {
            MqttVoiceChat mqttVoiceChat = new Gson().fromJson(message.toString(), MqttVoiceChat.class);
            //接受语音通话邀请
            if (IMConstant.IM_PUSH_RTAC_LINK.equals(mqttVoiceChat.getGenericNotify().type)) {
                EventBus.getDefault().post(mqttVoiceChat);
                // Call status goes to 1 on an incoming invitation and back to 0 on cancel, reject
                // or release.
                UserInfoManager.getInstance().setVoiceCallStatus(1);
                Intent intent = new Intent(IMManager.application, IMVoiceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The notify's groupId fills the called-user extra, fromUserId the caller extra,
                // and IS_CALLED marks this side as the one being called.
                intent.putExtra(IMConstant.KEY_CHAT_USER_ID_CALLED, mqttVoiceChat.getGenericNotify().groupId);

                intent.putExtra(IMConstant.KEY_CHAT_USER_ID_CALL, mqttVoiceChat.getGenericNotify().fromUserId);
                intent.putExtra(IMConstant.IS_CALLED, true);
                //不在前台的时候采用通知栏
                if (!ActivityManager.getInstance().appISForeGround()) {
                    // In the background the caller's name is fetched first, and the notification
                    // carries the same intent, so tapping it opens the call screen.
                    GetUserNameUtil.getUserName(mqttVoiceChat.getGenericNotify().fromUserId, new GetUserNameUtil.GetUserNameCallBack() {
                        @Override
                        public void getUserName(String name) {
                            IMNotifyUtil.getInstance().sendNotification(IMManager.application, name + RWrapper.getString(R.string.invitation_voice_chat), RWrapper.getString(R.string.click_answer), R.drawable.ic_launcher_round, intent, IMConstant.IM_NOTIFY_ID_VOICE_CHAT, 1);
                        }
                    });

                } else {
                    IMManager.application.startActivity(intent);
                }
            }
            else if (IMConstant.IM_PUSH_RTAC_CANCEL.equals(mqttVoiceChat.getGenericNotify().type)) {//取消邀请（主叫方通知被叫方通话被取消）
                UserInfoManager.getInstance().setVoiceCallStatus(0);
                // Cancel posts the literal code 5, where reject and release use named constants.
                EventBus.getDefault().post(new IMVoiceEndCallEb(5));
            } else if (IMConstant.IM_PUSH_RTAC_REJECT.equals(mqttVoiceChat.getGenericNotify().type)) {//拒绝邀请（被叫方拒绝了通话）
                UserInfoManager.getInstance().setVoiceCallStatus(0);
                EventBus.getDefault().post(new IMVoiceEndCallEb(IMVoiceEndCallEb.CALL_CALLED_REJECT));
            } else if (IMConstant.IM_PUSH_RTAC_RELEASE.equals(mqttVoiceChat.getGenericNotify().type)) {//通话中强制释放（一方中途挂电话了）
                UserInfoManager.getInstance().setVoiceCallStatus(0);
                EventBus.getDefault().post(new IMVoiceEndCallEb(IMVoiceEndCallEb.CALL_OR_CALLED_RELEASE_OTHER));
            }
        }
    }



    private void chatMsg(String topic, MqttMessage message){

        // Parsing comes before the topic check, so every arriving message, whatever its topic, is
        // read as ChatMessageInfo here.
        ChatMessageInfo chatMessageInfo=new Gson().fromJson(message.toString(), ChatMessageInfo.class);
        //单聊消息通知
        if(topic.contains(MqttMsgType.CHAT_MSG_TYPE)){
            // Example: "m/s/send/42/7" gives "m/s/send/", "m/s/recall/42/7" gives "m/s/recall/",
            // and any other "m/s/" topic keeps the empty type yet still posts.
            String type="";
            if(topic.contains(MqttMsgType.CHAT_MSG_TYPE_SEND)){
                type=MqttMsgType.CHAT_MSG_TYPE_SEND;
            } else if (topic.contains(MqttMsgType.CHAT_MSG_TYPE_RECALL)) {
                type=MqttMsgType.CHAT_MSG_TYPE_RECALL;
            }



            MqttMsgEventbus mqttMsgEventbus=new MqttMsgEventbus(type,chatMessageInfo);
            EventBus.getDefault().post(mqttMsgEventbus);

            /**
             *更新未读消息数
             */
            EventSubscribeNotification event = new EventSubscribeNotification(chatMessageInfo.getWorkId(), chatMessageInfo.getFromUserId(), chatMessageInfo.getGroupId(), chatMessageInfo.getRecallMsgId(), MqttMsgType.TYPE_C2C);
            EventBus.getDefault().post(event);
        }else if(topic.contains(MqttMsgType.CHAT_WRITING_RECEIVER)){

            // The full topic, not a type constant, is posted, so subscribers can tell which
            // session is typing.
            MqttMsgEventbus mqttMsgEventbus=new MqttMsgEventbus(topic,chatMessageInfo);
            EventBus.getDefault().post(mqttMsgEventbus);
            // Objects.equals keeps a null msgStatus from unboxing; only status 1 marks the session
            // as typing.
            if(chatMessageInfo!=null&&Objects.equals(chatMessageInfo.getMsgStatus(), Integer.valueOf(1))){
                NavMsgStatusManager.getInstance().addSessionId(topic);
                EventBus.getDefault().post(new UpdateNavMsgList());
                //发送延迟消息，用于移除临时消息状态
                Message msg=Message.obtain();
                msg.what=0;
                msg.obj=topic;
                // After 2000 ms the handler removes the topic and refreshes the list again; each
                // status-1 notice queues its own removal, and the first to fire clears every copy
                // of that topic.
                handler.sendMessageDelayed(msg,2000);
            }
        }
    }

    /**
     * Each message's obj is a topic queued by the typing path; what is not read.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NavMsgStatusManager.getInstance().removeSessionId((String) msg.obj);
            EventBus.getDefault().post(new UpdateNavMsgList());
        }
    };


    private void groupMsg(String topic, MqttMessage message){
        //群聊签到消息
        if(topic.contains(MqttMsgType.GROUP_ONE_PLUS_NOTIFY)){
            // "m/g/sign" also contains "m/g/", so a sign-in topic runs the full group-message
            // branch below as well.
            ChatMessageInfo chatMessageInfo=new Gson().fromJson(message.toString(), ChatMessageInfo.class);
            EventBus.getDefault().post(new EventGroupNewWork(chatMessageInfo.getGroupId()));
        }
        //全部群聊所有通知
        if(topic.contains(MqttMsgType.GROUP_MSG_TYPE)){

            ChatMessageInfo chatMessageInfo=new Gson().fromJson(message.toString(), ChatMessageInfo.class);

            /**
             * 更新未读消息数
             */
            EventSubscribeNotification event = new EventSubscribeNotification(chatMessageInfo.getWorkId(), chatMessageInfo.getFromUserId(), chatMessageInfo.getGroupId(), chatMessageInfo.getRecallMsgId(), MqttMsgType.TYPE_GM);
            EventBus.getDefault().post(event);

            // Example: "m/g/recall/42/9" posts with "recall", while any other "m/g/" topic posts
            // with "m/g/".
            String newTopic=MqttMsgType.GROUP_MSG_TYPE;
            if(topic.contains(MqttMsgType.GROUP_MSG_TYPE_RECALL)){
                newTopic=MqttMsgType.GROUP_MSG_TYPE_RECALL;
            }

            MqttMsgEventbus mqttMsgEventbus=new MqttMsgEventbus(newTopic,chatMessageInfo);
            EventBus.getDefault().post(mqttMsgEventbus);

            List<ChatMessageInfo> chatMessageInfos = new ArrayList<>();
            // Wrapped in a one-item list because both database helpers take a list.
            chatMessageInfos.add(chatMessageInfo);
            HappyMessageDBUtils.saveGroupChatMessageInfos(chatMessageInfos,null);
            GroupChatDBUtils.saveMoreUserStatus(chatMessageInfos);
        }

        //群解散消息
        if(topic.contains(MqttMsgType.GROUP_NOTIFY_TYPE_DISMISS)){

            ChatMessageInfo chatMessageInfo=new Gson().fromJson(message.toString(), ChatMessageInfo.class);
            MqttMsgEventbus mqttMsgEventbus=new MqttMsgEventbus(MqttMsgType.GROUP_NOTIFY_TYPE_DISMISS,chatMessageInfo);
            EventBus.getDefault().post(mqttMsgEventbus);
        }


        //隐藏群聊加号消息
        if(topic.contains(MqttMsgType.GROUP_NOTIFY_TYPE_HIDE_PLUS)){
            ChatMessageInfo chatMessageInfo=new Gson().fromJson(message.toString(), ChatMessageInfo.class);

            // The database helper runs before both events are posted, so listeners that reload act
            // after it has finished.
            HappyMessageDBUtils.deleteChatMessageInfoUpdateOperate(chatMessageInfo);
            MqttMsgEventbus mqttMsgEventbus=new MqttMsgEventbus(MqttMsgType.GROUP_NOTIFY_TYPE_HIDE_PLUS,chatMessageInfo);

            EventBus.getDefault().post(mqttMsgEventbus);
            EventBus.getDefault().post(new EventSyncConversation());
        }



    }





    /**
     * 发送消息
     * @param content 内容
     * @param topic
     */
    public void sendMsg(final Object content,final String topic) {
        // Serialising and publishing happen on a pool thread; a publish error is only logged, and
        // with a null client the content is dropped after a log line.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if(client!=null) {
                        String contentJson=new Gson().toJson(content);
                        Log.i(TAG, "sendMsg: "+contentJson+"   topic: "+topic);
                        // The Gson JSON is sent as bytes in the platform default charset, with the
                        // library's default QoS.
                        MqttMessage message=new MqttMessage(contentJson.getBytes());
                        client.publish(topic,message);
                        Log.i(TAG, "sendMsg: success.");
                    }else{
                        Log.i(TAG, "sendMsg: client is null.");
                    }
                } catch (MqttException e) {
                    e.printStackTrace();
                    Log.i(TAG, "sendMsg exception message: "+e.toString());
                }
            }
        });
    }

    /**
     * 延迟重连MQTT，失败后继续重试
     * @param delaySeconds
     */
    public void againConnect(int delaySeconds){
        // Set before the delayed task runs, whether or not the attempt later succeeds.
        isSyncServerMsg =true;
        // Each failed attempt schedules the next one, so retries continue until a connect
        // succeeds. Nothing happens if the client was never created, is already connected or was
        // disconnected.
        ThreadPoolManager.getInstance().executeDelayed(new Runnable() {
            @Override
            public void run() {
                // The task skips when there is no client or it is already connected, so
                // overlapping schedules from connectionLost and a failed init make at most one
                // live attempt at a time.
                if (client != null && !client.isConnected()) {
                    if (connOpts != null) {
                        try {
                            Log.i(TAG, "connectionLost: Again connect .");
                            client.connect(connOpts);
                            // Clean sessions drop subscriptions, so the same filter as initMqtt is
                            // subscribed again, built from the client id.
                            client.subscribe("+/+/+/" + client.getClientId() + "/#");
                            Log.i(TAG,"InitMqtt Connected.");
                        } catch (MqttException e) {
                            e.printStackTrace();
                            Log.i(TAG, "AgainConnectMqtt exception: "+e.toString());
                            // Reschedules with no cap on attempts; retries end only on success, on
                            // disconnect nulling connOpts, or once the client reports connected.
                            againConnect(AGAIN_CONNECT_DELAY_TIME);
                        }
                    }
                }
            }
        }, delaySeconds);
    }

}
