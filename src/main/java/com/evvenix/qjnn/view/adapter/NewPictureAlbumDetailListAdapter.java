/*
 * Declares a public class in the adapter package with no members.
 */
package com.evvenix.qjnn.view.adapter;

public class NewPictureAlbumDetailListAdapter {

}
