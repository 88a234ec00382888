package com.galvafen.miao.chat.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose lines are filled to its width: autoSplitText breaks a laid-out TextView's text
 * into lines by the measured width of its characters, each line ending in a line break.
 */
public class WordAlignTextView extends AppCompatTextView {

    public WordAlignTextView(Context context) {
        super(context);
    }

    public WordAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text of the view broken to the view's width; empty while the view has no width yet.
     */
    public static String autoSplitText(TextView tv) {
        String raw = tv.getText().toString();
        Paint paint = tv.getPaint();
        float width = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        if (width <= 0) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        String[] paragraphs = raw.replaceAll("\r", "").split("\n");
        for (int p = 0; p < paragraphs.length; p++) {
            String line = paragraphs[p];
            if (paint.measureText(line) <= width) {
                out.append(line);
            } else {
                float lineWidth = 0;
                for (int i = 0; i < line.length(); i++) {
                    char c = line.charAt(i);
                    lineWidth += paint.measureText(String.valueOf(c));
                    if (lineWidth <= width) {
                        out.append(c);
                    } else {
                        out.append('\n').append(c);
                        lineWidth = paint.measureText(String.valueOf(c));
                    }
                }
            }
            if (p < paragraphs.length - 1) {
                out.append('\n');
            }
        }
        return out.toString();
    }
}
