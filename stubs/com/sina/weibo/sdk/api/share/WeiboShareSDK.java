// Stand-in for the Sina Weibo share SDK (not served). The Weibo app is not installed here: checkEnvironment offers
// its download, which cannot happen, so the download listener hears onCancel and the answer is false; nothing is
// sent (sendRequest answers false), and there is never a
// response to hand on.
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new NotInstalled();
    }

    static class NotInstalled implements IWeiboShareAPI {
        IWeiboDownloadListener downloadListener;

        @Override
        public boolean isWeiboAppInstalled() {
            return false;
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return false;
        }

        @Override
        public void registerWeiboDownloadListener(IWeiboDownloadListener listener) {
            downloadListener = listener;
        }

        @Override
        public boolean checkEnvironment(boolean showDownloadDialog) {
            if (showDownloadDialog && downloadListener != null) {
                downloadListener.onCancel();
            }
            return false;
        }

        @Override
        public boolean registerApp() {
            return false;
        }

        @Override
        public boolean sendRequest(SendMultiMessageToWeiboRequest request) {
            return false;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            return false;
        }
    }
}
