package com.evvenix.qjnn.view.adapter;

/**
 * Declares no fields or methods beyond the implicit default constructor.
 */
public class NewPictureAlbumDetailListAdapter {

}
