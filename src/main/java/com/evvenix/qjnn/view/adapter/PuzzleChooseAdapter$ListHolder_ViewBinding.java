/*
 * Connects the title, price and container fields of PuzzleChooseAdapter.ListHolder to views in a
 * row, following the ButterKnife binding pattern. The constructor fills the fields by id, and
 * unbind nulls them along with the target.
 */
package com.evvenix.qjnn.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.qjnn.R;

public class PuzzleChooseAdapter$ListHolder_ViewBinding implements Unbinder {
  private PuzzleChooseAdapter.ListHolder target;

  public PuzzleChooseAdapter$ListHolder_ViewBinding(PuzzleChooseAdapter.ListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different class.
    target.comicTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'comicTitle'", TextView.class);
    // The view with id tv_price goes into the field named comicIntro.
    target.comicIntro = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'comicIntro'", TextView.class);
    target.memberItem = Utils.findRequiredViewAsType(source, R.id.member_item, "field 'memberItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PuzzleChooseAdapter.ListHolder target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comicTitle = null;
    target.comicIntro = null;
    target.memberItem = null;
  }
}
