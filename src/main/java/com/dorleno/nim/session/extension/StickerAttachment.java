package com.dorleno.nim.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A sticker message; recent-contact digests show it as "[贴图]".
 */
public class StickerAttachment implements MsgAttachment {
}
