/*
 * Interface requiring a tag, a settable note URL, and variables held as one string, as a map, and
 * as single key-value entries.
 */
package com.evvenix.qjnn.bean;

import java.util.Map;

public interface BaseBookBean {

    String getTag();

    void setVariable(String variable);

    Map<String, String> getVariableMap();

    void putVariable(String key, String value);

    String getVariable();

    String getNoteUrl();

    void setNoteUrl(String noteUrl);
}
