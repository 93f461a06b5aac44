// Stand-in for BRVAH's SectionEntity: a list row that is either a section header or wraps one item. Only the
// constructors the app's rows call; nothing reads a row's header or item back.
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {

    public SectionEntity(boolean isHeader, String header) {
    }

    public SectionEntity(T t) {
    }
}
