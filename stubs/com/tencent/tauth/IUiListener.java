// Stand-in for the QQ open SDK (com.tencent.tauth.IUiListener): the app's callback for login, share and user-info requests.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
