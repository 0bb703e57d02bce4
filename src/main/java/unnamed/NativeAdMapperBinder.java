/*
 * Exposes a pc1 over Binder under the unified native ad mapper descriptor passed to super. M3
 * turns each transaction code into a call to one of this class's getters or actions, then writes
 * the result into the reply parcel. Most getters return a pc1 field directly. A1, C1, E1, J1 and i
 * first convert the value or guard it against null. Codes outside 2 to 26 return false, reporting
 * the code as unhandled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NativeAdMapperBinder extends tz1 implements qb2 {
    /**
     * Read afresh on every call rather than cached, so later changes to the mapper show up in the
     * next reply.
     */
    public final pc1 adMapper;

    public NativeAdMapperBinder(pc1 pc1Var) {
        super("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
        this.adMapper = pc1Var;
    }

    /**
     * Builds a new list on every call, copying fields b to f of each u62 into a g62 whose last
     * argument is null. A null source list gives an empty list, never null.
     */
    @Override
    public final List A1() {
        ArrayList images = this.adMapper.b;
        ArrayList arrayList = new ArrayList();
        if (images != null) {
            for (u62 image : (ArrayList<u62>) images) {
                arrayList.add(new g62(image.b, image.c, image.d, image.e, image.f, null));
            }
        }
        return arrayList;
    }

    @Override
    public final void A2(k10 k10Var) {
        View view = (View) le0.z1(k10Var);
    }

    @Override
    public final String B1() {
        return this.adMapper.c;
    }

    /**
     * Applies the same conversion as A1 to the single image in field d, and returns null when that
     * image is absent.
     */
    @Override
    public final t62 C1() {
        u62 image = this.adMapper.d;
        if (image != null) {
            return new g62(image.b, image.c, image.d, image.e, image.f, null);
        }
        return null;
    }

    @Override
    public final String D1() {
        return this.adMapper.f;
    }

    /**
     * Substitutes -1.0 when field g is null: a g of 4.5 returns 4.5, and a null g returns -1.0.
     */
    @Override
    public final double E1() {
        Double d = this.adMapper.g;
        return d != null ? d.doubleValue() : -1.0d;
    }

    @Override
    public final String G1() {
        return this.adMapper.e;
    }

    @Override
    public final void G2() {
    }

    @Override
    public final String H1() {
        return this.adMapper.h;
    }

    @Override
    public final float I() {
        return 0.0f;
    }

    @Override
    public final k10 I1() {
        return null;
    }

    /**
     * Reads w01's field b while holding the monitor of its field a, so it sees a value written by
     * any thread that set b under that lock. It returns null when j is null.
     */
    @Override
    public final b13 J1() {
        w01 w01Var = this.adMapper.j;
        if (w01Var != null) {
            b13 controller;
            synchronized (w01Var.a) {
                controller = w01Var.b;
            }
            return controller;
        }
        return null;
    }

    @Override
    public final m62 K1() {
        return null;
    }

    @Override
    public final boolean M1() {
        return this.adMapper.m;
    }

    /**
     * Each case reads its arguments from data in the order the caller wrote them, then acts, then
     * writes writeNoException followed by any result, which is the reply layout the calling side
     * reads back. Codes map to methods as follows: 2 to a(), 3 to A1(), 4 to B1(), 5 to C1(), 6 to
     * G1(), 7 to D1(), 8 to E1(), 9 to H1(), 10 to b(), 11 to J1(), 15 to i(), 16 to h3(), 17 to
     * M1(), 18 to Q0(), 20 to P, 21 to t0 and 22 to A2.
     */
    @Override
    public final boolean M3(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 2: {
                String text = this.adMapper.a;
                reply.writeNoException();
                reply.writeString(text);
                return true;
            }
            case 3: {
                List images = A1();
                reply.writeNoException();
                // A1 never returns null, so the reply always holds a real list, possibly empty.
                reply.writeList(images);
                return true;
            }
            case 4: {
                String text = this.adMapper.c;
                reply.writeNoException();
                reply.writeString(text);
                return true;
            }
            case 5: {
                t62 image = C1();
                reply.writeNoException();
                uz1.e(reply, image);
                return true;
            }
            case 6: {
                String text = this.adMapper.e;
                reply.writeNoException();
                reply.writeString(text);
                return true;
            }
            case 7: {
                String text = this.adMapper.f;
                reply.writeNoException();
                reply.writeString(text);
                return true;
            }
            case 8: {
                // Goes through E1 rather than the raw field because a Parcel double cannot carry
                // null, so a missing value travels as -1.0.
                double starRating = E1();
                reply.writeNoException();
                reply.writeDouble(starRating);
                return true;
            }
            case 9: {
                String text = this.adMapper.h;
                reply.writeNoException();
                reply.writeString(text);
                return true;
            }
            case 10: {
                String text = this.adMapper.i;
                reply.writeNoException();
                reply.writeString(text);
                return true;
            }
            case 11: {
                b13 controller = J1();
                reply.writeNoException();
                uz1.e(reply, controller);
                return true;
            }
            // Codes 12 to 14 always answer with a null binder. Codes 13 and 14 still call c() and
            // I1(), which both return null.
            case 12:
                reply.writeNoException();
                reply.writeStrongBinder(null);
                return true;
            case 13:
                c();
                reply.writeNoException();
                reply.writeStrongBinder(null);
                return true;
            case 14:
                I1();
                reply.writeNoException();
                reply.writeStrongBinder(null);
                return true;
            case 15: {
                k10 wrapped = i();
                reply.writeNoException();
                uz1.e(reply, wrapped);
                return true;
            }
            case 16: {
                Bundle extras = h3();
                reply.writeNoException();
                uz1.d(reply, extras);
                return true;
            }
            case 17: {
                // Booleans travel as an int, 1 for true and 0 for false.
                int flag = this.adMapper.m ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(flag);
                return true;
            }
            case 18: {
                int flag = this.adMapper.n ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(flag);
                return true;
            }
            case 19:
                Z();
                reply.writeNoException();
                return true;
            case 20: {
                // The binder must be read before uz1.f(data) runs, matching the order in which the
                // caller wrote the arguments.
                k10 view = le0.p1(data.readStrongBinder());
                uz1.f(data);
                P(view);
                reply.writeNoException();
                return true;
            }
            case 21: {
                // The three binders are read in the order t0 takes them. Reordering these reads
                // would hand t0 the wrong wrappers.
                k10 view = le0.p1(data.readStrongBinder());
                k10 clickableViews = le0.p1(data.readStrongBinder());
                k10 nonClickableViews = le0.p1(data.readStrongBinder());
                uz1.f(data);
                t0(view, clickableViews, nonClickableViews);
                reply.writeNoException();
                return true;
            }
            case 22: {
                k10 view = le0.p1(data.readStrongBinder());
                uz1.f(data);
                A2(view);
                reply.writeNoException();
                return true;
            }
            // Codes 23 to 25 call g(), w() and I() but write the constant 0.0f, which equals what
            // each of those returns. A new return value from one of them would not reach the
            // reply.
            case 23:
                g();
                reply.writeNoException();
                reply.writeFloat(0.0f);
                return true;
            case 24:
                w();
                reply.writeNoException();
                reply.writeFloat(0.0f);
                return true;
            case 25:
                I();
                reply.writeNoException();
                reply.writeFloat(0.0f);
                return true;
            case 26:
                G2();
                reply.writeNoException();
                return true;
            // Unknown codes leave reply untouched.
            default:
                return false;
        }
    }

    @Override
    public final void P(k10 k10Var) {
        View view = (View) le0.z1(k10Var);
    }

    @Override
    public final boolean Q0() {
        return this.adMapper.n;
    }

    @Override
    public final void Z() {
    }

    @Override
    public final String a() {
        return this.adMapper.a;
    }

    @Override
    public final String b() {
        return this.adMapper.i;
    }

    @Override
    public final k10 c() {
        return null;
    }

    @Override
    public final float g() {
        return 0.0f;
    }

    /**
     * Returns the mapper's bundle l itself, so changes a caller in this process makes to it reach
     * the mapper.
     */
    @Override
    public final Bundle h3() {
        return this.adMapper.l;
    }

    /**
     * Wraps field k in a new le0 on every call, and gives null rather than a wrapper around a null
     * k.
     */
    @Override
    public final k10 i() {
        Object obj = this.adMapper.k;
        if (obj == null) {
            return null;
        }
        return new le0(obj);
    }

    /**
     * Unwraps the second and third arguments as HashMaps and the first as a View, and a wrapper
     * holding another type throws ClassCastException. It calls sd0.e() only when be2.a has a
     * non-null entry for that view, and any other view ends the call with no effect.
     */
    @Override
    public final void t0(k10 k10Var, k10 k10Var2, k10 k10Var3) {
        HashMap hashMap = (HashMap) le0.z1(k10Var2);
        HashMap hashMap2 = (HashMap) le0.z1(k10Var3);
        View view = (View) le0.z1(k10Var);
        if (be2.a.get(view) == null) {
            return;
        }
        sd0.e();
    }

    @Override
    public final float w() {
        return 0.0f;
    }
}
