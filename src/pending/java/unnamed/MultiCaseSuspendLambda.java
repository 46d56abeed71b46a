/*
 * Runs as a two-argument suspend block whose tag selects one of five jobs. Case 0 passes some
 * entries of a set to ei0.b().b. Case 1 starts two z90 jobs in the receiving scope. Cases 2 and 3
 * store a serialized cached rate table or the chosen separators in preferences. Any other tag
 * writes a bitmap as a PNG into a share folder of the cache directory and prunes older files
 * there. invoke builds a fresh instance through create and runs invokeSuspend on it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.selvirix.rateglance.domain.model.DecimalSeparator;
import com.selvirix.rateglance.domain.model.ThousandsSeparator;
import com.selvirix.rateglance.shared.data.local.CachedUsdTable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class MultiCaseSuspendLambda extends si3 implements l01 {
    /**
     * tag selects the branch in create, invoke and invokeSuspend. Values 0 to 3 have their own
     * cases, and every other value runs the PNG case.
     */
    public final int tag;
    public final Object firstArg;
    public final Object secondArg;
    /**
     * For tags 1 to 3, subject is the receiver given to create. For tag 0 and the PNG case, it is
     * fixed by the four-argument constructor.
     */
    public Object subject;

    /**
     * This form leaves subject null, so create must set it before invokeSuspend reads it.
     */
    public MultiCaseSuspendLambda(Object obj, Object obj2, a90 resumableContinuation, int i) {
        super(2, resumableContinuation);
        this.tag = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    public MultiCaseSuspendLambda(Object obj, Object obj2, Object obj3, a90 resumableContinuation, int i) {
        super(2, resumableContinuation);
        this.tag = i;
        this.subject = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
    }

    @Override
    public final a90 create(Object obj, a90 resumableContinuation) {
        MultiCaseSuspendLambda resumableContinuation2;
        int i = this.tag;
        Object obj2 = this.secondArg;
        Object obj3 = this.firstArg;
        switch (i) {
            case 0:
                // Tag 0 and the PNG case keep their own subject and ignore the receiver obj passed
                // to create.
                resumableContinuation2 = new MultiCaseSuspendLambda((rw1) this.subject, (ei0) obj3, (pe3) obj2, resumableContinuation, 0);
                break;
            case 1:
                resumableContinuation2 = new MultiCaseSuspendLambda((MagnifierDensityConfig) obj3, (gl3) obj2, resumableContinuation, 1);
                resumableContinuation2.subject = obj;
                break;
            case 2:
                resumableContinuation2 = new MultiCaseSuspendLambda((RateRepository) obj3, (CachedUsdTable) obj2, resumableContinuation, 2);
                resumableContinuation2.subject = obj;
                break;
            case 3:
                resumableContinuation2 = new MultiCaseSuspendLambda((ThousandsSeparator) obj3, (DecimalSeparator) obj2, resumableContinuation, 3);
                resumableContinuation2.subject = obj;
                break;
            default:
                resumableContinuation2 = new MultiCaseSuspendLambda((Context) this.subject, (String) obj3, (Bitmap) obj2, resumableContinuation, 4);
                break;
        }
        return resumableContinuation2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.tag;
        nv3 unit = nv3.a;
        switch (i) {
            case 0:
                // Cases 0, 2 and 3 discard invokeSuspend's result and return unit. Cases 1 and the
                // PNG case return it, which is the second launched job or the written File or
                // null.
                MultiCaseSuspendLambda multiCaseSuspendLambda = (MultiCaseSuspendLambda) create((pa0) obj, (a90) obj2);
                nv3 unit2 = nv3.a;
                multiCaseSuspendLambda.invokeSuspend(unit2);
                return unit2;
            case 1:
                return ((MultiCaseSuspendLambda) create((pa0) obj, (a90) obj2)).invokeSuspend(unit);
            case 2:
                MultiCaseSuspendLambda multiCaseSuspendLambda2 = (MultiCaseSuspendLambda) create((gw1) obj, (a90) obj2);
                nv3 unit3 = nv3.a;
                multiCaseSuspendLambda2.invokeSuspend(unit3);
                return unit3;
            case 3:
                MultiCaseSuspendLambda multiCaseSuspendLambda3 = (MultiCaseSuspendLambda) create((gw1) obj, (a90) obj2);
                nv3 unit4 = nv3.a;
                multiCaseSuspendLambda3.invokeSuspend(unit4);
                return unit4;
            default:
                return ((MultiCaseSuspendLambda) create((pa0) obj, (a90) obj2)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        File file;
        Object obj2 = this.secondArg;
        Object obj3 = this.firstArg;
        int i = this.tag;
        File file2 = null;
        nv3 unit = nv3.a;
        switch (i) {
            case 0:
                v32.J(obj);
                // The set is read once per run from rw1.getValue(), and the list and pe3 are
                // checked again for every entry.
                Iterator it = ((Iterable) (Set) ((rw1) this.subject).getValue()).iterator();
                while (it.hasNext()) {
                    rx1 entry = (rx1) it.next();
                    // An entry goes on only if it is in neither the list from ei0.b().e.e nor the
                    // pe3 collection. For example, set {A, B} with list [A] and empty pe3 passes
                    // only B.
                    if (!((List) ((bg3) ((ei0) obj3).b().e.e).getValue()).contains(entry) && !((pe3) obj2).contains(entry)) {
                        ((ei0) obj3).b().b(entry);
                    }
                }
                return unit;
            case 1:
                v32.J(obj);
                pa0 coroutineScope = (pa0) this.subject;
                // Both jobs get the same config and gl3 and start UNDISPATCHED. They differ only
                // in the last z90 argument, which is 1 for the first job and 2 for the second.
                nr1.w(coroutineScope, null, sa0.UNDISPATCHED, new z90((MagnifierDensityConfig) obj3, (gl3) obj2, null, 1), 1);
                return nr1.w(coroutineScope, null, sa0.UNDISPATCHED, new z90((MagnifierDensityConfig) obj3, (gl3) obj2, null, 2), 1);
            case 2:
                gw1 preferences = (gw1) this.subject;
                v32.J(obj);
                // The table is encoded with the repository's json.b and CachedUsdTable's
                // serializer, and the resulting value is stored under CACHED_USD_TABLE.
                preferences.f(LayoutUtils.CACHED_USD_TABLE, ((RateRepository) obj3).json.b(CachedUsdTable.Companion.serializer(), (CachedUsdTable) obj2));
                return unit;
            case 3:
                gw1 preferences2 = (gw1) this.subject;
                v32.J(obj);
                // Both separators are stored by enum name, so renaming a constant changes the
                // stored value.
                preferences2.f(LayoutUtils.THOUSANDS_SEPARATOR, ((ThousandsSeparator) obj3).name());
                preferences2.f(LayoutUtils.DECIMAL_SEPARATOR, ((DecimalSeparator) obj2).name());
                return unit;
            default:
                v32.J(obj);
                try {
                    // If the share folder cannot be made, opening the stream below throws and the
                    // catch returns null.
                    File file3 = new File(((Context) this.subject).getCacheDir(), "share");
                    file3.mkdirs();
                    String str = (String) obj3;
                    // Only letters and digits of the label go into the file name
                    StringBuilder sb = new StringBuilder();
                    int length = str.length();
                    for (int i2 = 0; i2 < length; i2++) {
                        char charAt = str.charAt(i2);
                        if (Character.isLetterOrDigit(charAt)) {
                            sb.append(charAt);
                        }
                    }
                    String sb2 = sb.toString();
                    // A label with no letters or digits, such as "$ / -", falls back to "card".
                    if (sb2.length() == 0) {
                        sb2 = "card";
                    }
                    // For example, label "US Dollar" at millisecond time T gives
                    // rate-share-USDollar-T.png. The time part keeps names distinct across writes.
                    file = new File(file3, "rate-share-" + sb2 + "-" + System.currentTimeMillis() + ".png");
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    Bitmap bitmap = (Bitmap) obj2;
                    boolean compress;
                    try {
                        // PNG is lossless and ignores the quality value. The sync call pushes the
                        // bytes to storage before the stream is closed.
                        compress = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.getFD().sync();
                    } catch (Throwable th) {
                        // The stream and the error are handed to oa1.y before the error is
                        // rethrown to the outer handler.
                        oa1.y(fileOutputStream, th);
                        throw th;
                    }
                    fileOutputStream.close();
                    // A false result from compress leaves a partial file, so the file is deleted
                    // and null is returned.
                    if (!compress) {
                        Log.w("ShareLauncher", "share PNG compress returned false");
                        file.delete();
                        return file2;
                    }
                    File[] listFiles = file3.listFiles(new ShareFileFilter());
                    // Pruning starts only when the filter matches more than 6 files, and the file
                    // just written counts as one of them.
                    if (listFiles != null && listFiles.length > 6) {
                        // Files are ordered by MultiCaseComparator case 13. The ones in the list
                        // that j10.v0(6, asList) returns are then deleted.
                        MultiCaseComparator comparator = new MultiCaseComparator(13);
                        // length is already above 6 here, so the copy and the sort always run when
                        // pruning.
                        if (listFiles.length != 0) {
                            listFiles = Arrays.copyOf(listFiles, listFiles.length);
                            if (listFiles.length > 1) {
                                Arrays.sort(listFiles, comparator);
                            }
                        }
                        List asList = Arrays.asList(listFiles);
                        Iterator it2 = ((List) j10.v0(6, asList)).iterator();
                        while (it2.hasNext()) {
                            // A failed delete is ignored, so the other files are still tried and
                            // the new file is still returned.
                            try {
                                ((File) it2.next()).delete();
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    return file;
                } catch (Exception e) {
                    // Any exception in this case is logged under ShareLauncher and turned into a
                    // null result instead of propagating.
                    Log.w("ShareLauncher", "share PNG write failed: " + e.getMessage());
                    return file2;
                }
        }
    }
}
