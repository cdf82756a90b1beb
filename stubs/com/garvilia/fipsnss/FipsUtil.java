/*
 * Stand-in for the maker's fipsnss library, which can't be had: posts a Java-serialized request
 * over HTTPS with the JSSE defaults (javax.net.ssl.trustStore decides what is trusted) and
 * returns the deserialized reply.
 */
package com.garvilia.fipsnss;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FipsUtil {

	/**
	 * An HTTP error status or a failed connection throws FipsException with the reason.
	 */
	public static Object doFipsPost(String url, Object request) throws FipsException {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			try (ObjectOutputStream out = new ObjectOutputStream(conn.getOutputStream())) {
				out.writeObject(request);
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new FipsException(conn.getResponseCode() + " " + conn.getResponseMessage());
			try (ObjectInputStream in = new ObjectInputStream(conn.getInputStream())) {
				return in.readObject();
			}
		} catch (IOException | ClassNotFoundException e) {
			throw new FipsException(e.toString());
		}
	}
}
