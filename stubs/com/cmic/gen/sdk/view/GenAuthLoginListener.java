// Stand-in for the carrier one-tap login SDK (a sign-in service, not rebuilt here): a callback of its page.
package com.cmic.gen.sdk.view;

public interface GenAuthLoginListener {
    void onAuthLoginListener(android.content.Context context, AuthLoginCallBack callBack);
}
