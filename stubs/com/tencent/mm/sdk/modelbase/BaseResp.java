// Stand-in for the WeChat SDK (not served): WeChat's answer, read back from the Intent it opens the app's entry
// activity with (see IWXAPI.handleIntent).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
    public String transaction;
    int type;

    public BaseResp(int type, int errCode, String transaction) {
        this.type = type;
        this.errCode = errCode;
        this.transaction = transaction;
    }

    public int getType() {
        return type;
    }

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
