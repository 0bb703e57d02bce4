/*
 * Places one floor tile of the simulated map and tracks the fighters standing on it. Each chunk
 * has a fixed base offset and a current chunk index. setChunk turns these into a virtual
 * coordinate, which keys the chunk in SimulatorLogic.instance.floorChunks and sets its world
 * position, and it drags the chunk's fighters along. isWithinView and distanceFromView test a
 * candidate index against the focus chunk and viewport on SimulatorLogic.instance, and
 * updateInView pushes visibility to the chunk's mesh and fighter models.
 */
package dranonor.game;

import dranonor.engine.Component;
import dranonor.engine.MeshRenderer;
import dranonor.engine.MonoBehaviour;

import java.util.ArrayList;

import unnamed.ClassRefs;
import unnamed.ComponentTypeRef;
import unnamed.FieldInfo;
import unnamed.FieldType;
import unnamed.IntFormat;
import unnamed.ListElementFactory;
import unnamed.ListFieldType;
import unnamed.ModCountArrayList;
import unnamed.SimulatorFieldGetter;
import unnamed.SimulatorFieldSetter;
import unnamed.Strings;
import unnamed.ThrowHelper;
import unnamed.Unit;
import unnamed.Vector3;

public class SimulatorFloorChunk extends MonoBehaviour {
	public static final FieldInfo[] fieldInfos;
	public int offsetX;
	public int offsetZ;
	/**
	 * Virtual coordinates equal the offset plus the chunk index times
	 * SimulatorLogic.chunksPerSide. They also form the "x,z" key under which this chunk is
	 * registered.
	 */
	public int virtualX;
	public int virtualZ;
	public int chunkX;
	public int chunkZ;
	public ModCountArrayList fighters;
	public boolean inView;
	
	static {
		// Binds six externally named fields to getters and setters; the original_chunk_z setter is
		// written inline and assigns offsetZ.
		fieldInfos = new FieldInfo[]{
			new FieldInfo("fighters_within", new ListFieldType(new ComponentTypeRef(ClassRefs.get(SimulatorFighter.class)), new ListElementFactory((byte) 25)), new SimulatorFieldGetter((byte) 11), new SimulatorFieldSetter((byte) 28), (byte) 2),
			new FieldInfo("original_chunk_x", FieldType.INT, new SimulatorFieldGetter((byte) 12), new SimulatorFieldSetter((byte) 29), (byte) 2),
			new FieldInfo("original_chunk_z", FieldType.INT, new SimulatorFieldGetter((byte) 13), (o, v) -> { ((SimulatorFloorChunk) o).offsetZ = (Integer) v; return Unit.INSTANCE; }, (byte) 2),
			new FieldInfo("curr_chunk_x", FieldType.INT, new SimulatorFieldGetter((byte) 8), new SimulatorFieldSetter((byte) 25), (byte) 2),
			new FieldInfo("curr_chunk_z", FieldType.INT, new SimulatorFieldGetter((byte) 9), new SimulatorFieldSetter((byte) 26), (byte) 2),
			new FieldInfo("in_view", FieldType.BOOLEAN, new SimulatorFieldGetter((byte) 10), new SimulatorFieldSetter((byte) 27), (byte) 2)
		};
	}
	
	public SimulatorFloorChunk() {
		// A new chunk starts with no fighters and counts as visible.
		fighters = new ModCountArrayList();
		inView = true;
	}
	
	@Override
	public final FieldInfo[] getFieldBindings() {
		return fieldInfos;
	}
	
	@Override
	public final Object callMethod(final String methodName, final Object[] methodArgs) {
		// Dispatch needs an exact name, argument count and boxed types, and anything else falls
		// through to EMPTY_RESULT. OnMapSizeReduced with no arguments is accepted but changes
		// nothing.
		if (methodName.equals("OnMapSizeReduced")) {
			if (methodArgs.length == 0) {
				return Unit.INSTANCE;
			}
		} else if (methodName.equals("UpdateInView")) {
			if (methodArgs.length == 1) {
				final Object arg0 = methodArgs[0];
				if (arg0 instanceof Boolean) {
					updateInView((Boolean) arg0);
					return Unit.INSTANCE;
				}
			}
		} else if (methodName.equals("DistFromView")) {
			if (methodArgs.length == 2) {
				final Object arg0 = methodArgs[0];
				if (arg0 instanceof Integer && methodArgs[1] instanceof Integer) {
					return distanceFromView((Integer) arg0, (Integer) methodArgs[1]);
				}
			}
		} else if (methodName.equals("UpdateVirtualOffset")) {
			if (methodArgs.length == 2) {
				final Object arg0 = methodArgs[0];
				if (arg0 instanceof Integer && methodArgs[1] instanceof Integer) {
					setChunk((Integer) arg0, (Integer) methodArgs[1]);
					return Unit.INSTANCE;
				}
			}
		} else if (methodName.equals("CheckInView")) {
			if (methodArgs.length == 2) {
				final Object arg0 = methodArgs[0];
				if (arg0 instanceof Integer && methodArgs[1] instanceof Integer) {
					return isWithinView((Integer) arg0, (Integer) methodArgs[1]);
				}
			}
		}
		return EMPTY_RESULT;
	}
	
	public final boolean isWithinView(final int OffsetIndexX, final int OffsetIndexZ) {
		// First rejects the index when its shifted position lies outside ±maxVirtualW on either
		// axis. It then tests the resulting chunk position against the viewport, using viewportW
		// on X and the back and forward extents on Z. Example: offsetX 3, index 2 and
		// chunksPerSide 8 give finalX 19, which is inside 18..22 for focus 20 and viewportW 2.
		final int indexX = SimulatorLogic.instance.chunkOffsetX + OffsetIndexX;
		final int indexZ = SimulatorLogic.instance.chunkOffsetZ + OffsetIndexZ;
		if (indexX > SimulatorLogic.instance.maxVirtualW || indexX < -SimulatorLogic.instance.maxVirtualW || indexZ > SimulatorLogic.instance.maxVirtualW || indexZ < -SimulatorLogic.instance.maxVirtualW) {
			return false;
		}
		final int finalX = offsetX + OffsetIndexX * SimulatorLogic.chunksPerSide;
		final int finalZ = offsetZ + OffsetIndexZ * SimulatorLogic.chunksPerSide;
		if (finalX < SimulatorLogic.instance.focusChunkX - SimulatorLogic.instance.viewportW || finalX > SimulatorLogic.instance.focusChunkX + SimulatorLogic.instance.viewportW || finalZ < SimulatorLogic.instance.focusChunkZ - SimulatorLogic.instance.viewportBack || finalZ > SimulatorLogic.instance.focusChunkZ + SimulatorLogic.instance.viewportForward) {
			return false;
		}
		else {
			return true;
		}
	}
	
	public final float distanceFromView(final int OffsetIndexX, final int OffsetIndexZ) {
		// Returns the straight-line distance on the X/Z plane from the focus chunk to the chunk
		// the index would produce. For example, finalX 7 and finalZ 0 against focus (4, -4) give a
		// (3, 0, 4) vector of length 5.
		final float finalX = offsetX + OffsetIndexX * SimulatorLogic.chunksPerSide;
		final float finalZ = offsetZ + OffsetIndexZ * SimulatorLogic.chunksPerSide;
		final Vector3 punkt = new Vector3(finalX - SimulatorLogic.instance.focusChunkX, 0f - 0f, finalZ - SimulatorLogic.instance.focusChunkZ);
		return punkt.magnitude();
	}
	
	public final void updateInView(final boolean value) {
		inView = value;
		if (inView) {
			MeshRenderer meshRenderer = null;
			// Only the first MeshRenderer among the game object's components is toggled.
			final ArrayList components = this.getGameObject().components;
			for (int i = 0; i < components.size(); i++) {
				final Component c = (Component) components.get(i);
				if (c instanceof MeshRenderer) {
					meshRenderer = (MeshRenderer) c;
					break;
				}
			}
			meshRenderer.enabled = true;
		}
		else {
			MeshRenderer meshRenderer = null;
			final ArrayList components = this.getGameObject().components;
			for (int i = 0; i < components.size(); i++) {
				final Component c = (Component) components.get(i);
				if (c instanceof MeshRenderer) {
					meshRenderer = (MeshRenderer) c;
					break;
				}
			}
			meshRenderer.enabled = false;
		}

		// enumeration fails if the list is modified while iterating
		final ModCountArrayList list = fighters;
		// The count is checked before each fighter, so a list change made during one fighter's
		// update stops the walk at the next step and raises the error instead of skipping or
		// repeating fighters.
		final int modCount = list.getTotalModCount();
		int i = 0;
		while (list.getTotalModCount() == modCount) {
			if (i >= list.size()) {
				return;
			}
			SimulatorFighter simFighter = (SimulatorFighter) list.get(i);
			simFighter.inView = value;
			simFighter.model.setVisible(value);
			i++;
		}
		ThrowHelper.invalidOperation("Collection was modified; enumeration operation may not execute.");
	}
	
	public final void setChunk(final int x, final int z) {
		// Nothing happens when the chunk index is unchanged, so fighters are never shifted twice
		// for the same move.
		if (chunkX != x || chunkZ != z) {
			chunkX = x;
			chunkZ = z;
			
			// The old key must be removed before virtualX and virtualZ are overwritten; otherwise
			// the stale entry would stay in floorChunks.
			SimulatorLogic.instance.floorChunks.remove(Strings.concat(IntFormat.format(virtualX), ",") + IntFormat.format(virtualZ));
			virtualX = offsetX + chunkX * SimulatorLogic.chunksPerSide;
			virtualZ = offsetZ + chunkZ * SimulatorLogic.chunksPerSide;
			SimulatorLogic.instance.floorChunks.put(Strings.concat(IntFormat.format(virtualX), ",") + IntFormat.format(virtualZ), this);
			
			// World position scales virtual coordinates by 5. With chunksPerSide 4, offsetX 1 and
			// chunkX 2, virtualX is 9 and x becomes 45.
			Vector3 fourInt = new Vector3(virtualX * 5, 0f, virtualZ * 5);
			
			// enumeration fails if the list is modified while iterating
			final ModCountArrayList list = fighters;
			final int modCount = list.getTotalModCount();
			int i = 0;
			while (list.getTotalModCount() == modCount) {
				if (i >= list.size()) {
					// The chunk itself moves only after every fighter, so each fighter's offset is
					// measured from the old chunk position. A fighter at x 12 on a chunk at 5 ends
					// up at 45 + 7 = 52.
					getTransform().setPosition(fourInt);
					return;
				}
				SimulatorFighter fighter = (SimulatorFighter) list.get(i);
				// The fighter keeps its offset from the chunk: new chunk position + (fighter - old chunk position).
				Vector3 modelOffsetWaga = fourInt.add(fighter.getTransform().getPosition().subtract(getTransform().getPosition()));
				fighter.getTransform().setPosition(modelOffsetWaga);
				i++;
			}
			ThrowHelper.invalidOperation("Collection was modified; enumeration operation may not execute.");
		}
	}

}
