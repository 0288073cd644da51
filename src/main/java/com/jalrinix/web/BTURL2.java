package com.jalrinix.web;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * An HTTP GET to a url with name, value pairs URL-encoded as its query.
 */
public class BTURL2 {
	private final String url;

	public BTURL2( String url, String... pairs ) throws Exception {
		StringBuilder query = new StringBuilder();
		for ( int i = 0; i + 1 < pairs.length; i += 2 ) {
			query.append( query.length() == 0 ? "" : "&" )
				.append( URLEncoder.encode( pairs[i], "UTF-8" ) ).append( '=' )
				.append( URLEncoder.encode( pairs[i + 1], "UTF-8" ) );
		}
		this.url = query.length() == 0 ? url : url + ( url.indexOf( '?' ) == -1 ? "?" : "&" ) + query;
	}

	/**
	 * Sends the request and gives the response body as text; a status of 400 or more throws.
	 */
	public String get() throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL( url ).openConnection();
		try ( InputStream in = con.getInputStream() ) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo( body );
			return body.toString( "UTF-8" );
		} finally {
			con.disconnect();
		}
	}
}
