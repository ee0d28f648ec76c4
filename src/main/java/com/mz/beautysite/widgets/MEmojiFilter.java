/*
 * An InputFilter that drops surrogate halves, other-symbol characters and two specific code points
 * from inserted text and shows a toast whenever it dropped any.
 */
package com.mz.beautysite.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * 过滤表情: drops emoji and other symbol characters from typed or pasted text and says so.
 */
public class MEmojiFilter implements InputFilter {

    private Context cxt;

    public MEmojiFilter(Context cxt) {
        this.cxt = cxt;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Created only at the first rejected character, seeded with the accepted prefix; for "a",
        // an emoji, then "b", the result is "ab", since both halves of the emoji's surrogate pair
        // are dropped.
        StringBuilder sb = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL || c == 0x200D || c == 0xFE0F) {
                if (sb == null) {
                    sb = new StringBuilder(source.subSequence(start, i));
                }
            } else if (sb != null) {
                sb.append(c);
            }
        }
        if (sb == null) {
            // 无表情，原样接受
            return null;
        }
        Toast.makeText(cxt, "不支持输入表情", Toast.LENGTH_SHORT).show();
        return sb.toString();
    }
}
