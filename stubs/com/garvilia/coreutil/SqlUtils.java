/*
 * Stand-in for the maker's coreutil library, which can't be had: SQL text helpers.
 */
package com.garvilia.coreutil;

import java.util.List;
import java.util.stream.Collectors;

public class SqlUtils {

	/**
	 * A quoted SQL literal, embedded quotes doubled: it's becomes 'it''s'.
	 */
	public static String quoteStr(String s) {
		return "'" + s.replace("'", "''") + "'";
	}

	/**
	 * The values joined by commas, as in "1,2,3".
	 */
	public static String makeCommaList(List<?> values) {
		return values.stream().map(String::valueOf).collect(Collectors.joining(","));
	}
}
