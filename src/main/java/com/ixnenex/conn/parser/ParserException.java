package com.ixnenex.conn.parser;

/** A body that could not be read or written by a parser. */
public class ParserException extends Exception {
    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
