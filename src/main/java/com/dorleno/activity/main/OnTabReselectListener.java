package com.dorleno.activity.main;

/**
 * 当Activity中的fragment被选中时，被选中的fragment处理重选事件，比如：刷新数据
 */
public interface OnTabReselectListener {
    
    /**
     * 当tab被选中时
     */
    void onTabReselect();
}
