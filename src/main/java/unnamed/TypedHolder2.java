/*
 * Multi-purpose adapter in which the type byte set by each constructor decides what target holds
 * and which interface methods make sense for that instance. Lifecycle and consent callbacks
 * forward to target or update it, and dispatch branches on type to hand target to a receiver. The
 * two write methods serialize a nested message into the buffer held in target, and the schema
 * writes its fields back through this holder. The large constructor instead wires up a provider
 * graph. Calling a method whose cast does not match the held target throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class TypedHolder2 implements ViewLifecycleListener, ResultListener2, TimingListener, UpdateHandler, ConsentInformation.OnConsentInfoUpdateFailureListener, EventDispatcher
{
	/**
	 * Set once per constructor: the constructors fix it at 7, 15, 1, 5 or 16, while two of them
	 * take it from the caller. dispatch reads it.
	 */
	public final byte type;
	/**
	 * Not final, so each constructor can fill it in. It stays null after the byte-only constructor
	 * for any type other than 8.
	 */
	public Object target;

	public TypedHolder2(ParentComponent parent, ModuleComponent module, Context context, View view, Activity activity, String label, HashMap extras, SessionBuilder sessionBuilder, Phase phase)
	{
		this.type = 7;
		InstanceProvider phaseProvider = InstanceProvider.of(phase);
		InstanceProvider labelProvider = InstanceProvider.ofNullable(label);
		InstanceProvider builderProvider = InstanceProvider.of(sessionBuilder);
		CachedProvider dependency = (CachedProvider) module.dependency;
		InstanceProvider baseInstance = (InstanceProvider) parent.baseInstance;
		CachedProvider shared = (CachedProvider) parent.sharedProvider;
		// Builds three provider lists that share most factories. baseSet has 11 entries; viewSet
		// drops two and adds the view, activity, linked-context and second extras factories for
		// 12; fullSet adds two more extras factories for 13. Each list is paired with an empty
		// second list.
		ProviderFactory baseFactory = new ProviderFactory(builderProvider, dependency, baseInstance, shared, (byte) 0);
		BasicProviderFactory basicFactory = new BasicProviderFactory(builderProvider, dependency, shared, (byte) 7);
		InstanceProvider extrasProvider = InstanceProvider.of(extras);
		ProviderFactory extrasFactory = new ProviderFactory(builderProvider, dependency, extrasProvider, shared, (byte) 3);
		InstanceProvider extraInstance = (InstanceProvider) parent.extraInstance;
		ProviderFactory extraFactory = new ProviderFactory(builderProvider, dependency, extraInstance, shared, (byte) 1);
		ExtendedProviderFactory phaseFactory = new ExtendedProviderFactory(builderProvider, dependency, phaseProvider, extrasProvider, shared, (byte) 4);
		BasicProviderFactory secondBasicFactory = new BasicProviderFactory(builderProvider, dependency, shared, (byte) 8);
		InstanceProvider contextProvider = InstanceProvider.of(context);
		ServiceFactory2 serviceFactory = new ServiceFactory2(builderProvider, dependency, phaseProvider, contextProvider, extrasProvider, shared);
		CompositeProviderFactory compositeFactory = new CompositeProviderFactory(builderProvider, dependency, extrasProvider, baseInstance, phaseProvider, extraInstance, shared);
		ProviderFactory baseInstanceFactory = new ProviderFactory(builderProvider, dependency, baseInstance, shared, (byte) 4);
		ExtendedProviderFactory baseExtrasFactory = new ExtendedProviderFactory(builderProvider, dependency, extrasProvider, baseInstance, shared, (byte) 3);
		AdRequest5 requestFactory = new AdRequest5(builderProvider, extrasProvider, extraInstance, shared, (byte) 24);
		int count = ProviderSet.count;
		List baseList = new ArrayList<>(11);
		List emptyList = Collections.EMPTY_LIST;
		baseList.add(baseFactory);
		baseList.add(basicFactory);
		baseList.add(extrasFactory);
		baseList.add(extraFactory);
		baseList.add(phaseFactory);
		baseList.add(secondBasicFactory);
		baseList.add(serviceFactory);
		baseList.add(compositeFactory);
		baseList.add(baseInstanceFactory);
		baseList.add(baseExtrasFactory);
		baseList.add(requestFactory);
		ProviderSet baseSet = new ProviderSet(baseList, emptyList);
		InstanceProvider viewProvider = InstanceProvider.ofNullable(view);
		InstanceProvider activityProvider = InstanceProvider.ofNullable(activity);
		ExtendedProviderFactory viewFactory = new ExtendedProviderFactory(builderProvider, dependency, viewProvider, activityProvider, shared, (byte) 1);
		// contextFactory is wrapped in a CachedProvider and shared by viewLinkedFactory and
		// extrasLinkedFactory, so both use the same provider object.
		CachedProvider contextFactory = CachedProvider.of(new ContextProviderFactory(contextProvider, (byte) 6));
		LinkedProviderFactory viewLinkedFactory = new LinkedProviderFactory(builderProvider, dependency, contextFactory, viewProvider, shared, (byte) 3);
		ProviderFactory extrasSecondFactory = new ProviderFactory(builderProvider, dependency, extrasProvider, shared, (byte) 2);
		List viewList = new ArrayList<>(12);
		List emptyList2 = Collections.EMPTY_LIST;
		viewList.add(baseFactory);
		viewList.add(basicFactory);
		viewList.add(extraFactory);
		viewList.add(viewFactory);
		viewList.add(viewLinkedFactory);
		viewList.add(phaseFactory);
		viewList.add(secondBasicFactory);
		viewList.add(serviceFactory);
		viewList.add(compositeFactory);
		viewList.add(baseInstanceFactory);
		viewList.add(baseExtrasFactory);
		viewList.add(extrasSecondFactory);
		ProviderSet viewSet = new ProviderSet(viewList, emptyList2);
		LinkedProviderFactory extrasLinkedFactory = new LinkedProviderFactory(builderProvider, dependency, extrasProvider, contextFactory, shared, (byte) 2);
		ExtendedProviderFactory extrasContextFactory = new ExtendedProviderFactory(builderProvider, dependency, extrasProvider, contextProvider, shared, (byte) 2);
		List fullList = new ArrayList<>(13);
		List emptyList3 = Collections.EMPTY_LIST;
		fullList.add(baseFactory);
		fullList.add(basicFactory);
		fullList.add(extraFactory);
		fullList.add(viewFactory);
		fullList.add(viewLinkedFactory);
		fullList.add(phaseFactory);
		fullList.add(secondBasicFactory);
		fullList.add(serviceFactory);
		fullList.add(compositeFactory);
		fullList.add(baseInstanceFactory);
		fullList.add(baseExtrasFactory);
		fullList.add(extrasLinkedFactory);
		fullList.add(extrasContextFactory);
		ProviderSet fullSet = new ProviderSet(fullList, emptyList3);
		CachedProvider leadProvider = (CachedProvider) parent.leadProvider;
		CachedProvider tailProvider = (CachedProvider) parent.tailProvider;
		// target becomes a CachedProvider over a ComponentFactory, which receives the parent's
		// lead and tail providers, all three sets, the nullable label provider and the shared
		// provider.
		this.target = CachedProvider.of(new ComponentFactory(leadProvider, tailProvider, dependency, phaseProvider, labelProvider, builderProvider, baseSet, viewSet, fullSet, shared, (byte) 5));
	}

	public TypedHolder2(Object obj, byte b2) {
		this.type = b2;
		this.target = obj;
	}

	public TypedHolder2(byte b2) {
		this.type = b2;
		// Only type 8 gets a DefaultTarget; every other type leaves target null, which the null
		// checks in the lifecycle methods tolerate.
		if (b2 != 8) {
		} else {
			this.target = new DefaultTarget();
		}
	}

	public TypedHolder2(SourceOwner owner, ValueSource source) {
		this.type = 15;
		// Only source is kept as target, and dispatch's default branch hands it on as a
		// ValueSource.
		this.target = source;
	}

	public TypedHolder2(RequestTracker tracker) {
		this.type = 1;
		// Rejects a null tracker up front, since onComplete and onResult lock on target and would
		// otherwise fail later.
		Objects.requireNonNull(tracker);
		this.target = tracker;
	}

	public TypedHolder2(OutputBuffer output) {
		this.type = 5;
		this.target = output;
		// Back-link from the buffer to this holder. writeNested passes this holder to the schema
		// so that nested fields are written back through it.
		output.writer = this;
	}

	public TypedHolder2(com.google.android.gms.internal.consent_sdk.a output) {
		this.type = 16;
		Charset charset = ConsentEncoding.CHARSET;
		this.target = output;
		output.k = this;
	}

	@Override
	public final synchronized void onViewReady(View view) {
		ViewLifecycleListener listener = (ViewLifecycleListener) this.target;
		if (listener != null) {
			listener.onViewReady(view);
		}
	}

	@Override
	public final synchronized void onResume() {
		ViewLifecycleListener listener = (ViewLifecycleListener) this.target;
		if (listener != null) {
			listener.onResume();
		}
	}

	@Override
	public final synchronized void onPause() {
		ViewLifecycleListener listener = (ViewLifecycleListener) this.target;
		if (listener != null) {
			listener.onPause();
		}
	}

	@Override
	public final void onComplete() {
		// Only waits until the tracker's lock is free.
		synchronized ((RequestTracker) this.target) {
		}
	}

	@Override
	public final void flush(Object value) {
		((Trigger) this.target).fire();
	}

	@Override
	public final void onResult(AdRequest request) {
		RequestTracker tracker = (RequestTracker) this.target;
		// Stores currentValue and marks the request handled under one lock on the tracker, the
		// same lock onComplete acquires, so onComplete cannot get through while this update is
		// half done.
		synchronized (tracker) {
			tracker.currentValue = request.value;
			request.markHandled();
		}
	}

	@Override
	public final void onError(Throwable th) {
	}

	@Override
	public final void onConsentInfoUpdateFailure(FormError formError) {
		ConsentUpdateState state = (ConsentUpdateState) this.target;
		// Clears updating while holding the state's own lock, not this holder's monitor.
		synchronized (state.lock) {
			state.updating = false;
		}
	}

	@Override
	public final void dispatch(Object obj) {
		// Example: type 12 passes the EventPayload in target to receive, type 13 unwraps
		// ValueHolder.value for receiveValue, and any other type, such as 15 from the owner/source
		// constructor, treats obj as a ValueListener.
		switch (this.type) {
			case 12:
				((EventReceiver) obj).receive((EventPayload) this.target);
				return;
			case 13:
				EventReceiver receiver = (EventReceiver) obj;
				int flags = ReceiverConfig.flags;
				receiver.receiveValue(((ValueHolder) this.target).value);
				return;
			default:
				((ValueListener) obj).onValue((ValueSource) this.target);
				return;
		}
	}

	public final void writeNested(int fieldNumber, Object value, MessageSchema schema) {
		OutputBuffer output = (OutputBuffer) this.target;
		NestedMessage message = (NestedMessage) value;
		// Writes the tag with wire type 2, then the body's byte size as a varint, then the body
		// itself. The size has to be computed from the schema before any body bytes are written,
		// because it comes before them in the output.
		output.writeTag(fieldNumber, 2);
		output.writeVarint(message.serializedSize(schema));
		schema.writeTo(message, this);
	}

	public final void writeMessage(int fieldNumber, Object value, ConsentSchema schema) throws IOException {
		// Follows the same steps as writeNested on the consent_sdk output: i0 gets the field
		// number and 2, k0 gets the computed size, and then the schema writes the body through
		// this holder.
		com.google.android.gms.internal.consent_sdk.a output = (com.google.android.gms.internal.consent_sdk.a) this.target;
		ConsentMessage message = (ConsentMessage) value;
		output.i0(fieldNumber, 2);
		output.k0(message.serializedSize(schema));
		schema.writeTo(message, this);
	}

	@Override
	public final void logTiming(int eventId, long startMillis, String message) {
		// Example: startMillis 1000 with a current time of 1250 gives elapsed 250, reported along
		// with two null arguments and the message.
		long elapsed = System.currentTimeMillis() - startMillis;
		(((TimingMonitor) this.target))
			.reporter.reportDetailed(eventId, elapsed, null, null, message);
	}

	@Override
	public final void recordElapsed(int eventId, long startMillis) {
		// Uses the same wall-clock difference as logTiming but reports no message; a clock set
		// back between the two calls can make it negative.
		long elapsed = System.currentTimeMillis() - startMillis;
		(((TimingMonitor) this.target))
			.reporter.report(eventId, elapsed);
	}

}
