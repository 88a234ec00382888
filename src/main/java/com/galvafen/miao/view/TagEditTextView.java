/*
 * An emoji-capable EditText that keeps topic tags written as "#name#" in mTObjectsList and colors
 * each tag's occurrences with a foreground span. setObject inserts a tag and a trailing space at
 * the cursor, replacing the first tag already listed; an unchecked topic instead removes its tag.
 * initObject colors tags that already sit in the text. A TextWatcher compares each new length with
 * preTextLength to detect deletions. When a deletion touches a tag, the tag's whole text or its
 * list entry is dropped and the OnRemoveTopicListener is told. onSelectionChanged moves the cursor
 * out of a tag's interior, and getObjects returns copies of the tags with '#' stripped.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.galvafen.mini.info.circle.TopicInfo;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class TagEditTextView extends EmojiconEditText {
    /**
     * The text length seen by the last full afterTextChanged pass; a smaller new length means
     * characters were deleted.
     */
    private int preTextLength = 0;
    private final static int FOREGROUND_COLOR = Color.parseColor("#576492");
    private final static int BACKGROUND_COLOR = Color.parseColor("#C8C8C8");
    /**
     * Color of the spans put on every tag occurrence by refreshEditTextUI and remakesContent.
     */
    private int mForegroundColor = FOREGROUND_COLOR;
    private int mBackgroundColor = BACKGROUND_COLOR;
    /**
     * Tag entries whose names include the surrounding '#', in the order they were added; the
     * removal and coloring searches assume the tags appear in the text in this order.
     */
    private List<TopicInfo> mTObjectsList = new ArrayList<TopicInfo>();
    private List<TopicInfo> tag_list = new ArrayList<>();
    private OnRemoveTopicListener onRemoveTopicListener;

    public TagEditTextView(Context context) {
        super(context);
        init();
    }

    public TagEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setOnRemoveTopicListener(OnRemoveTopicListener onRemoveTopicListener) {
        this.onRemoveTopicListener = onRemoveTopicListener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // With no tags the cursor is never adjusted.
        if (mTObjectsList == null || mTObjectsList.size() == 0) {
            return;
        }
        int startPosition = 0;
        for (int i = 0; i < mTObjectsList.size(); i++) {
            String objectText = mTObjectsList.get(i).getName();
            // For each tag this scans every occurrence of its text from startPosition. If the new
            // cursor falls after the tag's first character and no later than its end, the cursor
            // jumps past the tag. For example, with text "#ab# x" and a tap at 2, the tag spans
            // 0..4, so the cursor moves to 5, just after the space.
            int length = getText().toString().length();
            while (true) {
                startPosition = getText().toString().indexOf(objectText, startPosition);
                int endPosition = startPosition + objectText.length();
                if (startPosition == -1) {
                    break;
                }
                if (selStart > startPosition && selStart <= endPosition) {
                    // At the very end of the text there is no following space, so the cursor stops
                    // at the tag's end instead of one past it.
                    if (endPosition + 1 > length) {
                        setSelection(endPosition);
                    } else {
                        setSelection(endPosition + 1);
                    }
                    break;
                } else {
                    // The next search starts after this occurrence, so repeated copies of the same
                    // tag are each checked.
                    startPosition = endPosition;
                }
            }
        }
    }

    private void init() {
        // Also called again by setObject after it removes the watcher, to reattach it.
        addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            Editable text = getText();
            // editable and getText() are the same buffer here; its length is compared with
            // preTextLength.
            int length = editable.toString().length();
            // 如果字数在减少，检测是否删除了整个#tag
            if (length < preTextLength) {
                int findPosition = 0;
                // After a deletion the cursor sits where the removed characters were, so this
                // position shows which tag the deletion touched.
                int indexPosition = getSelectionStart();
                if (mTObjectsList != null && mTObjectsList.size() > 0) {
                    for (int i = 0; i < mTObjectsList.size(); i++) {
                        String objectText = mTObjectsList.get(i).getName();
                        findPosition = getText().toString().indexOf(objectText, findPosition);
                        if (findPosition != -1) { //存在
                            //确定当前删除字符所在位置
                            if (indexPosition != 0) {
                                // This catches a deletion right after a tag that leaves the tag
                                // intact. For example, deleting the space in "#ab# x" gives
                                // "#ab#x" with the cursor at 4, which lies in 0..4, so the whole
                                // "#ab#" is deleted and "x" remains.
                                if (indexPosition > findPosition && indexPosition <= objectText.length() + findPosition) {
                                    // This delete fires the watcher again, and that nested call
                                    // updates preTextLength and recolors; that is why this branch
                                    // returns without doing either.
                                    text.delete(findPosition, objectText.length() + findPosition);
                                    removeTopic(findPosition);
                                    return;
                                }
                            }
                            // The next tag is searched after this one, in keeping with the list
                            // order.
                            findPosition += objectText.length();
                        } else {
                            // The tag text is no longer found, for example after a character
                            // inside it was deleted. removeTopic then drops the first listed tag
                            // absent from the text; the remaining characters of the broken tag
                            // stay as plain text.
                            removeTopic(findPosition);
                        }
                    }
                }
            }

            preTextLength = length;
            refreshEditTextUI(text.toString());
        }
    };

    /**
     * 重新设置EditText的各个object的UI
     *
     * @param curString 当前的字符串
     */
    private void refreshEditTextUI(String curString) {
        Editable text = getText();
        if (mTObjectsList.size() == 0) {
            // With no tags left, the whole text gets a span in the view's normal text color.
            getText().setSpan(new ForegroundColorSpan(this.getCurrentTextColor()), 0, text.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return;
        }
        int findPosition = 0;
        // When the text is empty, every tag is cleared but only the first one is reported to the
        // listener.
        if (TextUtils.isEmpty(curString)) {
            TopicInfo topic = mTObjectsList.get(0);
            setOnRemoveTopic(topic);
            mTObjectsList.clear();
            return;
        }
        for (int i = 0; i < mTObjectsList.size(); i++) {
            TopicInfo topic = mTObjectsList.get(i);
            String objectText = topic.getName();
            while (findPosition <= this.length()) {
                // The occurrences of each tag are colored one after another; a search that fails
                // leaves findPosition at -1, which indexOf treats as 0, so the next tag is
                // searched from the start.
                findPosition = curString.indexOf(objectText, findPosition);
                if (findPosition == -1) {
                    break;//当前已经没有该关键字了
                }
                // 描色
                ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(mForegroundColor);
                text.setSpan(foregroundSpan, findPosition, findPosition + objectText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                findPosition += objectText.length();
            }
        }
        // After recoloring, any one tag missing from the text is dropped.
        removeTopic(findPosition);
    }

    private void removeTopic(int findPosition) {
        Iterator<TopicInfo> topicIterator = mTObjectsList.iterator();
        while (topicIterator.hasNext()) {
            TopicInfo topic = topicIterator.next();
            String objectText = topic.getName();
            String curString = getText().toString();
            // Each tag is searched from where the previous one matched. At most one tag, the first
            // missing one, is removed per call because of the break.
            findPosition = curString.indexOf(objectText, findPosition);
            if (findPosition == -1) {
                topicIterator.remove();
                setOnRemoveTopic(topic);
                break;
            }
        }

    }

    private void setOnRemoveTopic(TopicInfo topic) {
        if (onRemoveTopicListener != null) {
            // Every '#' is removed from the stored name in place before the listener sees it, and
            // only when a listener is set.
            topic.setName(topic.getName().replace("#", ""));
            onRemoveTopicListener.OnRemoveTopicListener(topic);
        }

    }

    /**
     * @param topicObj 每个object代表一个object
     */
    public void setObject(TopicInfo topicObj, boolean isAuto) {
        if (topicObj != null) {
            // Field-by-field copy, so later renaming with '#' does not touch the caller's object.
            TopicInfo topic = new TopicInfo();
            topic.setI(topicObj.getI());
            topic.setId(topicObj.getId());
            topic.setStoryCount(topicObj.getStoryCount());
            topic.setLogo(topicObj.getLogo());
            topic.setDesc(topicObj.getDesc());
            topic.setChecked(topicObj.getChecked());
            topic.setName(topicObj.getName());
            topic.setViewCount(topicObj.getViewCount());
            if (isAuto) {
                // With isAuto the insertion below bypasses afterTextChanged, so preTextLength
                // keeps its old value and no recoloring runs for it; init re-adds the watcher at
                // the end.
                removeTextChangedListener(textWatcher);
            }
            String objectRule = "#";
            // A name already wrapped in '#' is used as is; otherwise "ab" becomes "#ab#".
            if (topic.getName().startsWith("#") && topic.getName().endsWith("#")) {
               objectRule = "";
            }
            String objectText = topic.getName();
            if (!TextUtils.isEmpty(objectText)) {
                objectText = objectRule + objectText + objectRule;
                // Only an explicit false removes the tag; null or true adds it.
                if (Objects.equals(topic.getChecked(), false)) {
                    this.removeTopic(topic, objectText);
                } else {
                    if (mTObjectsList != null && mTObjectsList.size() > 0) {
                        // This removes the first listed tag and its text before the new tag is
                        // added, so this path replaces the earliest tag instead of appending.
                        replaceTopic();
                    }
                    topic.setName(objectText.trim());
                    this.mTObjectsList.add(topic);
                    int index = getSelectionStart();//获取光标所在位置
                    Editable edit = this.getText();//获取EditText的文字
                    // getSelectionStart returns -1 when there is no cursor; the tag is then listed
                    // but not inserted.
                    if (index >= 0) {
                        // The trailing space is what onSelectionChanged jumps past and what
                        // removeTopic(TopicInfo, String) and replaceTopic match against when
                        // deleting.
                        edit.insert(index, objectText + " ");//光标所在位置插入文字
                        setSelection(getSelectionStart());//光标移到最后
                    }
                }


            }
            if (isAuto) {
                init();
            }

        }
    }

    private void removeTopic(TopicInfo topic, String objectText) {
        if (mTObjectsList == null || mTObjectsList.size() == 0) {
            return;
        }
        int findPosition = 0;
        Iterator<TopicInfo> topicIterator = mTObjectsList.iterator();
        while (topicIterator.hasNext()) {
            TopicInfo listedTopic = topicIterator.next();
            // Entries are matched by id with Objects.equals, so two null ids also match; only the
            // first match is removed.
            if (listedTopic != null && Objects.equals(listedTopic.getId(), topic.getId())) {
                topicIterator.remove();
                break;
            }
        }
        String curString = getText().toString();
        if (TextUtils.isEmpty(curString)) {
            return;
        }
        // Only the first occurrence of the tag followed by a space is deleted; a tag without a
        // trailing space stays in the text.
        objectText = objectText + " ";
        findPosition = curString.indexOf(objectText, findPosition);
        if (findPosition != -1) {
            getText().delete(findPosition, objectText.length() + findPosition);
        }
        remakesContent();
    }

    /**
     * 替换话题
     */
    private void replaceTopic() {
        int findPosition = 0;
        String objectText = "";
        // The loop always breaks after one step, so only the first listed tag is taken and
        // removed.
        Iterator<TopicInfo> topicIterator = mTObjectsList.iterator();
        while (topicIterator.hasNext()) {
            TopicInfo listedTopic = topicIterator.next();
            objectText = listedTopic.getName();
            topicIterator.remove();
            break;
        }
        String curString = getText().toString();
        if (TextUtils.isEmpty(curString)) {
            return;
        }
        objectText = objectText + " ";
        findPosition = curString.indexOf(objectText, findPosition);
        if (findPosition != -1) {
            getText().delete(findPosition, objectText.length() + findPosition);
        }
        remakesContent();
    }

    /**
     * The names are wrapped in '#' in place on the caller's objects, and those same instances are
     * stored; nothing is inserted into the text, only existing occurrences are colored.
     */
    public void initObject(List<TopicInfo> topicList) {
        if (topicList == null || topicList.isEmpty()) {
            return;
        }
        for (int i = 0; i < topicList.size(); i++) {
            TopicInfo topicObj = topicList.get(i);

            String objectRule = "#";
            String objectText = topicObj.getName();
            if (topicObj.getName().startsWith("#") && topicObj.getName().endsWith("#")) {
                objectRule = "";
            }
            objectText = objectRule + objectText + objectRule;
            topicObj.setName(objectText);
        }
        mTObjectsList.addAll(topicList);
        remakesContent();
    }

    /**
     * 为文本中出现的各个话题重新着色
     */
    private void remakesContent() {
        Editable text = this.getText();
        String curString = text.toString();
        if (mTObjectsList.size() == 0) {
            return;
        } else {
            if (TextUtils.isEmpty(curString)) {
                curString = "";
            }
            // Starting at -1 is the same as starting at 0, because indexOf treats a negative start
            // as 0.
            int findPosition = -1;
            for (int i = 0; i < mTObjectsList.size(); i++) {
                TopicInfo topic = mTObjectsList.get(i);
                String objectText = topic.getName();
                while (findPosition <= this.length()) {
                    findPosition = curString.indexOf(objectText, findPosition);
                    if (findPosition == -1) {
                        break;//当前已经没有该tag了
                    }
                    ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(mForegroundColor);
                    text.setSpan(foregroundSpan, findPosition, findPosition + objectText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    findPosition += objectText.length();
                }
            }
        }
    }

    /**
     * 获取不带#号的话题
     *
     * @return
     */
    public List<TopicInfo> getObjects() {

        List<TopicInfo> ObjectsList = new ArrayList<>();
        if (mTObjectsList != null && mTObjectsList.size() > 0) {
            for (int i = 0; i < mTObjectsList.size(); i++) {
                TopicInfo source = mTObjectsList.get(i);
                TopicInfo temp = new TopicInfo();
                temp.setI(source.getI());
                temp.setId(source.getId());
                temp.setStoryCount(source.getStoryCount());
                temp.setLogo(source.getLogo());
                temp.setDesc(source.getDesc());
                temp.setChecked(source.getChecked());
                temp.setViewCount(source.getViewCount());
                String objectText = source.getName();
                temp.setName(objectText.replace("#", ""));
                ObjectsList.add(temp);
            }
        }
        return ObjectsList;
    }

    /**
     * 监听话题是否被删除
     */
    public interface OnRemoveTopicListener {
        /**
         * Called with the removed tag after its '#' characters have been stripped.
         */
        void OnRemoveTopicListener(TopicInfo object);
    }
}
