/*
 * Handles clicks on every profile menu row, choosing the action from actionIndex. Most indexes
 * start another screen with an explicit Intent. Index 2 navigates to the available-jobs
 * destination, 7 and 8 hand off to the dialer and a chat link, and any other index asks the user
 * to confirm logout. For index 2 it looks for a NavController up the fragment's parent chain, and
 * failing that, through the fragment's view or its dialog window. Most branches need the fragment
 * to be attached, because requireContext, getParentFragmentManager and startActivity throw
 * otherwise.
 */
package com.ixnenia.worker.ui.profile;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixnenia.worker.R;
import com.ixnenia.worker.ui.earnings.EarningsActivity;
import com.ixnenia.worker.ui.jobs.JobDialogClickListener;
import com.ixnenia.worker.ui.jobs.JobHistoryActivity;
import com.ixnenia.worker.ui.jobs.MyJobsActivity;
import com.ixnenia.worker.ui.notifications.NotificationsActivity;
import com.ixnenia.worker.ui.referral.ReferralActivity;
import com.ixnenia.worker.ui.wallet.WalletActivity;

public final class ProfileMenuClickListener implements View.OnClickListener {

    /**
     * 0 My Jobs, 1 Earnings, 2 available jobs, 3 Notifications, 4 Job History, 5 Referral, 6
     * Wallet, 7 dialer, 8 chat link. Any other value, including negatives, opens the logout
     * dialog.
     */
    public final int actionIndex;

    public final ProfileFragment fragment;

    public ProfileMenuClickListener(ProfileFragment fragment, int actionIndex) {
        this.actionIndex = actionIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (actionIndex) {
            case 0 -> {
                int ignored = ProfileFragment.defaultCount;
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the row is clicked.
                fragment.startActivity(new Intent(fragment.requireContext(), MyJobsActivity.class));
            }
            case 1 -> {
                int ignored = ProfileFragment.defaultCount;
                fragment.startActivity(new Intent(fragment.requireContext(), EarningsActivity.class));
            }
            case 2 -> {
                int ignored = ProfileFragment.defaultCount;
                // Find the NavController from the fragment hierarchy, its view or its dialog
                Fragment current = fragment;
                NavController navController;
                // Each pass checks current itself, then the primary navigation fragment of its
                // parent fragment manager, before moving on to current.getParentFragment().
                while (true) {
                    // Reached when the chain ends without a NavHostFragment. The View in
                    // fragment.getView() is tried next, then the decor view of a DialogFragment's dialog
                    // window.
                    if (current == null) {
                        // The fallbacks use the original fragment, not current, which is null by
                        // this point.
                        View view = fragment.getView();
                        if (view != null) {
                            navController = Navigation.findNavController(view);
                        } else {
                            DialogFragment dialogFragment;
                            // Only a DialogFragment has a dialog window to search. Any other
                            // fragment without a view fails the search.
                            if ((Fragment) fragment instanceof DialogFragment) {
                                dialogFragment = (DialogFragment) (Fragment) fragment;
                            } else {
                                dialogFragment = null;
                            }
                            Dialog dialog;
                            Window window;
                            View decorView;
                            if (dialogFragment != null && (dialog = dialogFragment.getDialog()) != null
                                    && (window = dialog.getWindow()) != null) {
                                decorView = window.getDecorView();
                            } else {
                                decorView = null;
                            }
                            if (decorView == null) {
                                // Thrown when no NavHostFragment, view or dialog window is found,
                                // so the click fails instead of navigating.
                                throw new IllegalStateException("Fragment " + fragment
                                        + " does not have a NavController set");
                            }
                            navController = Navigation.findNavController(decorView);
                        }
                        break;
                    }
                    if (current instanceof NavHostFragment) {
                        navController = ((NavHostFragment) current).getNavController();
                        break;
                    }
                    // getParentFragmentManager throws if current is not attached to a manager.
                    Fragment primary = current.getParentFragmentManager().getPrimaryNavigationFragment();
                    if (primary instanceof NavHostFragment) {
                        navController = ((NavHostFragment) primary).getNavController();
                        break;
                    }
                    // Moving up one level each pass; at the top of the chain this becomes null and
                    // the view fallback runs.
                    current = current.getParentFragment();
                }
                // Uses whichever NavController the search found. If that graph has no
                // availableJobsFragment destination reachable from the current one, navigate
                // throws.
                navController.navigate(R.id.availableJobsFragment, null);
            }
            case 3 -> {
                int ignored = ProfileFragment.defaultCount;
                fragment.startActivity(new Intent(fragment.requireContext(), NotificationsActivity.class));
            }
            case 4 -> {
                int ignored = ProfileFragment.defaultCount;
                fragment.startActivity(new Intent(fragment.requireContext(), JobHistoryActivity.class));
            }
            case 5 -> {
                int ignored = ProfileFragment.defaultCount;
                fragment.startActivity(new Intent(fragment.requireContext(), ReferralActivity.class));
            }
            case 6 -> {
                int ignored = ProfileFragment.defaultCount;
                fragment.startActivity(new Intent(fragment.requireContext(), WalletActivity.class));
            }
            case 7 -> {
                int ignored = ProfileFragment.defaultCount;
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(
                        "tel:9000000000")));
            }
            case 8 -> {
                int ignored = ProfileFragment.defaultCount;
                // ACTION_VIEW hands the link to whatever app can open it. If none can,
                // startActivity throws ActivityNotFoundException.
                fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://wa.me/919000000000")));
            }
            default -> {
                int ignored = ProfileFragment.defaultCount;
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
                builder.setTitle("Logout");
                builder.setMessage(
                        "Are you sure you want to logout? All saved data will be cleared from this device.");
                // Cancel only dismisses the dialog.
                builder.setNegativeButton("Cancel", new DismissClickListener(0));
                builder.setPositiveButton("Logout", new JobDialogClickListener(
                        fragment, 2));
                // show creates and shows the dialog in one step, so the builder is not kept.
                builder.show();
            }
        }
    }
}
