/*
 * Maps the app's bound layouts to their bindings: getDataBinder picks the Impl class for a layout
 * id, and getLayoutId turns a view tag back into that id. Only single-root layouts are handled, so
 * the View[] overload and the BR-id lookup always return null here.
 */
package com.lorbemex.btdownload;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorbemex.btdownload.databinding.ActivityListBindingImpl;
import com.lorbemex.btdownload.databinding.ActivityMainBindingImpl;
import com.lorbemex.btdownload.databinding.ActivityMovieDetailsBindingImpl;
import com.lorbemex.btdownload.databinding.ActivityTextBindingImpl;
import com.lorbemex.btdownload.databinding.FragmentMineBindingImpl;
import com.lorbemex.btdownload.databinding.FragmentSearchBindingImpl;
import com.lorbemex.btdownload.databinding.FragmentSettingBindingImpl;

/**
 * The app's bound layouts, by layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.activity_list builds an ActivityListBindingImpl, which pulls
        // btn_action and list_view out of view; any id missing from this switch returns null.
        switch (layoutId) {
            case R.layout.fragment_setting:
                return new FragmentSettingBindingImpl(component, view);
            case R.layout.fragment_search:
                return new FragmentSearchBindingImpl(component, view);
            case R.layout.fragment_mine:
                return new FragmentMineBindingImpl(component, view);
            case R.layout.activity_main:
                return new ActivityMainBindingImpl(component, view);
            case R.layout.activity_movie_details:
                return new ActivityMovieDetailsBindingImpl(component, view);
            case R.layout.activity_list:
                return new ActivityListBindingImpl(component, view);
            case R.layout.activity_text:
                return new ActivityTextBindingImpl(component, view);
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No bound layout has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // tag is "layout/NAME_0"
        if (tag == null || !tag.startsWith("layout/")) {
            // 0 is the not-found answer, the same value getIdentifier returns when no resource
            // matches.
            return 0;
        }
        Context context = BasicApp.getContext();
        // Example: "layout/activity_main_0" → substring(7, last '_') → "activity_main", looked up
        // as a layout in the app package. Cutting at the last underscore keeps underscores within
        // the name, and 7 is the length of "layout/". BasicApp.onCreate must have run so the
        // context is set.
        return context.getResources().getIdentifier(tag.substring(7, tag.lastIndexOf('_')), "layout", context.getPackageName());
    }

    @Override
    public String convertBrIdToString(int id) {
        // The layouts have no variables.
        return null;
    }
}
