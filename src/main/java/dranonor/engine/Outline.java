/*
 * Surrounds a mesh with an outline. It draws four offset shadow copies, one per sign combination
 * of effectDistance, and places the original vertices after them. For a distance of (1, 2), the
 * offsets are (1, 2), (1, -2), (-1, 2) and (-1, -2). The arrays are then swapped so the mesh
 * passed in holds the result and tempBuffer keeps the old storage for reuse.
 */
package dranonor.engine;

import unnamed.MeshBuffer;

public final class Outline extends Shadow {

	@Override
	public final void modifyMesh(MeshBuffer ec) {
		
		MeshBuffer tmpBuffer = this.tempBuffer;
		tmpBuffer.clear();
		
		float e1 = this.effectDistance.x;
		float e2 = this.effectDistance.y;
		
		drawShadow(tmpBuffer, ec, e1, e2);
		drawShadow(tmpBuffer, ec, e1, -e2);
		drawShadow(tmpBuffer, ec, -e1, e2);
		drawShadow(tmpBuffer, ec, -e1, -e2);
		
		int size = ec.vertexCount;
		int isize = ec.indexCount;
		
		tmpBuffer.append(ec, size, isize, 0.0F, 0.0F, null, false);
		
		//swap buffers so ec holds the outlined mesh
		float[] vBuffer = (float[])ec.vertices;
		int[] iBuffer = (int[])ec.indices;
		
		ec.vertices = (float[])tmpBuffer.vertices;
		ec.indices = (int[])tmpBuffer.indices;
		
		// The counts come from tempBuffer, while tempBuffer's own counts are left as they are;
		// they are cleared at the next call.
		ec.vertexCount = tmpBuffer.vertexCount;
		ec.indexCount = tmpBuffer.indexCount;
		 
		tmpBuffer.vertices = vBuffer;
		tmpBuffer.indices = iBuffer;
	}
}
