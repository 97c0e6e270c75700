// Stand-in for the Sina Weibo share SDK (not served): the picture of a post, as a file path.
package com.sina.weibo.sdk.api;

public class ImageObject {
    public String imagePath;
}
