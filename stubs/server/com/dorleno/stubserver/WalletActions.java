package com.dorleno.stubserver;

/** Stand-in server actions for wallet, VIP, points, invitation, favourites/follows/fans lists, messages, personal pages, orders. */
final class WalletActions {

    private WalletActions() {
    }

    static void register(ApiServer s) {
    }
}
