// Stand-in for the carrier one-tap login SDK (a sign-in service, not rebuilt here): the answer callback.
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {
    void onGetTokenComplete(int SDKRequestCode, JSONObject jsonObject);
}
