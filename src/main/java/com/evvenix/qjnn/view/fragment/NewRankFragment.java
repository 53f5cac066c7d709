/*
 * Declares a class with no members, state or behavior.
 */
package com.evvenix.qjnn.view.fragment;

public class NewRankFragment {
}
