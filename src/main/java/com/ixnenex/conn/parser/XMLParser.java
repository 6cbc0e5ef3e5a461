/*
 * Reads an XML body into the same kind of maps, lists and strings that the JSON parser gives, and
 * writes such values back as nested elements. readValue skips to the first start tag and hands the
 * pull parser to readElement, which consumes one element up to its end tag and calls itself for
 * each child. The outer element's own name is dropped on reading; on writing, the value is wrapped
 * in an element named "root". Attributes are not read, and every leaf comes back as a string.
 */
package com.ixnenex.conn.parser;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An element with children becomes a map (a name seen twice, a list); an element with text only, its text. */
public class XMLParser implements Parser {

    @Override
    public Object readValue(InputStream is) throws ParserException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            // Skips the prolog events; a document with no element at all gives null.
            while (parser.next() != XmlPullParser.START_TAG) {
                if (parser.getEventType() == XmlPullParser.END_DOCUMENT) return null;
            }
            return readElement(parser);
        } catch (Exception e) {
            throw new ParserException("Reading XML", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object readElement(XmlPullParser parser) throws Exception {
        Map<String, Object> map = new LinkedHashMap<>();
        StringBuilder text = new StringBuilder();
        // Entered just after a START_TAG, the loop runs until this element's END_TAG, because
        // nested end tags are consumed by the recursive calls.
        for (int ev = parser.next(); ev != XmlPullParser.END_TAG; ev = parser.next()) {
            if (ev == XmlPullParser.START_TAG) {
                String name = parser.getName();
                Object child = readElement(parser);
                Object old = map.get(name);
                // readElement never returns null, so this branch is taken only when the name is
                // seen for the first time; the child is stored as it is.
                if (old == null && !map.containsKey(name)) {
                    map.put(name, child);
                } else if (old instanceof ListValue) {
                    ((List<Object>) old).add(child);
                } else {
                    // Second sighting of a name: e.g. <a><b>1</b><b>2</b></a> gives {b=[1, 2]},
                    // and a third b is appended to that same list.
                    ListValue list = new ListValue();
                    list.add(old);
                    list.add(child);
                    map.put(name, list);
                }
            } else if (ev == XmlPullParser.TEXT) {
                // Text between children is collected as well, but it is used only when the element
                // has no children.
                text.append(parser.getText());
            }
        }
        // An element with children returns the map and its text is dropped; an empty element such
        // as <a/> gives "".
        return map.isEmpty() ? text.toString().trim() : map;
    }

    /** A repeated element, kept apart from a value that is a list. */
    private static final class ListValue extends ArrayList<Object> {
    }

    @Override
    public String writeValueAsString(Object value) throws ParserException {
        StringBuilder sb = new StringBuilder();
        // The outermost element is always named root.
        write(sb, "root", value);
        return sb.toString();
    }

    private static void write(StringBuilder sb, String name, Object value) {
        // A list is written as sibling elements with the same name, so {b=[1, 2]} gives
        // <b>1</b><b>2</b>; an empty list writes nothing.
        if (value instanceof List<?>) {
            for (Object v : (List<?>) value) write(sb, name, v);
            return;
        }
        sb.append('<').append(name).append('>');
        if (value instanceof Map<?, ?>) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) write(sb, String.valueOf(e.getKey()), e.getValue());
        } else if (value != null) {
            // & is replaced first, so the &lt; and &gt; added next are not escaped a second time;
            // a null value leaves the element empty.
            sb.append(String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        }
        sb.append("</").append(name).append('>');
    }
}
