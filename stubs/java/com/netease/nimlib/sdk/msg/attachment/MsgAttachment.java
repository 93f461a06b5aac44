// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.msg.attachment.MsgAttachment: the custom content of a
// message (the app's own attachments implement it).
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
