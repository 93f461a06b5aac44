// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.msg.model.IMMessage: one chat message.
package com.netease.nimlib.sdk.msg.model;

import java.util.Map;

public interface IMMessage {
    Map<String, Object> getRemoteExtension();
}
