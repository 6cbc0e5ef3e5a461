/*
 * Splits a multipart body into parts, using the boundary taken from a Content-Type header value.
 * getBoundary reads that header through getHeaders. multipart then scans the raw bytes with
 * getNextPosition for each boundary line, parses each part's header block with getHeaders, and
 * copies the part's bytes out with getBytes. The line-break style is detected once from the first
 * boundary line and used for every later search, so the body must open with that boundary.
 */
package com.ixnenex.conn.converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultipartUtils {
	
	
	/**
	 * Looks up the key "Content-Type" exactly as written; a missing header or one without a
	 * boundary parameter gives null, while "multipart/form-data; boundary=abc" gives "abc".
	 */
	public static String getBoundary(Map<String, String> dictHeaders){
		String boundary = null;
		String contentType = dictHeaders.get("Content-Type");
		if(contentType != null){
			Map<String, String> headerCT = getHeaders(contentType, ";", "=");
			boundary = headerCT.get("boundary");
		}
		return boundary;
	}
	
	
	/**
	 * Each piece between separators (a regular expression, as String.split takes it) loses CR and
	 * LF and is split on subSeparator. Pieces without subSeparator are dropped, only the second
	 * part becomes the value, quotes are stripped from it, and a later duplicate key overwrites an
	 * earlier one.
	 */
	public static Map<String, String> getHeaders(String text, String separator, String subSeparator){
		Map<String, String> dict = new HashMap<String, String>();
		String[] headers = text.split(separator);
		String sHeaders0Clean;
		String[] sHeaders;
		for (String s : headers) {
			sHeaders = s.replace("\r", "").replace("\n", "").split(subSeparator);
			if(sHeaders.length > 1) {
				sHeaders0Clean = sHeaders[0].trim();
				dict.put(sHeaders0Clean, sHeaders[1].trim().replace("\"", ""));
			}
		}
		return dict;
	}


	/**
	 * returns a map with "headers" and "data" for each boundary element.
	 */
	public static List<Map<String, Object>> multipart(String boundary, byte[] data){
		List<Map<String, Object>> aBoundaries = new ArrayList<Map<String,Object>>();
		String sEnter = "\n";
		// Index boundary.length() + 2 is the byte just after the opening "--" and the boundary; a
		// CR (13) there means the body uses CRLF line breaks.
		if(data.length > (boundary.length() + 2) && data[boundary.length() + 2] == 13){
			sEnter = "\r\n";
		}

		// ## patterns for search
		String searchBoundary = "--" + boundary + sEnter;
		String searchEndBoundaries = "--" + boundary + "--";
		String searchEndBoundary = sEnter;
		String searchEndHeader = sEnter + sEnter;
		byte[] bytes = data;
		byte[] chars_boundary = searchBoundary.getBytes();
		byte[] chars_endBoundaries = searchEndBoundaries.getBytes();
		byte[] chars_endBoundary = searchEndBoundary.getBytes();
		byte[] chars_endHeader = searchEndHeader.getBytes();
		int length_bytes = data.length;
		int length_chars_boundary = chars_boundary.length;
		int length_chars_endBoundary = chars_endBoundary.length;
		int length_chars_endHeader = chars_endHeader.length;
		
		// ## search elements
		int pos;
		// When no boundary is found the search returns data.length, so pos lands past the end and
		// an empty list is returned.
		pos = getNextPosition(chars_boundary, bytes, data.length, 0) + length_chars_boundary;
		while(pos < data.length){
			Map<String, Object> dict;
			dict = new HashMap<String, Object>();
			String sHeader;
			int posEndHeader;
			int posNextBoundary;
			// ## search 1st or next boundary
			posEndHeader = getNextPosition(chars_endHeader, bytes, length_bytes, pos);
			sHeader = getStringFromBytes(bytes, pos, posEndHeader);
			Map<String, String> dictHeaders = getHeaders(sHeader, sEnter, ":");
			dict.put("headers", dictHeaders);
			// ## 2nd or next boundary position
			posNextBoundary = getNextPosition(chars_boundary, bytes, length_bytes, posEndHeader);
			// No further boundary line means this is the last part, so the closing "--boundary--"
			// is searched for instead and pos is pushed to the end so the loop stops after this
			// part.
			if(posNextBoundary >= length_bytes){
				posNextBoundary = getNextPosition(chars_endBoundaries, bytes, length_bytes, posEndHeader);
				pos = data.length;
			}
			// ## set data
			posEndHeader += length_chars_endHeader;
			byte[] dataDict;
			// Without a closing marker either, this unterminated part is not added.
			if(posNextBoundary >= length_bytes) break;
			// Subtracting the line-break length keeps the break before the next boundary out of
			// the part's data.
			dataDict = getBytes(bytes, posEndHeader, posNextBoundary - length_chars_endBoundary);
			dict.put("data", dataDict);
			aBoundaries.add(dict);
			if(pos < length_bytes){	// forward if element exists
				pos = posNextBoundary + length_chars_boundary;
			}
		}
		return aBoundaries;
	}
	private static String getStringFromBytes(byte[] bytes, int start, int end){
		byte[] bytesRead = getBytes(bytes, start, end);
		String sReturn = new String(bytesRead);
		
		return sReturn;
	}
	/**
	 * Copies the half-open range from start to end only when end is strictly below bytes.length;
	 * any other range yields an empty array rather than an exception.
	 */
	private static byte[] getBytes(byte[] bytes, int start, int end){
		byte[] bytesRead;
		if(end > start && bytes.length > end){
			bytesRead = new byte [end-start];
			for(int i=start, n=0; i<end; i++, n++){
				bytesRead[n] = bytes[i];
			}
		}
		else{
			bytesRead = new byte [0];
		}
		
		return bytesRead;
	}
	
	/**
	 * Brute-force search returning the first index at or after positionStart where the whole
	 * pattern matches, or lengthBytes as the not-found value callers compare against; a match that
	 * would run past lengthBytes counts as not found.
	 */
	private static int getNextPosition(byte[] pattern, byte[] bytes, int lengthBytes, int positionStart){
		int position = positionStart;
		int lengthPattern = pattern.length;
		int positionAux;
		int equal;
		for(position=positionStart; position < lengthBytes; position++){
			if(bytes[position] != pattern[0]) continue;
			// check completely if first is correct
			equal=0;
			for(positionAux=position; positionAux < lengthBytes; positionAux++){
				if(bytes[positionAux] == pattern[equal]){
					equal++;
					if(equal == lengthPattern){
						return position;
					}
				}
				else{
					break;
				}
			}
		}
		return lengthBytes;
	}
}
