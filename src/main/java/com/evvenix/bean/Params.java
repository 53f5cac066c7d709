package com.evvenix.bean;

/**
 * Extra values a dialog hands back to its listener with a button click. The guide's dialogs carry
 * none, so their listeners get null.
 */
public class Params {
}
