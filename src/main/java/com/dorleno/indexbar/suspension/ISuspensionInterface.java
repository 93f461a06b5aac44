/*
 * Contract for list items that may show a sticky header tag.
 */
package com.dorleno.indexbar.suspension;

/**
 * 悬停标签
 */
public interface ISuspensionInterface {
    //是否需要展示TAG
    boolean isShowSuspension();

    String getSuspensionTag();
}
