package dranonor.game

import dranonor.engine.GameObject

// Unity-style spelling of GameObject.setActive used by the game's Kotlin scripts.
fun GameObject.SetActive(active: Boolean) = setActive(active)
