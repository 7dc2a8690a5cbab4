package cn.teldenix.go.view;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Pinyin of Chinese text, for searching road names by what is typed: "中山路" gives "zhongshanlu"
 * and the first letters "zsl". Other characters are kept, in lower case.
 */
public class PinyinUtils {

    private static Transliterator hanToLatin;

    public static String getPingYin(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; text != null && i < text.length(); i++) {
            out.append(spell(text.charAt(i)));
        }
        return out.toString();
    }

    public static String getFirstSpell(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; text != null && i < text.length(); i++) {
            String spell = spell(text.charAt(i));
            if (!spell.isEmpty()) {
                out.append(spell.charAt(0));
            }
        }
        return out.toString();
    }

    /** One character's pinyin without tone marks, or the character itself in lower case. */
    private static synchronized String spell(char c) {
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) {
            return String.valueOf(c).toLowerCase(Locale.ROOT);
        }
        if (hanToLatin == null) {
            hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return hanToLatin.transliterate(String.valueOf(c)).trim();
    }
}
