/*
 * Opens a publishing keyboard for four kinds of post (circle works, notes, worry bottles and
 * system works) and sends what the user writes down that kind's publish path. publishCircle,
 * publishNote, publishSolveNote and publishSystem each build a FunctionSendController. They pass
 * it a send callback and a draft callback and override getSavedDraft, so that the draft can be
 * rebuilt from JSON stored in preferences under that kind's key. On send, any media go through
 * AlbumHelper compression. A -1 error shows a toast, drops the media and saves the text as a
 * draft; success or any other error goes on to publish. The publish steps remove the draft, then
 * hand off to CircleHelper, MiaoManager or an offline WorryPublishOperate, and log a statistics
 * event.
 */
package com.galvafen.miao.homepage;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.account.BindPhoneManager;
import com.galvafen.miao.circle.CircleContact;
import com.galvafen.miao.circle.CircleHelper;
import com.galvafen.miao.configs.AppConfig;
import com.galvafen.miao.friend.offline.WorryPublishOperate;
import com.galvafen.miao.manager.MiaoManager;
import com.galvafen.miao.publish.PublishBean;
import com.galvafen.miao.publish.PublishKeyboardWrapper;
import com.galvafen.miao.publish.PublishUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.info.circle.TopicInfo;
import com.galvafen.mini.offline.OfflineManager;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.util.AlbumHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Desc:快速发布工具类，发布廊刊、圈子、烦恼
 */
public class QuickPublishHelper {
    /**
     * Log tag used when compression reports an error that is not -1.
     */
    private static final String TAG = QuickPublishHelper.class.getSimpleName();
    /**
     * Voice media that publishWork pulls out of the media list, because the voice does not go
     * through compression; being static, it is shared across calls.
     */
    private static LocalMedia voiceLocalMedia = null;

    /**
     * 发布圈子作品
     */
    public static void publishCircle(FragmentActivity activity) {
        // A true result means the user must bind a phone first, so no keyboard is opened.
        if (BindPhoneManager.isNeedBindPhone(activity, 1)) {
            return;
        }
        FunctionSendController controller = initCircleSendController(activity, null);
        controller.showKeyboard();
    }

    /**
     * 发布圈相关推荐话题
     */
    public static void publishCircle(FragmentActivity activity, TopicInfo topicInfo) {
        if (BindPhoneManager.isNeedBindPhone(activity, 1)) {
            return;
        }
        FunctionSendController controller = initCircleSendController(activity, topicInfo);
        controller.showKeyboard();
    }


    /**
     * When a topic is given it is marked checked, and getSavedDraft then builds a bean around that
     * topic instead of reading the stored circle draft.
     */
    private static FunctionSendController initCircleSendController(FragmentActivity activity, TopicInfo topicInfo) {
        if (topicInfo != null) {
            topicInfo.setChecked(true);
        }
        // The send callback publishes through publishWork; the second lambda decides whether the
        // circle draft is stored or cleared.
        return new FunctionSendController(activity, 6, publishBean -> {
            publishWork(publishBean, activity);
        }, bean -> {
            boolean existMusic = false;
            if (bean != null && bean.selectedMedias != null && bean.selectedMedias.size() > 0) {
                for (int i = 0; i < bean.selectedMedias.size(); i++) {
                    // If any selected media is a voice, the bean's whole media list is set to null
                    // before saving, so a draft never holds media while a voice is present.
                    if (Objects.equals(bean.selectedMedias.get(i).getPictureType(), CircleContact.CIRCLE_TYPE_VOICE)) {
                        existMusic = true;
                        bean.selectedMedias = null;
                        break;
                    }
                }
            }
            // Example: voice present and content "hi" keeps a text-only draft; voice present with
            // empty content, or a null bean, removes the draft, but only when no topic was given,
            // so a topic-started session leaves an existing draft alone.
            if (bean != null && (!existMusic || (existMusic && !TextUtils.isEmpty(bean.content)))) {
                PreWrapper.putString(GlobalConfig.SP_NAME, AppConfig.publishCircleDraft(), JsonUtils.toString(bean));
            } else if (topicInfo == null) {
                //清除草稿
                PreWrapper.remove(activity, GlobalConfig.SP_NAME, AppConfig.publishCircleDraft());
            }
        }) {

            // With a topic, returns a fresh bean whose content is the topic text and whose topic
            // list holds one copy of the topic; otherwise parses the stored circle draft, giving
            // null when none is stored.
            @Nullable
            @Override
            public PublishBean getSavedDraft() {
                if (topicInfo != null) {
                    TopicInfo info = CircleHelper.newTopicInfo(topicInfo);
                    PublishBean bean = new PublishBean();
                    ArrayList<TopicInfo> topicInfoArrayList = new ArrayList<>();
                    topicInfoArrayList.add(info);
                    String topic;
                    // An empty topic name becomes "", which does not start with "#", so it goes
                    // through the circle_topic_tag resource.
                    if (TextUtils.isEmpty(topicInfo.getName())) {
                        topic = "";
                    } else {
                        topic = info.getName();
                    }
                    // A name like "#cats#" is already wrapped and is used as is; "cats" is
                    // formatted through circle_topic_tag.
                    if (topic.startsWith("#") && topic.endsWith("#")) {
                        bean.content = topic;
                    } else {
                        bean.content = RWrapper.getString(R.string.circle_topic_tag, topic);
                    }
                    bean.topicList = topicInfoArrayList;
                    return bean;
                } else {
                    // An empty stored string means there is no draft, so null is returned rather
                    // than parsing.
                    String draftBean = PreWrapper.getString(GlobalConfig.SP_NAME, AppConfig.publishCircleDraft());
                    return TextUtils.isEmpty(draftBean) ? null : JsonUtils.parse(draftBean, PublishBean.class);
                }
            }

            @Override
            public void clickSend() {

            }

        };

    }

    /**
     * Example: [image, voice, image] becomes [image, image] with the voice held aside; after
     * compression succeeds the list is [voice, c1, c2]. A list of only [voice] is emptied,
     * compression is skipped and the voice is put back and published directly.
     */
    public static void publishWork(@NonNull PublishBean bean, FragmentActivity activity) {
        Map<String, String> map = new HashMap<>();
        // Statistics only record whether a location is attached, not the location itself.
        map.put("poi", (bean.poi == null) ? "no" : "yes");
        if (bean.content != null) {
            map.put("content_length", String.valueOf(bean.content.length()));
        }
        List<LocalMedia> medias = bean.selectedMedias;
        // voiceLocalMedia is static, so it is reset here to stop a voice left over from an
        // earlier publish from being attached to this one. The compression callbacks read a
        // local copy taken for this publish, so a later publish does not change it.
        voiceLocalMedia = null;
        if (medias == null || medias.isEmpty()) {
            addWorkPublishOperate(bean);
        } else {
            // Each voice media found is moved out of the list and into voiceLocalMedia, so only
            // the other media go on to compression and the voice is added back afterwards.
            // The index steps back after each removal so the element that slides into slot i is
            // also checked. If more than one voice media is in the list, voiceLocalMedia keeps
            // only the last one seen.
            for (int i = 0; i < medias.size(); i++) {
                if (Objects.equals(medias.get(i).getPictureType(), CircleContact.CIRCLE_TYPE_VOICE)) {
                    voiceLocalMedia = medias.get(i);
                    medias.remove(i);
                    i--;
                }
            }
            // Copied into a final local so the callbacks keep this publish's voice even if the
            // static field is reset by a later call.
            final LocalMedia publishVoiceMedia = voiceLocalMedia;
            // Compression runs only when media other than the voice remain.
            if (medias.size() != 0) {
                AlbumHelper.notifyMediaResult(activity, PublishUtils.genCirclePublishParam(), medias,
                        compressedMedias -> {
                            // Inserting at index 0 puts the voice first in the published list.
                            if (publishVoiceMedia != null) {
                                compressedMedias.add(0, publishVoiceMedia);
                            }
                            bean.selectedMedias = compressedMedias;
                            addWorkPublishOperate(bean);
                        }, (code, message) -> {
                            // A -1 error stops publishing: the message is shown, media are
                            // dropped, and the text is kept as the circle draft for another try.
                            if (Objects.equals(code, -1)) {
                                ToastWrapper.showToast(message);
                                bean.selectedMedias = null;
                                PreWrapper.putString(GlobalConfig.SP_NAME, AppConfig.publishCircleDraft(), JsonUtils.toString(bean));
                            } else {
                                //其他异常压缩时候，忽略异常
                                LogWrapper.e(TAG, "got error when compress>>" + message);
                                // On other errors bean.selectedMedias is still the list the voice
                                // was removed from, so the voice is appended at the end and the
                                // uncompressed media are published.
                                if (publishVoiceMedia != null) {
                                    bean.selectedMedias.add(publishVoiceMedia);
                                }
                                addWorkPublishOperate(bean);
                            }
                        });
            }

        }
        // Reached with an empty list only when every entry was a voice; because the field was
        // reset above, an originally empty list cannot publish twice here.
        if (medias != null && medias.size() == 0 && voiceLocalMedia != null) {
            medias.add(voiceLocalMedia);
            addWorkPublishOperate(bean);
        }
        // Counts the list as it stands now; if compression has not called back yet, the removed
        // voice is not counted.
        if (medias != null && !medias.isEmpty()) {
            map.put("media_length", String.valueOf(medias.size()));
            map.put("media_type", medias.get(0).getPictureType());
        }
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_publish", map);
    }

    /**
     * Clears the circle draft and cancels the keyboard before handing the bean to CircleHelper, so
     * a finished publish does not come back as a draft.
     */
    private static void addWorkPublishOperate(@NonNull PublishBean bean) {
        PreWrapper.remove(BaseApp.getInstance(), GlobalConfig.SP_NAME, AppConfig.publishCircleDraft());
        PublishKeyboardWrapper.getInstance().cancel();
        CircleHelper.publishCircleWork(bean);
    }

    /**
     * 发布廊刊相关
     */
    public static void publishNote(FragmentActivity activity) {
        FunctionSendController controller = initNoteSendController(activity);
        controller.showKeyboard();
    }

    /**
     * Note drafts use their own key; the draft callback stores any non-null bean and removes the
     * key on null.
     */
    private static FunctionSendController initNoteSendController(FragmentActivity activity) {
        return new FunctionSendController(activity, 0, publishBean -> {
            publishNoteWork(publishBean, activity);
        }, bean -> {
            if (bean != null) {
                PreWrapper.putString(GlobalConfig.SP_NAME, AppConfig.publishMainDraft(), JsonUtils.toString(bean));
            } else {
                PreWrapper.remove(BaseApp.getInstance(), GlobalConfig.SP_NAME, AppConfig.publishMainDraft());
            }
        }) {
            @Nullable
            @Override
            public PublishBean getSavedDraft() {
                String draftBean = PreWrapper.getString(GlobalConfig.SP_NAME, AppConfig.publishMainDraft());
                return TextUtils.isEmpty(draftBean) ? null : JsonUtils.parse(draftBean, PublishBean.class);
            }

            @Override
            public void clickSend() {
            }
        };
    }

    /**
     * Unlike circles, media length and type are read before compression, and the event is logged
     * at once, without waiting for the compression result.
     */
    private static void publishNoteWork(@NonNull PublishBean bean, FragmentActivity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("plus", (bean.plusOneInfo == null) ? "no" : "yes");
        map.put("poi", (bean.poi == null) ? "no" : "yes");
        if (bean.content != null) {
            map.put("content_length", String.valueOf(bean.content.length()));
        }
        List<LocalMedia> medias = bean.selectedMedias;
        if (medias == null || medias.isEmpty()) {
            addNoteWorkPublishOperate(bean);
        } else {
            map.put("media_length", String.valueOf(medias.size()));
            map.put("media_type", medias.get(0).getPictureType());
            // Notes use genPublishParam for compression, while circles use genCirclePublishParam.
            AlbumHelper.notifyMediaResult(activity, PublishUtils.genPublishParam(), medias,
                    compressedMedias -> {
                        bean.selectedMedias = compressedMedias;
                        addNoteWorkPublishOperate(bean);
                    }, (code, message) -> {
                        // Same handling as circles: -1 keeps the text as the note draft and does
                        // not publish, and any other error publishes the uncompressed media.
                        if (Objects.equals(code, -1)) {
                            ToastWrapper.showToast(message);
                            bean.selectedMedias = null;
                            PreWrapper.putString(GlobalConfig.SP_NAME, AppConfig.publishMainDraft(), JsonUtils.toString(bean));
                        } else {
                            //其他异常压缩时候，忽略异常
                            LogWrapper.e(TAG, "got error when compress>>" + message);
                            addNoteWorkPublishOperate(bean);
                        }
                    });
        }
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "note_publish", map);
    }

    /**
     * Passes the work, plus-one info, converted media, content and location to MiaoManager after
     * clearing the note draft and cancelling the keyboard.
     */
    private static void addNoteWorkPublishOperate(@NonNull PublishBean bean) {
        PreWrapper.remove(BaseApp.getInstance(), GlobalConfig.SP_NAME, AppConfig.publishMainDraft());
        PublishKeyboardWrapper.getInstance().cancel();
        MiaoManager.getInstance().doPublishWork(bean.workInfo, bean.plusOneInfo, bean.convertWorkObjs(), bean.content, bean.poi);
    }

    /**
     * 发布烦恼相关
     */
    public static void publishSolveNote(FragmentActivity activity, int bottleLimit) {
        FunctionSendController controller = initSolveSendController(activity, bottleLimit);
        controller.showKeyboard();
    }

    /**
     * The send callback here only removes the worry draft through cleanSolveWorkDraft(1); the
     * draft callback stores or removes that same key.
     */
    private static FunctionSendController initSolveSendController(FragmentActivity activity, int bottleLimit) {
        FunctionSendController sendController = new FunctionSendController(activity, 7, publishBean -> {
            cleanSolveWorkDraft(1);
        }, bean -> {
            if (bean != null) {
                PreWrapper.putString(GlobalConfig.SP_NAME, AppConfig.publishSolveDraft(), JsonUtils.toString(bean));
            } else {
                PreWrapper.remove(BaseApp.getInstance(), GlobalConfig.SP_NAME, AppConfig.publishSolveDraft());
            }
        }) {
            @Nullable
            @Override
            public PublishBean getSavedDraft() {
                String draftBean = PreWrapper.getString(GlobalConfig.SP_NAME, AppConfig.publishSolveDraft());
                return TextUtils.isEmpty(draftBean) ? null : JsonUtils.parse(draftBean, PublishBean.class);
            }

            @Override
            public void clickSend() {

            }
        };
        // The limit is set on the built controller before it is returned, so it is in place before
        // the caller shows the keyboard.
        sendController.publishLimit(bottleLimit);
        return sendController;
    }

    /**
     * 清除草稿
     */
    private static void cleanSolveWorkDraft(int talkType) {
        // Type 1 uses the worry key and 5 the K-song system key; any other value falls through to
        // the plain system-work key.
        if (1 == talkType) {
            PreWrapper.remove(BaseApp.getInstance(), GlobalConfig.SP_NAME, AppConfig.publishSolveDraft());
        } else if (5 == talkType) {
            PreWrapper.remove(BaseApp.getInstance(), GlobalConfig.SP_NAME, AppConfig.publishSystemWorkKSongDraft());
        } else {
            PreWrapper.remove(BaseApp.getInstance(), GlobalConfig.SP_NAME, AppConfig.publishSystemWorkDraft());
        }
    }

    /**
     * Same flow as the other publish paths, with talk type 1 and getSolvePublishParam compression
     * settings; a -1 error saves the text under the worry draft key.
     */
    private static void publishSolveWork(@NonNull PublishBean bean, FragmentActivity activity) {
        List<LocalMedia> medias = bean.selectedMedias;
        if (medias == null || medias.isEmpty()) {
            addSolvePublishOperate(bean, 1);
        } else {
            AlbumHelper.notifyMediaResult(activity, PublishUtils.getSolvePublishParam(), medias,
                    compressedMedias -> {
                        bean.selectedMedias = compressedMedias;
                        addSolvePublishOperate(bean, 1);
                    }, (code, message) -> {
                        if (Objects.equals(code, -1)) {
                            ToastWrapper.showToast(message);
                            bean.selectedMedias = null;
                            PreWrapper.putString(GlobalConfig.SP_NAME, AppConfig.publishSolveDraft(), JsonUtils.toString(bean));
                        } else {
                            //其他异常压缩时候，忽略异常
                            LogWrapper.e(TAG, "got error when compress>>" + message);
                            addSolvePublishOperate(bean, 1);
                        }
                    });
        }
    }

    /**
     * content.length() is read without a null check, so bean.content must be non-null here.
     */
    private static void addSolvePublishOperate(PublishBean bean, int talkType) {
        String content = bean.content;
        // The draft is cleared before the event and the queued operation, so it is removed even
        // though the upload runs later through OfflineManager.
        cleanSolveWorkDraft(talkType);
        Map<String, String> map = new HashMap<>();
        // The talk type picks the event name: 1 a bottle, 5 a K-song group bottle, anything else a
        // group bottle.
        map.put("send_length", String.valueOf(content.length()));
        if (1 == talkType) {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_send_bottle", map);
        } else if (5 == talkType) {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_send_bottle_group_k_song", map);
        } else {
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_send_bottle_group", map);
        }

        // The tag list holds at most one id, and is empty when no bottle tag is set.
        ArrayList<Integer> tagIdList = new ArrayList<>();
        if (null != bean.bottleTagInfo) {
            tagIdList.add(bean.bottleTagInfo.getTagId());
        }
        WorryPublishOperate.PublishParam publishParam = new WorryPublishOperate.PublishParam(
                bean.convertWorkObjs(), content, bean.pushType, tagIdList, null, talkType);
        WorryPublishOperate publishWorryOperate = new WorryPublishOperate(publishParam);
        OfflineManager.getInstance().startOperate(publishWorryOperate);
    }

    /**
     * 发布系统作品
     */
    public static void publishSystem(FragmentActivity activity, int publishSource) {
        FunctionSendController controller = initSystemSendController(activity, publishSource);
        controller.showKeyboard();
    }


    /**
     * publishSource is both the controller's type argument and the draft selector: 8 uses the
     * system-work key, any other value the K-song key.
     */
    private static FunctionSendController initSystemSendController(FragmentActivity activity, int publishSource) {
        FunctionSendController sendController = new FunctionSendController(activity, publishSource, publishBean -> {
            publishSystemWork(publishBean, activity, publishSource);
        }, bean -> {
            saveSystemWorkDraft(bean, publishSource);
        }) {
            @Nullable
            @Override
            public PublishBean getSavedDraft() {
                String draftBean = "";
                if (publishSource == 8) {
                    draftBean = PreWrapper.getString(GlobalConfig.SP_NAME, AppConfig.publishSystemWorkDraft());
                } else {
                    draftBean = PreWrapper.getString(GlobalConfig.SP_NAME, AppConfig.publishSystemWorkKSongDraft());
                }
                return TextUtils.isEmpty(draftBean) ? null : JsonUtils.parse(draftBean, PublishBean.class);
            }

            @Override
            public void clickSend() {

            }
        };
        // System works are capped at 140 characters through the controller.
        sendController.maxLength(140);
        return sendController;
    }

    /**
     * A non-null bean is saved and a null bean removes the key; both follow the same publishSource
     * split as getSavedDraft.
     */
    private static void saveSystemWorkDraft(PublishBean bean, int publishSource) {
        if (bean != null) {
            if (publishSource == 8) {
                PreWrapper.putString(GlobalConfig.SP_NAME, AppConfig.publishSystemWorkDraft(), JsonUtils.toString(bean));
            } else {
                PreWrapper.putString(GlobalConfig.SP_NAME, AppConfig.publishSystemWorkKSongDraft(), JsonUtils.toString(bean));
            }
        } else {
            if (publishSource == 8) {
                PreWrapper.remove(BaseApp.getInstance(), GlobalConfig.SP_NAME, AppConfig.publishSystemWorkDraft());
            } else {
                PreWrapper.remove(BaseApp.getInstance(), GlobalConfig.SP_NAME, AppConfig.publishSystemWorkKSongDraft());
            }
        }
    }

    private static void publishSystemWork(@NonNull PublishBean bean, FragmentActivity activity, int publishSource) {
        // pushType is set before branching, so both the direct path and the compression callbacks
        // send with push type 2.
        bean.pushType = 2;
        List<LocalMedia> medias = bean.selectedMedias;
        if (medias == null || medias.isEmpty()) {
            // Talk type comes from bean.chatType, so the cleared draft and the event name follow
            // chatType, while the draft saved on a -1 error follows publishSource.
            addSolvePublishOperate(bean, bean.chatType);
        } else {
            AlbumHelper.notifyMediaResult(activity, PublishUtils.getSolvePublishParam(), medias,
                    compressedMedias -> {
                        bean.selectedMedias = compressedMedias;
                        addSolvePublishOperate(bean, bean.chatType);
                    }, (code, message) -> {
                        if (Objects.equals(code, -1)) {
                            ToastWrapper.showToast(message);
                            bean.selectedMedias = null;
                            // On a -1 compression error the text-only bean is saved under the key
                            // matching publishSource, the same split used for loading drafts.
                            if (publishSource == 8) {
                                PreWrapper.putString(GlobalConfig.SP_NAME, AppConfig.publishSystemWorkDraft(), JsonUtils.toString(bean));
                            } else {
                                PreWrapper.putString(GlobalConfig.SP_NAME, AppConfig.publishSystemWorkKSongDraft(), JsonUtils.toString(bean));
                            }
                        } else {
                            //其他异常压缩时候，忽略异常
                            LogWrapper.e(TAG, "got error when compress>>" + message);
                            addSolvePublishOperate(bean, bean.chatType);
                        }
                    });
        }
    }
}
