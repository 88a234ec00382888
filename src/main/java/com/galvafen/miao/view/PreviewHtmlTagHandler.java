/*
 * A tag handler for Html.fromHtml that only logs the name of each tag Html passes to it and adds
 * nothing to the output text.
 */
package com.galvafen.miao.view;

import android.text.Editable;
import android.text.Html;
import android.util.Log;

import org.xml.sax.XMLReader;

/**
 * preview html tag handler
 */

public class PreviewHtmlTagHandler implements Html.TagHandler {

    private static final String TAG = PreviewHtmlTagHandler.class.getName();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        Log.d(TAG, "handleTag >>" + tag);
    }
}
