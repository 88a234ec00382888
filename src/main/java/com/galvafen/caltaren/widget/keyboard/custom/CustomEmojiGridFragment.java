/*
 * Shows an 8-column emoji grid with no delete button, for hosts that only need emoji taps. The
 * newInstance factories put the type, array and system-default flag into the arguments and keep
 * the recents store in a field. initViews unpacks the arguments, builds a CustomEmojiAdapter, and
 * sends each tapped emoji to the host's OnEmojiClickedListener and then to the recents store.
 * onAttach must find that listener on the context or the parent fragment.
 */
package com.galvafen.caltaren.widget.keyboard.custom;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.views.GridSpacingItemDecoration;
import com.galvafen.caltaren.widget.R;

import io.github.rockerhieu.emojicon.EmojiconRecents;
import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.github.rockerhieu.emojicon.emoji.People;

import java.util.Arrays;

public class CustomEmojiGridFragment extends BaseFragment {

    public static final int DEFAULT_ITEM_COLUMNS = 8;
    public static final int DEFAULT_SPACE_DIP = 4;

    private static final String ARG_EMOJICONS = "emojicons";
    private static final String ARG_EMOJICON_TYPE = "emojiconType";
    private static final String ARG_USE_SYSTEM_DEFAULTS = "useSystemDefaults";
    private int mEmojiconType;
    private boolean mUseSystemDefault = false;
    private Emojicon[] mEmojicons;
    private OnEmojiClickedListener onEmojiClickedListener;
    private EmojiconRecents mRecents;

    /**
     * Type 0 makes initViews read the given array, with the system-default flag off.
     */
    public static CustomEmojiGridFragment newInstance(Emojicon[] data, EmojiconRecents recents) {
        return newInstance(0, data, recents, false);
    }

    /**
     * The array is null, so the non-zero type selects the emoji through Emojicon.getEmojicons.
     */
    public static CustomEmojiGridFragment newInstance(int emojiconType, EmojiconRecents recents, boolean useSystemDefault) {
        return newInstance(emojiconType, null, recents, useSystemDefault);
    }

    /**
     * The recents store lives in a field, not in the Bundle, so it is absent if the framework
     * recreates the fragment.
     */
    public static CustomEmojiGridFragment newInstance(int emojiconType, Emojicon[] data, EmojiconRecents recents, boolean useSystemDefault) {
        CustomEmojiGridFragment emojiGridFragment = new CustomEmojiGridFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_EMOJICON_TYPE, emojiconType);
        args.putParcelableArray(ARG_EMOJICONS, data);
        args.putBoolean(ARG_USE_SYSTEM_DEFAULTS, useSystemDefault);
        emojiGridFragment.setArguments(args);
        emojiGridFragment.setRecents(recents);
        return emojiGridFragment;
    }

    private void setRecents(EmojiconRecents recents) {
        mRecents = recents;
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_custom_grid_emoji;
    }

    @Override
    protected void initViews(View rootView) {
        Bundle args = getArguments();
        // With no arguments, the grid falls back to People.DATA and library-drawn emoji.
        if (args == null) {
            mEmojiconType = 0;
            mEmojicons = People.DATA;
            mUseSystemDefault = false;
        } else {
            mEmojiconType = args.getInt(ARG_EMOJICON_TYPE);
            if (mEmojiconType == 0) {
                // The returned Parcelable[] cannot be cast to Emojicon[] as a whole, so each
                // element is cast into a new array.
                Parcelable[] emojicons = args.getParcelableArray(ARG_EMOJICONS);
                mEmojicons = new Emojicon[emojicons.length];
                for (int i = 0; i < emojicons.length; i++) {
                    mEmojicons[i] = (Emojicon) emojicons[i];
                }
            } else {
                mEmojicons = Emojicon.getEmojicons(mEmojiconType);
            }
            mUseSystemDefault = args.getBoolean(ARG_USE_SYSTEM_DEFAULTS);
        }

        RecyclerView rv = rootView.findViewById(R.id.rv_emoji);
        // 8 cells per row. For example, 32 entries make 4 rows.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, DEFAULT_ITEM_COLUMNS);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(DEFAULT_SPACE_DIP)));
        CustomEmojiAdapter emojiAdapter = new CustomEmojiAdapter(activity, mUseSystemDefault, Arrays.asList(mEmojicons));
        rv.setAdapter(emojiAdapter);
        // The host listener runs before the recent is recorded. Each step is skipped when its
        // target is null.
        emojiAdapter.setOnEmojiItemClickListener(item -> {
            if (onEmojiClickedListener != null) {
                onEmojiClickedListener.onEmojiconClicked(item);
            }
            if (mRecents != null) {
                mRecents.addRecentEmoji(activity, item);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the array in use, including any fallback set, under the arguments' key.
        outState.putParcelableArray(ARG_EMOJICONS, mEmojicons);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnEmojiClickedListener) {
            onEmojiClickedListener = (OnEmojiClickedListener) context;
        } else if (getParentFragment() instanceof OnEmojiClickedListener) {
            onEmojiClickedListener = (OnEmojiClickedListener) getParentFragment();
        } else {
            throw new IllegalArgumentException(context + " must implement interface " + OnEmojiClickedListener.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        // Drops the host reference, so later taps reach only the null check.
        onEmojiClickedListener = null;
        super.onDetach();
    }
}
