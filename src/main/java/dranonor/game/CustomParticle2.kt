/*
 * Animates one particle that moves along a caller-supplied direction, tints its glow color over
 * time and removes itself when its rolled lifetime runs out. callMethod dispatches Emit, LifeCycle
 * and OnDestroy by name. Emit stores the owning CustomParticleSystem2 and a copy of the direction,
 * then starts the LifeCycle coroutine. Each resume turns stopwatch time into a 0–1 progress value
 * that drives glow alpha, position, scale and rotation. The system's renderStyle and orientation
 * settings choose how coloring and rotation are applied. The runtime material is queued for
 * destruction in onDisableHook.
 */
package dranonor.game

import dranonor.engine.Image
import dranonor.engine.Material
import dranonor.engine.MeshRenderer
import dranonor.engine.MonoBehaviour
import unnamed.Color
import unnamed.ComponentTypeRef
import unnamed.FieldInfo
import unnamed.GameLoop
import unnamed.Interpolation
import unnamed.Materials
import unnamed.Quaternion
import unnamed.QuaternionUtil
import unnamed.RandomRange
import unnamed.StopwatchTimer
import unnamed.Unity
import unnamed.Vector3
import unnamed.YieldInstruction

class CustomParticle2 : MonoBehaviour() {
  private var particleSystem: CustomParticleSystem2? = null
  private var lifetime = 0f
  private var spin = 0f
  @JvmField var image: Image? = null
  private var meshRenderer: MeshRenderer? = null
  private var runtimeMaterial: Material? = null
  private var scale = 0f
  private var timer: StopwatchTimer? = null
  private var direction = Vector3()
  override fun getFieldBindings() = CustomParticle2.fieldDescriptors
  override fun callMethod(name: String, args: Array<Any?>): Any? {
    when (name) {
      "Emit" -> {
        if ((args.size == 2) && ((args[0] == null) || (args[0] is CustomParticleSystem2)) && ((args[1] == null) || (args[1] is Vector3))) {
          val system = args[0] as CustomParticleSystem2?
          val emitDirection = (args[1] as Vector3?)!!
          particleSystem = system
          // Storing a copy keeps this particle's direction separate from the vector object the
          // caller passed.
          direction = emitDirection.copy()
          startCoroutine(LifeCycle())
          return Unit
        }
      }
      "LifeCycle" -> {
        if (args.isEmpty()) {
          return LifeCycle()
        }
      }
      "OnDestroy" -> {
        if (args.isEmpty()) {
          // OnDestroy runs the same material cleanup as onDisableHook.
          onDisableHook()
          return Unit
        }
      }
    }
    return MonoBehaviour.EMPTY_RESULT
  }

  override fun onDisableHook() {
    // The material is queued only when it passes the Unity.isNull check, which is used here
    // instead of a plain null comparison.
    if (!Unity.isNull(runtimeMaterial)) {
      GameLoop.queueForDestroy(this.runtimeMaterial)
    }
  }

  private fun LifeCycle(): Iterator<Any?> = iterator {
    val system = particleSystem
    lifetime = RandomRange.range(system!!.lifetime, system.lifetimeMax)
    timer = StopwatchTimer()
    timer!!.restart()
    spin = RandomRange.range(system.spin, system.spinMax)
    scale = RandomRange.range(system.scale, system.scaleMax)
    // startHere holds the rolled lifetime for the travel distance computed below.
    val startHere = lifetime
    val startPos = transform.localPosition
    // The first resume only finishes setup, and animation starts on the next one.
    yield(suspendToken)
    while (true) {
      val lifetimeMS = lifetime * 1000f
      val elapsed = timer!!.elapsedMillis
      var f: Float
      // A zero lifetime keeps f at 0. Otherwise a lifetime of 2 gives 2000 ms, and 500 ms elapsed
      // gives f 0.25.
      if (lifetimeMS == 0f) {
        f = 0f
      } else {
        f = elapsed / lifetimeMS
      }
      if (f < 0f) {
        f = 0f
      } else if (f > 1f) {
        f = 1f
      }
      // Only the alpha channel of the curve's color is used, while RGB comes from the system's
      // color vector.
      val alpha = particleSystem!!.alphaCurve!!.evaluate(f).a
      val r = particleSystem!!.color.x
      val g = particleSystem!!.color.y
      val b = particleSystem!!.color.z
      if (particleSystem!!.renderStyle == BattleShared.particle_render_style.image_components) {
        // When the image has no material of its own, the glow color is written into
        // Materials.defaultMaterial.
        val m = (image!!.material ?: Materials.defaultMaterial)!!
        m.colors["_GlowCol"] = Color(r, g, b, alpha).toPropertyValue()
      } else if (particleSystem!!.renderStyle == BattleShared.particle_render_style.quads) {
        val m = meshRenderer!!.getMaterialInstance()!!
        m.colors["_GlowCol"] = Color(r, g, b, alpha).toPropertyValue()
        // The quad path pushes the edited instance material back through MaterialSetUtil after
        // setting the color.
        MaterialSetUtil.updateMaterial(meshRenderer!!)
      }
      val tr = transform
      val from = startPos.copy()
      // Travel length grows with the rolled spin and lifetime and is scaled by 80 and
      // 0.0056000003.
      val motion = direction * spin * startHere * 80f
      val to = startPos + motion * 0.0056000003f
      val temp = if (f < 0f) 0f else if (f > 1f) 1f else f
      tr.setLocalPosition(Vector3(Interpolation.lerp(to.x, from.x, temp, from.x), Interpolation.lerp(to.y, from.y, temp, from.y), Interpolation.lerp(to.z, from.z, temp, from.z)))
      val curveval = particleSystem!!.sizeCurve!!.evaluate(f)
      // The size curve value is applied equally on all three axes, multiplied by the rolled scale
      // and 0.7.
      tr.setLocalScale(Vector3(curveval, curveval, curveval) * scale * 0.7f)
      if (particleSystem!!.orientation == BattleShared.orientation.orient_direction) {
        val angle = Math.atan2(direction.y.toDouble(), direction.x.toDouble()).toFloat()
        // applyLocalRotation is called on every resume with the heading in degrees less 90, taken
        // from atan2 and converted by 57.29578.
        tr.applyLocalRotation(QuaternionUtil.fromEuler(0f, 0f, angle * 57.29578f - 90f))
      } else if (particleSystem!!.orientation == BattleShared.orientation.orient_up) {
        // Reset to the identity rotation only when it differs
        val current = tr.localRotation
        // Skipping the write when the rotation is already identity avoids marking the transform
        // dirty on every resume.
        if ((current.x != 0f) || (current.y != 0f) || (current.z != 0f) || (current.w != 1f)) {
          tr.localRotation = Quaternion(0f, 0f, 0f, 1f)
          tr.markDirty()
        }
      }
      // The end check reads the stopwatch again instead of reusing elapsed, so the last drawn
      // resume may use an f just under 1 before removal.
      if (timer!!.elapsedMillis > lifetime * 1000f) {
        particleSystem!!.particles!!.remove(gameObject)
        GameLoop.queueForDestroy(gameObject)
        return@iterator
      }
      yield(suspendToken)
    }
  }

  companion object {
    /**
     * One yield value is shared by every instance's coroutine.
     */
    private val suspendToken = YieldInstruction()
    private val fieldDescriptors = arrayOf(
        FieldInfo("img_3d", ComponentTypeRef(Image::class), { (it as CustomParticle2).image }, { obj, value -> (obj as CustomParticle2).image = value as Image? }, 2.toByte()),
        FieldInfo("quad_3d", ComponentTypeRef(MeshRenderer::class), { (it as CustomParticle2).meshRenderer }, { obj, value -> (obj as CustomParticle2).meshRenderer = value as MeshRenderer? }, 2.toByte()),
        FieldInfo("runtime_mat", ComponentTypeRef(Material::class), { (it as CustomParticle2).runtimeMaterial }, { obj, value -> (obj as CustomParticle2).runtimeMaterial = value as Material? }, 2.toByte())
    )
  }
}
