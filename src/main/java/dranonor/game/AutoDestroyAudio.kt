package dranonor.game

import dranonor.engine.AudioSource
import dranonor.engine.MonoBehaviour
import unnamed.GameLoop
import unnamed.WaitFrame

class AutoDestroyAudio : MonoBehaviour() {
  override fun onStart() {
    startCoroutine(DelayedTerminate())
  }

  // Waits until the attached audio source has started and then stopped playing, then destroys the game object
  fun DelayedTerminate() = iterator {
    var audio: AudioSource? = null
    val components = gameObject.components
    for (i in 0 until components.size) {
      val component = components[i]
      // Only the first AudioSource counts; with none, audio!! below throws.
      if (component is AudioSource) {
        audio = component
        break
      }
    }

    // Waits for playback to begin first, so a not-yet-started source isn't destroyed at once.
    do {
      yield(WaitFrame())
    } while (audio!!.isPlaying.not())

    do {
      yield(WaitFrame())
    } while (audio!!.isPlaying)

    GameLoop.destroy(gameObject)
  }
}
