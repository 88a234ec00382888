/*
 * Stand-in of the OpenIM SDK (not served by any registry): a face (emoticon) message's index and
 * data.
 */
package io.openim.android.sdk.models;

public class FaceElem {
    private int index;
    private String data;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
