/*
 * Callback interface with five methods: one signals the attribute view showing, two pass chosen
 * basic or special ids, two pass checked maps.
 */
package com.evvenix.qjnn;

import java.util.HashMap;
import java.util.List;

public interface IAttributeSearchListener {

    void onAttriFragmentShow();

    void basicAttriSearch(List<Integer> basicAttriIds);

    void specialAttriSearch(List<String> specialAttriIds);

    void basicAttriCheckedMap(HashMap<Integer, Boolean> checkedMap);

    void specialAttriCheckedMap(HashMap<Integer, Boolean> checkedMap);
}
