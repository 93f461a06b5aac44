package com.dorleno.indexbar.bean;

import com.dorleno.indexbar.suspension.ISuspensionInterface;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * An item indexed by the pinyin of its target text (e.g. a teacher's name): its index tag is the
 * upper-case first letter A-Z, or "#" for anything else. The tag is also its floating header.
 */
public abstract class BaseIndexPinyinBean implements ISuspensionInterface {

    private transient String baseIndexPinyin;
    private transient String baseIndexTag;

    /** The text to index. */
    public abstract String getTarget();

    /** Upper-case pinyin of the target, e.g. "张三" gives "ZHANGSAN"; worked out once. */
    public String getBaseIndexPinyin() {
        if (baseIndexPinyin == null) {
            baseIndexPinyin = toPinyin(getTarget());
        }
        return baseIndexPinyin;
    }

    public String getBaseIndexTag() {
        if (baseIndexTag == null) {
            String pinyin = getBaseIndexPinyin();
            char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            baseIndexTag = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
        }
        return baseIndexTag;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        return getBaseIndexTag();
    }

    private static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // not reached with this format
            }
            if (pinyins != null && pinyins.length > 0) {
                sb.append(pinyins[0]);
            } else {
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }
}
