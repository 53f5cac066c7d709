/*
 * Wires the three views of one chapter list row into a ListHolder and later clears them. The
 * constructor finds each view by id in the row's root view and throws if one is missing or of
 * another type; unbind releases the holder and nulls its fields.
 */
package com.evvenix.qjnn.view.adapter.cartoon;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.widget.CoverImageView;

public class PPCartoonChapterListAdapter$ListHolder_ViewBinding implements Unbinder {
  private PPCartoonChapterListAdapter.ListHolder target;

  public PPCartoonChapterListAdapter$ListHolder_ViewBinding(
      PPCartoonChapterListAdapter.ListHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mImageView'", CoverImageView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PPCartoonChapterListAdapter.ListHolder target = this.target;
    // The target is nulled right after this check, so unbind works once and a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mImageView = null;
    target.mContainer = null;
  }
}
