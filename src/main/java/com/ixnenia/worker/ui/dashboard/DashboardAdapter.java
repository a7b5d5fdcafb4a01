/*
 * Turns one list of items into RecyclerView rows in one of four row styles, chosen once by kind:
 * active-job cards, job list rows, notifications or vendor shops. onCreateViewHolder inflates the
 * layout for that kind and wraps it in a matching holder. onBindViewHolder casts the holder and
 * the element back to the same types and fills the views. Each bound row gets a
 * DashboardJobClickListener that hands the element to onItemClick. Because kind is final, created
 * and bound holders always agree, and any kind other than 0, 1 or 2 takes the shop branches in
 * every method.
 */
package com.ixnenia.worker.ui.dashboard;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixnenia.worker.R;
import com.ixnenia.worker.data.models.VendorShop;
import com.ixnenia.worker.data.models.WorkerJob;
import com.ixnenia.worker.data.models.WorkerNotification;
import com.ixnenia.worker.databinding.ItemActiveJobBinding;
import com.ixnenia.worker.databinding.ItemJobBinding;
import com.ixnenia.worker.databinding.ItemNotificationBinding;
import com.ixnenia.worker.ui.jobs.JobViewHolder;
import com.ixnenia.worker.ui.notifications.NotificationViewHolder;
import android.view.ViewGroup;
import com.ixnenia.worker.ui.shop.ShopViewHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class DashboardAdapter extends RecyclerView.Adapter {

    /** 0: dashboard job cards, 1: job list, 2: notifications, 3: vendor shops. */
    public final int kind;
    /**
     * Untyped list read by position. Each kind casts its elements to WorkerJob, WorkerNotification
     * or VendorShop, so an element of another type throws ClassCastException during binding.
     */
    public final List items;
    /**
     * Called through DashboardJobClickListener with the bound element when a row is tapped; its
     * return value is ignored.
     */
    public final Function1 onItemClick;

    /**
     * All three branches do the same work: kind is stored as given, and a null list makes
     * Intrinsics throw before items is set. The int picks the row style, so any value outside 0 to
     * 2 gets shop rows.
     */
    public DashboardAdapter(List list, Function1 onItemClick, int i) {
        switch (i) {
            case 1:
                this.kind = i;
                Intrinsics.checkNotNullParameter(list, "items");
                this.items = list;
                this.onItemClick = onItemClick;
                break;
            case 2:
                this.kind = i;
                Intrinsics.checkNotNullParameter(list, "items");
                this.items = list;
                this.onItemClick = onItemClick;
                break;
            default:
                this.kind = i;
                Intrinsics.checkNotNullParameter(list, "items");
                this.items = list;
                this.onItemClick = onItemClick;
                break;
        }
    }

    /**
     * Shop adapter: kind is fixed at 3 and the rows start from a fresh empty list, so the count is
     * zero until elements are added to items.
     */
    public DashboardAdapter(Function1 onItemClick) {
        this.kind = 3;
        this.onItemClick = onItemClick;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        // Each branch returns items.size(), so the count does not depend on kind.
        int i = this.kind;
        List list = this.items;
        switch (i) {
            case 0:
                return list.size();
            case 1:
                return list.size();
            case 2:
                return list.size();
            default:
                return list.size();
        }
    }

    /**
     * holder is the one onCreateViewHolder built for the same kind, so each branch's cast matches.
     * position indexes items directly, so it must be below getItemCount or get throws.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int i2 = this.kind;
        final List list = this.items;
        switch (i2) {
            case 0:
                JobCardViewHolder jobCardViewHolder = (JobCardViewHolder) holder;
                // Each bind installs a new listener over the current job, so a reused holder never
                // reports the element it showed before.
                final WorkerJob workerJob = (WorkerJob) list.get(position);
                ItemActiveJobBinding jobBinding = jobCardViewHolder.binding;
                ((TextView) jobBinding.e).setText(org.slf4j.helpers.f_2.u(workerJob.getJobType()));
                ((TextView) jobBinding.c).setText(workerJob.getJobCode());
                ((TextView) jobBinding.h).setText(workerJob.getTitle());
                ((TextView) jobBinding.g).setText(org.slf4j.helpers.f_2.I(workerJob.getWorkerStatus()) + " " + workerJob.getWorkerStatus());
                ((TextView) jobBinding.b).setText(workerJob.getSiteAddress());
                ((TextView) jobBinding.f).setText(org.slf4j.helpers.f_2.M(workerJob.getWorkerPayment()));
                TextView textView = (TextView) jobBinding.d;
                // A null end date shows as Due: TBD; plain concatenation would otherwise print the
                // word null.
                String estEndDate = workerJob.getEstEndDate();
                textView.setText("Due: " + (estEndDate != null ? estEndDate : "TBD"));
                if (workerJob.isOverdue()) {
                    textView.setTextColor(-2349530);
                } else {
                    // The layout's grey, as a recycled row may still hold an overdue job's red.
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.dash_muted));
                }
                ((MaterialCardView) jobBinding.a).setOnClickListener(new DashboardJobClickListener(0, this, workerJob));
                return;
            case 1:
                JobViewHolder jobViewHolder = (JobViewHolder) holder;
                // Job list rows show the same job fields as the card branch, plus priority and
                // emoji prefixes. Their listener uses action 2, which, like action 0, passes the
                // job to onItemClick.
                WorkerJob workerJob2 = (WorkerJob) list.get(position);
                ItemJobBinding cardBinding = jobViewHolder.binding;
                ((TextView) cardBinding.w).setText(org.slf4j.helpers.f_2.u(workerJob2.getJobType()));
                ((TextView) cardBinding.q).setText(workerJob2.getJobCode());
                ((TextView) cardBinding.v).setText(workerJob2.getTitle());
                ((TextView) cardBinding.e).setText("📍 " + workerJob2.getSiteAddress());
                ((TextView) cardBinding.s).setText("💰 " + org.slf4j.helpers.f_2.M(workerJob2.getWorkerPayment()));
                ((TextView) cardBinding.u).setText(org.slf4j.helpers.f_2.I(workerJob2.getWorkerStatus()) + " " + workerJob2.getWorkerStatus());
                ((TextView) cardBinding.t).setText(workerJob2.getPriority());
                TextView textView2 = (TextView) cardBinding.r;
                String estEndDate2 = workerJob2.getEstEndDate();
                // Same TBD fallback as the card row, behind a calendar prefix.
                textView2.setText("📅 Due: " + (estEndDate2 != null ? estEndDate2 : "TBD"));
                if (workerJob2.isOverdue()) {
                    textView2.setTextColor(-2349530);
                } else {
                    // The layout's grey, as a recycled row may still hold an overdue job's red.
                    textView2.setTextColor(ContextCompat.getColor(textView2.getContext(), R.color.dash_muted));
                }
                ((MaterialCardView) cardBinding.c).setOnClickListener(new DashboardJobClickListener(2, this, workerJob2));
                return;
            case 2:
                NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
                WorkerNotification workerNotification = (WorkerNotification) list.get(position);
                ItemNotificationBinding notificationBinding = notificationViewHolder.binding;
                ((TextView) notificationBinding.d).setText(workerNotification.getTitle());
                ((TextView) notificationBinding.b).setText(workerNotification.getBody());
                // Shows only the first ten characters of createdAt, or the whole string when it is
                // shorter; an empty value gives an empty label.
                notificationBinding.e.setText(StringsKt.take(workerNotification.getCreatedAt(), 10));
                String type = workerNotification.getType();
                TextView textView3 = (TextView) notificationBinding.c;
                String str;
                // Switching on a String needs type to be non-null. Known values get their own
                // label, and any other value, including an empty one, falls to Info.
                switch (type) {
                    case "overdue":
                        str = "\u26a0\ufe0f Overdue";
                        break;
                    case "payment":
                        str = "💰 Payment";
                        break;
                    case "fee":
                        str = "💳 Platform Fee";
                        break;
                    case "new_job":
                        str = "🆕 New Job";
                        break;
                    default:
                        str = "📢 Info";
                        break;
                }
                // After the label, read state sets both alpha (0.6 read, 1.0 unread) and the card
                // background. Both are written in each case so a reused card drops the previous
                // notification's look. Action 3 forwards the notification on tap.
                textView3.setText(str);
                ((MaterialCardView) notificationBinding.a).setAlpha(workerNotification.isRead() ? 0.6f : 1.0f);
                ((MaterialCardView) notificationBinding.a).setBackgroundColor(workerNotification.isRead() ? -394501 : -1);
                ((MaterialCardView) notificationBinding.a).setOnClickListener(new DashboardJobClickListener(3, this, workerNotification));
                return;
            default:
                ShopViewHolder shopViewHolder = (ShopViewHolder) holder;
                VendorShop vendorShop = (VendorShop) list.get(position);
                // Initial for the avatar: trim the shop name, keep its first character and
                // upper-case it with Locale.ROOT so the result does not vary with device language;
                // for example "  tools" gives "T".
                String initialText = StringsKt.take(StringsKt.trim(vendorShop.getShopName()).toString(), 1).toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(initialText, "toUpperCase(...)");
                // An empty or all-space name leaves a blank initial, which is replaced by a
                // question mark so the avatar always shows a character.
                if (StringsKt.isBlank(initialText)) {
                    initialText = "?";
                }
                shopViewHolder.nameView.setText(initialText);
                GradientDrawable gradientDrawable = new GradientDrawable();
                // Shape 1 is GradientDrawable.OVAL, giving a round badge behind the initial.
                gradientDrawable.setShape(1);
                String shopName = vendorShop.getShopName();
                // Avatar colour is picked from the shop name's hash.
                int[] colors = {-1549052, -15066578, -16612153, -15293622, -7130134};
                int hash = shopName.hashCode();
                // String.hashCode is fixed for a given text, so a shop keeps the same colour
                // across binds. For example, hash 7 picks index 2, and hash -12 is negated to 12,
                // which also picks index 2.
                gradientDrawable.setColor(colors[(hash < 0 ? -hash : hash) % 5]);
                shopViewHolder.nameView.setBackground(gradientDrawable);
                shopViewHolder.shopNameView.setText(vendorShop.getShopName());
                shopViewHolder.ownerView.setText("by " + vendorShop.getOwnerName());
                // 0 and 8 are View.VISIBLE and View.GONE: the verified badge shows only for
                // verified shops.
                shopViewHolder.statusView.setVisibility(vendorShop.isVerified() ? 0 : 8);
                String gstNo = vendorShop.getGstNo();
                // A null or blank GST number empties the label and hides it below. Any other value
                // shows GST verified, without reading the number itself.
                shopViewHolder.ratingView.setText((gstNo == null || StringsKt.isBlank(gstNo)) ? "" : "GST verified");
                TextView textView4 = shopViewHolder.ratingView;
                String gstNo2 = vendorShop.getGstNo();
                textView4.setVisibility((gstNo2 == null || StringsKt.isBlank(gstNo2)) ? View.GONE : View.VISIBLE);
                shopViewHolder.countView.setText(vendorShop.getProductCount() + " products");
                Double distanceKm = vendorShop.getDistanceKm();
                if (distanceKm != null) {
                    shopViewHolder.distanceView.setVisibility(0);
                    // Distances under 1 km are shown in whole metres, truncated: 0.4567 becomes
                    // 456 m away. From 1 km up, one decimal is used with the device locale, so
                    // 2.36 becomes 2.4 km away, with a comma in some locales.
                    shopViewHolder.distanceView.setText(vendorShop.getDistanceKm().doubleValue() < 1.0d ? ((int) (vendorShop.getDistanceKm().doubleValue() * 1000.0d)) + " m away" : String.format(Locale.getDefault(), "%.1f km away", Arrays.copyOf(new Object[]{vendorShop.getDistanceKm()}, 1)));
                } else {
                    // A missing distance hides the line so a reused row does not keep an older
                    // shop's value.
                    shopViewHolder.distanceView.setVisibility(8);
                }
                // Action 8 is the listener's default branch, which passes this VendorShop to
                // onItemClick.
                shopViewHolder.itemView.setOnClickListener(new DashboardJobClickListener(8, this, vendorShop));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // viewType is not read; kind alone picks the layout and holder, so every row in one
        // adapter uses the same layout.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "p");
                // attachToRoot is false: the parent supplies layout params, and RecyclerView
                // itself attaches the row.
                View viewInflate = LayoutInflater.from(recyclerView.getContext()).inflate(2131427404, recyclerView, false);
                // i2 is set to an ID just before each lookup, so when one comes back null the
                // exception below names the first missing view. Every lookup must succeed before
                // the binding is built.
                int i2 = 2131231371;
                TextView textView = ViewBindings.findChildViewById(viewInflate, R.id.tvAddress);
                if (textView != null) {
                    i2 = 2131231384;
                    TextView textView2 = ViewBindings.findChildViewById(viewInflate, R.id.tvCode);
                    if (textView2 != null) {
                        i2 = 2131231404;
                        TextView textView3 = ViewBindings.findChildViewById(viewInflate, R.id.tvDueDate);
                        if (textView3 != null) {
                            i2 = 2131231414;
                            TextView textView4 = ViewBindings.findChildViewById(viewInflate, R.id.tvJobType);
                            if (textView4 != null) {
                                i2 = 2131231429;
                                TextView textView5 = ViewBindings.findChildViewById(viewInflate, R.id.tvPayment);
                                if (textView5 != null) {
                                    i2 = 2131231462;
                                    TextView textView6 = ViewBindings.findChildViewById(viewInflate, R.id.tvStatus);
                                    if (textView6 != null) {
                                        i2 = 2131231466;
                                        TextView textView7 = ViewBindings.findChildViewById(viewInflate, R.id.tvTitle);
                                        if (textView7 != null) {
                                            return new JobCardViewHolder(new ItemActiveJobBinding((MaterialCardView) viewInflate, textView, textView2, textView3, textView4, textView5, textView6, textView7));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returns null; the message carries the resource name
                // of the ID held at that point.
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i2)));
            case 1:
                Intrinsics.checkNotNullParameter(recyclerView, "p");
                // Same pattern for the job list layout, which additionally needs priority and type
                // views.
                View viewInflate2 = LayoutInflater.from(recyclerView.getContext()).inflate(2131427405, recyclerView, false);
                int i3 = 2131231371;
                TextView textView9 = ViewBindings.findChildViewById(viewInflate2, R.id.tvAddress);
                if (textView9 != null) {
                    i3 = 2131231384;
                    TextView textView10 = ViewBindings.findChildViewById(viewInflate2, R.id.tvCode);
                    if (textView10 != null) {
                        i3 = 2131231404;
                        TextView textView11 = ViewBindings.findChildViewById(viewInflate2, R.id.tvDueDate);
                        if (textView11 != null) {
                            i3 = 2131231429;
                            TextView textView12 = ViewBindings.findChildViewById(viewInflate2, R.id.tvPayment);
                            if (textView12 != null) {
                                i3 = 2131231434;
                                TextView textView13 = ViewBindings.findChildViewById(viewInflate2, R.id.tvPriority);
                                if (textView13 != null) {
                                    i3 = 2131231462;
                                    TextView textView14 = ViewBindings.findChildViewById(viewInflate2, R.id.tvStatus);
                                    if (textView14 != null) {
                                        i3 = 2131231466;
                                        TextView textView15 = ViewBindings.findChildViewById(viewInflate2, R.id.tvTitle);
                                        if (textView15 != null) {
                                            i3 = 2131231473;
                                            TextView textView16 = ViewBindings.findChildViewById(viewInflate2, R.id.tvType);
                                            if (textView16 != null) {
                                                return new JobViewHolder(new ItemJobBinding((MaterialCardView) viewInflate2, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate2.getResources().getResourceName(i3)));
            case 2:
                Intrinsics.checkNotNullParameter(recyclerView, "p");
                View viewInflate3 = LayoutInflater.from(recyclerView.getContext()).inflate(2131427406, recyclerView, false);
                int i4 = 2131231379;
                TextView textView17 = ViewBindings.findChildViewById(viewInflate3, R.id.tvBody);
                if (textView17 != null) {
                    i4 = 2131231465;
                    TextView textView18 = ViewBindings.findChildViewById(viewInflate3, R.id.tvTime);
                    if (textView18 != null) {
                        i4 = 2131231466;
                        TextView textView19 = ViewBindings.findChildViewById(viewInflate3, R.id.tvTitle);
                        if (textView19 != null) {
                            i4 = 2131231472;
                            TextView textView20 = ViewBindings.findChildViewById(viewInflate3, R.id.tvTopic);
                            if (textView20 != null) {
                                // This binding is filled field by field: a holds the root card, b
                                // the body, c the topic, d the title and e the time, matching what
                                // onBindViewHolder writes into each.
                                ItemNotificationBinding notificationBinding = new ItemNotificationBinding();
                                notificationBinding.a = (MaterialCardView) viewInflate3;
                                notificationBinding.b = textView17;
                                notificationBinding.e = textView18;
                                notificationBinding.d = textView19;
                                notificationBinding.c = textView20;
                                return new NotificationViewHolder(notificationBinding);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate3.getResources().getResourceName(i4)));
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "p");
                // Shop rows get no binding; ShopViewHolder is handed the inflated view and holds
                // its own views.
                View viewInflate4 = LayoutInflater.from(recyclerView.getContext()).inflate(2131427409, recyclerView, false);
                Intrinsics.checkNotNullExpressionValue(viewInflate4, "inflate(...)");
                return new ShopViewHolder(viewInflate4);
        }
    }
}
