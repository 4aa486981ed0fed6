/*
 * Typed view holder for activity_list whose button and list fields are set once, in the order the
 * subclass takes them from its mapped view array.
 */
package com.lorbemex.btdownload.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed references to the views of the activity_list layout.
 */
public abstract class ActivityListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAction;

  @NonNull
  public final ListView listView;

  /**
   * The Impl passes 0 for _localFieldCount, as nothing here is observed.
   */
  protected ActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAction, ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.listView = listView;
  }
}
