/*
 * Steps that prepare a list of pinyin-bearing items for an index bar: filling in pinyin, sorting,
 * tagging entries outside A-Z and collecting the bar's letters.
 */
package com.dorleno.indexbar.helper;

import com.dorleno.indexbar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * Each method returns the helper, so the steps can be chained.
 */
public interface IIndexBarDataHelper {

    /**
     * 给原数据填充拼音
     */
    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> sourceDatas);

    /**
     * 给汉字对应的拼音按照A-Z排序
     */
    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas);

    /**
     * 获取indexbar上字母表
     */
    IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> mDatas);

    /**
     * 对A-Z之外的特殊字符进行处理 # ! @
     */
    IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> sourceDatas);

}
