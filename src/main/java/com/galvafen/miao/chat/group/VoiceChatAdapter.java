/*
 * Shows voice-chat participants in a RecyclerView, where the entry whose userId is 0 is drawn as
 * an exit button instead of an avatar. Members and speaking ids are kept separately.
 * setUserInfoList copies members into the adapter's own list, while setSpeakingList keeps the
 * caller's list itself. Each member row loads its avatar and shows a speaking indicator only when
 * that member's id is in the speaking list. Tapping the exit row calls the registered
 * OnItemClickListener.
 */
package com.galvafen.miao.chat.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.caltaren.views.CircleImageView;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class VoiceChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private int TYPE_EXIT = 1;
    private int TYPE_USER = 2;

    private List<GroupMemberInfo> userInfoList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Ids of members currently speaking, compared against GroupMemberInfo.getId(). setSpeakingList
     * can replace it with null, which every reader checks for.
     */
    private List<Long> list = new ArrayList<>();

    public VoiceChatAdapter(Context context, List<GroupMemberInfo> userInfoList) {
    }

    @Override
    public int getItemViewType(int position) {
        userInfoList.get(position).getUserId();
        // userId 为 0 的条目是退出按钮
        if (userInfoList.get(position).getUserId() == 0) {
            return TYPE_EXIT;
        }
        return TYPE_USER;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_EXIT) {
            View view = inflater.inflate(R.layout.view_chat_voice_exit_item, parent, false);
            return new VoiceChatExitHolder(view);
        }
        View view = inflater.inflate(R.layout.view_chat_voice_item, parent, false);
        return new VoiceChatHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the data rather than read from the holder, so the cast holds
        // only because onCreateViewHolder applied the same rule.
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_EXIT) {
            VoiceChatExitHolder voiceChatExitHolder = (VoiceChatExitHolder) holder;
            voiceChatExitHolder.bindPosition(position);
        } else if (itemViewType == TYPE_USER) {
            VoiceChatHolder voiceChatHolder = (VoiceChatHolder) holder;
            voiceChatHolder.bindPosition(position);
        }
    }

    public void setUserInfoList(List<GroupMemberInfo> userInfoList) {
        // Contents are copied, so later changes to the caller's list do not reach the adapter
        // until this is called again.
        this.userInfoList.clear();
        this.userInfoList.addAll(userInfoList);
        notifyDataSetChanged();
    }

    /**
     * 设置说话用户列表
     */
    public void setSpeakingList(List<Long> list) {
        // The reference is stored, not copied, so deleteLocalUserFromList later removes from the
        // caller's own list.
        this.list = list;
        notifyDataSetChanged();
    }

    public void deleteLocalUserFromList(Long uid) {
        if (list != null && list.size() > 0 && list.contains(uid)) {
            // Because uid is a Long, this calls remove(Object) and removes by value, not
            // remove(int) by index.
            list.remove(uid);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return userInfoList.size();
    }

    public interface OnItemClickListener {
        void onItemClick();
    }

    class VoiceChatExitHolder extends RecyclerView.ViewHolder {
        private CircleImageView exitImg;
        private CircleImageView speakerImg;

        public VoiceChatExitHolder(@NonNull View itemView) {
            super(itemView);
            exitImg = itemView.findViewById(R.id.img_chatVoice_exit);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called unchecked, so one must be set before the exit row is
                    // tapped.
                    onItemClickListener.onItemClick();
                }
            });
        }

        public void bindPosition(int position) {
            Context context = exitImg.getContext();

            GlideApp.with(context)
                    .load(R.drawable.icon_voice_exit_chat)
                    .circleCrop()
                    .error(R.drawable.icon_default_avatar_title)
                    .into(exitImg);
        }
    }

    class VoiceChatHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatarImg;
        private CircleImageView speakerImg;

        public VoiceChatHolder(@NonNull View itemView) {
            super(itemView);
            avatarImg = itemView.findViewById(R.id.img_chatVoice_avatar);
            speakerImg = itemView.findViewById(R.id.img_chatVoice_speaker);
        }

        public void bindPosition(int position) {
            Context context = avatarImg.getContext();

            // The photo URL passes through AliOssTokenInfo.transferUrl before loading, and a
            // failed load falls back to the default avatar.
            GroupMemberInfo userInfo = userInfoList.get(position);
            String url = userInfo.getPhoto();
            url = AliOssTokenInfo.transferUrl(url);
            GlideApp.with(context)
                    .load(url)
                    .circleCrop()
                    .error(R.drawable.icon_default_avatar_title)
                    .into(avatarImg);
            GlideApp.with(context)
                    .load(R.drawable.shape_circle_yellow)
                    .circleCrop()
                    .into(speakerImg);
            // Every branch sets visibility explicitly, so a recycled holder never keeps the
            // indicator from a previous member. For example, a speaking list of [7] shows it for
            // the member with id 7 and hides it on every other row.
            if (list != null && list.size() > 0) {
                if (list.contains(userInfo.getId())) {
                    speakerImg.setVisibility(View.VISIBLE);
                } else {
                    speakerImg.setVisibility(View.GONE);
                }
            } else {
                speakerImg.setVisibility(View.GONE);
            }
        }


    }
}
