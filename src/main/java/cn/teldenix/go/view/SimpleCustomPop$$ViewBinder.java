/*
 * Fills SimpleCustomPop's radio group and its three radio buttons from a given view source, and
 * clears them again. bind hands back an InnerUnbinder whose constructor does each lookup by id and
 * fails if a view is missing or of the wrong type. unbind nulls the four fields and its own
 * target.
 */
package cn.teldenix.go.view;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.teldenix.go.R;

public class SimpleCustomPop$$ViewBinder<T extends SimpleCustomPop> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SimpleCustomPop> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRadioGroup = finder.findRequiredViewAsType(source, R.id.video_group, "field 'mRadioGroup'", RadioGroup.class);
      target.mRadioAll = finder.findRequiredViewAsType(source, R.id.rd_voice_all, "field 'mRadioAll'", RadioButton.class);
      target.mRadioSys = finder.findRequiredViewAsType(source, R.id.rd_voice_sys, "field 'mRadioSys'", RadioButton.class);
      target.mRadioClose = finder.findRequiredViewAsType(source, R.id.rd_voice_close, "field 'mRadioClose'", RadioButton.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRadioGroup = null;
      target.mRadioAll = null;
      target.mRadioSys = null;
      target.mRadioClose = null;

      this.target = null;
    }
  }
}
