/*
 * Stand-in of the OpenIM SDK (not served by any registry): the text of a text message.
 */
package io.openim.android.sdk.models;

public class TextElem {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
