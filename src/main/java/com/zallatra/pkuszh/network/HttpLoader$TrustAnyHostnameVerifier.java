/*
 * Hostname verifier whose verify returns true for every hostname and session.
 */
package com.zallatra.pkuszh.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class HttpLoader$TrustAnyHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}
