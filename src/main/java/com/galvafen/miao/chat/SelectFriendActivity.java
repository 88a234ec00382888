/*
 * Hosts the friend picker for starting a group chat: SelectFriendFragment shows the list, and this
 * activity owns the title bar whose right button creates the group. The button stays disabled
 * until updateFinishButton sees at least two friends selected. A tap disables it again, collects
 * the selected friend ids and sends the create request. On success it opens GroupChatActivity for
 * the new group.
 */
package com.galvafen.miao.chat;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.galvafen.miao.BaseFloatActivity;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.group.GroupChatActivity;
import com.galvafen.miao.event.AddActivityEventbus;
import com.galvafen.miao.friend.NavFriendItem;
import com.galvafen.caltaren.base.interfaces.ITitleView;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.GroupCreate;
import com.galvafen.mini.api.business.voiceCall.QuitChattingGroup;
import com.galvafen.mini.api.interfaces.IMessageApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectFriendActivity extends BaseFloatActivity {

    private SelectFriendFragment fragment;
    /**
     * Kept so the click handler and the network callbacks can toggle the right button.
     */
    ITitleView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).navigationBarWithKitkatEnable(true)
                .navigationBarColor(R.color.gray_bg)
                .statusBarDarkFont(true)
                .titleBar(findViewById(R.id.title_view))
                .statusBarColor(R.color.gray_bg).init();

        setContentView(R.layout.activity_friend_list);
        EventBus.getDefault().post(new AddActivityEventbus(this));
        Bundle bundle = new Bundle();
        // Forwards the caller's long extra "value" to the fragment unchanged, or -1 when the
        // intent lacks it.
        bundle.putLong("value", getIntent().getLongExtra("value",-1l));
        fragment = SelectFriendFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initTitleView(@NonNull ITitleView titleView) {
        super.initTitleView(titleView);
        this.titleView = titleView;
        titleView.setRightImg(RWrapper.getDrawable(R.drawable.finish_gray));
        titleView.setBackgroudColor(RWrapper.getColor(R.color.gray_bg));
        titleView.setCenterTitle(RWrapper.getString(R.string.chat_group_select_friend));
        titleView.setRightEnable(false);
        titleView.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request so repeated taps cannot start several creations;
                // createGroupChat re-enables it.
                titleView.setRightEnable(false);
                // Walks every item the fragment holds and keeps the friend ids of those marked
                // selected, in list order.
                List<NavFriendItem> list = SelectFriendActivity.this.fragment.getAllData();
                List<Long> idList = new ArrayList<>();
                for(int i = 0;i<list.size();i++){
                    if(list.get(i).isSelected){
                        idList.add(list.get(i).getFriendInfo().getFriendId());
                    }
                }

                createGroupChat(idList);
            }
        });
    }

    public void createGroupChat(List<Long> idList) {
        GroupCreate.Request request = new GroupCreate.Request();
        request.idList = idList;
        Api.load(this, Api.api(IMessageApi.class, request).createGroup(request), response -> {
            if(BaseResponse.checkStatus(response)){
                // The response content is read as a QuitChattingGroup.Response; its notify payload
                // supplies the new group id and the user id passed to the chat screen.
                GroupChatActivity.jump(this,((QuitChattingGroup.Response) response.getContent()).getGenericNotify().getGroupId(),-1L,System.currentTimeMillis(),System.currentTimeMillis(),"",((QuitChattingGroup.Response) response.getContent()).getGenericNotify().getfFromUserId(),0,0,false);
            }
            // Re-enabled after any response delivered here, success or not; the second callback
            // leaves the button alone.
            titleView.setRightEnable(true);
        }, response -> {
        }, (code, msg) -> {
            titleView.setRightEnable(true);
        });
    }

    /**
     * Called as selections change; it counts selected items and requires more than one. For
     * example, one selected keeps the gray disabled button, while two switch it to the active icon
     * and enable it.
     */
    public void updateFinishButton(){
        List<NavFriendItem> list = fragment.getAllData();
        int size = 0;
        for(int i = 0;i<list.size();i++){
            if(list.get(i).isSelected){
                size++;
            }
        }
        titleView.setRightImg(RWrapper.getDrawable(size>1?R.drawable.finish:R.drawable.finish_gray));
        titleView.setRightEnable(size>1);
    }

}
