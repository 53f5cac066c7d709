/*
 * Connects the title, intro and cover fields of NewUserBookListAdapter.ListHolder to views in a
 * row, following the ButterKnife binding pattern. The constructor fills the fields from the source
 * view by id, and unbind clears them along with the target reference.
 */
package com.evvenix.qjnn.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.widget.CoverImageView;

public class NewUserBookListAdapter$ListHolder_ViewBinding implements Unbinder {
  private NewUserBookListAdapter.ListHolder target;

  public NewUserBookListAdapter$ListHolder_ViewBinding(NewUserBookListAdapter.ListHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.comicTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'comicTitle'", TextView.class);
    target.comicIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'comicIntro'", TextView.class);
    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverImageView'", CoverImageView.class);
  }

  @Override
  public void unbind() {
    NewUserBookListAdapter.ListHolder target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comicTitle = null;
    target.comicIntro = null;
    // Clearing the fields leaves the holder without references to the row's views.
    target.coverImageView = null;
  }
}
