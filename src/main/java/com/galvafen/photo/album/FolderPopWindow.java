package com.galvafen.photo.album;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.photo.media.LocalMedia;
import com.galvafen.photo.media.LocalMediaFolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 相册文件夹的下拉列表：每行为"文件夹名 (数量)"，有选中的媒体时显示选中数
 */
public class FolderPopWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(String folderName, List<LocalMedia> images);
    }

    private final List<LocalMediaFolder> folders = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private OnItemClickListener onItemClickListener;

    /**
     * @param type 媒体类型，1为图片
     */
    public FolderPopWindow(Context context, int type) {
        super(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(56)));
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setPadding(DensityUtil.dp2px(16), 0, DensityUtil.dp2px(16), 0);
                view.setTextColor(0xFF222222);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                LocalMediaFolder folder = folders.get(position);
                String text = folder.getName() + " (" + folder.getImageNum() + ")";
                if (folder.getCheckedNum() > 0) {
                    text += "  √" + folder.getCheckedNum();
                }
                ((TextView) holder.itemView).setText(text);
                holder.itemView.setSelected(folder.isChecked());
                holder.itemView.setOnClickListener(v -> {
                    for (LocalMediaFolder item : folders) {
                        item.setChecked(item == folder);
                    }
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(folder.getName(), folder.getImages());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return folders.size();
            }
        };
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void bindFolder(List<LocalMediaFolder> folders) {
        this.folders.clear();
        if (folders != null) {
            this.folders.addAll(folders);
        }
        adapter.notifyDataSetChanged();
    }

    public LocalMediaFolder getCheckedFolder() {
        for (LocalMediaFolder folder : folders) {
            if (folder.isChecked()) {
                return folder;
            }
        }
        return null;
    }

    /**
     * 按选中的媒体更新每个文件夹的选中数
     */
    public void notifyDataCheckedStatus(List<LocalMedia> selected) {
        Set<String> paths = new HashSet<>();
        for (LocalMedia media : selected) {
            paths.add(media.getPath());
        }
        for (LocalMediaFolder folder : folders) {
            int count = 0;
            for (LocalMedia media : folder.getImages()) {
                if (paths.contains(media.getPath())) {
                    count++;
                }
            }
            folder.setCheckedNum(count);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
