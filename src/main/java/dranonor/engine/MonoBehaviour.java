/*
 * Base class for scripted components. It provides empty lifecycle hooks for subclasses to override
 * and starts and stops coroutines through GameLoop. Its copy and deserialize steps are driven by
 * the list from getFieldBindings. Subclasses that expose fields override that method so copyFrom
 * and deserialize move each value through the adapter's copy or convert step.
 */
package dranonor.engine;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import unnamed.ApiInfo;
import unnamed.Combatant;
import unnamed.ChainUtils;
import unnamed.CoroutineHandle;
import unnamed.FieldInfo;
import unnamed.GameLoop;
import unnamed.MultiRoleAdapter;
import unnamed.Time;

/**
 * Base class for components that use the update loop, callbacks and coroutines.
 */
public class MonoBehaviour extends Behaviour {
	
    /**
     * Empty by default, so copyFrom and deserialize add nothing beyond the base class unless a
     * subclass returns bindings.
     */
    public static final Combatant[] EMPTY_FIELDS = new Combatant[0];
    public static final Object EMPTY_RESULT = new Object();
    /** Other names of {@link #EMPTY_RESULT}: what callMethod returns for a message it does not handle. */
    public static final Object UNHANDLED = EMPTY_RESULT;
    public static final Object NO_RESULT = EMPTY_RESULT;
    public static final Object METHOD_NOT_FOUND = EMPTY_RESULT;
    public static final Object NOT_FOUND = EMPTY_RESULT;
    public static final Object NOT_HANDLED = EMPTY_RESULT;
	
	/**
	 * Handles started by this component; stopCoroutine searches only this list.
	 */
	public final ArrayList coroutines = new ArrayList(2);
	
	public void onStart()
	{}
	
	public void onAwake()
	{
	}
	
	public void onUpdate()
	{}
	
	public void onPreRender()
	{}
	
	public void onPostRender()
	{}
	
	public void onEnableHook()
	{}
	
	public void onDisableHook()
	{}
	
	public void onFocusChanged(boolean focused)
	{}
	
	public void onPauseChanged(boolean paused)
	{}
	
	public void onDestroy()
	{}
	
	public boolean startCalled, awakeCalled, updateCalled, paused;
	
	/**
	 * Throws on a null iterator. If the game object is inactive, it logs an error and returns
	 * null.
	 */
	public final CoroutineHandle startCoroutine(Iterator num)
	{
		if(num == null) {
			throw new NullPointerException();
		}
		
		ArrayList rootObjects = GameLoop.rootObjects;
		
			if(!this.getGameObject().isActive())
			{
				ChainUtils.logError("Coroutine couldn't be started because the game object '" + getGameObject().name + "' is inactive!");
				return null;
			}
			
			CoroutineHandle coroutine = new CoroutineHandle(this, num);
			
			this.coroutines.add(coroutine);
			
			// The routine is stepped once right away and is queued in GameLoop.coroutines only if
			// that first step did not finish it.
			GameLoop.stepCoroutine(coroutine);
			
			if(!coroutine.finished)
				GameLoop.coroutines.add(coroutine);
			
			// startFrame is -1 when GameLoop.needsRefresh is set, and the current frame count
			// otherwise.
			coroutine.startFrame = !GameLoop.needsRefresh ? Time.frameCount : -1;
			
			return coroutine;
	}
	
	/** Another name for {@link #startCoroutine}. */
	public final CoroutineHandle StartCoroutine(Iterator routine) {
		return startCoroutine(routine);
	}
	
	/**
	 * Handles are matched by identity with the given iterator, so every handle for that iterator
	 * is marked stopped and removed from this component's list. A null argument does nothing.
	 */
	public final void stopCoroutine(Iterator value)
	{
		if(value == null)
			return;
		
		ArrayList rootObjects = GameLoop.rootObjects;

			Iterator i =  this.coroutines.iterator();
			
			while(i.hasNext())
			{
				CoroutineHandle handle = (CoroutineHandle)i.next();

				if(handle.routine == value)
				{
					handle.stopped = true;
					i.remove();
				}
			}
	}
	
	public FieldInfo[] getFieldBindings() {
		return EMPTY_FIELDS;
	}

	/**
	 * By default every message is reported as unhandled by returning EMPTY_RESULT.
	 */
	public Object callMethod(String fn, Object[] pGens) throws IOException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
		return EMPTY_RESULT;
	}
	
	@Override
	public final void copyFrom(Component c, ApiInfo info) {
		super.copyFrom(c, info);
		
		for(FieldInfo i : this.getFieldBindings()) {
			// Each value is read from the source component and passed through copyValue for its
			// type before it is set on this one.
			i.setter.invoke(this, info.copyValue(i.valueType, i.getter.invoke(c)) );
		}
	}
	
	@Override
	public final void deserialize(Map fields, MultiRoleAdapter info) {
		super.deserialize(fields, info);

		for(FieldInfo i : this.getFieldBindings()) {
			// Bindings whose key is absent from fields keep their current value.
			if(fields.containsKey((String)i.key)) {
				i.setter.invoke(this, info.convertValue( i.valueType, fields.get((String)i.key) ));
			}
		}
	}
	
	@Override
	public final void onEnabledChanged() {
		ArrayList rootObjects = GameLoop.rootObjects;
		
			// For an inactive game object, enabling or disabling changes nothing in GameLoop.
			if(!this.getGameObject().isActive()) 
				return;
			
			if(this.enabled) GameLoop.enableBehaviour(this);
			else GameLoop.disableBehaviour(this);
	}
}
