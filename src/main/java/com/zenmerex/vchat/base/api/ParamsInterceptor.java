package com.zenmerex.vchat.base.api;

import com.zenmerex.vchat.base.WowoKit;
import com.zenmerex.vchat.base.util.BaseDeviceUtils;
import com.zenmerex.vchat.base.util.DeviceUtils;

import java.io.IOException;

import k.b0;
import k.d0;
import k.s;
import k.w;

/**
 * 设备唯一信息拦截器
 */
class ParamsInterceptor implements w {
    private static final String METHOD_GET = "GET";
    private static final String METHOD_POST = "POST";
    private static final String HEADER_KEY_USER_AGENT = "User-Agent";

    @Override
    public d0 intercept(w.a chain) throws IOException {
        b0 request = chain.request();
        b0.a builder = request.i();
        request.k().k();

        //处理 POST 请求，复制FormBody中key-value表单提交的数据，再追加设备参数
        if (METHOD_POST.equals(request.h())) {
            s.a bodyBuilder = new s.a();
            if (request.a() instanceof s) {
                s formBody = (s) request.a();
                for (int i = 0; i < formBody.d(); i++) {
                    bodyBuilder.b(formBody.a(i), formBody.b(i));
                }
            }
            // Device fields are added only after the agreement flag is set; before that, a POST is
            // rebuilt with just its own form fields copied.
            if (WowoKit.INSTANCE.getAgreementYes()) {
                bodyBuilder.b("kaka_id", BaseDeviceUtils.getIMEI());
                bodyBuilder.b("_androidid_", BaseDeviceUtils.getAndroidId());
                String oaidStr = BaseDeviceUtils.getOAID();
                bodyBuilder.b("_oaid_", oaidStr);
                // The same OAID value is sent under both _oaid_ and _uid_, and it is also the
                // input for mmuid.
                bodyBuilder.b("_uid_", oaidStr);
                bodyBuilder.b("mmuid", DeviceUtils.INSTANCE.getMMUid(oaidStr));
            }
            // Every POST gets this rebuilt body, even when the original body was not a form.
            builder.g(bodyBuilder.c());
        }
        return chain.a(builder.b());
    }
}
