package com.ixnenia.worker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of the profile screen (layout fragment_profile). ProfileFragment builds it with the
 * views in id order. The menu rows are menuItem0..9 in ProfileMenuClickListener's order; the
 * header views also go by the names the older header code gives them.
 */
public final class FragmentProfileBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View menuItem0;
    public final View menuItem1;
    public final View menuItem2;
    public final View menuItem3;
    public final View menuItem4;
    public final View menuItem5;
    public final View menuItem6;
    public final View menuItem7;
    public final View menuItem8;
    public final View menuItem9;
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

    public FragmentProfileBinding(FrameLayout rootView, LinearLayout btnLogout, MaterialCardView cardBanWarning,
            LinearLayout faqRow, LinearLayout rowAvailableJobs, LinearLayout rowJobHistory,
            LinearLayout rowNotifications, LinearLayout rowReferral, LinearLayout sectionQuickActions,
            LinearLayout tileCallSupport, LinearLayout tileEarnings, LinearLayout tileMyJobs,
            MaterialCardView tileWallet, LinearLayout tileWhatsApp, TextView tvBanned, TextView tvCode,
            TextView tvCoinBalance, TextView tvMobile, TextView tvName, TextView tvNameInitial, TextView tvSkill) {
        this.rootView = rootView;
        this.menuItem0 = tileMyJobs;
        this.menuItem1 = tileEarnings;
        this.menuItem2 = rowAvailableJobs;
        this.menuItem3 = rowNotifications;
        this.menuItem4 = rowJobHistory;
        this.menuItem5 = rowReferral;
        this.menuItem6 = tileWallet;
        this.menuItem7 = tileCallSupport;
        this.menuItem8 = tileWhatsApp;
        this.menuItem9 = btnLogout;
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
        this.txtFirstName = tvName;
        this.txtLastName = tvNameInitial;
        this.txtWorkerId = tvCode;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
