/*
 * A label component that waits one frame after start, then sizes its "bg" child's image to the
 * "Text" child's preferred text width. Three seconds later it removes its own game object. onStart
 * starts that coroutine directly. callMethod's "ResizeBg" builds an identical coroutine and
 * returns it without starting it, and "Start" reruns onStart.
 */
package dranonor.game

import dranonor.engine.Image
import dranonor.engine.MonoBehaviour
import dranonor.engine.TextMeshProUGUI
import unnamed.CommonUtils
import unnamed.FieldInfo
import unnamed.GameLoop
import unnamed.Vector2
import unnamed.WaitForFrame
import unnamed.WaitForSeconds

class EffectTextTab : MonoBehaviour() {
    companion object {
        /**
         * No serialized fields, so getFieldBindings returns an empty array.
         */
        private val FIELDS: Array<FieldInfo> = emptyArray<FieldInfo>()
    }
    override fun onStart() {
        startCoroutine(unnamed.coroutine {
            yield(WaitForFrame());
            // Both child lookups use !!, so a missing "Text" or "bg" child throws here; a missing
            // TextMeshProUGUI or Image fails at the later !! instead.
            val textChild = transform.find("Text")!!;
            val text = textChild.gameObject.components.firstOrNull {
                it is TextMeshProUGUI
            } as TextMeshProUGUI?;
            val bgChild = transform.find("bg")!!;
            (bgChild.gameObject.components.firstOrNull {
                it is Image
            } as Image?)!!.rectTransform!!.let { rt ->
                val width = (text!!.preferredWidth + 20f);
                val size = rt.sizeDelta;
                // sizeDelta is written and marked dirty only when it differs from the target.
                if(size.x != width || size.y != 30f) {
                    rt.sizeDelta = Vector2(width, 30f);
                    rt.markDirty();
                }
            };
            yield(WaitForSeconds(3f));
            // This removes the whole game object, children included, not just this component.
            GameLoop.queueForDestroy(gameObject);
        });
    }
    override fun getFieldBindings() = FIELDS
    /**
     * An unmatched id or argument count returns EMPTY_RESULT.
     */
    override fun callMethod(id: String, args: Array<out Any?>): Any? {
        when (id) {
            "ResizeBg" -> {
                if (args.size == 0) {
                    return unnamed.coroutine {
                        yield(WaitForFrame());
                        val textChild = transform.find("Text")!!;
                        val text = textChild.gameObject.components.firstOrNull {
                            it is TextMeshProUGUI
                        } as TextMeshProUGUI?;
                        val bgChild = transform.find("bg")!!;
                        (bgChild.gameObject.components.firstOrNull {
                            it is Image
                        } as Image?)!!.rectTransform!!.let { rt ->
                            val width = (text!!.preferredWidth + 20f);
                            val size = rt.sizeDelta;
                            if(size.x != width || size.y != 30f) {
                                rt.sizeDelta = Vector2(width, 30f);
                                rt.markDirty();
                            }
                        };
                        yield(WaitForSeconds(3f));
                        GameLoop.queueForDestroy(gameObject);
                    }
                }
            }
            "Start" -> {
                if (args.size == 0) {
                    onStart()
                    return Unit
                }
            }
        }
        return EMPTY_RESULT
    }
}
