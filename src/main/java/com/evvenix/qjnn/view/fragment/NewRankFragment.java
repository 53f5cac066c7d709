package com.evvenix.qjnn.view.fragment;

/**
 * Declares no fields, methods or supertype.
 */
public class NewRankFragment {
}
