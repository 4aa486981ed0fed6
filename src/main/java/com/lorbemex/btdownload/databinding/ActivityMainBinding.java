/*
 * Typed view holder for activity_main: a FrameLayout container and three TextViews, each a final
 * field assigned once from the subclass's mapped views.
 */
package com.lorbemex.btdownload.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed references to the views of the activity_main layout.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvMine;

  /**
   * Argument order must match the Impl's casts of bindings[1] to bindings[4]; _localFieldCount
   * arrives as 0.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, TextView tvHome, TextView tvSetting, TextView tvMine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.tvHome = tvHome;
    this.tvSetting = tvSetting;
    this.tvMine = tvMine;
  }
}
