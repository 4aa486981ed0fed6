/*
 * Typed view holder for activity_text with a single final TextView field, set once by the subclass
 * from slot 1 of its mapped views.
 */
package com.lorbemex.btdownload.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed references to the views of the activity_text layout.
 */
public abstract class ActivityTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  protected ActivityTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }
}
