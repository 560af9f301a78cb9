/*
 * Lets Html.fromHtml render list items by starting each opening li tag on a new line with a
 * bullet.
 */
package com.cyvemex.model;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class UlTagHandler implements Html.TagHandler{
    @Override
    public void handleTag(final boolean opening, final String tag, final Editable output, final XMLReader xmlReader) {
        if (tag.equals("li") && opening) output.append("\n\u2022 ");
    }
}
