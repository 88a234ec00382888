/*
 * Backs a list or grid of voice-channel members using two row layouts: an entry whose user id is 0
 * is drawn as a fixed exit icon, and every other entry is drawn as the member's avatar plus a
 * speaking marker. Callers replace the members through setUserInfoList and the ids of current
 * speakers through setSpeakingList. Both call notifyDataSetChanged, so getView rebinds the visible
 * rows. A row's marker shows only when the member's getId() is in the speaking list, so
 * deleteLocalUserFromList hides one member's marker by removing that id.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvafen.miao.R;
import com.galvafen.caltaren.views.CircleImageView;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class VoiceChannelAdapter extends BaseAdapter {

    /**
     * View type values must fall between 0 and getViewTypeCount()-1, which is why they are 0 and 1
     * while the count is 2.
     */
    private int TYPE_EXIT = 0;
    private int TYPE_USER = 1;

    private Context context;

    private List<GroupMemberInfo> userInfoList;

    /**
     * Ids of the members currently speaking. setSpeakingList replaces this with the caller's own
     * list object, so deleteLocalUserFromList removes from that same list.
     */
    private List<Long> speakingIds;

    public VoiceChannelAdapter(Context context) {
        this.context = context;
        userInfoList = new ArrayList<>();
        speakingIds = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return userInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return userInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout choice keys on getUserId(), while the speaker check in getView keys on
        // getId().
        Long userId = userInfoList.get(position).getUserId();
        return userId == 0 ? TYPE_EXIT : TYPE_USER;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);

        if (itemType == TYPE_EXIT) {
            ExitViewHolder exitHolder;

            // A recycled convertView always has the same view type as this position, so its tag is
            // the matching holder; a fresh view is inflated and tagged only once.
            if (convertView == null) {
                exitHolder = new ExitViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.view_chat_voice_exit_item, parent, false);
                exitHolder.exitImg = convertView.findViewById(R.id.img_chatVoice_exit);

                convertView.setTag(exitHolder);
            } else {
                exitHolder = (ExitViewHolder) convertView.getTag();
            }

            GlideApp.with(context)
                    .load(R.drawable.icon_voice_exit_chat)
                    .circleCrop()
                    .error(R.drawable.icon_default_avatar_title)
                    .into(exitHolder.exitImg);


        } else if (itemType == TYPE_USER) {
            UserViewHolder userHolder;

            if (convertView == null) {
                userHolder = new UserViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.view_chat_voice_item, parent, false);
                userHolder.avatarImg = convertView.findViewById(R.id.img_chatVoice_avatar);
                userHolder.speakerImg = convertView.findViewById(R.id.img_chatVoice_speaker);

                convertView.setTag(userHolder);
            } else {
                userHolder = (UserViewHolder) convertView.getTag();
            }

            GroupMemberInfo info = userInfoList.get(position);
            String avatarUrl = info.getPhoto();
            // The stored photo path goes through AliOssTokenInfo.transferUrl before loading, and a
            // failed load falls back to the default avatar.
            String url = AliOssTokenInfo.transferUrl(avatarUrl);
            GlideApp.with(context)
                    .load(url)
                    .circleCrop()
                    .error(R.drawable.icon_default_avatar_title)
                    .into(userHolder.avatarImg);

            // The yellow circle is loaded on every bind, and the visibility set below decides
            // whether it shows.
            GlideApp.with(context)
                    .load(R.drawable.shape_circle_yellow)
                    .circleCrop()
                    .into(userHolder.speakerImg);

            // Visibility is set on every branch because a recycled row keeps the previous member's
            // state. For example, speaking ids [7] show the marker only on the member whose id is
            // 7, and a null or empty list hides every marker.
            if (speakingIds != null && speakingIds.size() > 0) {
                if (speakingIds.contains(info.getId())) {
                    userHolder.speakerImg.setVisibility(View.VISIBLE);
                } else {
                    userHolder.speakerImg.setVisibility(View.GONE);
                }
            } else {
                userHolder.speakerImg.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public void setUserInfoList(List<GroupMemberInfo> list) {
        userInfoList.clear();
        // Entries are copied into the adapter's own list, so later changes to the argument do not
        // reach the rows until this is called again.
        userInfoList.addAll(list);
        notifyDataSetChanged();
    }

    public void setSpeakingList(List<Long> list) {
        this.speakingIds = list;
        notifyDataSetChanged();
    }

    class ExitViewHolder {
        private CircleImageView exitImg;
    }

    class UserViewHolder {
        private CircleImageView avatarImg;
        private CircleImageView speakerImg;
    }

    public void deleteLocalUserFromList(Long uid) {
        if (speakingIds != null && speakingIds.size() > 0) {
            if (speakingIds.contains(uid)) {
                // uid is a Long, so remove(Object) is chosen and the value is removed rather than
                // an index; when the id is absent, nothing changes and nothing is refreshed.
                speakingIds.remove(uid);
                notifyDataSetChanged();
            }
        }
    }
}
