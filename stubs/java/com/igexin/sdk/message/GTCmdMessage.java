// Stand-in for the Getui push SDK's com.igexin.sdk.message.GTCmdMessage: a command receipt (the app reads nothing of it).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
