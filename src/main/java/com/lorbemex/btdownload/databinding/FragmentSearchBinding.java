/*
 * Typed view holder for fragment_search: a RecyclerView and a Button, as final fields set once
 * from the subclass's mapped views.
 */
package com.lorbemex.btdownload.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Typed references to the views of the fragment_search layout.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button fabSearch;

  /**
   * Order matters: the Impl passes bindings[1] as recyclerView and bindings[2] as fabSearch.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Button fabSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.fabSearch = fabSearch;
  }
}
