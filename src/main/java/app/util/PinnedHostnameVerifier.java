/*
 * Decides by case-insensitive comparison of the hostname with one fixed literal; the SSLSession is
 * never read, and a null hostname throws.
 */
package app.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/*
 * Accepts only the single pinned server address.
 */
public final class PinnedHostnameVerifier implements HostnameVerifier {

	@Override
	public boolean verify(String hostname, SSLSession sslSession) {
		
		CommonUtils.logInfo("NukeSSLCerts", "hostName = "+hostname);
		
		if(hostname.equalsIgnoreCase("203.0.113.14")){
			return true;
		}else{
			return false;
		}
		
	}
}
