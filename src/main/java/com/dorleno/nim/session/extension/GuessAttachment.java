/*
 * Immutable message attachment that carries one rock-paper-scissors choice. Each Guess constant
 * holds the display text that getDesc returns.
 */
package com.dorleno.nim.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * A rock-paper-scissors message.
 */
public class GuessAttachment implements MsgAttachment {

    public enum Guess {
        Shitou("石头"),
        Jiandao("剪刀"),
        Bu("布");

        private final String desc;

        Guess(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    private final Guess value;

    public GuessAttachment(Guess value) {
        this.value = value;
    }

    public Guess getValue() {
        return value;
    }
}
