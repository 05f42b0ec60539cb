/*
 * Hostname checker for Apache's SSL layer. It uses AbstractVerifier's matching with strict
 * subdomains, so a wildcard name covers exactly one DNS label.
 */
package com.galravan.photon.push;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.AbstractVerifier;

final class StrictHostVerifier extends AbstractVerifier {

    @Override
    public final void verify(String host, String[] commonNames, String[] subjectAlts) throws SSLException {
        try {
            verify(host, commonNames, subjectAlts, true);
        } catch (SSLException e) {
            throw e;
        }
    }
}
