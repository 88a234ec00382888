/*
 * Shows an emoji keyboard panel: an 8-column grid of emoji plus a delete button. The newInstance
 * factories put the type, emoji array and system-default flag into the arguments, and keep the
 * recents store in a plain field. initViews unpacks the arguments and builds the adapter. It
 * routes each tapped emoji to the host's OnEmojiClickedListener and to the recents store, and
 * routes delete taps to the host's backspace listener. onAttach requires both listeners on the
 * activity or the parent fragment. The host can apply these callbacks to an EditText through the
 * static input and backspace helpers, and can drive the delete button's state through
 * isHasInputContent.
 */
package com.galvafen.caltaren.widget.keyboard.custom;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.delegates.ObservableProperty;
import com.galvafen.caltaren.base.wrapper.ClickWrapper;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.views.GridSpacingItemDecoration;
import com.galvafen.caltaren.widget.R;

import io.github.rockerhieu.emojicon.EmojiconRecents;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.github.rockerhieu.emojicon.emoji.People;

import java.util.Arrays;

public class CustomEmojiFragment extends BaseFragment {


    /**
     * The GridLayoutManager span count, so each row holds 8 emoji.
     */
    public static final int DEFAULT_ITEM_COLUMNS = 8;
    /**
     * Gap between cells, in dp; it is converted to pixels with DensityUtil.dp2px before reaching
     * GridSpacingItemDecoration.
     */
    public static final int DEFAULT_SPACE_DIP = 4;

    private static final String ARG_EMOJICONS = "emojicons";
    private static final String ARG_EMOJICON_TYPE = "emojiconType";
    private static final String ARG_USE_SYSTEM_DEFAULTS = "useSystemDefaults";
    /**
     * A value of 0 means the array comes from the arguments. Any other value makes initViews ask
     * Emojicon.getEmojicons for the set.
     */
    private int mEmojiconType;
    private boolean mUseSystemDefault = false;
    private Emojicon[] mEmojicons;
    private OnEmojiClickedListener onEmojiClickedListener;
    private EmojiconsFragment.OnEmojiconBackspaceClickedListener onEmojiconBackspaceClickedListener;
    private EmojiconRecents mRecents;

    private ImageView imvDelete;
    /**
     * Keeps the last value from isHasInputContent, so initViews can apply it once imvDelete
     * exists.
     */
    private boolean hasInputContent = false;

    /**
     * Uses CustomEmoji.DATA with type 0 and no recents store, so taps are not recorded as recents.
     */
    public static CustomEmojiFragment newInstance() {
        return newInstance(null);
    }

    public static CustomEmojiFragment newInstance(EmojiconRecents recents) {
        return newInstance(CustomEmoji.DATA, recents);
    }

    public static CustomEmojiFragment newInstance(Emojicon[] data, EmojiconRecents recents) {
        return newInstance(0, data, recents, false);
    }

    /**
     * The array is null here, so the non-zero type is what selects the emoji, through
     * Emojicon.getEmojicons in initViews.
     */
    public static CustomEmojiFragment newInstance(int emojiconType, EmojiconRecents recents, boolean useSystemDefault) {
        return newInstance(emojiconType, null, recents, useSystemDefault);
    }

    /**
     * The recents store is set on the instance instead of in the Bundle. A fragment the framework
     * recreates from its arguments therefore has mRecents null and skips recording recents.
     */
    public static CustomEmojiFragment newInstance(int emojiconType, Emojicon[] data, EmojiconRecents recents, boolean useSystemDefault) {
        CustomEmojiFragment emojiGridFragment = new CustomEmojiFragment();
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
        return R.layout.fragment_custom_emoji;
    }

    // The delete button is enabled and fully opaque only while there is input content
    private ObservableProperty<Boolean> hasContentObservable = new ObservableProperty<Boolean>(false) {
        // imvDelete is null until initViews runs, so a change that arrives earlier only updates
        // the value. initViews replays it with setValue(hasInputContent).
        @Override
        public void afterChange(Boolean oldValue, Boolean newValue) {
            if (imvDelete != null) {
                imvDelete.setEnabled(newValue);
                imvDelete.setAlpha(newValue ? 1F : 0.7F);
            }
        }
    };


    @Override
    protected void initViews(View rootView) {
        Bundle args = getArguments();
        // With no arguments at all, the grid falls back to People.DATA with library-drawn emoji.
        if (args == null) {
            mEmojiconType = 0;
            mEmojicons = People.DATA;
            mUseSystemDefault = false;
        } else {
            mEmojiconType = args.getInt(ARG_EMOJICON_TYPE);
            if (mEmojiconType == 0) {
                // getParcelableArray returns a Parcelable[], which cannot be cast to Emojicon[] as
                // a whole, so each element is cast one by one into a new array.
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
        // Rows fill 8 cells at a time. For example, CustomEmoji.DATA's 32 entries make 4 full
        // rows.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, DEFAULT_ITEM_COLUMNS);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(DEFAULT_SPACE_DIP)));
        // Arrays.asList gives a fixed-size list backed by mEmojicons, which the adapter keeps as
        // its data.
        CustomEmojiAdapter emojiAdapter = new CustomEmojiAdapter(activity, mUseSystemDefault, Arrays.asList(mEmojicons));
        rv.setAdapter(emojiAdapter);
        // The host is notified first and the recent is recorded second. Each step is skipped on
        // its own when its target is null.
        emojiAdapter.setOnEmojiItemClickListener(item -> {
            if (onEmojiClickedListener != null) {
                onEmojiClickedListener.onEmojiconClicked(item);
            }
            if (mRecents != null) {
                mRecents.addRecentEmoji(activity, item);
            }
        });

        imvDelete = rootView.findViewById(R.id.imv_emoji_delete);
        // Gives the delete button its own tag under R.id.clickwrapper, separate from the
        // "emojiIcon"+position tags on the grid cells.
        imvDelete.setTag(R.id.clickwrapper, "emojiDelete");
        imvDelete.setOnClickListener(v -> {
            if (ClickWrapper.canClick(v)) {
                if (onEmojiconBackspaceClickedListener != null) {
                    onEmojiconBackspaceClickedListener.onEmojiconBackspaceClicked(v);
                }
            }
        });
        // Applies any content state received before the view existed to the newly found delete
        // button.
        hasContentObservable.setValue(hasInputContent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the array in use, including the type-based or People.DATA fallback, to the
        // outgoing state under the same key the arguments use.
        outState.putParcelableArray(ARG_EMOJICONS, mEmojicons);
    }

    /**
     * Safe to call before initViews: the value is stored in hasInputContent and pushed to the
     * observable. The observable touches imvDelete only when it is non-null.
     */
    public void isHasInputContent(boolean hasContent) {
        this.hasInputContent = hasContent;
        hasContentObservable.setValue(hasContent);
    }


    /**
     * With no selection (start below 0) the emoji is appended at the end. Otherwise it replaces
     * the selected range. min and max handle a backwards selection: start 5 and end 2 replaces
     * characters 2 to 5, and equal values simply insert at the cursor.
     */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }

        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0) {
            editText.append(emojicon.getEmoji());
        } else {
            editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0, emojicon.getEmoji().length());
        }
    }


    // Simulates a DEL key press from the soft keyboard
    public static void backspace(EditText editText) {
        // Only a down event is sent, with zero times, repeat count, meta state, device id and scan
        // code. The flags mark it as coming from a soft keyboard and keep touch mode.
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        editText.dispatchKeyEvent(event);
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
        if (getActivity() instanceof EmojiconsFragment.OnEmojiconBackspaceClickedListener) {
            onEmojiconBackspaceClickedListener = (EmojiconsFragment.OnEmojiconBackspaceClickedListener) getActivity();
        } else if (getParentFragment() instanceof EmojiconsFragment.OnEmojiconBackspaceClickedListener) {
            onEmojiconBackspaceClickedListener = (EmojiconsFragment.OnEmojiconBackspaceClickedListener) getParentFragment();
        } else {
            throw new IllegalArgumentException(context + " must implement interface " + EmojiconsFragment.OnEmojiconBackspaceClickedListener.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        // Clearing both listeners drops the references to the host. Taps that arrive after
        // detaching hit the null checks and do nothing.
        onEmojiClickedListener = null;
        onEmojiconBackspaceClickedListener = null;
        super.onDetach();
    }
}
