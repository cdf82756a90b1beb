/*
 * Stand-in for the maker's fipsnss library, which can't be had: a failed FIPS post, with the
 * reason as its message.
 */
package com.garvilia.fipsnss;

public class FipsException extends Exception {
	public FipsException(String msg) {
		super(msg);
	}
}
