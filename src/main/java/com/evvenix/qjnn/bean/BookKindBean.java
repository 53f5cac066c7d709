/*
 * Does all its parsing once, in the constructor; the object has only getters, so it is fixed
 * afterwards.
 */
package com.evvenix.qjnn.bean;

/**
 * Splits a book's kind text, such as "玄幻,120万字,连载", into its category, its word count
 * (the part ending in 字) and its state (连载/完结/完本). Parts may be separated by commas or
 * spaces; a part that fits none of them is kept with the category.
 */
public class BookKindBean {

    private String kind;
    private String wordsS;
    private String state;

    public BookKindBean(String kindText) {
        // Null input leaves all three fields null. Any other input gives a non-null kind, which
        // may be empty.
        if (kindText == null) {
            return;
        }
        StringBuilder kinds = new StringBuilder();
        // Splits on runs of ASCII commas, full-width commas or whitespace. A leading separator
        // produces an empty first part, which is skipped below.
        for (String part : kindText.split("[,，\\s]+")) {
            if (part.isEmpty()) {
                continue;
            }
            // Tested first, so a part such as "连载50万字" counts as the word count, not the state. A
            // later part of either kind overwrites an earlier one.
            if (part.endsWith("字")) {
                wordsS = part;
            } else if (part.contains("连载") || part.contains("完结") || part.contains("完本")) {
                state = part;
            } else {
                // Example: "玄幻 都市,120万字,连载" gives kind "玄幻,都市", wordsS "120万字" and state "连载".
                kinds.append(kinds.length() == 0 ? "" : ",").append(part);
            }
        }
        kind = kinds.toString();
    }

    public String getKind() {
        return kind;
    }

    public String getWordsS() {
        return wordsS;
    }

    public String getState() {
        return state;
    }
}
