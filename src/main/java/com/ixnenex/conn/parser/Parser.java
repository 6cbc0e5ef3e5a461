package com.ixnenex.conn.parser;

import java.io.InputStream;

/** Reads a body into maps, lists and plain values, and writes them back as text. */
public interface Parser {
    Object readValue(InputStream is) throws ParserException;

    String writeValueAsString(Object value) throws ParserException;
}
