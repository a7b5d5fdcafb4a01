/*
 * Holds the offer screen's text fields and its accept and reject buttons. inflate builds
 * activity_instant_job_offer with no parent and hands the root to bind. bind looks up each child
 * by id and passes the views to the private constructor in parameter order. getRoot returns the
 * LinearLayout root.
 */
package com.ixnenia.worker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnenia.worker.R;

/** View binding of the instant-job offer screen (layout activity_instant_job_offer). */
public final class InstantJobOfferBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView serviceName;
    public final TextView address;
    public final TextView distance;
    public final TextView price;
    public final TextView countdown;
    public final Button acceptButton;
    public final Button rejectButton;

    private InstantJobOfferBinding(LinearLayout rootView, TextView serviceName, TextView address, TextView distance,
                                   TextView price, TextView countdown, Button acceptButton, Button rejectButton) {
        this.rootView = rootView;
        this.serviceName = serviceName;
        this.address = address;
        this.distance = distance;
        this.price = price;
        this.countdown = countdown;
        this.acceptButton = acceptButton;
        this.rejectButton = rejectButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InstantJobOfferBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the XML are not turned into
        // layout params during this inflate.
        return bind(inflater.inflate(R.layout.activity_instant_job_offer, null, false));
    }

    public static InstantJobOfferBinding bind(View view) {
        // The ids differ from the field names; for example, tvServiceName feeds serviceName and
        // btnAccept feeds acceptButton. findChildViewById returns null for an id that is not among
        // the root's children, and the cast throws if the root is not a LinearLayout.
        return new InstantJobOfferBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.tvServiceName), ViewBindings.findChildViewById(view, R.id.tvAddress),
                ViewBindings.findChildViewById(view, R.id.tvDistance), ViewBindings.findChildViewById(view, R.id.tvPrice),
                ViewBindings.findChildViewById(view, R.id.tvCountdown), ViewBindings.findChildViewById(view, R.id.btnAccept),
                ViewBindings.findChildViewById(view, R.id.btnReject));
    }
}
