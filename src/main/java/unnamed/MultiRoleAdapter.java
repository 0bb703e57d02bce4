/*
 * Packs many unrelated callback roles into one object: a byte `kind` chosen at construction and a
 * single `target` field decide what each interface method does. Constructors store the kind and
 * the object a role hands work to. Each method then casts `target` to the type its role expects,
 * so an instance built for one role throws ClassCastException if it is called through another
 * role's method. The methods that serve several roles (handleFailure, dispatchCallback,
 * handleEvent, onComplete) switch on `kind`, and a kind with no case of its own takes the default
 * branch. Roles range from an HTTP fetch with cache revalidation and retry, through a bitwise
 * state mixer and vertical RecyclerView measurements, to turning parsed JSON into typed engine
 * values.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import dranonor.engine.Component;
import dranonor.engine.GameObject;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.zzati;
import com.google.android.gms.internal.ads.zzatn;
import com.google.android.gms.internal.ads.zzatv;
import com.google.android.gms.internal.ads.zzatx;
import com.google.android.gms.internal.ads.zzauh;
import com.google.android.gms.internal.ads.zzaui;
import com.google.android.gms.internal.ads.zzauj;
import com.google.android.gms.internal.ads.zzdoy;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

/**
 * Every interface here is served by the same two fields, with no subclass per role. A new role
 * therefore needs a kind value of its own and a case in each switch that must treat it specially;
 * otherwise it falls into the defaults.
 */
public class MultiRoleAdapter implements WebMessageListenerBoundaryInterface, di0, a11, ta, e04, wr1, vw1, OnCompleteListener, n14, li2, jb0, hu2, k1 {
    /**
     * Selects the role for the methods that switch on it: 12, 23 and 27 in handleFailure and
     * dispatchCallback, 19, 20 and 24 in handleEvent, and 16 in onComplete. Any other value takes
     * the default branch of each switch. The field is final, so an instance never changes role.
     */
    public final byte kind;
    /**
     * The object the current role works through, cast at each use to the type that role expects,
     * such as a RecyclerView.LayoutManager, a buffer pool, an id lookup HashMap or a
     * TaskCompletionSource. It is not final, but within this class only the constructors assign
     * it.
     */
    public Object target;

    /**
     * Kinds 3 and 10 leave target null. Every other kind passed to this constructor stores a new
     * u90 whose field a holds two fc0 factories.
     */
    public MultiRoleAdapter(byte b) {
        kind = b;
        switch (b) {
            case 3:
                target = null;
                break;
            case 10:
                break;
            default: {
                fc0 fc;
                try {
                    // Loads the class by name at run time and calls its static getInstance with a
                    // null receiver. Any failure lands in the catch and substitutes
                    // sharedInstance, whether the class is absent, the method is missing or the
                    // call throws, so fc is never left unset.
                    fc = (fc0) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke(null);
                } catch (Exception e) {
                    fc = sharedInstance;
                }
                // The order is kept as written: jx.b sits at index 0, and the found or fallback
                // factory sits at index 1.
                fc0 factories[] = new fc0[] { jx.b, fc };
                u90 messageInfoFactory = new u90();
                messageInfoFactory.a = factories;
                Charset charset = d30.a;
                target = messageInfoFactory;
            }
        }
    }
    /**
     * Created once when the class initializes, before any constructor can run, so the fallback in
     * the byte constructor can read it even though it is declared below that constructor.
     */
    public static final jx sharedInstance = new jx((byte) 1);

    private final void ignoreError(Throwable e) {}

    /**
     * Hands ci straight to the target, which must be a ResultCallback2 for this role.
     */
    @Override
    public final void applyConfig(ci ci) {
        ((ResultCallback2) target).onResult(ci);
    }

    // Mixes the bit-sliced state in place; the arguments are not read.
    @Override
    public final void processBlock(byte[] input, byte[] output) {
        // Only AND, OR, XOR and NOT appear below, with no shifts or arithmetic, so each bit of
        // every result depends only on the same bit of the inputs. For example, i4 = X & ~f0 with
        // X = 0b1100 and f0 = 0b1010 gives 0b0100. Many fields are read early and overwritten
        // later, so the order of statements is part of the result: moving a write above a read of
        // the same field changes what that read sees.
        fx1 state = (fx1) this.target;
        int d = state.d;
        int i = state.j2 & d;
        // i is built from the old j2, and then j2 is replaced. i1 carries the new value into the y
        // update further down.
        int i1 = state.j2 = state.n ^ i;
        int i2 = state.X;
        int f0 = state.f0;
        int i3 = ~f0;
        int i4 = i2 & i3;
        int w2 = state.w2;
        int i5 = (state.s1 ^ ~w2 & f0) & d;
        int u0 = state.u0;
        int i6 = u0 & f0;
        // s1 was already read into i5 above, so this write only affects the next call. The same
        // read-then-replace pattern holds for r0, J1, D1, l0 and many later fields.
        state.s1 = i6;
        int i7 = state.H;
        int i8 = ~i6;
        int i9 = i2 & i8;
        int i10 = ~(state.q1 ^ i9) & d;
        int i11 = state.h1 ^ i10;
        int i12 = i8 & u0;
        // Uses r0 as it stood on entry; r0 is replaced further down with i31 ^ i13.
        int i13 = state.r0 ^ i12 | i7;
        int i14 = i3 & u0 ^ i2;
        int d2 = state.d2;
        int i15 = d & (state.P ^ ~d2 & f0);
        int i16 = f0 ^ u0;
        int i17 = state.T0 ^ i16 | i7;
        int i18 = state.w0 = i16 ^ i2 ^ i7 & i8;
        int l0 = state.l0;
        int i19 = d & ~(~i12 & i2 ^ ~(i2 & i16) & i7);
        int i20 = state.b1 ^ f0 & l0;
        int i22 = state.J1 & f0;
        int u1 = state.u1;
        int i23 = state.i2 ^ d & (u1 ^ i22);
        int l = state.l;
        int i24 = ~l;
        int i25 = state.D1 & f0;
        int i26 = d & ~(state.L1 ^ i25);
        // Chained assignment: D1 is written first, J1 is then built from the new D1, and M becomes
        // the new J1 mixed with the old M. The old J1 was already consumed in i22 above, before
        // this overwrite.
        int i27 = (state.J1 = (state.D1 = state.P0 ^ i26) ^ i23 & i24) ^ state.M;
        state.M = i27;
        int i28 = ~state.p2 & f0;
        int i29 = d & ~(state.n0 ^ i28);
        int i30 = i2 & f0;
        int i31 = i6 ^ i30;
        int i32 = state.r0 = i31 ^ i13;
        int i33 = state.Q1 ^ i31;
        int i34 = i31 ^ i17;
        int i35 = d & i34;
        int i36 = d & ~i34;
        int i37 = state.R1;
        int i38 = i12 ^ i9;
        // l0 is rebuilt from its entry value, held in the local l0, before y is updated. y is
        // folded in with XOR, so the new y depends on its previous value.
        int i39 = i1 ^ ((state.l0 = w2 ^ (l0 | f0)) ^ i15) & i24 ^ state.y;
        state.y = i39;
        int i40 = d2 ^ ~u1 & f0;
        int i41 = i20 ^ i29 ^ (l | i40 ^ d & i40) ^ state.S;
        state.S = i41;
        int i42 = f0 | u0;
        int i43 = i42 ^ i4;
        int i44 = ~i43 & i7;
        int i45 = i4 ^ i44 ^ i19;
        int i46 = i16 ^ i43 & i7;
        int i47 = d & (i44 ^ i14);
        int i48 = ~u0;
        int i49 = i42 & i48;
        int i50 = f0 ^ i2 & ~i49 ^ i7;
        int i51 = f0 & i48;
        int i52 = i7 & i51;
        int i53 = i14 ^ i52;
        int i54 = i33 ^ d & ~(i49 ^ i30 ^ i52);
        int i55 = i7 & (i51 ^ state.h2);
        int i56 = d & ~(i38 ^ i55);
        int i57 = state.D0 & f0;
        // Z0 accumulates by XOR with its previous value. The q0, D0 and B0 read here are
        // overwritten later in this call, so their new values only reach the next call's Z0.
        int i58 = state.B0 ^ i57 ^ state.q0 ^ (~i37 & f0 ^ i5 | l) ^ state.Z0;
        state.Z0 = i58;
        int i59 = state.G0;
        int i60 = d & ~(i49 ^ i2 & i42 ^ i55);
        int i61 = state.I;
        int i62 = ~i61;
        int i63 = state.T1 ^ i59 & i62;
        int s = state.s;
        int i64 = s | i63;
        int y1 = state.y1;
        int i65 = i61 | y1;
        int i66 = state.J0 ^ s & ~(y1 ^ i65);
        int k = state.k;
        int i67 = state.h0 ^ ~i66 & k;
        int i68 = i61 | state.B1;
        int i69 = state.g1 ^ i68 ^ state.V;
        int i70 = state.A1;
        int i71 = y1 ^ (i61 | i70);
        int i72 = k & i71;
        int i73 = ~i71 & k;
        int i74 = state.Z1;
        int i75 = i53 ^ i60;
        int i76 = i46 ^ i47;
        int i77 = state.e2 ^ (i74 ^ s & i62) & k;
        int c = state.c;
        int i78 = i67 ^ ~i77 & c ^ state.z;
        state.z = i78;
        int i79 = ~i78;
        state.o = i18 ^ i35 ^ (i32 ^ i36) & i79 ^ state.o;
        int m2 = state.m2;
        int i80 = state.x0 ^ ~m2 & i78;
        int i110 = state.i1;
        int i81 = i78 & i110;
        // Several locals carry the value of a differently named field: i110 holds state.i1, b1
        // holds state.b, h1 below holds state.h and j11 holds state.j1. The fields state.b1 and
        // state.h1 are separate values.
        int b1 = state.b;
        int j = state.j;
        int i82 = j | b1 ^ i81;
        int i83 = i76 ^ i11 & i79 ^ state.a;
        state.a = i83;
        int i84 = ~state.z2;
        int l2 = state.l2;
        int i85 = ~j;
        int i86 = state.C0 ^ (l2 ^ i78 & i84) & i85;
        int i87 = state.A0;
        int i88 = state.q2 ^ ~i110 & i78;
        int i89 = state.N1;
        int i90 = state.v1 ^ i78 & i89;
        int i91 = ~state.f2;
        int i92 = state.F0 ^ i78 & i91;
        state.D = i75 ^ (i45 | i78) ^ s;
        int i93 = state.x2 ^ i81;
        int i94 = i90 ^ (j | state.I0 ^ i78 & l2) | i87;
        state.m = i88 ^ i82 ^ ~(i89 ^ state.L0 & i79 ^ i93 & i85) & i87 ^ state.m;
        int i95 = state.M0;
        int i96 = state.O = i80 ^ (j | i78 & i95) ^ ~i86 & i87 ^ state.O;
        int i97 = state.X1 & i78;
        int i98 = ~(state.W0 ^ i97 ^ (j | m2 ^ ~state.p0 & i78)) & i87;
        int i99 = state.E;
        int i100 = i92 ^ (b1 ^ ~i95 & i78) & i85;
        int i101 = i50 ^ i56;
        int i102 = i98 ^ i100 ^ i99;
        state.E = i102;
        int i103 = i27 & i102;
        int i104 = ~i103;
        // f2 was read into i91 near the top. The new value is E & ~(M & E), which is E with M's
        // bits cleared; for example E = 0b1110 and M = 0b0110 give 0b1000. state.i1 two lines
        // below gets the same bits by another route, i102 & ~i27.
        int i105 = state.f2 = i102 & i104;
        int i106 = i102 | i27;
        int i107 = ~i102;
        int i108 = i27 & i107;
        int i109 = i27 ^ i102;
        int i111 = ~i27;
        int i112 = state.i1 = i102 & i111;
        int i113 = state.v0 = i100 ^ i94 ^ state.v0;
        int i114 = i101 ^ (i78 | i54) ^ state.K;
        state.K = i114;
        int i115 = state.Y1 & i62;
        int i116 = k & ~(state.l1 ^ i115);
        int i117 = i115 ^ i64 ^ i72 ^ c & (y1 ^ i61 ^ s & ~(i70 ^ i115) ^ i73) ^ state.T;
        state.T = i117;
        int o0 = state.o0;
        int i118 = ~i117;
        int i119 = ~state.G1;
        int a1 = state.a1;
        int i120 = i117 & i119;
        int i121 = state.Q;
        int h1 = state.h;
        int i122 = ~h1;
        int i123 = state.L;
        int i124 = i123 | o0 & i118 ^ (i121 ^ i120) & i122;
        int i125 = h1 | state.H1 & i118;
        int i126 = state.c2 & i117;
        int i127 = state.s0 ^ i126;
        int i128 = ~state.K0;
        int i129 = state.U1 ^ i117 & i128;
        int i130 = ~i123;
        int i131 = a1 ^ i120 ^ i125 ^ (i129 ^ i127 & i122) & i130 ^ state.e;
        state.e = i131;
        int i132 = ~state.t0;
        int f1 = state.f1;
        int i133 = ~state.X0 & i117;
        int i134 = h1 | f1 ^ ~state.Q0 & i117;
        int i135 = i123 | state.O0 ^ i134;
        int i136 = state.C1 & i117;
        int i137 = (state.g0 ^ i136) & i122;
        int i138 = h1 | state.k1 ^ i117;
        int i139 = i121 ^ i133 ^ (h1 | i133) ^ (state.S1 ^ i138) & i130 ^ state.w;
        state.w = i139;
        int i140 = i139 | i102;
        int i141 = state.R0 ^ i117 ^ (f1 ^ i117 & i132) & i122 ^ i135 ^ c;
        state.Q0 = i141;
        int i142 = i39 ^ i141;
        int i143 = ~i39;
        int i144 = i141 & i143;
        int i145 = i39 | i141;
        int i146 = ~i144;
        // g0 ends as the AND of the new y and the new Q0. The old g0 was consumed in i137 above.
        int i147 = state.g0 = i39 & i141;
        int i148 = i39 & ~i141;
        int j0 = state.j0;
        // q accumulates by XOR with its own old value, read directly off state. o, m, O, v0 and
        // the other fields written as x = ... ^ state.x follow the same pattern.
        int i149 = state.q = state.p1 ^ i117 & ~j0 ^ i137 ^ i124 ^ state.q;
        int i150 = i61 | state.b2;
        int i151 = state.O1 ^ i150 ^ state.v;
        int f = state.f;
        int i152 = f | i151;
        int i153 = i123 | i152;
        int i154 = i152 & i130;
        int i155 = f ^ i151;
        int i156 = i155 & i130;
        int i157 = ~i151;
        int i158 = state.I1;
        int i159 = i158 & (i151 ^ i156);
        int i160 = i158 & ~(i155 ^ i156);
        int g2 = state.g2;
        int i161 = i158 & ~i155;
        int i162 = f & i151;
        int i163 = i123 | i162;
        int i164 = i162 & i130;
        int i165 = i152 & i157 ^ i164;
        int i166 = g2 & ~(i164 ^ i161);
        int i167 = g2 & ~(i151 ^ i164 ^ i159);
        int j11 = state.j1;
        int i168 = i151 & ~f ^ i163;
        int i169 = i168 ^ i158 & (i151 ^ i163) ^ g2 & (i162 ^ i153 ^ i161);
        int i170 = state.W;
        int i171 = i165 ^ i160 ^ g2 & ~(i156 ^ i159);
        int i172 = state.W = i171 ^ j11 & i169 ^ i170;
        int i173 = i172 & i141;
        int i174 = ~i148;
        int i175 = i39 ^ i173;
        int i176 = i141 & i146;
        int i177 = i172 & i142;
        int i178 = state.X0 = i141 ^ i177;
        int i179 = i172 & ~i145;
        int i180 = i168 ^ i158 & ~i165 ^ i167;
        int i181 = i147 ^ i179;
        int i182 = ~i176;
        int i183 = i171 ^ (i169 | j11) ^ i61;
        state.O0 = i183;
        int i184 = i39 ^ i172 & i148;
        int i185 = ~i183;
        // B1 and L0 split the new Q0 by the new O0 mask i183: B1 takes the Q0 bits where O0 is 0,
        // and L0 takes those where O0 is 1. So B1 | L0 equals Q0 and B1 & L0 is 0; for example Q0
        // = 0b1011 and O0 = 0b0011 give B1 = 0b1000 and L0 = 0b0011.
        state.B1 = i141 & i185;
        int i186 = i113 & i185;
        state.L0 = i141 & i183;
        state.N1 = i113 & i183;
        int i187 = i152 ^ i158 & (f & i157 ^ i154) ^ i166;
        int i188 = i180 ^ ~j11 & i187 ^ state.a0;
        state.a0 = i188;
        int i189 = state.C0 = i41 | i188;
        int i190 = i180 ^ j11 & ~i187 ^ state.k0;
        state.k0 = i190;
        int i191 = ~i41;
        // N accumulates by XOR with its old value and mixes in n1. n1 is replaced only further
        // down, so this reads its entry value.
        int i192 = state.x1 ^ k & ~(y1 & i62 & s) ^ state.n1 ^ state.N;
        state.N = i192;
        int i193 = c & ~(s & i61 ^ i116);
        int m0 = state.m0;
        int d0 = state.d0;
        int i194 = state.F;
        int i195 = d0 & ~(i194 ^ (i192 | m0));
        int i196 = ~i192;
        int i197 = i194 & i196;
        int m1 = state.m1;
        int i198 = d0 & (m1 ^ i197);
        int i199 = i192 | i194;
        int i200 = i194 ^ i199;
        int i201 = i192 | i87;
        int i202 = state.A;
        int i203 = b1 & (i202 ^ i201 ^ d0 & (m0 ^ i192));
        int a2 = state.a2;
        int i204 = i202 ^ a2 & i196;
        int i205 = state.V1;
        int i206 = i87 & i196;
        int i207 = i202 ^ i206;
        int i208 = d0 & ~(i205 ^ i199);
        int i209 = i87 ^ (d0 | i207);
        int i210 = i69 & (m1 ^ i201 ^ b1 & (a2 ^ i206 ^ i198));
        int i211 = b1 & ~(i207 ^ i195);
        int i212 = state.F2;
        int i213 = state.G2;
        int i214 = i213 ^ i212 & i192;
        int z1 = state.z1;
        int i215 = z1 & i196;
        int i216 = m1 ^ i215;
        int i217 = d0 & i216;
        int i218 = d0 & ~i216;
        int i219 = a2 ^ i192;
        int c1 = state.c1;
        int i220 = i113 & i131;
        int i221 = i131 ^ i220;
        int i222 = i131 ^ i113;
        int i223 = i219 ^ c1;
        int i224 = i69 & (i200 ^ d0 & ~i219 ^ i203);
        int i225 = i207 ^ d0 & ~i199;
        int i226 = m1 & i196;
        int i227 = b1 & (i226 ^ i208);
        int i228 = m1 ^ i199 ^ d0 & (i202 ^ i197) ^ i211;
        int i229 = state.E1;
        int i230 = state.E2;
        int p = state.p;
        int i231 = p | i229 ^ (i230 ^ i229 & i192) & h1;
        int i232 = d0 & i226;
        int i233 = h1 & ~(i230 ^ state.u2 & i192);
        int i234 = z1 ^ i215;
        int i235 = h1 & ~(i229 ^ (i192 | j0));
        int i236 = i223 ^ b1 & ~(i234 ^ i218) ^ i224 ^ state.i0;
        state.i0 = i236;
        int i237 = i139 | i236;
        // From here through Z1, the fields n1, v1, T0, T1, J0, k1, q0, D0, h0, P, e2, c1, B0, Q1,
        // d2 and Z1 are rebuilt from three new values: i236 (the new i0), i102 (the new E) and
        // i139 (the new w). Each of these fields was read earlier in the routine, so their new
        // values take effect on the next call.
        state.n1 = i236 ^ i237;
        state.v1 = (i102 | i236) ^ i237;
        int i238 = ~i139;
        int i239 = state.U0 = i236 & i102;
        int i240 = state.T0 = i239 & i238;
        int i241 = i236 & i107;
        state.T1 = i241;
        int i242 = ~i241 & i236;
        int i243 = state.J0 = i139 | i242;
        state.k1 = i242 ^ i140;
        int i244 = i102 & ~i236;
        state.q0 = i244;
        state.D0 = i102 ^ i244 & i238;
        state.h0 = i244 ^ i240;
        int i245 = i244 | i236;
        state.P = i241 ^ i245 & i238;
        state.e2 = i245 ^ i243;
        state.c1 = i236 & i238 ^ i244;
        state.B0 = i244 ^ i139;
        int i246 = i102 ^ i236;
        state.Q1 = i239 ^ i246 & i238;
        state.d2 = (i139 | i246) ^ i246;
        state.Z1 = i246 ^ i243;
        int i247 = i228 ^ i69 & ~(i225 ^ b1 & (i234 ^ i208)) ^ state.K1;
        state.K1 = i247;
        int w1 = state.w1;
        int i248 = i247 & ~i221;
        int i249 = ~i220 & i247;
        int i250 = i247 & ~i222;
        int i251 = i194 ^ h1 & (i194 ^ w1 & i192) | p;
        int i252 = i192 & ~state.P1;
        int i253 = state.D2;
        int i254 = i253 ^ i252;
        int i255 = i253 ^ i192 & ~state.C2;
        int i256 = i192 & ~state.y0 ^ i235 | p;
        int y2 = state.y2;
        int i257 = i255 ^ (i192 & ~i213 ^ y2) & h1 ^ i256 ^ state.Y;
        state.Y = i257;
        int i258 = i113 & ~i257;
        int i259 = i257 & i131;
        int i260 = i113 & i259;
        int i261 = ~i259;
        int i262 = i131 & i261;
        state.D2 = i262;
        int i263 = ~i262;
        int i264 = state.G2 = i131 ^ i113 & i263;
        int i265 = i221 ^ (i247 | i262 ^ i113) ^ (i183 | i262 ^ i258 ^ i249) | i58;
        int i266 = state.U1 = i262 ^ i220;
        int i267 = i183 | i259;
        int i268 = i131 ^ i113 & i261;
        int i269 = i247 & i268;
        int i270 = i257 | i131;
        int i271 = i113 & ~i270;
        int i272 = state.h1 = i259 ^ i271 ^ i247;
        int i273 = state.C2 = i268 ^ (i247 | i270);
        int i274 = i271 ^ i131;
        int i275 = ~i131;
        int i276 = i113 & (i275 & i257);
        state.u1 = i276;
        int i277 = ~i58;
        // N0 and R1 are assigned inside this expression before f0 is replaced. The trailing ^ f0
        // uses the local copy of f0 taken on entry, so the new f0 is the old one XORed with the
        // mixed terms.
        int i278 = (state.N0 = i272 ^ ((state.R1 = i270 ^ i276) ^ i247 & ~(i262 ^ i276)) & i185)
                ^ (i113 ^ i247 & i276 ^ (i183 | i274 ^ i248)) & i277 ^ f0;
        state.f0 = i278;
        int i279 = i257 ^ i131;
        int i280 = state.c2 = (state.y0 = i273 ^ (i264 ^ i247 & (i279 ^ i260)) & i185)
                ^ (i270 ^ i247 & i263 ^ (i183 | i274 ^ i250) | i58) ^ i69;
        int i281 = state.H1 = (state.m0 = i279 ^ i113 & i257) ^ i269 ^ (i183 | i276 ^ i247 & (i279 ^ i258)) ^ i265 ^ h1;
        state.v = i270 ^ i113 ^ i247 ^ i267
                ^ (i266 ^ i247 & (i279 ^ i113 & ~(i270 & i275)) ^ (i183 | i270 ^ i113 & ~i279)) & i277 ^ i151;
        int i282 = i204 ^ d0 & ~i215;
        int i283 = a2 ^ (i192 | i202);
        int i284 = state.k = i209 ^ b1 & ~(i283 ^ i232) ^ i69 & ~(i283 ^ state.W1 ^ i227) ^ k;
        int i285 = i214 ^ h1 & ~(state.A2 & i192) ^ (i254 ^ h1 & (i192 | state.I2)) & ~p ^ state.c0;
        state.c0 = i285;
        int i286 = i285 & i102;
        int i287 = ~i285;
        int i288 = i103 & i287;
        int i289 = ~(i106 & i107);
        int i290 = state.B2 ^ i192 ^ i233 ^ i231 ^ state.G;
        state.G = i290;
        int i291 = ~i290;
        int i292 = i39 & i291;
        int i293 = ~i83;
        int i294 = i290 & i39;
        state.B2 = i294;
        int i295 = i39 | i290;
        int i296 = i149 & (i295 ^ i83);
        int i297 = i290 & i143;
        int i298 = ~i294;
        int i299 = i83 | i290;
        int i300 = i149 & ~(i297 & i293);
        int i301 = y2 ^ i192 & state.v2 ^ h1 & ~(i212 ^ (i192 | state.H2)) ^ i251 ^ state.C;
        state.C = i301;
        int i302 = i301 ^ i188;
        state.w1 = i302;
        int i303 = i188 & i191;
        int i304 = i295 & i291;
        int i305 = i294 & i293;
        int i306 = i188 ^ i303;
        int i307 = i302 ^ i41 ^ i114;
        int i308 = ~i302 & i114;
        int i309 = i41 | i302;
        int i310 = i301 & i188;
        int i311 = i41 | i310;
        int i312 = i310 & i191;
        int i313 = ~i114;
        int i314 = ~(i301 ^ i41) & i114;
        int i315 = ~i301 & i188;
        state.q1 = i315;
        int i316 = state.E2 = i301 ^ i315 & i191;
        int i317 = i315 ^ i303;
        state.t2 = i317 ^ i114 & (i315 ^ i312) ^ i236 & (i317 ^ i114 & i315);
        int i318 = ~(i41 | i301) & i114;
        int i319 = i236 & (i306 ^ i318);
        int i320 = i301 & i191;
        state.y2 = i302 ^ i309 & i313 ^ i236 & (i315 ^ i320 ^ i318);
        int i321 = ~i188;
        int i322 = i301 & i321;
        int i323 = i322 ^ i322 & i191;
        int i324 = i323 ^ i302 & i313;
        state.F2 = i310 ^ i311 ^ i308 ^ i236 & ~i324;
        state.b2 = i322 ^ i312 ^ i314 ^ i236 & i324;
        int i325 = i301 | i188;
        int i326 = i41 | i325 & i321;
        int i327 = state.v2 = i189 ^ ~(i315 ^ i326) & i114;
        state.K0 = i302 ^ i114 & (i188 ^ i326) ^ i236 & ~i320;
        state.Q = i307 ^ i236 & ~(i188 ^ ~i325 & i114);
        int i328 = i301 ^ i320;
        state.H2 = i328;
        state.h = i327 ^ i236 & (i316 ^ i114 & ~i328);
        state.C1 = i328 ^ i114 & i323 ^ i319;
        int i329 = i282 ^ b1 & ~(m1 ^ i205 & i196 ^ i217) ^ i210 ^ state.i;
        state.i = i329;
        int i330 = i329 & i39;
        int i331 = i290 ^ i330;
        int i332 = i149 & ~(i331 ^ i299);
        int i333 = i149 & ~(~i295 & i329 ^ i304 ^ i305);
        int i334 = state.q2 = i39 ^ i329;
        int i335 = i290 & i298;
        int i336 = i290 & i293;
        int i337 = ~i304 & i329;
        int i338 = i39 ^ i337;
        int i339 = i331 ^ i338 & i293 ^ i300;
        state.a2 = i339;
        int i340 = i294 ^ i329 & i294;
        int i341 = state.c = i297 ^ i329 & i298;
        int i342 = state.m1 = i329 ^ (i83 | i39 ^ i329 & i291);
        int i343 = i149 & ((state.E1 = i294 ^ i330) ^ i305);
        int i344 = state.p1 = i338 ^ (i337 ^ i290 | i83) ^ i332;
        int i345 = i329 & i297;
        int i346 = state.W1 = i39 ^ i345;
        int i347 = i290 ^ i329 & i292;
        state.p2 = i347;
        int i348 = (state.z1 = i334 ^ i347 & i293) ^ i296;
        int i349 = state.V = i347 ^ i329 & i295 & i293;
        int i350 = ~i190;
        state.I1 = i344 ^ (i349 ^ i343) & i350 ^ i158;
        int i351 = (state.x2 = (i342 ^ i149 & ~(i346 ^ (i297 ^ i329) & i293)) & i190 ^ i339) ^ state.B;
        state.B = i351;
        int i352 = i348 ^ (i190 | i340 ^ i149 & ((state.F0 = i294 ^ i345) ^ i336)) ^ u0;
        state.u0 = i352;
        int i353 = ~i278;
        int i354 = state.u2 = i352 & i353;
        state.A = i278 | i352;
        state.V1 = i354;
        state.F = (state.x1 = i339 ^ ((state.I0 = i341 ^ (i39 ^ i329 & ~i335 | i83)) ^ i333 | i190)) ^ i194;
        int i355 = state.Y0 ^ s & ~(i59 ^ i65) ^ state.M1 ^ i193 ^ state.R;
        state.R = i355;
        int t1 = state.t1;
        int i356 = ~i355;
        int i357 = state.r2 ^ t1 & i356;
        int z0 = state.z0;
        int i358 = i285 & i289;
        int i359 = i357 ^ j11 & ~(state.k2 ^ (z0 | i355)) ^ state.U;
        state.U = i359;
        int i360 = i359 & i107;
        int i361 = i103 ^ i360;
        int i362 = i285 & i361;
        int i363 = i361 & i287;
        int i364 = i359 & i103;
        int i365 = i285 & ~(i106 ^ i360);
        int i366 = i359 & i104;
        int i367 = i106 ^ i366;
        int i368 = ~i109 & i359;
        int i369 = i109 ^ i368;
        // s is rewritten here; its entry value was read into the local s near the top. k2 is built
        // from the new s, and the old k2 was used a few lines up in i359.
        int i370 = state.k2 = (state.s = i369 ^ i285) ^ (i367 ^ (i285 | i27 ^ i360) | i190);
        int i371 = state.Y0 = i112 ^ i289 & i359 ^ i285 & ~i369;
        int i372 = i109 ^ i359 & i109;
        int i373 = ~i106 & i359;
        state.z2 = i368;
        int i374 = ((state.M1 = i368 ^ i285 & ~(i106 ^ i364)) ^ (i102 ^ i366 ^ i365 | i190)) & i293;
        int i375 = state.A2 = i372 ^ i358 ^ (i190 | i368 ^ i288);
        int i376 = i359 & i111;
        int i377 = i105 ^ i376;
        int i378 = i285 & (i27 ^ i364);
        int i379 = state.r2 = i367 ^ i378 ^ (i372 ^ i286 | i190) ^ i374 ^ j11;
        state.I2 = i351 | i379;
        state.p0 = i379 ^ i351;
        int i380 = state.P1 = (state.y1 = i106 ^ i359 & i27) ^ i378;
        state.j = i375 ^ ((state.m2 = (state.W0 = i359 & i108) ^ i285 & i373) ^ (i363 ^ i377) & i350 | i83) ^ j;
        state.j0 = (state.t1 = (state.z0 = i371 ^ (i190 | i359 & i287)) ^ (i285 & ~i377 ^ (i27 ^ i376 ^ i362) & i350) & i293) ^ j0;
        int i381 = i172 & i182;
        int i382 = i172 & i144;
        int i383 = i172 & i174;
        int i384 = i176 ^ i381;
        int i385 = i144 ^ i173;
        int i386 = i142 ^ i381;
        int i387 = i142 ^ i383;
        int i388 = i145 ^ i382;
        int i389 = i144 ^ i179;
        // l1 is written inside the expression, and l becomes the old l, taken from the local, XOR
        // the new l1.
        state.l = (state.l1 = i370 ^ (i83 | i380 ^ ((state.X1 = i112 ^ i373) ^ i365) & i350)) ^ l;
        int i390 = i355 | state.n2;
        // n2 was read into i390 in the previous statement and is replaced here. E0 next uses its
        // own old value in the same read-then-replace order.
        int i391 = state.n2 = state.r1 ^ i390;
        state.E0 = j11 & (i355 | state.E0);
        int i392 = state.s2 & i356;
        // The old s2 was read into i392 before this nested write. e0 then becomes its own old
        // value XOR the new s2.
        int i393 = (state.s2 = i391 ^ j11 & ~(state.S0 ^ i392)) ^ state.e0;
        state.e0 = i393;
        state.f1 = i142 ^ i172 ^ ~i384 & i393;
        state.a1 = i384 ^ i393 & i39 | i96;
        int i394 = ~i96;
        state.s0 = (state.L = ~i386 & i393 ^ i385 ^ (i178 ^ ~i175 & i393 | i96) ^ (i290 | (i177 ^ i393 & i148) & i394) ^ i123)
                & ~i281;
        int i395 = i393 & i183;
        state.e1 = i395;
        int i396 = state.Y1 = i113 & i395;
        state.l2 = i395 ^ i186 ^ i141 & ~(i183 ^ i113 & i393);
        int i397 = ~i393;
        state.x0 = i284 | i396 ^ i393 ^ i141 & i397;
        state.h2 = i113 & i397;
        int i398 = i387 ^ i393 ^ (i39 ^ ~i184 & i393) & i394 ^ (i388 ^ i382 & i393 ^ (i184 ^ ~i142 & i393 | i96)) & i291
                ^ state.t;
        state.t = i398;
        state.t0 = i398 & i351;
        state.g1 = (state.n = i398 & i353) & i351;
        int i399 = i172 & i146 ^ i142 ^ (i141 ^ i383) & i393 ^ (i389 ^ ~i179 & i393) & i394
                ^ (i385 ^ i393 & i173 ^ (i181 ^ i393 & i141) & i394 | i290) ^ b1;
        state.b = i399;
        int i400 = state.A1 = i280 & i399;
        int i401 = i280 & ~i399;
        // J2 = b ^ i401 equals b | c2, because i401 = c2 & ~b shares no bits with b. o0 and G1
        // both receive i401, and both were read earlier in this call.
        state.J2 = i399 ^ i401;
        state.o0 = i401;
        state.O1 = i400;
        state.G1 = i401;
        int i402 = i183 & i397;
        state.R0 = i402;
        state.S1 = i141 & i402;
        // Last write. Nothing is returned, so everything a call produces is in the fields updated
        // above.
        state.M0 = i402 | i393;
    }

    /**
     * Loops until it returns a response or throws. Each pass sends the request with conditional
     * headers built from the cache entry. It then either returns, or counts the failure on the
     * retry policy and goes round again. A 304 returns cached data merged with the new headers,
     * and a 2xx returns the body it read. Timeouts, 401/403 and failed body reads retry while the
     * policy's count allows; other bad statuses throw at once.
     */
    @Override
    public final yr1 performFetch(bs1 bs) {
        try {
            // url is used only in log messages. policy is mutated on every retry, so its timeout
            // and count stay changed on the request object after this method ends.
            String url = bs.c;
            bj1 policy = bs.l;
            Comparator comparator = String.CASE_INSENSITIVE_ORDER;
            // Taken once, outside the loop, so the logged lifetime covers all retries and not just
            // the last attempt.
            long startTime = SystemClock.elapsedRealtime();
            while (true) {
                ec0 response = null;
                List headers = null;
                byte[] body = null;
                try {
                    tr1 cacheEntry = bs.j;
                    Map requestHeaders;
                    // Without a cache entry, no conditional headers are sent.
                    if (cacheEntry == null) {
                        requestHeaders = Collections.EMPTY_MAP;
                    } else {
                        HashMap cacheHeaders = new HashMap<>();
                        String etag = cacheEntry.b;
                        // The cache entry's etag goes out as If-None-Match, which lets the server
                        // answer 304.
                        if (etag != null) {
                            cacheHeaders.put("If-None-Match", etag);
                        }
                        long lastModified = cacheEntry.d;
                        // Zero or a negative value sends no If-Modified-Since. The date is written
                        // in HTTP-date form in GMT with Locale.US, so weekday and month names are
                        // English whatever the device locale.
                        if (lastModified > 0L) {
                            DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                            format.setTimeZone(TimeZone.getTimeZone("GMT"));
                            cacheHeaders.put("If-Modified-Since", format.format(new Date(lastModified)));
                        }
                        requestHeaders = cacheHeaders;
                    }
                    // Performs the request. An IOException here leaves response null, and the
                    // IOException handler then throws zzatx without retrying.
                    response = dd1.l(bs, requestHeaders);
                    int a = response.a;
                    // response.c must be an ArrayList. The unmodifiable wrapper forbids adds,
                    // which is why the 304 path copies it before merging.
                    headers = Collections.unmodifiableList((ArrayList) response.c);
                    if (a == 304) {
                        SystemClock.elapsedRealtime();
                        tr1 j = bs.j;
                        // With no cache entry to fill from, a 304 returns no body and only the
                        // response headers.
                        if (j == null) {
                            return new yr1(304, null, true, headers);
                        }
                        // Names are compared case-insensitively, so a fresh "content-type" keeps a
                        // cached "Content-Type" out. Example: response headers {Date} and cached
                        // {date, ETag} give {Date, ETag}.
                        TreeSet treeSet = new TreeSet(comparator);
                        if (!headers.isEmpty()) {
                            Iterator it = headers.iterator();
                            while (it.hasNext()) {
                                vr1 header = (vr1) it.next();
                                treeSet.add(header.a);
                            }
                        }
                        headers = new ArrayList(headers);
                        // The cached list h is preferred. The map g is used only when h is null,
                        // and a non-null but empty h adds nothing.
                        List cachedHeaders = j.h;
                        if (cachedHeaders != null) {
                            if (!cachedHeaders.isEmpty()) {
                                Iterator it2 = j.h.iterator();
                                while (it2.hasNext()) {
                                    vr1 header = (vr1) it2.next();
                                    if (!treeSet.contains(header.a)) {
                                        headers.add(header);
                                    }
                                }
                            }
                        } else if (!j.g.isEmpty()) {
                            // Map entries become vr1 headers, again skipping names the response
                            // already carries.
                            Iterator it3 = j.g.entrySet().iterator();
                            while (it3.hasNext()) {
                                Map.Entry entry = (Map.Entry) it3.next();
                                if (!treeSet.contains(entry.getKey())) {
                                    headers.add(new vr1((String) entry.getKey(), (String) entry.getValue()));
                                }
                            }
                        }
                        // Returns the cached body j.a with the merged headers and the not-modified
                        // flag set.
                        return new yr1(304, j.a, true, headers);
                    }
                    // A null body stream gives an empty array, so body is never null once this
                    // point is passed.
                    ls1 content = (ls1) response.d_3;
                    if (content != null) {
                        int length = response.b;
                        hs1 pool = (hs1) this.target;
                        // Copies the stream through a 1024-byte buffer borrowed from the pool into
                        // an os1 sized from response.b. Both the success and the failure path
                        // close the stream, return the buffer to the pool and close the output. A
                        // failure to close the stream is only logged.
                        os1 out = new os1(pool, length);
                        byte[] buffer = null;
                        byte[] byteArray;
                        try {
                            buffer = pool.f(1024);
                            for (;;) {
                                int read = content.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                out.write(buffer, 0, read);
                            }
                            byteArray = out.toByteArray();
                        } catch (Throwable th) {
                            // On the failure path, the same cleanup runs and then the original
                            // error is rethrown; a close failure is logged and does not replace
                            // that error.
                            try {
                                content.close();
                            } catch (IOException closeError) {
                                gs1.a("Error occurred when closing InputStream");
                            }
                            pool.j(buffer);
                            out.close();
                            throw th;
                        }
                        try {
                            content.close();
                        } catch (IOException closeError) {
                            gs1.a("Error occurred when closing InputStream");
                        }
                        pool.j(buffer);
                        out.close();
                        body = byteArray;
                    } else {
                        body = new byte[0];
                    }
                    // Logs every response when gs1.a is set, and otherwise only slow ones: those
                    // over 3000 ms since the first attempt.
                    long lifetime = SystemClock.elapsedRealtime() - startTime;
                    if (gs1.a || lifetime > 3000L) {
                        gs1.b("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                                new Object[]{bs, lifetime, body != null ? body.length : "null", a, policy.b});
                    }
                    // Any status outside 200..299, including 3xx other than 304, becomes an
                    // IOException. The IOException clause below handles it, and by then body is
                    // already set.
                    if (a < 200 || a > 299) {
                        throw new IOException();
                    }
                    SystemClock.elapsedRealtime();
                    return new yr1(a, body, false, headers);
                } catch (SocketTimeoutException e) {
                    // This clause comes before the IOException clause, which would otherwise catch
                    // it as a subclass. It counts the attempt and doubles the timeout. Starting
                    // from count 0 and timeout 2500, the first timeout leaves count 1 and timeout
                    // 5000 and retries. The next timeout raises the count to 2 and throws zzaui
                    // after logging the give-up.
                    zzauj error = new zzaui();
                    String str = "socket";
                    int timeout = policy.a;
                    try {
                        int attempts = ++policy.b;
                        // Adds the timeout to itself, so each retry waits twice as long as the
                        // attempt before it.
                        policy.a = (int) (float) timeout + timeout;
                        if (attempts > 1) {
                            throw error;
                        }
                    } catch (zzauj e2) {
                        // The logged timeout is the one in force for the failed attempt, not the
                        // doubled value.
                        bs.a(new StringBuilder(str).append("-timeout-giveup [timeout=").append(timeout).append("]").toString());
                        throw e2;
                    }
                    bs.a(new StringBuilder(str).append("-retry [timeout=").append(timeout).append("]").toString());
                } catch (MalformedURLException e3) {
                    // A malformed URL is logged and yields null instead of a response, with no
                    // retry.
                    f91.k("Bad URL ".concat(String.valueOf(url)), e3);
                    return null;
                } catch (IOException e4) {
                    // No response at all means the request itself failed, so the error is wrapped
                    // and thrown without a retry.
                    if (response == null) {
                        throw new zzatx(e4);
                    }
                    int statusCode = response.a;
                    gs1.c("Unexpected response code %d for %s", new Object[]{statusCode, url});
                    // body is set whenever the status check above threw, so this branch handles
                    // bad statuses. body stays null only when reading the stream failed, and that
                    // case goes to the network retry below.
                    if (body != null) {
                        List responseHeaders = Collections.unmodifiableList((ArrayList) response.c);
                        SystemClock.elapsedRealtime();
                        if (responseHeaders != null) {
                            TreeMap treeMap = new TreeMap(comparator);
                            Iterator it4 = responseHeaders.iterator();
                            while (it4.hasNext()) {
                                vr1 header = (vr1) it4.next();
                                treeMap.put(header.a, header.b);
                            }
                        }
                        headers = Collections.unmodifiableList(responseHeaders);
                        // 401 and 403 retry under the same policy as timeouts. Other 4xx statuses
                        // throw zzatn, and any other status throws zzauh, both at once. Example:
                        // 404 gives zzatn and 503 gives zzauh.
                        if (statusCode != 401 && statusCode != 403) {
                            if (statusCode >= 400 && statusCode <= 499) {
                                throw new zzatn();
                            }
                            throw new zzauh();
                        }
                        zzauj error = new zzati();
                        String str2 = "auth";
                        int timeout = policy.a;
                        try {
                            int attempts = ++policy.b;
                            policy.a = (int) (float) timeout + timeout;
                            if (attempts > 1) {
                                throw error;
                            }
                        } catch (zzauj e5) {
                            bs.a(new StringBuilder(str2).append("-timeout-giveup [timeout=").append(timeout).append("]").toString());
                            throw e5;
                        }
                        bs.a(new StringBuilder(str2).append("-retry [timeout=").append(timeout).append("]").toString());
                    } else {
                        zzauj error = new zzatv();
                        String str3 = "network";
                        int timeout = policy.a;
                        try {
                            int attempts = ++policy.b;
                            policy.a = (int) (float) timeout + timeout;
                            if (attempts > 1) {
                                throw error;
                            }
                        } catch (zzauj e6) {
                            bs.a(new StringBuilder(str3).append("-timeout-giveup [timeout=").append(timeout).append("]").toString());
                            throw e6;
                        }
                        bs.a(new StringBuilder(str3).append("-retry [timeout=").append(timeout).append("]").toString());
                    }
                }
            }
        } catch (Throwable th5) {
            // Rethrows through rethrow$, so the checked retry exceptions leave this method
            // unwrapped.
            throw rethrow$(th5);
        }
    }

    /**
     * Passes the result of an external-offer flow to the activity's ResultReceiver, then finishes
     * the activity whether or not a receiver is set.
     */
    @Override
    public final void handleBillingResult(Object object) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) target;
        j1 result = (j1) object;
        Intent intent = result.b;
        // The billing response code is derived from the returned intent, which may be null; in
        // that case the receiver gets null extras.
        int responseCode = td2.f(intent, "ProxyBillingActivityV2").getResponseCode();
        ResultReceiver resultReceiver = proxyBillingActivityV2.A;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int i = result.a;
        // Logs unless the activity result was Activity.RESULT_OK (-1) and the billing code is 0.
        // For example, result -1 with code 1 is logged, and so is result 0 with code 0.
        if (i != -1 || responseCode != 0) {
            td2.i("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + i + " and billing's responseCode: " + responseCode);
        }
        proxyBillingActivityV2.finish();
    }

    /**
     * Lists the two WebView boundary features this listener implements. The array-buffer feature
     * matches the payload type 1 branch in onPostMessage.
     */
    @Override
    public final String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public final void logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * The layout params must be qk0, a MarginLayoutParams. For example, decorated top 40 with
     * topMargin 8 gives 32. Together with getDecoratedEnd, this measures a child on the vertical
     * axis with its margins included.
     */
    @Override
    public final int getDecoratedStart(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (qk0) view.getLayoutParams();
        return ((RecyclerView.LayoutManager) target).getDecoratedTop(view) - layoutParams.topMargin;
    }

    /**
     * Failure side of the callbacks whose success side is dispatchCallback; each kind here matches
     * the same kind there.
     */
    @Override
    public final void handleFailure(Throwable obj) {
        switch (kind) {
            // Records a failure event with the error message and the current retry count. It then
            // schedules another initialization only when flag lb is on, C holds no recorded
            // success, and the counter is below mb. getAndIncrement runs last in the && chain, so
            // the counter only advances when the first two checks pass. With mb = 2, counts 0 and
            // 1 retry and count 2 stops.
            case 12: {
                yv4.B.h.d("SignalGeneratorImpl.initializeWebViewForSignalCollection", obj);
                mo1 generator = (mo1) this.target;
                AtomicInteger atomicInteger = generator.D;
                BaseTask.P(generator.l, "sgf", new Pair[]{new Pair<>("sgf_reason", obj.getMessage()), new Pair<>("se", "query_g"), new Pair<>("ad_format", "BANNER"), new Pair<>("rtype", "6"), new Pair<>("scar", "true"), new Pair<>("sgi_rn", Integer.toString(atomicInteger.get()))});
                int level = w03.b;
                w03.g("Failed to initialize webview for loading SDKCore. ", obj);
                if (((Boolean) ew1.e.c.a(b42.lb)).booleanValue() && !generator.C.get() && atomicInteger.getAndIncrement() < ((Integer) ew1.e.c.a(b42.mb)).intValue()) {
                    generator.Q3();
                }
                return;
            }
            // Passes false to the same D method that dispatchCallback calls with true on success.
            case 23:
                ((fr2) this.target).f.D(false);
                return;
            // Failures for this kind are dropped.
            case 27:
                return;
            default: {
                // When flag l7 is on and the error message matches s33.h, the first captured group
                // is parsed as an int and stored in limits.b under lock g. dispatchCallback takes
                // the same lock when it writes b.
                if (((Boolean) ew1.e.c.a(b42.l7)).booleanValue()) {
                    String message = obj.getMessage();
                    Matcher matcher = s33.h.matcher(message);
                    if (matcher.matches()) {
                        String group = matcher.group(1);
                        s33 loader = (s33) this.target;
                        int parseInt = Integer.parseInt(group);
                        b53 limits = loader.e;
                        Object lock = limits.g;
                        synchronized (lock) {
                            limits.b = parseInt;
                        }
                    }
                }
            }
        }
    }

    /**
     * With getEndAfterPadding, this bounds the usable vertical space: from paddingTop down to
     * height minus paddingBottom.
     */
    @Override
    public final int getStartAfterPadding() {
        return ((RecyclerView.LayoutManager) target).getPaddingTop();
    }

    /**
     * Turns a loosely typed parsed value (a Number, Boolean, String, Map or List) into the value
     * field type c calls for. Simple types are checked in a fixed order against FieldType
     * constants through MethodInvoker.b. Enum, reference, list, array and record types are
     * recognised with instanceof, and lists, arrays and records recurse into their elements.
     * Missing or wrongly typed input yields a default instead of throwing; only a type matching no
     * case throws.
     */
    public final Object convertValue(FieldType c, Object obj1) {
        boolean b1 = MethodInvoker.b(c, FieldType.INT);
        // i serves as the integer default, the boolean flag and the loop index of the array and
        // record branches. Every branch that changes it returns, so those loops always start from
        // 0.
        int i = 0;
        List list = null;
        Map map = null;
        Number number = null;
        if (b1) {
            if (obj1 instanceof Number) {
                number = (Number) obj1;
            }
            // Only Number input is used: the string "5" gives 0, and 5.9 truncates to 5 through
            // intValue.
            return number != null ? number.intValue() : i;
        } else if (MethodInvoker.b(c, FieldType.FLOAT)) {
            float f = 0.0F;
            if (obj1 instanceof Number) {
                number = (Number) obj1;
            }
            return number != null ? number.floatValue() : f;
        } else if (MethodInvoker.b(c, FieldType.DOUBLE)) {
            if (obj1 instanceof Number) {
                number = (Number) obj1;
            }
            return number != null ? number.doubleValue() : 0.0;
        } else if (MethodInvoker.b(c, FieldType.LONG)) {
            if (obj1 instanceof Number) {
                number = (Number) obj1;
            }
            return number != null ? number.longValue() : 0L;
        } else if (MethodInvoker.b(c, FieldType.BYTE)) {
            if (obj1 instanceof Number) {
                number = (Number) obj1;
            }
            int value = number != null ? number.intValue() : i;
            // The int-to-byte cast narrows the value, so 300 becomes 44 and 200 becomes -56.
            return (byte) value;
        } else if (MethodInvoker.b(c, FieldType.BOOL)) {
            // A Number counts as true when its int value is nonzero, so 0.5 is false. A Boolean is
            // taken as is, and anything else is false.
            if (obj1 instanceof Number) {
                if (((Number) obj1).intValue() != 0) {
                    i = 1;
                }
            } else if (obj1 instanceof Boolean) {
                i = ((Boolean) obj1).booleanValue() ? 1 : 0;
            }
            return i != 0;
        } else if (MethodInvoker.b(c, FieldType.STRING)) {
            // Falls back to an empty string rather than null.
            return JsonValues.toStringOr(obj1, "");
        } else if (MethodInvoker.b(c, FieldType.VECTOR2)) {
            // A non-map gives the default vector. Inside a map, each missing or non-numeric
            // component keeps the default's value.
            Vector2 defaultValue = new Vector2();
            if (obj1 instanceof Map) {
                map = (Map) obj1;
            }
            if (map == null) {
                return defaultValue;
            } else {
                return new Vector2(JsonValues.toFloat(map.get("x"), defaultValue.x), JsonValues.toFloat(map.get("y"), defaultValue.y));
            }
        } else if (MethodInvoker.b(c, FieldType.VECTOR3)) {
            Vector3 defaultValue = new Vector3();
            if (obj1 instanceof Map) {
                map = (Map) obj1;
            }
            if (map == null) {
                return defaultValue;
            } else {
                return new Vector3(JsonValues.toFloat(map.get("x"), defaultValue.x), JsonValues.toFloat(map.get("y"), defaultValue.y), JsonValues.toFloat(map.get("z"), defaultValue.z));
            }
        } else if (MethodInvoker.b(c, FieldType.GRADIENT)) {
            return readGradient(obj1);
        } else if (MethodInvoker.b(c, FieldType.VECTOR2_INT)) {
            Map map2;
            if (obj1 instanceof Map) {
                map2 = (Map) obj1;
            } else {
                map2 = null;
            }
            // x and y are each 0 unless they are a Number.
            if (map2 == null) {
                return new Vector2Int(0, 0);
            }
            Object xValue = map2.get("x");
            Number xNumber = xValue instanceof Number ? (Number) xValue : null;
            int i2 = xNumber != null ? xNumber.intValue() : 0;
            Object yValue = map2.get("y");
            if (yValue instanceof Number) {
                number = (Number) yValue;
            }
            if (number != null) {
                i = number.intValue();
            }
            return new Vector2Int(i2, i);
        } else if (MethodInvoker.b(c, FieldType.UNSUPPORTED)) {
            return null;
        } else if (MethodInvoker.b(c, FieldType.COLOR)) {
            // A non-map gives an all-zero colour with alpha 0, but a map without "a" gets alpha 1.
            // So {"r":1} yields (1,0,0,1), while a non-map yields (0,0,0,0).
            Color defaultColor = new Color(0.0f, 0.0f, 0.0f, 0.0f);
            if (obj1 instanceof Map) {
                map = (Map) obj1;
            }
            if (map == null) {
                return defaultColor;
            } else {
                return new Color(JsonValues.toFloat(map.get("r"), 0.0f), JsonValues.toFloat(map.get("g"), 0.0f), JsonValues.toFloat(map.get("b"), 0.0f), JsonValues.toFloat(map.get("a"), 1.0f));
            }
        } else if (MethodInvoker.b(c, FieldType.COLOR32)) {
            // Follows the same rules as COLOR, then converts the result through Color32.of.
            Color lg2 = new Color(0.0f, 0.0f, 0.0f, 0.0f);
            if (obj1 instanceof Map) {
                map = (Map) obj1;
            }
            if (map == null) {
                return Color32.of(lg2);
            } else {
                return Color32.of(new Color(JsonValues.toFloat(map.get("r"), 0.0f), JsonValues.toFloat(map.get("g"), 0.0f), JsonValues.toFloat(map.get("b"), 0.0f), JsonValues.toFloat(map.get("a"), 1.0f)));
            }
        } else if (MethodInvoker.b(c, FieldType.QUATERNION)) {
            if (obj1 instanceof Map) {
                map = (Map) obj1;
            }
            if (map == null) {
                // Non-map input gives the identity rotation (0,0,0,1), and a map missing w also
                // gets w = 1.
                return new Quaternion(0.0f, 0.0f, 0.0f, 1.0f);
            } else {
                return new Quaternion(JsonValues.toFloat(map.get("x"), 0.0f), JsonValues.toFloat(map.get("y"), 0.0f), JsonValues.toFloat(map.get("z"), 0.0f), JsonValues.toFloat(map.get("w"), 1.0f));
            }
        } else if (MethodInvoker.b(c, FieldType.RECT)) {
            if (obj1 instanceof Map) {
                map = (Map) obj1;
            }
            if (map == null) {
                // Non-map input gives an empty rectangle at the origin; each missing key in a map
                // reads as 0.
                return new Rect2(0.0f, 0.0f, 0.0f, 0.0f);
            } else {
                return new Rect2(JsonValues.toFloat(map.get("x"), 0.0f), JsonValues.toFloat(map.get("y"), 0.0f), JsonValues.toFloat(map.get("width"), 0.0f), JsonValues.toFloat(map.get("height"), 0.0f));
            }
        } else if (MethodInvoker.b(c, FieldType.BOUNDS)) {
            // The input is ignored; the result is always built from two fresh Vector3 values.
            return new Bounds(new Vector3(), new Vector3());
        } else if (MethodInvoker.b(c, FieldType.CURVE)) {
            // Unrecognised input yields an empty curve rather than null.
            return readCurve(obj1);
        } else if (MethodInvoker.b(c, FieldType.PADDING)) {
            return JsonValues.toPadding(obj1);
        } else if (MethodInvoker.b(c, FieldType.EVENT)) {
            // Builds the event's listener from the input through MeasurementServiceBase.readCalls,
            // passing this instance along.
            ValueEvent wrapper = new ValueEvent();
            wrapper.listener = MeasurementServiceBase.readCalls(obj1, this);
            return wrapper;
        } else if (MethodInvoker.b(c, FieldType.LAYER_MASK)) {
            Map map3;
            Object obj2;
            if (obj1 instanceof Map) {
                map3 = (Map) obj1;
            } else {
                map3 = null;
            }
            if (map3 != null) {
                // Reads the m_Bits entry. A non-map, a missing key or a non-numeric value gives
                // mask 0.
                obj2 = map3.get("m_Bits");
            } else {
                obj2 = null;
            }
            if (obj2 instanceof Number) {
                number = (Number) obj2;
            }
            if (number != null) {
                i = number.intValue();
            }
            return new LayerMask(i);
        } else if (c instanceof EnumType) {
            // The enum value comes from the type's fromValue function, applied to the input's int
            // value, or to 0 when the input is not a Number.
            Function1 factory = ((EnumType) c).fromValue;
            if (obj1 instanceof Number) {
                number = (Number) obj1;
            }
            if (number != null) {
                i = number.intValue();
            }
            return factory.invoke(i);
        } else if (c instanceof ComponentTypeRef) {
            // First resolves {"$": id} or {"@": path}. A null resolution is returned as null.
            Object obj2 = resolveReference(obj1);
            if (obj2 != null) {
                KClass type = ((ComponentTypeRef) c).componentType;
                // An object that is not already of the wanted type is adapted. A GameObject is
                // searched for the component. A Component yields its GameObject when GameObject
                // itself is wanted, and otherwise a component of the wanted type on the same
                // GameObject. Anything else gives null.
                if (!type.isInstance(obj2)) {
                    if (obj2 instanceof GameObject) {
                        return ((GameObject) obj2).findComponent(type);
                    }
                    if (obj2 instanceof Component) {
                        if (ClassRefs.of(GameObject.class).equals(type)) {
                            return ((Component) obj2).getGameObject();
                        }
                        return ((Component) obj2).getGameObject().findComponent(type);
                    }
                    return null;
                }
            }
            return obj2;
        }
        // Shared empty fallback for the list and array branches when the input is not a List.
        List emptyList = Collections.emptyList();
        if (c instanceof ListFieldType) {
            ListFieldType listType = (ListFieldType) c;
            // The list factory must return an ArrayList. Each element is converted recursively
            // with the element type, so nested lists and records follow the same rules.
            Object invoke = listType.factory.invoke();
            ArrayList list3 = (ArrayList) invoke;
            if (obj1 instanceof List) {
                list = (List) obj1;
            }
            // A non-list input walks the empty list, so the factory's list comes back empty.
            Iterator it = (list != null ? list : emptyList).iterator();
            while (it.hasNext()) {
                list3.add(convertValue(listType.elementType, it.next()));
            }
            return list3;
        } else if (c instanceof FieldMapper) {
            if (obj1 instanceof List) {
                list = (List) obj1;
            }
            if (list != null) {
                emptyList = list;
            }
            FieldMapper arrayType = (FieldMapper) c;
            // The array is created at the input's length and filled by reflection. For example,
            // [1, 2.7] with INT elements stores 1 and 2.
            Object invoke2 = arrayType.arrayFactory.invoke(emptyList.size());
            int size = ((Collection) emptyList).size();
            while (i < size) {
                Array.set(invoke2, i, convertValue(arrayType.elementType, emptyList.get(i)));
                i = i + 1;
            }
            return invoke2;
        } else if (!(c instanceof RecordType)) {
            // A field type that matches none of the cases above is rejected with Kotlin's
            // when-exhaustiveness exception.
            throw new NoWhenBranchMatchedException();
        }
        // The record starts as the factory made it, and only fields whose key is present in the
        // map are set. Absent keys keep the factory's values, and a non-map input returns the
        // record untouched.
        Object invoke3 = ((RecordType) c).factory.invoke();
        Record adapter = (Record) invoke3;
        if (obj1 instanceof Map) {
            map = (Map) obj1;
        }
        if (map != null) {
            FieldInfo[] fields = adapter.fields();
            int length = fields.length;
            while (i < length) {
                FieldInfo field = fields[i];
                // containsKey decides, not a null check, so a key present with a null value is
                // still converted and set.
                if (map.containsKey(field.key)) {
                    field.setter.invoke(adapter, convertValue(field.valueType, map.get(field.key)));
                }
                i = i + 1;
            }
        }
        return adapter;
    }

    /**
     * Passes q.a() to the lc2 target. A RemoteException from that call is logged and swallowed, so
     * the caller is not told of the failure.
     */
    @Override
    public final void sendRequest(q1 q) {
        try {
            ((lc2) target).f(q.a());
        } catch (RemoteException e) {
            w03.g("", e);
        }
    }

    /** A Gradient field in Unity's serialized form (see {@link ColorGradient#fromJson}). */
    private static ColorGradient readGradient(Object json) {
        return ColorGradient.fromJson(json);
    }

    /**
     * An AnimationCurve field in Unity's form {m_Curve:[{time,value,inSlope,outSlope}],
     * m_PreInfinity, m_PostInfinity}; anything else gives an empty curve.
     */
    private static AnimationTrack readCurve(Object json) {
        // Unrecognised input returns a fresh, empty curve rather than null.
        AnimationTrack curve = new AnimationTrack();
        if (!(json instanceof Map)) {
            return curve;
        }
        Map map = (Map) json;
        curve.preWrap = JsonValues.toInt(2, map.get("m_PreInfinity"));
        curve.postWrap = JsonValues.toInt(2, map.get("m_PostInfinity"));
        Object keys = map.get("m_Curve");
        if (keys instanceof List) {
            // Entries that are not maps are skipped; the rest become keyframes in list order.
            for (Object k : (List) keys) {
                if (k instanceof Map) {
                    Map key = (Map) k;
                    Keyframe keyframe = new Keyframe(JsonValues.toFloat(key.get("time"), 0f), JsonValues.toFloat(key.get("value"), 0f),
                            JsonValues.toFloat(key.get("inSlope"), 0f), JsonValues.toFloat(key.get("outSlope"), 0f));
                    keyframe.tangentMode = JsonValues.toInt(0, key.get("tangentMode"));
                    keyframe.weightedMode = JsonValues.toInt(0, key.get("weightedMode"));
                    // Weights absent from the map keep the values the Keyframe constructor gave.
                    keyframe.inWeight = JsonValues.toFloat(key.get("inWeight"), keyframe.inWeight);
                    keyframe.outWeight = JsonValues.toFloat(key.get("outWeight"), keyframe.outWeight);
                    curve.addKeyframe(keyframe);
                }
            }
        }
        return curve;
    }

    /**
     * Resolves references written as maps, where "$" takes priority over "@". Any other input
     * gives null.
     */
    public final Object resolveReference(Object value) {
        Map map;
        if (value instanceof Map) {
            map = (Map) value;
        } else {
            map = null;
        }
        if (map != null) {
            Object id = map.get("$");
            if (id != null) {
                // For this role, target must be the id-to-object HashMap, and the "$" value must
                // be a String. An unknown id gives null.
                return ((HashMap) target).get((String) id);
            }
            // Only a String "@" value is used: {"@":"a/b"} goes to AssetLoader.getSubAsset, while
            // {} or {"@":5} gives null.
            Object path = map.get("@");
            String key;
            if (path instanceof String) {
                key = (String) path;
            } else {
                key = null;
            }
            if (key != null) {
                return AssetLoader.getSubAsset(key);
            }
        }
        return null;
    }

    @Override
    public final int getDecoratedEnd(View v) {
        ViewGroup.MarginLayoutParams layoutParams = (qk0) v.getLayoutParams();
        // Mirrors getDecoratedStart: decorated bottom plus bottomMargin, so 120 + 8 gives 128.
        return ((RecyclerView.LayoutManager) target).getDecoratedBottom(v) + layoutParams.bottomMargin;
    }

    @Override
    public final Task zza() {
        d82 helper = (d82) target;
        // Calls a(1) on the helper before reading the TaskCompletionSource from d, then passes the
        // helper's a and that source to d82.e to get the returned task.
        helper.a(1);
        TaskCompletionSource source = (TaskCompletionSource) helper.d.get();
        return d82.e(helper.a, source);
    }

    /**
     * Success side of the kinds that handleFailure handles.
     */
    @Override
    public final void dispatchCallback(Object object) {
        switch (kind) {
            case 12: {
                rx1 result = (rx1) object;
                int level = w03.b;
                w03.d("Initialized webview successfully for SDKCore.");
                // With flag lb on, records a success event with the current counter value and sets
                // C, which stops handleFailure from scheduling further retries.
                if (((Boolean) ew1.e.c.a(b42.lb)).booleanValue()) {
                    Pair[] pairs = new Pair[5];
                    mo1 generator = (mo1) this.target;
                    pairs[0] = new Pair<>("se", "query_g");
                    pairs[1] = new Pair<>("ad_format", "BANNER");
                    pairs[2] = new Pair<>("rtype", "6");
                    pairs[3] = new Pair<>("scar", "true");
                    pairs[4] = new Pair<>("sgi_rn", Integer.toString(generator.D.get()));
                    BaseTask.P(generator.l, "sgs", pairs);
                    generator.C.set(true);
                }
                return;
            }
            case 23: {
                if2 result = (if2) object;
                ((fr2) this.target).f.D(true);
                return;
            }
            // Sends the message map stored by the (az2, Map) constructor to the rk2 argument.
            case 27:
                ((rk2) object).b("sendMessageToNativeJs", (Map) target);
                return;
            // With flag l7 on, copies two limits from the response into loader.e: f goes into b
            // under lock g, and g goes into c under lock h. handleFailure writes b under the same
            // lock g.
            default: {
                jf3 response = (jf3) object;
                if (((Boolean) ew1.e.c.a(b42.l7)).booleanValue()) {
                    s33 loader = (s33) target;
                    df3 limits = (df3) response.b.c;
                    b53 b53 = loader.e;
                    int i2 = limits.f;
                    synchronized (b53.g) {
                        b53.b = i2;
                    }
                    b53 b532 = loader.e;
                    long i3 = limits.g;
                    Object lock = b532.h;
                    synchronized (lock) {
                        b532.c = i3;
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void handleEvent(Object object) {
        switch (kind) {
            case 19: {
                ma2 engine = (ma2) object;
                w03.a("Releasing engine reference.");
                ((ka2) target).e.j();
                break;
            }
            case 20:
                ((ji2) target).a((ma2) object);
                break;
            // Builds error code 12 from the target's message, falling back to a fixed text when
            // the message is null.
            case 24: {
                rs2 rs = (rs2) object;
                String message = ((zzdoy) target).getMessage();
                String str = message == null ? "Internal show error." : message;
                rs.b(sf4.E(12, str, null));
                break;
            }
            // Other kinds pass the stored if2 target to the event's o0.
            default:
                ((qt2) object).o0((if2) target);
                break;
        }
    }

    /**
     * Copies a finished Task into a TaskCompletionSource. The trySet calls leave an already
     * completed source unchanged instead of throwing.
     */
    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 16: {
                ux1 source = (ux1) target;
                boolean successful = task.isSuccessful();
                TaskCompletionSource taskCompletionSource = source.b;
                if (successful) {
                    taskCompletionSource.trySetResult(task.getResult());
                } else {
                    Exception e = task.getException();
                    Exceptions.v(e);
                    taskCompletionSource.trySetException(e);
                }
                break;
            }
            // On success, wraps the returned key with Status.e. An ApiException becomes a result
            // that carries its status and no key, after passing whether status.a is positive to
            // CollectionUtils.e, so callers see a value rather than an error. Any other exception
            // fails the source.
            default: {
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
                if (task.isSuccessful()) {
                    String apiKey = ((uu4) task.getResult()).a;
                    taskCompletionSource.trySetResult(new qa2(Status.e, apiKey));
                    return;
                }
                Exception e2 = task.getException();
                if (e2 instanceof ApiException) {
                    Status status = ((ApiException) e2).getStatus();
                    CollectionUtils.e(!(status.a <= 0));
                    taskCompletionSource.trySetResult(new qa2(status, null));
                } else {
                    Exceptions.v(e2);
                    taskCompletionSource.trySetException(e2);
                    return;
                }
                break;
            }
        }
    }

    /**
     * Maps the install result code to its name and logs it. Codes 6, 7 and 8 log at error level
     * with optional as the throwable, so optional must then be a Throwable or null. Code 9 and any
     * other unlisted value log an empty message. The code is set on the receiver afterwards in
     * every case.
     */
    @Override
    public final void reportResult(int i, Serializable optional) {
        String s;
        if (i == 1) {
            s = "RESULT_INSTALL_SUCCESS";
        } else if (i == 2) {
            s = "RESULT_ALREADY_INSTALLED";
        } else if (i == 3) {
            s = "RESULT_UNSUPPORTED_ART_VERSION";
        } else if (i == 4) {
            s = "RESULT_NOT_WRITABLE";
        } else if (i == 5) {
            s = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        } else if (i == 6) {
            s = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        } else if (i == 7) {
            s = "RESULT_IO_EXCEPTION";
        } else if (i == 8) {
            s = "RESULT_PARSE_EXCEPTION";
        } else if (i == 10) {
            s = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        } else if (i == 11) {
            s = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        } else {
            s = "";
        }
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", s, (Throwable) optional);
        } else {
            Log.d("ProfileInstaller", s);
        }
        ((ProfileInstallReceiver) target).setResultCode(i);
    }

    /**
     * Returns the child at index i as the layout manager counts children.
     */
    @Override
    public final View getChildViewAt(int i) {
        return ((RecyclerView.LayoutManager) target).getChildAt(i);
    }

    /* The RecyclerView bounds-check callback (a11) under its obfuscated names. */
    @Override
    public final View p(int index) {
        // p, n, k, q and e forward to the descriptively named methods, so both sets of names
        // always give the same results.
        return getChildViewAt(index);
    }

    @Override
    public final int n() {
        return getStartAfterPadding();
    }

    @Override
    public final int k() {
        return getEndAfterPadding();
    }

    @Override
    public final int q(View view) {
        return getDecoratedStart(view);
    }

    @Override
    public final int e(View view) {
        return getDecoratedEnd(view);
    }

    /**
     * For example, height 800 with paddingBottom 16 gives 784.
     */
    @Override
    public final int getEndAfterPadding() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) target;
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    /**
     * Turns the raw boundary handlers into typed proxies through kc.Q. It builds the message
     * either from the payload interface or from the message's data string, then hands it, with a
     * peer for the reply proxy, to the i21 target.
     */
    @Override
    public final void onPostMessage(WebView webView, InvocationHandler handler, Uri uri, boolean z, InvocationHandler handler3) {
        WebMessageBoundaryInterface message = (WebMessageBoundaryInterface) kc.Q(WebMessageBoundaryInterface.class, handler);
        InvocationHandler[] ports = message.getPorts();
        // Each port handler is wrapped in an ao3 of kind 8.
        ao3[] messagePorts = new ao3[ports.length];
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler portHandler = ports[i];
            ao3 port = new ao3((byte) 8);
            port.b = (WebMessagePortBoundaryInterface) kc.Q(WebMessagePortBoundaryInterface.class, portHandler);
            messagePorts[i] = port;
        }
        e21 messageAdapter;
        // When m21.a.b() holds, the payload type picks the form: type 0 is a string, type 1 is an
        // array buffer, and any other type yields null, so the message is not delivered. Otherwise
        // the message's data string is used.
        if (m21.a.b()) {
            WebMessagePayloadBoundaryInterface messagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) kc.Q(WebMessagePayloadBoundaryInterface.class, message.getMessagePayload());
            int type = messagePayloadBoundaryInterface.getType();
            if (type == 0) {
                messageAdapter = new e21(messagePayloadBoundaryInterface.getAsString());
            } else if (type != 1) {
                messageAdapter = null;
            } else {
                messageAdapter = new e21(messagePayloadBoundaryInterface.getAsArrayBuffer());
            }
        } else {
            messageAdapter = new e21(message.getData());
        }
        if (messageAdapter != null) {
            IsomorphicObjectBoundaryInterface replyProxy = (JsReplyProxyBoundaryInterface) kc.Q(JsReplyProxyBoundaryInterface.class, handler3);
            // Asks the reply proxy for its peer, supplying an r6 built around the proxy to create
            // one when needed.
            o30 peer = (o30) replyProxy.getOrCreatePeer(new r6(replyProxy, (byte) 2));
            ((i21) target).onPostMessage(webView, messageAdapter, uri, z, peer);
        }
    }

    /**
     * General form: stores kind and target exactly as given.
     */
    public MultiRoleAdapter(Object owner, Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public MultiRoleAdapter(dd1 client) {
        kind = 14;
        // Kind 14 owns a fresh hs1 buffer pool. performFetch borrows its 1024-byte buffers from
        // this pool and returns them to it.
        hs1 pool = new hs1((byte) 0);
        target = pool;
    }

    /**
     * The release callback of an ad lock; it is handed to the lock's handler and carries the lock
     * as its target (kind 28, which no branch above handles).
     */
    public MultiRoleAdapter(LockReleaser owner) {
        kind = 28;
        this.target = owner;
    }

    public MultiRoleAdapter(ka2 holder) {
        kind = 19;
        // Rejects a null holder with NullPointerException before storing it; handleEvent kind 19
        // later reads its e.
        Objects.requireNonNull(holder);
        this.target = holder;
    }

    public MultiRoleAdapter(az2 owner, Map message) {
        // Kind 27 keeps only the message map as its target. dispatchCallback sends that map, and
        // handleFailure ignores failures for this kind.
        kind = 27;
        this.target = message;
        Objects.requireNonNull(owner);
    }

    public MultiRoleAdapter(View view) {
        kind = 9;
        // On API 30 and above, an is0 controller is built and its e is set to the view; below
        // that, a kn0 wraps the view.
        if (Build.VERSION.SDK_INT >= 30) {
            is0 controller = new is0(view, (byte) 6);
            controller.e = view;
            target = controller;
        } else {
            target = new kn0(view, (byte) 6);
        }
    }

    /**
     * Stores target and kind as given; the kind picks which switch branches apply.
     */
    public MultiRoleAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown unchanged without a
     * throws clause at the call site. The RuntimeException return type only lets callers write
     * throw rethrow$(e).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
