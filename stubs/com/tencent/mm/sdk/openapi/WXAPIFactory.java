// Stand-in for the WeChat SDK (not served). WeChat is not installed here: the API level is 0, nothing is sent
// (sendReq answers false and only keeps the request it was given, lastReq, for a reader), so nothing is shared or
// paid. WeChat answers the app by opening its entry activity with the response in the Intent's extras
// (_wxapi_command_type, _wxapi_baseresp_errcode, _wxapi_baseresp_transaction); only a test builds such an Intent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NotInstalled();
    }

    static class NotInstalled implements IWXAPI {
        BaseReq lastReq;

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public int getWXAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            lastReq = req;
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra("_wxapi_baseresp_errcode")) {
                return false;
            }
            handler.onResp(new BaseResp(intent.getIntExtra("_wxapi_command_type", 0),
                    intent.getIntExtra("_wxapi_baseresp_errcode", 0), intent.getStringExtra("_wxapi_baseresp_transaction")));
            return true;
        }
    }
}
