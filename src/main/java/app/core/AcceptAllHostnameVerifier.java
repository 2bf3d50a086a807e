package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier implements HostnameVerifier {
	  public boolean verify(String hostname, SSLSession session){
	    // delegate to the platform's standard hostname check
	    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	  }
}
