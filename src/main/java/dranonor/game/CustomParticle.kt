/*
 * Animates a single particle that flies outward from where it was placed, changing color and size
 * as it goes, then removes itself. Emit is reached directly or through the name-based callMethod
 * dispatcher. It caches the particle's two Image components, hides them and starts the LifeCycle
 * coroutine. LifeCycle rolls a random distance, angle, lifetime and scale from the owning
 * CustomParticleSystem's ranges. On each resume it turns stopwatch time into a progress value that
 * drives color, position, scale and rotation. Once progress passes the end, the particle
 * unregisters from the system's particles list and queues its GameObject for destruction.
 */
package dranonor.game

import dranonor.engine.Image
import dranonor.engine.MonoBehaviour
import unnamed.Color
import unnamed.ComponentTypeRef
import unnamed.FieldInfo
import unnamed.GameLoop
import unnamed.Interpolation
import unnamed.QuaternionUtil
import unnamed.RandomRange
import unnamed.StopwatchTimer
import unnamed.Vector3
import unnamed.YieldInstruction

class CustomParticle : MonoBehaviour() {
  private var particleSystem: CustomParticleSystem? = null
  private var lifetime = 0f
  @JvmField var mainImage: Image? = null
  @JvmField var overlayImage: Image? = null
  private var scale = 0f
  private var direction = Vector3()
  private var timer: StopwatchTimer? = null
  override fun getFieldBindings() = CustomParticle.fieldDescriptors
  override fun callMethod(name: String, args: Array<Any?>): Any? {
    if (name == "Emit") {
      // Emit is dispatched only for exactly two arguments: a CustomParticleSystem or null, and any
      // Number, which is narrowed to Float. Any other name or argument shape falls through to
      // EMPTY_RESULT.
      if ((args.size == 2) && ((args[0] == null) || (args[0] is CustomParticleSystem)) && (args[1] is Number)) {
        return emit(args[0] as CustomParticleSystem?, (args[1] as Number).toFloat())
      }
    } else if ((name == "LifeCycle") && (args.size == 1) && (args[0] is Number)) {
      return LifeCycle((args[0] as Number).toFloat())
    }
    return MonoBehaviour.EMPTY_RESULT
  }

  fun emit(system: CustomParticleSystem?, injectedDelta: Float) {
    particleSystem = system
    this.mainImage = gameObject.components.firstOrNull { it is Image } as Image?
    val targetComp = transform.findComponentName("overlay")
    this.overlayImage = targetComp!!.gameObject.components.firstOrNull { it is Image } as Image?
    mainImage!!.color = Color(0f, 0f, 0f, 0f)
    overlayImage!!.color = Color(0f, 0f, 0f, 0f)
    startCoroutine(LifeCycle(injectedDelta))
  }

  private fun LifeCycle(injectedDelta: Float): Iterator<Any?> = iterator {
    val system = particleSystem
    // The rolled distance also sets the duration in seconds below, so a particle that rolls a
    // farther distance also lives longer.
    val maxDistance = RandomRange.range(system!!.startDistance, system.startDistanceMax)
    timer = StopwatchTimer()
    timer!!.restart()
    // Random direction in the XY plane
    val dir = RandomRange.random() * Math.PI.toFloat() * 2f
    direction = Vector3(Math.cos(dir.toDouble()).toFloat(), Math.sin(dir.toDouble()).toFloat(), 0f)
    lifetime = RandomRange.range(system.lifetime, system.lifetimeMax)
    scale = RandomRange.range(system.scale, system.scaleMax)
    val startHere = maxDistance
    val startPos = transform.localPosition
    // The first resume only finishes setup, and animation starts on the next one.
    yield(suspendToken)
    while (true) {
      // Elapsed time is offset by the delta passed to Emit and truncated to whole milliseconds
      val elapsed = (injectedDelta * 1000f + timer!!.elapsedMillis).toInt().toFloat()
      val duration = 1000f * startHere
      var f = 0f
      // A zero duration leaves f at 0. Otherwise, distance 0.5 gives a duration of 500 ms, and an
      // elapsed time of 250 gives f 0.5.
      if (duration != 0f) {
        f = elapsed / duration
        if (f < 0f) {
          f = 0f
        } else if (f > 1f) {
          f = 1f
        }
      }
      val grad = particleSystem!!.colorOverLifetime
      mainImage!!.color = grad!!.evaluate(f)
      // The overlay stays white and only follows the main image's alpha.
      overlayImage!!.color = Color(1f, 1f, 1f, mainImage!!.color.a)
      val tr = transform
      val from = startPos.copy()
      // Travel length is the product of the direction, the rolled lifetime, the rolled distance
      // and 80.
      val to = startPos + direction * lifetime * startHere * 80f
      val temp = if (f < 0f) 0f else if (f > 1f) 1f else f
      tr.setLocalPosition(Vector3(Interpolation.lerp(to.x, from.x, temp, from.x), Interpolation.lerp(to.y, from.y, temp, from.y), Interpolation.lerp(to.z, from.z, temp, from.z)))
      val curveval = particleSystem!!.sizeCurve!!.evaluate(f)
      tr.setLocalScale(Vector3(curveval, curveval, curveval) * scale)
      val angle = Math.atan2(direction.y.toDouble(), direction.x.toDouble()).toFloat()
      // atan2 gives the heading in radians, and multiplying by 57.29578 converts it to degrees
      // before the 90-degree offset on the Z rotation.
      tr.setWorldRotation(QuaternionUtil.fromEuler(0f, 0f, angle * 57.29578f - 90f))
      // The comparison is strictly greater, so the resume where elapsed equals duration is still
      // drawn at f 1 before the particle removes itself.
      if (elapsed > duration) {
        particleSystem!!.particles!!.remove(gameObject)
        GameLoop.queueForDestroy(gameObject)
        return@iterator
      }
      yield(suspendToken)
    }
  }

  companion object {
    /**
     * One shared yield value serves every particle's coroutine.
     */
    private val suspendToken = YieldInstruction()
    private val fieldDescriptors = arrayOf(
        FieldInfo("main_img", ComponentTypeRef(Image::class), { (it as CustomParticle).mainImage }, { obj, value -> (obj as CustomParticle).mainImage = value as Image? }, 2.toByte()),
        FieldInfo("overlay_img", ComponentTypeRef(Image::class), { (it as CustomParticle).overlayImage }, { obj, value -> (obj as CustomParticle).overlayImage = value as Image? }, 2.toByte())
    )
  }
}
