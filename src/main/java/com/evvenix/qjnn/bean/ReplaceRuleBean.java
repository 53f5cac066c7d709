/*
 * Holds the three fields of one text replacement rule behind getters and setters, with no matching
 * logic of its own.
 */
package com.evvenix.qjnn.bean;

/**
 * A replace rule: text in a book (pattern) shown as other text (replacement) while the rule is
 * enabled. The rules are kept on the device by ReplaceRuleActivity.
 */
public class ReplaceRuleBean {

    private String pattern;
    private String replacement;
    /**
     * A primitive, so a new rule starts disabled until setEnable(true) is called.
     */
    private boolean enable;

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getReplacement() {
        return replacement;
    }

    public void setReplacement(String replacement) {
        this.replacement = replacement;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
