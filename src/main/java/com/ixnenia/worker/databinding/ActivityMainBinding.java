/*
 * Binds the main layout's root together with its bottom navigation and floating button. bind does
 * not check its lookups, so bottomNav or fab is null when the inflated layout lacks that id.
 */
package com.ixnenia.worker.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixnenia.worker.R;

/** View binding of the main screen (layout activity_main). */
public final class ActivityMainBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final BottomNavigationView bottomNav;
    public final FloatingActionButton fab;

    private ActivityMainBinding(CoordinatorLayout rootView, BottomNavigationView bottomNav, FloatingActionButton fab) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.fab = fab;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View view) {
        // The view types come from the constructor's parameters, so a view of another class throws
        // ClassCastException here.
        return new ActivityMainBinding((CoordinatorLayout) view,
                ViewBindings.findChildViewById(view, R.id.bottomNav), ViewBindings.findChildViewById(view, R.id.fab));
    }
}
