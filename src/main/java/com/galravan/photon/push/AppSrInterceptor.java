/*
 * Rewrites every intercepted request before passing it on. Its URL builder is given the name
 * "appsr" with AppIdEncoder's encoding of PhotonPushManager.APP_ID.
 */
package com.galravan.photon.push;

import com.galravan.photon.push.util.AppIdEncoder;

import java.io.IOException;

import k.b0;
import k.d0;

final class AppSrInterceptor implements k.w {
	
	@Override
	public d0 intercept(k.w.a chain) throws IOException {
		b0 originalRequest = chain.request();
		
		k.v.a urlBuilder = originalRequest.k().k();
		urlBuilder.b("appsr", AppIdEncoder.encode(PhotonPushManager.APP_ID));
		k.v newUrl = urlBuilder.c();
		
		b0.a requestBuilder = originalRequest.i();
		requestBuilder.l(newUrl);
		
		return chain.a(requestBuilder.b());
	}
}
