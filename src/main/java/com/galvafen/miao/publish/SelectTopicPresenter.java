/*
 * Holds the topic list read from the local database and keeps the selection single-choice, pushing
 * every change to the view and onto the EventBus. loadServerData saves fetched topics and reloads
 * them through loadLocalData. executeSuccess then stores the list, shows it, applies any draft
 * held back by restoreDraft, and then applies a default topic. checkTopicInfo and selectTopic
 * expect topicInfoList to have been set by that load.
 */
package com.galvafen.miao.publish;

import android.view.View;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.event.circle.EventUpdateTopicList;
import com.galvafen.mini.info.circle.TopicInfo;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.TopicDBUtils;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class SelectTopicPresenter implements ITopicListContact.Presenter<TopicInfo> {
    private List<TopicInfo> topicInfoList;
    private ITopicListContact.ITopicListView dataView;
    private TopicInfo topicInfo;
    private OnNextAction<TopicInfo> onSelectedTopicInfoAction;
    /**
     * A draft topic waiting for the list to load; loadLocalData applies it and then clears it.
     */
    private TopicInfo draft ;

    public SelectTopicPresenter(ITopicListContact.ITopicListView dataView){
        this.dataView = dataView;
    }

    @Override
    public void start() {

    }

    @Override
    public int getSource() {
        return 0;
    }

    @Override
    public int getPage() {
        return 0;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public boolean isCheckTopicInfo(){

        return topicInfo != null;
    }

    @Override
    public void restoreDraft(TopicInfo draft){
        // A draft that arrives before the list is kept and replayed from executeSuccess. Passing
        // isFinish false stops the restore from firing the selection callback.
        if (draft != null){
            if (topicInfoList != null){
                checkTopicInfo(true,draft,false);
            }else {
                // list not loaded yet, restore after loadLocalData
                this.draft = draft;
            }
        }
    }

    @Override
    public void clickItem(TopicInfo data) {

    }

    public TopicInfo getTopicInfo(){
        return topicInfo;
    }

    public void setOnSelectedTopicInfoAction(OnNextAction<TopicInfo> onSelectedTopicInfoAction){
        this.onSelectedTopicInfoAction = onSelectedTopicInfoAction;
    }

    @Override
    public void selectTopic(TopicInfo data, boolean isCheck) {
        TopicInfo info;
        if (data != null){
            for (int i=0,len=topicInfoList.size();i<len;i++){
                info = topicInfoList.get(i);
                if (Objects.equals(info.getId(),data.getId())){
                    info.setIsChecked(isCheck);
                    // The stored selection follows isCheck, as in checkTopicInfo.
                    this.topicInfo = isCheck ? data : null;
                }else {
                    info.setIsChecked(false);
                }
            }
            for (int i=0,len=topicInfoList.size();i<len;i++){
                info = topicInfoList.get(i);
                dataView.onUpdateTopicInfo(i,info);
                EventBus.getDefault().post(new EventUpdateTopicInfo(i,info));
            }
        }
    }

    @Override
    public void checkTopicInfo(boolean isCheck, TopicInfo topicInfo, boolean isFinish) {
        TopicInfo info,callbackTopicInfo = null;

        if (topicInfo != null){
            for (int i=0,len=topicInfoList.size();i<len;i++){
                info = topicInfoList.get(i);
                if (Objects.equals(info.getId(),topicInfo.getId())){
                    info.setIsChecked(isCheck);
                    callbackTopicInfo = info;
                    if (isCheck){
                        this.topicInfo = topicInfo;
                    }else{
                        this.topicInfo = null;
                    }
                }else {
                    info.setIsChecked(false);
                }
            }
            // Every position is resent, not just the changed one, because the earlier selection
            // may sit anywhere in the list.
            for (int i=0,len=topicInfoList.size();i<len;i++){
                info = topicInfoList.get(i);
                dataView.onUpdateTopicInfo(i,info);
                EventBus.getDefault().post(new EventUpdateTopicInfo(i,info));
            }
            if (isFinish){
                ActionUtils.next(onSelectedTopicInfoAction,callbackTopicInfo);
            }
        }
    }

    @Override
    public void loadServerData(boolean isRefresh,boolean isLoading) {
       Api.load(dataView.getActivity(), Api.api(ICircleApi.class).getAllWorksTopic()
        ,(activity, isShow) -> dataView.setRefreshing(isShow&isRefresh&isLoading)
       , response -> {
           if (BaseResponse.checkContent(response,true)){
               loadLocalData();
               EventBus.getDefault().post(new EventUpdateTopicList(response.getContent()));
           }
       }, response -> {
           if (BaseResponse.checkContent(response) ){
               TopicDBUtils.saveTopics(response.getContent(),true);
           }
       }, (status, tips) -> {
           dataView.setRefreshing(false);
           dataView.loadFail(tips);
           });
    }

    @Override
    public void loadLocalData() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<TopicInfo>>() {
            @Override
            public List<TopicInfo> execute() {
                return TopicDBUtils.loadTopics();
            }

            @Override
            public void executeSuccess(List<TopicInfo> result) {
                // The list must be stored before restoreDraft runs; otherwise the draft would be
                // deferred again instead of applied.
                topicInfoList = result;
                dataView.loadLocalData(result);
                restoreDraft(draft);
                draft = null;
                // A positive default topic id is applied after the draft, through the view, so its
                // chip is checked and the selection callback fires.
                if(GetDefaultTopic.getDefaultTopicId() >0){
                    dataView.onSelectTopic(GetDefaultTopic.getDefaultTopicId());
                }
            }
        });
    }
}
