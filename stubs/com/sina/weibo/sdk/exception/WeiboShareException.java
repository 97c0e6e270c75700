// Stand-in for the Sina Weibo share SDK (not served): a share that cannot go ahead.
package com.sina.weibo.sdk.exception;

public class WeiboShareException extends RuntimeException {
    public WeiboShareException(String message) {
        super(message);
    }
}
