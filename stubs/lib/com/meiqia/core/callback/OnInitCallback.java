// Stand-in for the Meiqia chat SDK (package com.meiqia.core.callback): not the real library, only what the app calls.
package com.meiqia.core.callback;

public interface OnInitCallback {

    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
