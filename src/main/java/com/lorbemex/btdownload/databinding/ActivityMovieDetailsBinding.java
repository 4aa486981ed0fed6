/*
 * Typed view holder for activity_movie_details: three TextViews, a Button and a ListView, each a
 * final field set once from the subclass's mapped views.
 */
package com.lorbemex.btdownload.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed references to the views of the activity_movie_details layout.
 */
public abstract class ActivityMovieDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViews;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final Button btnFavorite;

  @NonNull
  public final ListView lvDownloads;

  /**
   * Parameters follow slots 1 to 5 in the Impl: tvTitle, tvViews, tvIntro, btnFavorite,
   * lvDownloads; any change here must keep that order. _localFieldCount arrives as 0.
   */
  protected ActivityMovieDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, TextView tvViews, TextView tvIntro, Button btnFavorite, ListView lvDownloads) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvViews = tvViews;
    this.tvIntro = tvIntro;
    this.btnFavorite = btnFavorite;
    this.lvDownloads = lvDownloads;
  }
}
