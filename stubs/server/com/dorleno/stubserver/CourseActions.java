package com.dorleno.stubserver;

/** Stand-in server actions for public lessons, course lists, recorded-lesson detail and purchase, combos, booking, study materials. */
final class CourseActions {

    private CourseActions() {
    }

    static void register(ApiServer s) {
    }
}
