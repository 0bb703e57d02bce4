/*
 * Plays battle sound effects and throttles them with a shared stopwatch. onAwake publishes the
 * component as the static instance and caches the first AudioSource. onStart starts sfxTimer,
 * ResetSfxTimer restarts it, and noOtherEffectsPlayed reports whether 10 ms have passed since
 * then. Each PlaySfx spawns a separate "SFX" object with its own AudioSource and an AutoDestroy2,
 * then playClip loads the clip, sets the pitch and plays unless the "sfx_disabled" pref is 1.
 */
package dranonor.game;

import dranonor.engine.AudioClip;
import dranonor.engine.AudioSource;
import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.MonoBehaviour;

import unnamed.ArrayFieldType;
import unnamed.AccessorDispatcher;
import unnamed.FieldInfo;
import unnamed.FieldSetter7;
import unnamed.FieldType;
import unnamed.GameLoop;
import unnamed.PlayerPrefsStore;
import unnamed.StopwatchTimer;
import unnamed.Unit;

/**
 * Plays short sound effects.
 */
public class TempAudioControl extends MonoBehaviour {
	
	/**
	 * Sound id lists for attack intros and collisions, filled through the all_attack_* bindings in
	 * fieldInfos.
	 */
	public String[] attackIntroSfx;
	
	public String[] collideEnemySfx;
	
	public String[] collideSelfSfx;

	
	public static TempAudioControl instance;
	
	/** Shared source for the battle's one-shot sounds: the first AudioSource on this object. */
	public AudioSource audioSource;

	@Override
	public final void onAwake() {
		// A later awake overwrites instance, so the last awakened component wins.
		instance = this;
		for (Object c : getGameObject().components) {
			if (c instanceof AudioSource) { audioSource = (AudioSource) c; break; }
		}
	}

	@Override
	public final void onStart() {
		sfxTimer.resume();
	}

	/** Sound effects are on unless pref "sfx_disabled" is 1. */
	public final boolean isSoundEnabled() {
		return PlayerPrefsStore.getInt("sfx_disabled") != 1;
	}

	/** Loads the effect into the shared source (played by the caller). */
	public static void setClip(final TempAudioControl a, final String id) {
		// Does nothing when onAwake found no AudioSource.
		if (a.audioSource != null) a.audioSource.setClip(ResourceControl.loadSfxClip(id));
	}
	
	public final StopwatchTimer sfxTimer = new StopwatchTimer();
	
	/** Returns true once more than 10 ms have passed on the SFX timer. */
	public final boolean noOtherEffectsPlayed() {		
			// The test is strictly greater, so exactly 10 ms still reports false.
			if ( sfxTimer.getElapsedMillis() > 10 ) {
				return true;
			}
			return false;
	}
	
	public static void playSfx(final TempAudioControl a, final String id) {
		a.spawnAndPlaySfx(id, 1f);
	}
	
	public final void spawnAndPlaySfx(final String id, final float pitch) {
		try {
			// The object is created even when sound is disabled, because the pref is only checked
			// inside playClip. AutoDestroy2 is given a 5-second delay.
			final GameObject ob = new GameObject("SFX");
			final Class<AudioSource> c1 = AudioSource.class;
			final Component instance = c1.getDeclaredConstructor().newInstance();
			GameLoop.addComponent(ob, instance);
			final AudioSource src = (AudioSource) instance;
			final Class<AutoDestroy2> c2 = AutoDestroy2.class;
			final Component instance2 = c2.getDeclaredConstructor().newInstance();
			GameLoop.addComponent(ob, instance2);
			((AutoDestroy2) instance2).delaySeconds = 5f;
			
			playClip(id, pitch, src);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	public final void playClip(final String id, final float pitch, final AudioSource src) {
		// A pref value of 1 stops playback here; any other value lets the clip play.
		if (PlayerPrefsStore.getInt("sfx_disabled") == 1) {
			return;
		}
		final AudioClip loadedClip = ResourceControl.loadSfxClip(id);
		
		src.setClip(loadedClip);
		src.setPitch(pitch);
		src.play();
	}
	
	public static final FieldInfo[] fieldInfos = new FieldInfo[]{
		new FieldInfo("all_attack_intros_", new ArrayFieldType(FieldType.STRING, new AccessorDispatcher((byte) 6)), new AccessorDispatcher((byte) 7), new FieldSetter7((byte) 39), (byte) 2),
		new FieldInfo("all_attack_collide_enemy_", new ArrayFieldType(FieldType.STRING, new AccessorDispatcher((byte) 8)), new AccessorDispatcher((byte) 9), new FieldSetter7((byte) 40), (byte) 2),
		new FieldInfo("all_attack_collide_self_", new ArrayFieldType(FieldType.STRING, new AccessorDispatcher((byte) 10)), new AccessorDispatcher((byte) 11), new FieldSetter7((byte) 41), (byte) 2)
	};

	@Override
	public final Object callMethod(final String methodName, final Object[] methodArgs) {
		if (methodName.equals("Start")) {
			if (methodArgs.length == 0) {
				onStart();
				return Unit.INSTANCE;
			}
		} else if (methodName.equals("NoOtherEffectsPlayedThisMoment")) {
			if (methodArgs.length == 0) {
				return noOtherEffectsPlayed();
			}
		} else if (methodName.equals("PlaySfx")) {
			if (methodArgs.length == 2) {
				final Object methodd0 = methodArgs[0];
				// The id may be null and the pitch may be any Number, so an Integer 1 arrives as
				// pitch 1.0f.
				if ((methodd0 == null) || (methodd0 instanceof String)) {
					final Object methodd1 = methodArgs[1];
					if (methodd1 instanceof Number) {
						spawnAndPlaySfx((String) methodd0, ((Number) methodd1).floatValue());
						return Unit.INSTANCE;
					}
				}
			}
		} else if (methodName.equals("ResetSfxTimer")) {
			if (methodArgs.length == 0) {
				sfxTimer.restart();
				return Unit.INSTANCE;
			}
		} else if (methodName.equals("DebugLoadAndPlaySfx")) {
			if (methodArgs.length == 3) {
				final Object methodd0 = methodArgs[0];
				if ((methodd0 == null) || (methodd0 instanceof String)) {
					final Object methodd1 = methodArgs[1];
					if (methodd1 instanceof Number) {
						final Object methodd2 = methodArgs[2];
						if ((methodd2 == null) || (methodd2 instanceof AudioSource)) {
							// The source is passed through unchanged, so a caller can play an id
							// on a source of its own choosing.
							playClip((String) methodd0, ((Number) methodd1).floatValue(), (AudioSource) methodArgs[2]);
							return Unit.INSTANCE;
						}
					}
				}
			}
		}
		return EMPTY_RESULT;
	}
	
	@Override
	public final FieldInfo[] getFieldBindings() {
		return fieldInfos;
	}
	
	// rethrows checked reflection exceptions unchanged
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
