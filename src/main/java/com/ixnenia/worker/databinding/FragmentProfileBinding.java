/*
 * Carries the profile screen's views as fields, filled from a public constructor that takes each
 * view already found. No lookup happens here, and there is no bind or inflate. The menu rows and
 * tiles are stored as plain View, while the header TextViews get new field names. Some header
 * views can be reached under two names.
 */
package com.ixnenia.worker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of the profile screen (layout fragment_profile). ProfileFragment builds it with the
 * views in id order. The menu rows keep their ids' names; the header views go by the names the
 * header code gives them.
 */
public final class FragmentProfileBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View tileMyJobs;
    public final View tileEarnings;
    public final View rowAvailableJobs;
    public final View rowNotifications;
    public final View rowJobHistory;
    public final View rowReferral;
    public final View tileWallet;
    public final View tileCallSupport;
    public final View tileWhatsApp;
    public final View btnLogout;
    public final LinearLayout faqRow;
    public final LinearLayout sectionQuickActions;
    public final MaterialCardView cardBanWarning;
    public final TextView bannedText;
    public final TextView idText;
    public final TextView coinBalanceText;
    public final TextView emailText;
    public final TextView nameText;
    public final TextView avatarText;
    public final TextView skillText;
    public final TextView txtFirstName;
    public final TextView txtLastName;
    public final TextView txtWorkerId;

    /**
     * Every argument is stored as given, with no null checks or casts. Most parameters share the
     * type LinearLayout or TextView, so a caller that passes views out of order still compiles but
     * gets fields that point to the wrong views.
     */
    public FragmentProfileBinding(FrameLayout rootView, LinearLayout btnLogout, MaterialCardView cardBanWarning,
            LinearLayout faqRow, LinearLayout rowAvailableJobs, LinearLayout rowJobHistory,
            LinearLayout rowNotifications, LinearLayout rowReferral, LinearLayout sectionQuickActions,
            LinearLayout tileCallSupport, LinearLayout tileEarnings, LinearLayout tileMyJobs,
            MaterialCardView tileWallet, LinearLayout tileWhatsApp, TextView tvBanned, TextView tvCode,
            TextView tvCoinBalance, TextView tvMobile, TextView tvName, TextView tvNameInitial, TextView tvSkill) {
        this.rootView = rootView;
        this.tileMyJobs = tileMyJobs;
        this.tileEarnings = tileEarnings;
        this.rowAvailableJobs = rowAvailableJobs;
        this.rowNotifications = rowNotifications;
        this.rowJobHistory = rowJobHistory;
        this.rowReferral = rowReferral;
        // tileWallet arrives as a MaterialCardView while the other tiles arrive as LinearLayouts.
        // The field type View hides that difference from code that reads it.
        this.tileWallet = tileWallet;
        this.tileCallSupport = tileCallSupport;
        this.tileWhatsApp = tileWhatsApp;
        this.btnLogout = btnLogout;
        this.faqRow = faqRow;
        this.sectionQuickActions = sectionQuickActions;
        this.cardBanWarning = cardBanWarning;
        this.bannedText = tvBanned;
        this.idText = tvCode;
        this.coinBalanceText = tvCoinBalance;
        this.emailText = tvMobile;
        this.nameText = tvName;
        this.avatarText = tvNameInitial;
        this.skillText = tvSkill;
        // txtFirstName holds the same view as nameText, txtLastName the same as avatarText, and
        // txtWorkerId the same as idText. Text set through one name replaces text set through the
        // other, so the last write wins.
        this.txtFirstName = tvName;
        this.txtLastName = tvNameInitial;
        this.txtWorkerId = tvCode;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
