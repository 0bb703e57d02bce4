/*
 * Draws a game object's mesh through the shared render state, with a static list of active
 * renderers. updateRegistration and onDisable keep that list free of duplicates. drawMesh takes
 * the first MeshFilter's mesh and rebuilds the reused batch: one vertex per mesh vertex, then one
 * triangle for each full group of three indices, so extra trailing indices are ignored. It then
 * sets face culling, draws and resets culling to 0.
 */
package dranonor.engine;

import java.util.ArrayList;
import java.util.Map;

import unnamed.ApiInfo;
import unnamed.Color;
import unnamed.MeshBuffer;
import unnamed.MultiRoleAdapter;
import unnamed.RenderState;
import unnamed.ShaderProgram;
import unnamed.TaggedHolder;
import unnamed.ArrayUtil;
import unnamed.Vector2;
import unnamed.Vector3;
import unnamed.GlContext;

public final class MeshRenderer extends Renderer {

	/**
	 * Shared by all instances: updateRegistration adds to it and removes from it, and onDisable
	 * removes from it.
	 */
	public static final ArrayList renderers = new ArrayList();
	
	/**
	 * Cleared at the start of every drawMesh, so its contents hold only the most recent draw.
	 */
	public final MeshBuffer batch = new MeshBuffer((byte) 0); //buffer reused for every mesh
	public int sortingOrder;
	@Override
	public final void copyFrom(Component c, ApiInfo info) {
		super.copyFrom(c, info);
		this.sortingOrder = ((MeshRenderer)c).sortingOrder;
	}
	
	@Override
	public final void deserialize(Map fields, MultiRoleAdapter info) {
		super.deserialize(fields, info);
		
        Object tmpVal = fields.get("m_SortingOrder");
		
		Number tmpNum = (tmpVal instanceof Number) ? (Number)tmpVal : null;
		
		// A missing or non-numeric m_SortingOrder becomes 0.
		this.sortingOrder = tmpNum != null ? tmpNum.intValue() : 0;
	}
	
	@Override
	public final void onDisable()
	{
		renderers.remove(this);
	}
	
	@Override
	public final void updateRegistration(boolean isActive)
	{
		ArrayList renderers = MeshRenderer.renderers;
		if(isActive) {
			// The contains check stops repeated activation from adding this renderer twice.
			if(!renderers.contains(this)) renderers.add(this);
		}
		else {
			renderers.remove(this);
		}
	}

	public final void drawMesh() {
		ArrayList components = this.getGameObject().components;
		MeshFilter filter = null;
		
		//first MeshFilter attached to the game object
		for (int i = 0, size = components.size(); i < size; i++) {
			Object component = components.get(i);
			if (component instanceof MeshFilter) {
				filter = (MeshFilter)component;
				break;
			}
		}
		
		// With no MeshFilter, no mesh, no vertices or no triangles, nothing is drawn and the batch
		// keeps its previous contents.
		if(filter == null || filter.mesh == null)
			return;
		
		Mesh meshPre = filter.mesh;
		 
		Vector3[] vertices = meshPre.vertices;
		 
		if(vertices == null)
			return;
		
		Integer[] triangles = meshPre.triangles;
		
		if(triangles == null)
			return;
		
		Vector2[] uvs = meshPre.uvs;
			
		Material material = this.material;
		
		ShaderProgram shader = RenderState.programFor(material);
		// When the shader has a pipeline, the color slots of each vertex carry the transformed
		// normal instead of a tint.
		boolean writeNormals = shader.pipeline != null;
		
		TaggedHolder holder = this.getTransform().getWorldMatrix();
		float[] mat = (float[])holder.payload;
		
		Vector3[] normals = meshPre.normals;
		
		MeshBuffer batch = this.batch;
		batch.clear();
		
		// The tint is read only when the shader is the UI program and a material exists;
		// otherwise, or when _Color is absent, every channel is 1 (white).
		Color mtrColor = RenderState.getUiProgram() != shader || material == null ? null : (Color)material.colors.get("_Color");
		
		float c_x = mtrColor != null ? mtrColor.r : 1.0f;
		float c_y = mtrColor != null ? mtrColor.g : 1.0f;
		float c_z = mtrColor != null ? mtrColor.b : 1.0f;
		float c_w = mtrColor != null ? mtrColor.a : 1.0f;
		
		// Indices 0 and 1 are used as UV scale and indices 2 and 3 as UV offset, as the loop below
		// shows.
		float[] texScaleOffset = material != null ? (float[])material.vectors.get("_MainTex") : null;
		
		for (int i = 0, length = vertices.length; i < length; i++) {
			Vector3 vert = vertices[i];
			
			Vector2 uv;
			// A null uvs array or a null entry gives a coordinate of 0.
			float uv_x = uvs == null || (uv = (Vector2)ArrayUtil.getOrNull(i, uvs)) == null ? 0.0F : uv.x;
			float uv_y = uvs == null || (uv = (Vector2)ArrayUtil.getOrNull(i, uvs)) == null ? 0.0F : uv.y;
			
			float vertexX = vert.x;
			float vertexY = vert.y;
			float vertexZ = vert.z;
			
			if(texScaleOffset != null) {
				// Example: uv (0.5, 0.5) with scale (2, 2) and offset (0.1, 0) becomes (1.1, 1.0).
				float new_x = uv_x * texScaleOffset[0] + texScaleOffset[2];
				float new_y = uv_y * texScaleOffset[1] + texScaleOffset[3];
				
				uv_x = new_x;
				uv_y = new_y;
			}
		
			if(writeNormals) {
				//the transformed normal is written into the color slots
				Vector3 vn;
				// A missing normal falls back to (0, 0, -1).
				if(normals == null || (vn = (Vector3)ArrayUtil.getOrNull(i, normals)) == null)
					vn = new Vector3(0, 0, -1);
				
				// Only matrix indices 0-2, 4-6 and 8-10 are used, so translation does not affect
				// the normal. With an identity matrix, (0, 0, -1) stays (0, 0, -1) with length 1.
				float px = mat[0] * vn.x + mat[4] * vn.y + mat[8] * vn.z;
				float py = mat[1] * vn.x + mat[5] * vn.y + mat[9] * vn.z;
				float pz = mat[2] * vn.x + mat[6] * vn.y + mat[10] * vn.z;
				
				float lenSq = px * px + py * py + pz * pz;
				
				float len = (float) Math.sqrt(lenSq);
				
				//safeguard against zero length.
				if(len < 0.000001f) len = 0.000001f;
				
				px = px / len;
				py = py / len;
				pz = pz / len;
				
				// The fourth color slot is fixed at 1 and the material tint is ignored on this
				// path.
				batch.addVertex(vertexX, vertexY, px, py, pz, 1f, uv_x, uv_y, 0.0F, 0.0F, vertexZ);
			}
			else {
				batch.addVertex(vertexX, vertexY, c_x, c_y, c_z, c_w, uv_x, uv_y, 0.0F, 0.0F, vertexZ);
			}
		}
			
		//add triangle indices to the mesh buffer for drawing.	
		for(int i = 0, l = triangles.length; i + 2 < l; i += 3)
			batch.addTriangle((int)triangles[i], (int)triangles[i + 1], (int)triangles[i + 2]);
		
		GlContext glContext = RenderState.gl;
		// Without a material, culling mode 1 is used.
		RenderState.setCullFace(material != null ? (int)material.renderFlags : 1);

		Texture mainTexture = material != null ? material.getTexture("_MainTex") : null;
		
		RenderState.drawBatch(batch, holder, shader, material, mainTexture, 1.0f);
		RenderState.applyProgram();
		
		// Resetting culling to 0 keeps this mesh's setting from carrying over to later draws.
		RenderState.setCullFace(0);
	}
}
