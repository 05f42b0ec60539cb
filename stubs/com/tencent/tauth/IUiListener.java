/*
 * Stands for the QQ open SDK's callback (com.tencent.tauth.IUiListener).
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
