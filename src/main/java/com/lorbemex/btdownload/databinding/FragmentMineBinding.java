/*
 * Typed view holder for fragment_mine: six TextViews and one LinearLayout, cvKefu, each a final
 * field set once from the subclass's mapped views.
 */
package com.lorbemex.btdownload.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed references to the views of the fragment_mine layout.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final TextView cvXieyi;

  @NonNull
  public final TextView cvZhengce;

  @NonNull
  public final TextView cvFaq;

  @NonNull
  public final LinearLayout cvKefu;

  @NonNull
  public final TextView tvKefu;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvId;

  /**
   * cvKefu is the only LinearLayout parameter, and the Impl passes bindings[4] to it. The other
   * six slots are TextViews in the order declared above, and _localFieldCount arrives as 0.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cvXieyi, TextView cvZhengce, TextView cvFaq, LinearLayout cvKefu, TextView tvKefu, TextView tvAppVersion, TextView tvId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvXieyi = cvXieyi;
    this.cvZhengce = cvZhengce;
    this.cvFaq = cvFaq;
    this.cvKefu = cvKefu;
    this.tvKefu = tvKefu;
    this.tvAppVersion = tvAppVersion;
    this.tvId = tvId;
  }
}
