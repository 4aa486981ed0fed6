/*
 * Gives typed, non-null references to the seven views of the fragment_setting layout that carry
 * ids: five RelativeLayout rows and two TextViews. The static inflate overloads inflate that
 * layout through ViewDataBinding.inflateInternal, while bind wraps a view tree that is already
 * inflated. Overloads without a component argument pass DataBindingUtil's default component.
 * FragmentSettingBindingImpl fills the fields through the protected constructor.
 */
package com.lorbemex.btdownload.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorbemex.btdownload.R;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlAboutUs;

  @NonNull
  public final RelativeLayout rlDisclaimer;

  @NonNull
  public final RelativeLayout rlDownloadRecord;

  @NonNull
  public final RelativeLayout rlFavorite;

  @NonNull
  public final RelativeLayout rlSoftwareVersion;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvUid;

  /**
   * The subclass must pass the views in exactly this parameter order, because each one is stored
   * in the field at the same position. _localFieldCount is the number of observed fields, which
   * FragmentSettingBindingImpl sets to 0.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlAboutUs, RelativeLayout rlDisclaimer, RelativeLayout rlDownloadRecord,
      RelativeLayout rlFavorite, RelativeLayout rlSoftwareVersion, TextView tvAppVersion,
      TextView tvUid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlAboutUs = rlAboutUs;
    this.rlDisclaimer = rlDisclaimer;
    this.rlDownloadRecord = rlDownloadRecord;
    this.rlFavorite = rlFavorite;
    this.rlSoftwareVersion = rlSoftwareVersion;
    this.tvAppVersion = tvAppVersion;
    this.tvUid = tvUid;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params for the inflated root view, and when attachToRoot is true
    // the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attach here, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view, which is checked against R.layout.fragment_setting, so view should
    // be the root of that layout.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
