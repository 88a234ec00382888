/*
 * Feeds a list of Emojicon entries to a RecyclerView, inflating one item view per entry and
 * showing its emoji in an EmojiconTextView. The fragments in this package build it from their
 * array, then set an OnEmojiItemClickListener to receive the Emojicon of each tapped cell. Every
 * tap is first passed through ClickWrapper.canClick, with the item view tagged by position.
 */
package com.galvafen.caltaren.widget.keyboard.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.caltaren.base.wrapper.ClickWrapper;
import com.galvafen.caltaren.widget.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

public class CustomEmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Applied to every bound EmojiconTextView through setUseSystemDefault, so one adapter renders
     * all cells the same way.
     */
    private boolean isUseSystemDefault = false;
    /**
     * Starts empty so that a null list passed to the constructor gives getItemCount() of 0. A
     * non-null list is stored as given, not copied.
     */
    private List<Emojicon> emojicons = new ArrayList<>();
    private OnEmojiItemClickListener onEmojiItemClickListener;

    public CustomEmojiAdapter(Context context, List<Emojicon> emojicons) {
        this(context, false, emojicons);
    }

    public CustomEmojiAdapter(Context context, boolean isUseSystemDefault, List<Emojicon> emojicons) {
        this.context = context;
        this.isUseSystemDefault = isUseSystemDefault;
        if (emojicons != null) {
            this.emojicons = emojicons;
        }
    }

    /**
     * The click lambda reads this field at tap time, so a listener set after setAdapter still
     * receives taps on cells that were already bound.
     */
    public void setOnEmojiItemClickListener(OnEmojiItemClickListener onEmojiItemClickListener) {
        this.onEmojiItemClickListener = onEmojiItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_custon_emoji, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Emojicon emojicon = emojicons.get(position);
        ViewHolder vh = (ViewHolder) holder;
        vh.etvIcon.setUseSystemDefault(isUseSystemDefault);
        vh.etvIcon.setText(emojicon.getEmoji());
        // Each position gets its own tag string under R.id.clickwrapper, for example "emojiIcon3"
        // for position 3. The click handler then passes this same view to ClickWrapper.canClick.
        vh.itemView.setTag(R.id.clickwrapper, "emojiIcon" + position);
        // A new listener is set on every bind. It captures this position's emojicon, so a recycled
        // view never reports the entry it showed before.
        vh.itemView.setOnClickListener(view -> {
            if (ClickWrapper.canClick(view)) {
                if (onEmojiItemClickListener != null) {
                    onEmojiItemClickListener.onClick(emojicon);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return emojicons.size();
    }

    /**
     * Looks up R.id.etv_icon once per inflated view, so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        EmojiconTextView etvIcon;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            etvIcon = itemView.findViewById(R.id.etv_icon);
        }
    }

    /**
     * Package-private, so only classes in this package can register for clicks. The fragments here
     * pass lambdas.
     */
    interface OnEmojiItemClickListener {
        void onClick(Emojicon emojicon);
    }
}
