// Stand-in for the WeChat SDK (not served): a message to share, with its content object and thumbnail.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public IMediaObject mediaObject;
    public String description;
    public byte[] thumbData;

    public interface IMediaObject {
    }
}
