/*
 * Copies and loads a particle renderer's render mode and sorting order on top of the base Renderer
 * fields. When the loaded render mode is anything other than 0, it logs a warning that the mode is
 * drawn as billboards.
 */
package dranonor.engine;

import java.util.Map;

import unnamed.ActionCallback;
import unnamed.ApiInfo;
import unnamed.ChainUtils;
import unnamed.DebugLogHolder;
import unnamed.LogLevel;
import unnamed.MultiRoleAdapter;
import unnamed.SharedHelpers;
import unnamed.StringUtils;
import unnamed.TwoArgFunction;

public final class ParticleSystemRenderer extends Renderer {
    public int renderMode;
    //  0 means billboard

    public int sortingOrder;

    @Override
    public final void copyFrom(Component other, ApiInfo assets) {
        super.copyFrom(other, assets);
        ParticleSystemRenderer psr = (ParticleSystemRenderer) other;
        this.renderMode = psr.renderMode;
        this.sortingOrder = psr.sortingOrder;
    }

    @Override
    public final void deserialize(Map data, MultiRoleAdapter assets) {
        super.deserialize(data, assets);
        Object mode = data.get("m_RenderMode");
        // A missing or non-numeric value falls back to 0, the billboard mode, so such data never
        // triggers the warning below.
        renderMode = mode instanceof Number ? ((Number) mode).intValue() : 0;
        Object order = data.get("m_SortingOrder");
        sortingOrder = order instanceof Number ? ((Number) order).intValue() : 0;
        if (renderMode != 0) {
            String message = StringUtils.normalize(
                StringUtils.wrap(renderMode, "Particle render mode ", " is drawn as billboards")
            );
            // The warning goes to the shared log sink first, then to the debug listener only when
            // one is registered, with an empty second argument.
            TwoArgFunction logger = ChainUtils.logSink;
            LogLevel level = LogLevel.Warning;
            logger.invoke(level, message);
            ActionCallback listener = DebugLogHolder.listener;
            if (listener != null) {
                listener.report(message, "", level);
            }
        }
    }
}
