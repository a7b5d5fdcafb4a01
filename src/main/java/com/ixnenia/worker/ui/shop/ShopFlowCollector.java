/*
 * Receives values from a Kotlin flow and routes each one by the branch number fixed at
 * construction, casting the host fragment to the type that branch expects. Boolean emissions
 * toggle an offline banner on either a ShopFragment or a DashboardFragment through
 * updateOfflineBanner. Unit emissions in branch 1 read the shop search box and run the host's
 * suspend search with the same continuation, so collection suspends until that search finishes.
 */
package com.ixnenia.worker.ui.shop;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ixnenia.worker.ui.dashboard.DashboardFragment;

import com.ixnenia.worker.databinding.FragmentDashboardBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

// Shared collector: branch 0 updates the shop banner, 1 re-runs the shop search, others update the dashboard banner.
public final class ShopFlowCollector implements FlowCollector {
    /**
     * Selects the behaviour in both emit and updateOfflineBanner; a branch that does not match the
     * real type of host fails with a ClassCastException at the cast.
     */
    public final int branch;
    /**
     * Cast to ShopFragment in branches 0 and 1 and to DashboardFragment in every other branch.
     */
    public final Fragment host;

    public ShopFlowCollector(int i, Fragment a) {
        this.branch = i;
        this.host = a;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.branch;
        Object obj2 = obj;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                updateOfflineBanner(((Boolean) obj2).booleanValue());
                return unit;
            case 1:
                Unit unit2 = (Unit) obj2;
                ShopFragment shopFragment = (ShopFragment) this.host;
                EditText editText = shopFragment.etSearch;
                if (editText != null) {
                    Editable text = editText.getText();
                    // A null Editable becomes a null query rather than an empty string, so
                    // searchShops may receive null.
                    Object result = shopFragment.searchShops(text != null ? text.toString() : null, continuation);
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    }
                    return unit;
                }
                // A null etSearch means the field was never assigned; the Kotlin helper always
                // throws, so the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("etSearch");
                throw null;
            default:
                updateOfflineBanner(((Boolean) obj2).booleanValue());
                return unit;
        }
    }

    // Hides the offline banner when z is true, shows it otherwise.
    public final Unit updateOfflineBanner(boolean z) {
        Unit unit = Unit.INSTANCE;
        int i = this.branch;
        Fragment a = this.host;
        // Branch 0 reads bannerOffline straight from the ShopFragment and throws if it was never
        // assigned; every other branch reads it from the DashboardFragment's binding, where a null
        // binding makes checkNotNull throw a NullPointerException.
        switch (i) {
            case 0:
                ShopFragment shopFragment = (ShopFragment) a;
                if (z) {
                    View view = shopFragment.bannerOffline;
                    if (view != null) {
                        // 8 is View.GONE, so the hidden banner takes no layout space; the 0 used
                        // on the show path is View.VISIBLE.
                        view.setVisibility(8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bannerOffline");
                        throw null;
                    }
                } else {
                    View view2 = shopFragment.bannerOffline;
                    if (view2 != null) {
                        view2.setVisibility(0);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bannerOffline");
                        throw null;
                    }
                }
                return unit;
            default:
                if (z) {
                    FragmentDashboardBinding dashboardBinding = ((DashboardFragment) a).getBinding();
                    Intrinsics.checkNotNull(dashboardBinding);
                    View view3 = dashboardBinding.bannerOffline;
                    Intrinsics.checkNotNullExpressionValue(view3, "bannerOffline");
                    view3.setVisibility(8);
                } else {
                    FragmentDashboardBinding dashboardBinding2 = ((DashboardFragment) a).getBinding();
                    Intrinsics.checkNotNull(dashboardBinding2);
                    View view4 = dashboardBinding2.bannerOffline;
                    Intrinsics.checkNotNullExpressionValue(view4, "bannerOffline");
                    view4.setVisibility(0);
                }
                return unit;
        }
    }
}
