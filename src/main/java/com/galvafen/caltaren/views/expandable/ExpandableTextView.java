package com.galvafen.caltaren.views.expandable;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.galvafen.caltaren.views.SpannableClickable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 可展开收起的文本：超过行数时显示"全文"，可识别链接、@某人和"[文字](内容)"形式的自定义链接
 */
public class ExpandableTextView extends AppCompatTextView {

    public interface OnLinkClickListener {
        void onLinkClickListener(LinkType type, String content, String selfContent);
    }

    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }

    private static final Pattern SELF_PATTERN = Pattern.compile("\\[([^\\[\\]]*)\\]\\(([^()]*)\\)");
    private static final Pattern MENTION_PATTERN = Pattern.compile("@[\\w\\p{InCJKUnifiedIdeographs}-]{1,26}");
    private static final int LIMIT_LINES = 4;

    private String content = "";
    private boolean needExpend = true;
    private boolean needLink = true;
    private boolean needMention = true;
    private boolean needSelf;
    private String expandString = "全文";
    private String contractString = "收起";
    private int linkColor = Color.parseColor("#FF6A8CC4");
    private int selfTextColor = linkColor;
    private StatusType currStatus = StatusType.STATUS_CONTRACT;
    private ExpandableStatusFix statusFix;
    private OnLinkClickListener linkClickListener;
    private OnExpandOrContractClickListener expandOrContractClickListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void bind(ExpandableStatusFix statusFix) {
        this.statusFix = statusFix;
        if (statusFix != null && statusFix.getStatus() != null) {
            currStatus = statusFix.getStatus();
        }
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        render();
    }

    public void setCurrStatus(StatusType status) {
        currStatus = status;
        render();
    }

    public void setNeedExpend(boolean needExpend) {
        this.needExpend = needExpend;
    }

    public void setNeedLink(boolean needLink) {
        this.needLink = needLink;
    }

    public void setNeedMention(boolean needMention) {
        this.needMention = needMention;
    }

    public void setNeedSelf(boolean needSelf) {
        this.needSelf = needSelf;
    }

    public void setSelfTextColor(int selfTextColor) {
        this.selfTextColor = selfTextColor;
    }

    public void setExpandString(String expandString) {
        this.expandString = expandString;
    }

    public void setContractString(String contractString) {
        this.contractString = contractString;
    }

    public void setLinkClickListener(OnLinkClickListener linkClickListener) {
        this.linkClickListener = linkClickListener;
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener) {
        this.expandOrContractClickListener = listener;
    }

    private void render() {
        SpannableStringBuilder text = linkify(content);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (!needExpend || width <= 0) {
            setText(text);
            if (needExpend && width <= 0 && !TextUtils.isEmpty(content)) {
                post(this::renderIfLaidOut);
            }
            return;
        }
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier()).build();
        if (layout.getLineCount() <= LIMIT_LINES) {
            setText(text);
            return;
        }
        if (currStatus == StatusType.STATUS_EXPAND) {
            text.append("  ");
            appendToggle(text, contractString, StatusType.STATUS_CONTRACT);
        } else {
            int end = Math.max(0, layout.getLineEnd(LIMIT_LINES - 1) - expandString.length() - 4);
            text = new SpannableStringBuilder(text.subSequence(0, end));
            text.append("... ");
            appendToggle(text, expandString, StatusType.STATUS_EXPAND);
        }
        setText(text);
    }

    private void renderIfLaidOut() {
        if (getWidth() > 0) {
            render();
        }
    }

    private void appendToggle(SpannableStringBuilder text, String label, StatusType target) {
        int start = text.length();
        text.append(label);
        text.setSpan(new SpannableClickable(linkColor) {
            @Override
            public void onClick(@NonNull View widget) {
                currStatus = target;
                if (statusFix != null) {
                    statusFix.setStatus(target);
                }
                render();
                if (expandOrContractClickListener != null) {
                    expandOrContractClickListener.onClick(target);
                }
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private SpannableStringBuilder linkify(String source) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        Matcher self = SELF_PATTERN.matcher(source);
        int last = 0;
        while (needSelf && self.find()) {
            text.append(source, last, self.start());
            addLink(text, self.group(1), LinkType.SELF, self.group(1), self.group(2), selfTextColor);
            last = self.end();
        }
        text.append(source.substring(last));
        if (needMention) {
            spanMatches(text, MENTION_PATTERN, LinkType.MENTION_TYPE);
        }
        if (needLink) {
            spanMatches(text, Patterns.WEB_URL, LinkType.LINK_TYPE);
        }
        return text;
    }

    private void addLink(SpannableStringBuilder text, String label, LinkType type, String content, String selfContent, int color) {
        int start = text.length();
        text.append(label);
        setLinkSpan(text, start, text.length(), type, content, selfContent, color);
    }

    private void spanMatches(SpannableStringBuilder text, Pattern pattern, LinkType type) {
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            if (text.getSpans(matcher.start(), matcher.end(), SpannableClickable.class).length == 0) {
                setLinkSpan(text, matcher.start(), matcher.end(), type, matcher.group(), null, linkColor);
            }
        }
    }

    private void setLinkSpan(SpannableStringBuilder text, int start, int end, LinkType type, String content, String selfContent, int color) {
        text.setSpan(new SpannableClickable(color) {
            @Override
            public void onClick(@NonNull View widget) {
                if (linkClickListener != null) {
                    linkClickListener.onLinkClickListener(type, content, selfContent);
                }
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && needExpend && !TextUtils.isEmpty(content)) {
            post(this::render);
        }
    }
}
