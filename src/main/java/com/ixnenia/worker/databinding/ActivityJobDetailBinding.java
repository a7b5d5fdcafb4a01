/*
 * Finds every view of the job detail layout once, when the binding is made, and keeps each in a
 * public final field. Lookups go through find, which throws at the first id the layout lacks, so a
 * binding only exists with every field set. bind takes the root as a CoordinatorLayout and runs
 * the constructor, and inflate inflates the layout without a parent before binding it.
 * acceptButton and btnAccept hold the same button.
 */
package com.ixnenia.worker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixnenia.worker.R;

/** View binding of the job detail screen (layout activity_job_detail), under the names its code reads. */
public final class ActivityJobDetailBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final Toolbar toolbar;
    public final TextView tvTitle, tvJobType, tvSiteAddress, tvCustomerName, tvCustomerMobile, tvPriority, tvDueDate,
            tvStatus, tvWorkerPayment, tvOverdueMessage;
    public final TextView tvPayOnStart, tvPayOnDelivery, tvPayAfterCompletion, tvPaidSoFar,
            tvStage1Label, tvStage2Label, tvStage3Label;
    public final TextView stage1Amount, stage2Amount, stage3Amount, stage1Status, stage2Status, stage3Status,
            stage1Icon, stage2Icon, stage3Icon, totalReceived, totalPending;
    public final LinearLayout stage1Container, stage2Container, stage3Container, layoutItems;
    public final MaterialCardView cardOverdue;
    public final MaterialButton callCustomer, btnAccept, acceptButton, btnReject, btnStartWork, btnComplete,
            btnPhotoBefore, btnPhotoDuring, btnPhotoAfter;
    public final ProgressBar progressAction;

    /**
     * Lookups run in field order, so when several views are missing, the exception names the first
     * one in this list.
     */
    private ActivityJobDetailBinding(CoordinatorLayout root) {
        this.root = root;
        toolbar = find(root, R.id.toolbar);
        tvTitle = find(root, R.id.tvTitle);
        tvJobType = find(root, R.id.tvJobType);
        tvSiteAddress = find(root, R.id.tvSiteAddress);
        tvCustomerName = find(root, R.id.tvCustomerName);
        tvCustomerMobile = find(root, R.id.tvCustomerMobile);
        tvPriority = find(root, R.id.tvPriority);
        tvDueDate = find(root, R.id.tvDueDate);
        tvStatus = find(root, R.id.tvStatus);
        tvWorkerPayment = find(root, R.id.tvWorkerPayment);
        tvOverdueMessage = find(root, R.id.tvOverdueMessage);
        tvPayOnStart = find(root, R.id.tvPayOnStart);
        tvPayOnDelivery = find(root, R.id.tvPayOnDelivery);
        tvPayAfterCompletion = find(root, R.id.tvPayAfterCompletion);
        tvPaidSoFar = find(root, R.id.tvPaidSoFar);
        tvStage1Label = find(root, R.id.tvStage1Label);
        tvStage2Label = find(root, R.id.tvStage2Label);
        tvStage3Label = find(root, R.id.tvStage3Label);
        stage1Amount = find(root, R.id.stage1Amount);
        stage2Amount = find(root, R.id.stage2Amount);
        stage3Amount = find(root, R.id.stage3Amount);
        stage1Status = find(root, R.id.stage1Status);
        stage2Status = find(root, R.id.stage2Status);
        stage3Status = find(root, R.id.stage3Status);
        stage1Icon = find(root, R.id.stage1Icon);
        stage2Icon = find(root, R.id.stage2Icon);
        stage3Icon = find(root, R.id.stage3Icon);
        totalReceived = find(root, R.id.totalReceived);
        totalPending = find(root, R.id.totalPending);
        stage1Container = find(root, R.id.stage1Container);
        stage2Container = find(root, R.id.stage2Container);
        stage3Container = find(root, R.id.stage3Container);
        layoutItems = find(root, R.id.layoutItems);
        cardOverdue = find(root, R.id.cardOverdue);
        callCustomer = find(root, R.id.callCustomer);
        btnAccept = find(root, R.id.btnAccept);
        // The same object as btnAccept, with no lookup of its own.
        acceptButton = btnAccept;
        btnReject = find(root, R.id.btnReject);
        btnStartWork = find(root, R.id.btnStartWork);
        btnComplete = find(root, R.id.btnComplete);
        btnPhotoBefore = find(root, R.id.btnPhotoBefore);
        btnPhotoDuring = find(root, R.id.btnPhotoDuring);
        btnPhotoAfter = find(root, R.id.btnPhotoAfter);
        progressAction = find(root, R.id.progressAction);
    }

    /**
     * T is inferred from the field being assigned, so a view of another class fails at that
     * assignment with a ClassCastException.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives package:type/entry, such as com.ixnenia.worker:id/tvTitle, for
            // the message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static ActivityJobDetailBinding inflate(LayoutInflater inflater) {
        // With no parent, the view is not attached and the layout params of the root element are
        // not applied; bind then casts that root.
        return bind(inflater.inflate(R.layout.activity_job_detail, null, false));
    }

    public static ActivityJobDetailBinding bind(View view) {
        // Throws ClassCastException if the view is not a CoordinatorLayout, and the constructor
        // throws if any id is missing.
        return new ActivityJobDetailBinding((CoordinatorLayout) view);
    }
}
