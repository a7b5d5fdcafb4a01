package app.tasks;

/*
import F.e_2;

import R0.o_2;

import X0.m_2;

import Y0.j_2;
import Y0.k_2;
import Y0.l_2;
*/

import kotlin.io.ByteStreamsKt;

import android.content.Intent;
/*
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
*/
import android.net.Uri;
/*
import android.util.Log;
*/
import android.widget.Button;

/*
import androidx.fragment.app.t0_2;

import b2.i_2;
*/

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
/*
import com.google.firebase.encoders.EncodingException;
*/
import com.ixnenia.worker.R;
import com.ixnenia.worker.ui.auth.RegisterActivity;
import com.ixnenia.worker.ui.dashboard.DashboardFragment;
import com.ixnenia.worker.ui.earnings.EarningsFragment;
import com.ixnenia.worker.ui.earnings.RefreshEarningsCoroutine;
import com.ixnenia.worker.ui.jobs.JobDetailActivity;
import com.ixnenia.worker.ui.jobs.UploadJobFileCoroutine;
import com.ixnenia.worker.ui.shop.VendorDetailActivity;

import com.ixnenia.worker.databinding.FragmentDashboardBinding;
import com.ixnenia.worker.databinding.RegisterActivityBinding;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.CloseableKt;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ixnenia.worker.data.models.SubCategory;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/*
import java.io.BufferedReader;
import java.io.BufferedWriter;
*/
import java.io.File;
import java.io.FileOutputStream;
/*
import java.io.IOException;
*/
import java.io.InputStream;
/*
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
*/
import java.util.ArrayList;
/*
import java.util.HashMap;
import java.util.HashSet;
*/
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
/*
import java.util.Map;
*/
import java.util.Set;
/*
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
*/

/**
 * Shared callback implementation; {@code kind} selects which behaviour runs for the given target.
 */
public final class CallbackHandler implements ActivityResultCallback, ChipGroup.OnCheckedStateChangeListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Each method reads kind differently. In onActivityResult, 15 and 13 have their own branches and any other
     * value is treated as the vendor result. In apply, 3 sends the request and any other value
     * reads a cursor. The type of target must match the branch.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onActivityResult(Object arg) {
        try {
            switch (kind) {
                case 15: {
                    JobDetailActivity this_ = (JobDetailActivity) target;
                    ActivityResult it = (ActivityResult) arg;
                    Intrinsics.checkNotNullParameter(this_, "this$0");
                    if (it.getResultCode() == -1) {
                        Intent data;
                        Uri uri = null;
                        data = it.getData();
                        if (data != null) {
                            uri = data.getData();
                        }
                        if (uri != null) {
                            InputStream input = this_.getContentResolver().openInputStream(uri);
                            Intrinsics.checkNotNull(input);
                            // The timestamp gives each pick its own cache file. Two picks in the
                            // same millisecond would share a name.
                            File file = new File(this_.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
                            FileOutputStream outputStream = new FileOutputStream(file);
                            try {
                                ByteStreamsKt.copyTo(input, outputStream, 8192);
                            } catch (Throwable error) {
                                try {
                                    throw error;
                                } finally {
                                    CloseableKt.closeFinally(outputStream, error);
                                    CloseableKt.closeFinally(input, error);
                                }
                            }
                            CloseableKt.closeFinally(outputStream, null);
                            CloseableKt.closeFinally(input, null);
                            // The upload starts only after the copy has finished, so it sees the
                            // whole file.
                            UploadJobFileCoroutine.uploadJobFileCoroutine(this_, file);
                        }
                    }
                    return;
                }
                case 13: {
                    DashboardFragment this_ = (DashboardFragment) target;
                    Boolean granted = (Boolean) arg;
                    Intrinsics.checkNotNullParameter(this_, "this$0");
                    Intrinsics.checkNotNull(granted);
                    if (granted) {
                        this_.requestCurrentLocation();
                    } else {
                        FragmentDashboardBinding binding = this_.getBinding();
                        Intrinsics.checkNotNull(binding);
                        binding.locationSwitch.setChecked(false);
                    }
                    return;
                }
            }
            // Every kind other than 15 and 13 lands here.
            VendorDetailActivity vendorDetailActivity = (VendorDetailActivity) target;
            ActivityResult it = (ActivityResult) arg;
            Intrinsics.checkNotNullParameter(vendorDetailActivity, "this$0");
            if (it.getResultCode() == -1) {
                Intent data = it.getData();
                // A missing extra counts as false, so the cart is kept.
                if (data != null && data.getBooleanExtra("paymentCompleted", false)) {
                    vendorDetailActivity.cartItems.clear();
                    Button btnPay = (Button) vendorDetailActivity.findViewById(R.id.btnViewCart);
                    Intrinsics.checkNotNull(btnPay);
                    // 8 is View.GONE, so the pay button also stops taking space.
                    btnPay.setVisibility(8);
                }
            }
        } catch (Throwable th) {
            // Checked exceptions, such as those from opening streams, are rethrown unchanged
            // without being declared.
            throw sneakyThrow(th);
        }
    }

    // Library lambdas merged by R8 that reach the library's package-private members: they can't compile outside its packages; kept for reference.
    /*
    @Override
    public Object apply(Object t) {
        try {
            switch (this.kind) {
                case 3: {
                    Q0.e_2 backend = (Q0.e_2) this.target;
                    Q0.c_2 request = (Q0.c_2) t;
                    backend.getClass();
                    URL url = request.a;
                    String str = "CctTransportBackend";
                    String tag = "TRuntime.".concat(str);
                    // 4 is Log.INFO.
                    if (Log.isLoggable(tag, 4)) {
                        Log.i(tag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is fixed at 30000 ms. The read timeout comes from
                    // backend.g.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.g);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed. 301, 302 and 307 go back to the caller with
                    // their Location URL.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
                    // These headers must match the GZIPOutputStream used for the body.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str2 = request.c;
                    if (str2 != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str2);
                    }
                    // Closing the gzip stream writes its trailer before the response code is read.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                        backend.a.encode(request.b, bufferedWriter);
                    } catch (ConnectException | UnknownHostException connectError) {
                        b_2.v(str, "Couldn't open connection, returning with 500", connectError);
                        return new Q0.d_2(500, null, 0L);
                    } catch (EncodingException | IOException encodeError) {
                        b_2.v(str, "Couldn't encode request, returning with 400", encodeError);
                        return new Q0.d_2(400, null, 0L);
                    }

                    int responseCode = httpURLConnection.getResponseCode();
                    String tag2 = "TRuntime.".concat(str);
                    if (Log.isLoggable(tag2, 4)) {
                        Log.i(tag2, String.format("Status Code: %d", Integer.valueOf(responseCode)));
                    }
                    b_2.t(str, "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    b_2.t(str, "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // Any other non-200 code returns without reading the body.
                    if (!(responseCode == 302 || responseCode == 301 || responseCode == 307)) {
                        if (responseCode != 200) {
                            return new Q0.d_2(responseCode, null, 0L);
                        }
                        // The body is unzipped only when the response's Content-Encoding is
                        // exactly "gzip".
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream stream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream)
                                     : inputStream) {
                            long parsedValue = o_2.a(new BufferedReader(new InputStreamReader(stream))).a;
                            return new Q0.d_2(responseCode, null, parsedValue);
                        }
                    }
                    String headerField = httpURLConnection.getHeaderField("Location");
                    // A missing Location header makes the URL constructor throw.
                    return new Q0.d_2(responseCode, new URL(headerField), 0L);
                }
                default: {
                    // Rows are grouped by column 0 into the map's existing sets, which are
                    // extended rather than replaced. The result is the mutated map, not the return
                    // value.
                    Map<Long, Set<k_2>> map = (Map) this.target;
                    Cursor cursor = (Cursor) t;
                    while (cursor.moveToNext()) {
                        long key = cursor.getLong(0);
                        Set hashSet = (Set) map.get(Long.valueOf(key));
                        if (hashSet == null) {
                            hashSet = new HashSet();
                            map.put(Long.valueOf(key), hashSet);
                        }
                        hashSet.add(new k_2(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 4: {
                l_2 store = (l_2) ((Y0.d_2) this.target);
                // The cutoff is now minus store.r.d; e.g. a() of 10000 and d of 3000 give 7000.
                long cutoff = ((a1.c_2) store.e).a() - store.r.d;
                Integer num = (Integer) store.h(new Y0.f_2(store, cutoff));
                // getClass() acts as a null check, so a null result throws NullPointerException.
                num.getClass();
                return num;
            }
            case 5: {
                l_2 store = (l_2) ((X0.k_2) this.target).i;
                store.getClass();
                store.h(new Y0.h_2(store, 0));
                return null;
            }
            case 6: {
                l_2 store = (l_2) ((Y0.c_2) this.target);
                store.getClass();
                h.h_2 sourceMap = new h.h_2(6);
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = store.b();
                // If anything throws before setTransactionSuccessful, endTransaction in finally
                // rolls the read back. The return inside try still runs finally.
                database.beginTransaction();
                try {
                    V0.a_2 result = (V0.a_2) l_2.J(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new W0.b_2(store, 4, hashMap, sourceMap));
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                m_2 scheduler = (m_2) this.target;
                l_2 store = (l_2) scheduler.b;
                store.getClass();
                // Each item from the query goes to scheduler.c, one at a time.
                for (S0.l_2 context : (Iterable<S0.l_2>) store.h(new Q0.b_2(4))) {
                    ((X0.d_2) scheduler.c).a(context, 1, false);
                }
                return null;
            }
        }
    }
    */

    @Override
    public final void onCheckedChanged(ChipGroup group, List checkedIds) {
        RegisterActivity this_ = (RegisterActivity) target;

        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intrinsics.checkNotNullParameter(group, "<anonymous parameter 0>");
        // Chip changes made while loading are dropped, not queued.
        if (this_.loading) {
            return;
        }

        ArrayList ids = new ArrayList();
        Iterator it = checkedIds.iterator();
        while (it.hasNext()) {
            Integer checkedId = (Integer) it.next();
            RegisterActivityBinding binding = this_.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
            }
            Intrinsics.checkNotNull(checkedId);
            int id = checkedId;
            Chip chip = (Chip) binding.categoryChipGroup.findViewById(id);
            Object tag = chip != null ? chip.getTag() : null;
            // Only Integer tags are collected. A chip that is gone or untagged contributes
            // nothing.
            Integer parentId = tag instanceof Integer ? (Integer) tag : null;
            if (parentId != null) {
                ids.add(parentId);
            }
        }

        // Turned into a set, so duplicate tags collapse.
        Set set2 = CollectionsKt.toSet(ids);
        Set set3 = this_.selectedCategoryIds;
        set3.clear();
        set3.addAll(set2);

        // Both differences are taken against the previous selectedSkills, so they must be computed
        // before it is replaced below.
        Iterable removedIds = SetsKt.minus(this_.selectedSkills, set2);
        Iterator iterator = removedIds.iterator();
        Set set6 = this_.loadingCategories;
        while (iterator.hasNext()) {
            int id = ((Number) iterator.next()).intValue();

            LinkedHashMap linkedHashMap = this_.categorySkills;
            List list = (List) linkedHashMap.get(Integer.valueOf(id));
            if (list != null) {
                Iterable skills = (Iterable) list;
                ArrayList skillIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(skills, 10));
                Iterator it2 = skills.iterator();
                while (it2.hasNext()) {
                    Object skill = it2.next();
                    skillIds.add(Integer.valueOf(((SubCategory) skill).getId()));
                }
                this_.selectedSkillIds.removeAll(CollectionsKt.toSet(skillIds));
            }
            // The cached entry and the loading mark are cleared even when no list was cached.
            linkedHashMap.remove(Integer.valueOf(id));
            set6.remove(id);
        }

        Iterable addedIds = SetsKt.minus(set2, this_.selectedSkills);
        this_.selectedSkills = set2;
        this_.updateSkillsText();

        Intrinsics.checkNotNullParameter(addedIds, "<this>");
        Object first;
        // Only the first added id is loaded. Other ids added in the same change are not requested
        // here.
        if (addedIds instanceof List) {
            List list2 = (List) addedIds;
            first = list2.isEmpty() ? null : list2.get(0);
        } else {
            Iterator iterator2 = addedIds.iterator();
            first = iterator2.hasNext() ? iterator2.next() : null;
        }
        Integer id2 = (Integer) first;
        if (id2 != null) {
            int addedId = id2.intValue();
            // A category that is already loading is not requested again.
            if (!set6.contains(addedId)) {
                this_.onCategorySelected(addedId);
            }
        }
    }

    /*
    @Override
    public final void f() {
        t0_2 this_ = (t0_2) this.target;
        b_2.i(this_, "this$0");
        this_.a();
    }
    */

    /**
     * Arguments come in the order target, kind, unlike the fields.
     */
    public CallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        EarningsFragment this_ = (EarningsFragment) target;

        Intrinsics.checkNotNullParameter(this_, "this$0");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this_), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> RefreshEarningsCoroutine.refreshEarnings(this_, c));
    }

    /** Rethrows any throwable without having to declare it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown as is. The return type lets
        // callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
