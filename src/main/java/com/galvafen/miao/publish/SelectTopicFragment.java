/*
 * Shows topics as checkable chips in a flow layout and forwards user taps to SelectTopicPresenter,
 * which owns the selection and calls back to repaint chips. Each chip carries its TopicInfo as the
 * view tag. Chips are added in list order, so a child index equals the presenter's list position.
 * setPresenter must run before initViews, because initViews starts the loads through the
 * presenter.
 */
package com.galvafen.miao.publish;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.google.android.material.internal.FlowLayout;
import com.galvafen.miao.R;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.info.circle.TopicInfo;

import java.util.List;
import java.util.Objects;

public class SelectTopicFragment extends BaseFragment implements ITopicListContact.ITopicListView{

    private FlowLayout flowlayout;
    private SelectTopicPresenter topicPresenter;
    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_topic_list_flow;
    }

    @Override
    protected void initViews(View contentView) {
        flowlayout = contentView.findViewById(R.id.flow_layout);
        topicPresenter.loadLocalData();
        // Local topics are shown first. The server load passes isLoading false, so the presenter
        // never asks this view to show its refresh indicator.
        topicPresenter.loadServerData(true,false);
    }

    @Override
    public void setRefreshing(boolean isRefresh) {

    }

    @Override
    public void loadFail(String fail) {
        if (!TextUtils.isEmpty(fail)){
            ToastWrapper.showToast(fail);
        }
    }

    @Override
    public void loadComplete() {

    }

    @Override
    public List<TopicInfo> getShowData() {
        return null;
    }

    @Override
    public void scrollTop() {

    }

    @Override
    public void loadSuccess(boolean isRefresh, List<TopicInfo> infoList, boolean noMoreData) {
        showData(infoList);
    }

    @Override
    public void loadLocalData(List<TopicInfo> infoList) {
        showData(infoList);
    }

    /**
     * Rebuilds every chip from scratch, so earlier views and their listeners are dropped each time
     * data arrives.
     */
    private void showData(List<TopicInfo> infoList){

        flowlayout.removeAllViews();
        for (int i = 0;i<infoList.size();i++){
            TopicInfo topicInfo = infoList.get(i);
            View item = createItemView(topicInfo);
            flowlayout.addView(item);
        }
    }

    private View createItemView(TopicInfo topicInfo){
        View flow = View.inflate(getActivity(), R.layout.item_topic_list_flow, null);
        flow.setTag(topicInfo);
        CheckBox tvFlowTitle = flow.findViewById(R.id.tv_flow_title);
        String title = RWrapper.getString(R.string.circle_topic_tag,
                TextUtils.isEmpty(topicInfo.getName()) ? "" : topicInfo.getName());
        tvFlowTitle.setText(title);
        tvFlowTitle.setChecked(topicInfo.getChecked());
        // The isPressed check lets only user taps reach the presenter. setChecked calls from
        // onUpdateTopicInfo and onSelectTopic also fire this listener, and without the check they
        // would feed back into checkTopicInfo.
        tvFlowTitle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                checkItem(flow,isChecked);
            }
        });
        return flow;
    }

    private void checkItem(View item, boolean isChecked) {
        TopicInfo topicInfo = (TopicInfo) item.getTag();
        if (topicInfo != null){
            topicPresenter.checkTopicInfo(isChecked,topicInfo,true);
        }
    }

    /**
     * Reuses the existing chip at that position and refreshes only its tag, title and checked
     * state; a position beyond the current children is ignored.
     */
    @Override
    public void onUpdateTopicInfo(int position, TopicInfo topicInfo) {
        if (position < flowlayout.getChildCount()){
            View item = flowlayout.getChildAt(position);
            item.setTag(topicInfo);
            CheckBox tvFlowTitle = item.findViewById(R.id.tv_flow_title);
            String showTitle = RWrapper.getString(R.string.circle_topic_tag,
                    TextUtils.isEmpty(topicInfo.getName()) ? "" : topicInfo.getName());
            tvFlowTitle.setText(showTitle);
            tvFlowTitle.setChecked(topicInfo.getChecked());
        }
    }

    /**
     * Finds the chip whose tagged topic id matches, checks it if it is not already checked, and
     * tells the presenter with isFinish true so the selection callback fires. An already checked
     * chip or an unknown id changes nothing.
     */
    @Override
    public void onSelectTopic(Long id) {
        int count = flowlayout.getChildCount();
        for (int i=0; i<count;i++){
            View childView = flowlayout.getChildAt(i);
            TopicInfo tag = (TopicInfo) childView.getTag();
            if (Objects.equals(id,tag.getId())){
                CheckBox tvFlowTitle = childView.findViewById(R.id.tv_flow_title);
                if (!tvFlowTitle.isChecked()){
                    tvFlowTitle.setChecked(true);
                    topicPresenter.checkTopicInfo(true,tag,true);
                }
                break;
            }
        }
    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter) {
        // The cast means this fragment works only with a SelectTopicPresenter.
        topicPresenter = (SelectTopicPresenter)presenter;
    }
}
