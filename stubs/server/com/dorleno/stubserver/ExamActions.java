package com.dorleno.stubserver;

/** Stand-in server actions for the exam area. */
final class ExamActions {

    private ExamActions() {
    }

    static void register(ApiServer s) {
    }
}
