package com.galvafen.miao.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galvafen.mini.info.message.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 群语音频道里的成员头像格子（GroupChatFragment 的 GridView）；群聊页不给它成员列表，所以格子为空
 */
public class VoiceChannelAdapter extends BaseAdapter {
    private final Context context;
    private final List<GroupMemberInfo> members = new ArrayList<>();

    public VoiceChannelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new ImageView(context);
    }
}
