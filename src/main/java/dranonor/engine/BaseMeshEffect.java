/*
 * Base behaviour for components that change a MeshBuffer through modifyMesh.
 */
package dranonor.engine;

import unnamed.MeshBuffer;

public abstract class BaseMeshEffect extends Behaviour {
    public abstract void modifyMesh(MeshBuffer meshBuffer);
}
