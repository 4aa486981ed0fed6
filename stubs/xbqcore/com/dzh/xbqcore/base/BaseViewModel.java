/*
 * Stand-in for the maker's base library com.dzh.xbqcore (not served): only what this app calls.
 */
package com.dzh.xbqcore.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {

    /**
     * true shows the progress dialog, false hides it.
     */
    public final MutableLiveData<Boolean> progressDialogLiveData = new MutableLiveData<>();
}
