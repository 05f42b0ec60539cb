/*
 * Adds device identifiers to POST requests in the OkHttp chain. For a POST, it copies any existing
 * form fields into a new form body, appends device fields only when WowoKit reports the agreement
 * accepted, and sends the request with that body. Requests with any other method proceed
 * unchanged.
 */
package com.zenmerex.vchat.base.api;

import com.zenmerex.vchat.base.WowoKit;
import com.zenmerex.vchat.base.util.BaseDeviceUtils;
import com.zenmerex.vchat.base.util.DeviceUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 设备唯一信息拦截器
 */
class ParamsInterceptor implements Interceptor {
    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";
    private static final String HEADER_KEY_USER_AGENT = "User-Agent";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        request.url().newBuilder();

        //处理 POST 请求，复制FormBody中key-value表单提交的数据，再追加设备参数
        if (METHOD_POST.equals(request.method())) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            // Only a FormBody has its fields copied. Any other POST body is not carried over, so
            // the rebuilt body holds just the device fields, or nothing if the agreement is not
            // accepted.
            if (request.body() instanceof FormBody) {
                FormBody formBody = (FormBody) request.body();
                for (int i = 0; i < formBody.size(); i++) {
                    // Names and values are copied already encoded, so they are sent byte for byte
                    // as the caller built them.
                    bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }
            }
            if (WowoKit.INSTANCE.getAgreementYes()) {
                bodyBuilder.addEncoded("kaka_id", BaseDeviceUtils.getIMEI());
                bodyBuilder.addEncoded("_androidid_", BaseDeviceUtils.getAndroidId());
                String oaidStr = BaseDeviceUtils.getOAID();
                // The same OAID string goes out under two keys and also seeds the mmuid value
                // below.
                bodyBuilder.addEncoded("_oaid_", oaidStr);
                bodyBuilder.addEncoded("_uid_", oaidStr);
                bodyBuilder.addEncoded("mmuid", DeviceUtils.INSTANCE.getMMUid(oaidStr));
            }
            builder.post(bodyBuilder.build());
        }
        return chain.proceed(builder.build());
    }
}
