/*
 * ButterKnife view binder for VideoPlayerActivity. bind finds the required left_ll view in source
 * and casts it into the target's leftLl field. unbind sets that field back to null.
 */
package com.selrolor.ui.activity.couse_detail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selrolor.R;

public class VideoPlayerActivity$$ViewBinder<T extends VideoPlayerActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.left_ll, "field 'leftLl'");
    target.leftLl = ((LinearLayout)finder.castView(view, R.id.left_ll, "field 'leftLl'"));
  }

  @Override
  public void unbind(T target)
  {
    target.leftLl = null;
  }
}
