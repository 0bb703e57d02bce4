/*
 * Turns asset ids from a shared index into engine objects: textures, sprites, audio, text,
 * materials, prefabs, fonts and animation clips. Each result is cached in a static map for its
 * kind, so a repeat lookup returns the same instance. Lookups reach getSubAsset or getByTypeId by
 * guid (guidPaths), by resource path (paths) or by file name (getAsset), and both branch on the
 * index entry's "k" kind. JSON-backed kinds go through awaitAsset, which collects a Future started
 * by preloadAsset on loadExecutor, or else decodes synchronously with decodeAsset.
 * preloadReferends walks a decoded tree so that referenced chunks start loading early.
 */
package unnamed;

import dranonor.engine.AnimationClip;
import dranonor.engine.AudioClip;
import dranonor.engine.Component;
import dranonor.engine.GameObject;
import dranonor.engine.Material;
import dranonor.engine.Mesh;
import dranonor.engine.Sprite;
import dranonor.engine.TMP_FontAsset;
import dranonor.engine.TextAsset;
import dranonor.engine.Texture;
import dranonor.engine.Texture2D;
import dranonor.engine.Transform;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds only statics apart from one instance field; getInstance returns the AssetPlatform object
 * as this type, so AssetPlatform must be a subclass.
 */
public abstract class AssetLoader {
	/**
	 * Read by getPlatform; loadText reads files through its reader, and awaitAsset binds its
	 * readAsset method when assetReader is still null.
	 */
	public static AssetPlatform platform;
	/**
	 * Keyed by asset id; each entry carries the "k" kind plus fields such as "path", "w", "h",
	 * "sprites" or "sub" that the loaders below read, and a missing entry makes every loader
	 * return null.
	 */
	public static Map<String, Map<String, Object>> index;
	/**
	 * Maps a resource path to an asset id; used by loadByPath and scanned in full by getAsset.
	 */
	public static Map<String, String> paths;
	/**
	 * Reader used by preloads and by {@link #awaitAsset}. Volatile because
	 * it's read from loader threads.
	 */
	public static volatile UnaryFunction assetReader;
	/** Index consulted when walking references for preloads. */
	public static volatile Map<String, Map<String, Object>> externalIndex;

	/**
	 * Filled by loadPrefab with the GameObject of the prefab's first root transform; getByTypeId
	 * reads it.
	 */
	public static final HashMap<String, GameObject> prefabRoots = new HashMap<>();
	/**
	 * Per-kind caches keyed by asset id (sprites by "path:id"); nothing here removes entries, and
	 * these are plain HashMaps with no locking.
	 */
	public static final HashMap<String, Texture2D> textureCache = new HashMap<>();
	public static final HashMap<String, Sprite> spriteCache = new HashMap<>();
	public static final HashMap<String, AudioClip> audioCache = new HashMap<>();
	public static final HashMap<String, TextAsset> textCache = new HashMap<>();
	public static final HashMap<String, Material> materialCache = new HashMap<>();
	public static final HashMap<String, TMP_FontAsset> fontCache = new HashMap<>();
	public static final HashMap<String, AnimationClip> clipCache = new HashMap<>();
	/** Prefab objects by prefab id. */
	public static final HashMap<String, HashMap<String, Object>> prefabCache = new HashMap<>();

	/** Preload pool: processors - 1 threads, clamped to 1..3; idle threads time out. */
	public static final ThreadPoolExecutor loadExecutor;

	/**
	 * Loads submitted by {@link #preloadAsset}, keyed by path. {@link #awaitAsset}
	 * either takes the result from here via {@link Future#get()} or falls back
	 * to a synchronous load.
	 */
	public static final ConcurrentHashMap<String, java.util.concurrent.Future<?>> pendingLoads = new ConcurrentHashMap<>();
	/**
	 * Every path that was ever scheduled or loaded synchronously; preloadAsset uses add() as its
	 * duplicate test, and no code here removes keys, so a path is preloaded at most once.
	 */
	public static final ConcurrentHashMap.KeySetView<String, Boolean> pendingKeys = ConcurrentHashMap.newKeySet();

	public static String BACKSTOP = "";

	static {
		// With 8 processors this gives 7, clamped to 3 threads; with 1 or 2 processors it gives 1.
		int threads = RangeUtil.coerceIn(Runtime.getRuntime().availableProcessors() - 1, 1, 3);
		PoolThreadFactory threadFactory = new PoolThreadFactory((byte) 3);
		LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
		// Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in the
		// queue instead of starting more threads.
		ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 20L, TimeUnit.SECONDS, queue, threadFactory);
		// Lets the pool shrink to zero threads after 20 seconds idle, so it holds no threads
		// between loading bursts.
		executor.allowCoreThreadTimeOut(true);
		loadExecutor = executor;
	}

	/** {@code id} is {@code "<key>:<name>"}. */
	@SuppressWarnings("unchecked")
	public static Object getSubAsset(String id) {
		// The id must contain ':'; without one, indexOf gives -1 and substring throws. Splitting
		// at the first colon turns "a:b:c" into path "a" and name "b:c".
		int split = id.indexOf(':');
		String path = id.substring(0, split);
		String name = id.substring(split + 1);

		// Two fixed keys bypass the index: only the two listed names resolve to the shared default
		// mesh or material, and any other name gives null.
		if (path.equals("0000000000000000e000000000000000")
				|| path.equals("0000000000000000f000000000000000")) {
			if (name.equals("10210")) return (Mesh) Mesh.cache.getValue();
			if (name.equals("10301")) return (Material) DefaultAssets.defaultMaterial.getValue();
			return null;
		}

		var map = index.get(path);
		if (map == null) return null;

		// For a prefab, the name selects one object from the prefab's object map; if the prefab
		// fails to load, control falls through to the final null.
		if (Objects.equals(map.get("k"), "prefab")) {
			var objects = loadPrefab(path);
			if (objects != null) return objects.get(name);
		} else if (Objects.equals(map.get("k"), "texture")) {
			// One fixed name selects the whole texture; any other name is treated as a sprite id,
			// and loadSprite has its own fallbacks for ids it does not find.
			if (name.equals("2800000")) return loadTexture(path);
			else return loadSprite(path, name);
		} else if (Objects.equals(map.get("k"), "audio")) return loadAudio(path);
		else if (Objects.equals(map.get("k"), "text")) return loadText(path);
		else if (Objects.equals(map.get("k"), "material")) return loadMaterial(path);
		else if (Objects.equals(map.get("k"), "clip")) return loadClip(path);
		else if (Objects.equals(map.get("k"), "font")) {
			// A name listed under the font entry's "sub" map returns the font's material of that
			// name; any other name returns the font itself.
			Object subValue = map.get("sub");
			Map<String, Object> sub = subValue instanceof Map ? (Map<String, Object>) subValue : null;
			if (sub == null || !sub.containsKey(name)) {
				return loadFont(path);
			}
			TMP_FontAsset fontAsset = loadFont(path);
			if (fontAsset != null) return (Material) fontAsset.materialsByName.get(name);
		}
		else if (Objects.equals(map.get("k"), "ttf")) return null;
		else if (Objects.equals(map.get("k"), "asset")) return null;

		// Every other kind, including "ttf" and "asset", and a prefab with no such object, ends
		// here as null.
		return null;
	}

	@SuppressWarnings("unchecked")
	public static Asset getByTypeId(ClassRef type, String path) {
		Map<String, Object> map = index.get(path);
		if (map == null) return null;

		Object kind = map.get("k");
		// loadPrefab fills prefabRoots as a side effect. A request for GameObject, or for a type
		// the root already matches, returns the root; any other type returns that component from
		// the root.
		if (Objects.equals(kind, "prefab")) {
			loadPrefab(path);
			GameObject root = prefabRoots.get(path);
			if (root != null) {
				if (!type.equals(ClassRefs.of(GameObject.class)) && !type.isInstance(root)) {
					return root.getComponent(type);
				}
				return root;
			}
		} else if (Objects.equals(kind, "texture")) {
			// Texture types get the whole texture; any other type gets the sprite under the first
			// key of "sprites", in the iteration order of that map.
			if (type.equals(ClassRefs.of(Texture2D.class)) || type.equals(ClassRefs.of(Texture.class))) {
				return loadTexture(path);
			}
			Map<String, Object> entry = index.get(path);
			if (entry != null) {
				Object spritesValue = entry.get("sprites");
				Map<String, Object> sprites = spritesValue instanceof Map ? (Map<String, Object>) spritesValue : null;
				if (sprites != null) {
					String first = (String) CollectionUtils.firstOrNull(sprites.keySet());
					if (first != null) return loadSprite(path, first);
				}
			}
		} else if (Objects.equals(kind, "audio")) return loadAudio(path);
		else if (Objects.equals(kind, "text")) return loadText(path);
		else if (Objects.equals(kind, "material")) return loadMaterial(path);
		else if (Objects.equals(kind, "clip")) return loadClip(path);
		else if (Objects.equals(kind, "font")) return loadFont(path);

		return null;
	}

	/**
	 * Guid to asset id, read by getAssetReference; an unknown guid yields null.
	 */
	public static final HashMap<String, String> guidPaths = new HashMap<>();

	public static Asset getAssetReference(ClassRef type, String guid) {
		String filePath = guidPaths.get(guid);
		return filePath != null ? getByTypeId(type, filePath) : null;
	}

	public static Asset loadByPath(ClassRef type, String resourcePath) {
		String filePath = paths.get(resourcePath);
		return filePath != null ? getByTypeId(type, filePath) : null;
	}

	public static AssetPlatform getPlatform() {
		return platform;
	}

	/** The platform as the loader instance (its audio decoder). */
	public static AssetLoader getInstance() {
		return platform;
	}

	/** Audio decoder of the platform instance. */
	public AudioDecoder2 audioDecoder;

	/** Asset registry handle read by callers; not used by the loader. */
	public static AssetRegistry registry;

	public static Object loadSubAsset(String id) {
		return getSubAsset(id);
	}

	public static Asset load(ClassRef type, String resourcePath) {
		return loadByPath(type, resourcePath);
	}

	/** Kotlin callers pass the type as a KClass. */
	public static Asset load(kotlin.reflect.KClass<?> type, String resourcePath) {
		// Converts the KClass to its Java class and resolves it exactly like the ClassRef
		// overload.
		return loadByPath(ClassRefs.of(kotlin.jvm.JvmClassMappingKt.getJavaClass(type)), resourcePath);
	}

	public static Asset loadByPath(kotlin.reflect.KClass<?> type, String resourcePath) {
		return loadByPath(ClassRefs.of(kotlin.jvm.JvmClassMappingKt.getJavaClass(type)), resourcePath);
	}

	public static Object loadAsset(String path) {
		return awaitAsset(path);
	}

	/**
	 * Resources.Load by name: the path under a "Resources" folder whose file name, without
	 * extension, is the name; else the name as a guid.
	 */
	public static Asset getAsset(ClassRef type, String name) {
		// Scans every entry on each call. For example, key "Assets/Resources/ui/icon.png" matches
		// name "icon"; if several Resources files share a name, the first in iteration order wins.
		// With no match, or a null table, the name is tried as a guid.
		Map<String, String> table = paths;
		if (table != null) {
			for (Map.Entry<String, String> entry : table.entrySet()) {
				String key = entry.getKey();
				int slash = key.lastIndexOf('/');
				// Only the last path segment is compared, so a name containing '/' can never match
				// here and always falls back to the guid lookup.
				if (key.contains("/Resources/") && StringKit.withoutExtension(key.substring(slash + 1)).equals(name)) {
					return getByTypeId(type, entry.getValue());
				}
			}
		}
		return getAssetReference(type, name);
	}

	public static Asset loadByGuid(ClassRef type, String name) {
		return getAsset(type, name);
	}

	public static Texture2D loadTexture(String builtinId) {
		// Checking the cache first means the background decode below is scheduled only once per
		// id.
		Texture2D cached = textureCache.get(builtinId);
		if (cached != null) return cached;

		Map<String, Object> entry = index.get(builtinId);
		if (entry == null) return null;

		Texture2D texture2D = new Texture2D();
		var path = (String) entry.get("path");
		texture2D.previewName = path;

		// cc 0 always means format 0; cc 2 maps the default format 1 or 2 to 2, 3 or 4 to 4, 5 to
		// 5 and anything else to 0; any other cc uses the default format unchanged. Example: cc 2
		// with default 3 gives format 4.
		int ccType = MathUtil.asInt(0, entry.get("cc"));
		int format = switch (ccType) {
			case 0 -> 0;
			case 2 -> {
				int defaultFormat = ((Number) DefaultCompression.defaultFormat.getValue()).intValue();
				if (defaultFormat == 1 || defaultFormat == 2) yield 2;
				else if (defaultFormat == 3 || defaultFormat == 4) yield 4;
				else if (defaultFormat == 5) yield 5;
				else yield 0;
			}
			default -> ((Number) DefaultCompression.defaultFormat.getValue()).intValue();
		};
		texture2D.format = format;

		String ktxPath;
		// The format chooses the folder, and formats 1, 2 and 5 append ".ktx"; format 4 reads
		// "tex/preview/etc2/<path>", while 0 and unknown formats read "raw/<path>".
		ktxPath = switch (format) {
			case 1 -> "tex/astc/" + path + ".ktx";
			case 2 -> "tex/etc2/" + path + ".ktx";
			case 3 -> "tex/preview/astc/" + path;
			case 4 -> "tex/preview/etc2/" + path;
			case 5 -> "tex/" + path + ".ktx";
			default -> "raw/" + path;
		};
		texture2D.fileName = ktxPath;
		texture2D.width = MathUtil.asInt(0, entry.get("w"));
		texture2D.height = MathUtil.asInt(0, entry.get("h"));

		// The source size is set only when "sw" is present; when positive it takes precedence over
		// width and height in the decode cost below.
		if (entry.get("sw") != null) {
			texture2D.sourceWidth = MathUtil.asInt(0, entry.get("sw"));
			texture2D.sourceHeight = MathUtil.asInt(0, entry.get("sh"));
		}

		texture2D.mipMap = MathUtil.asInt(0, entry.get("mip")) != 0;

		// Filter 0 gives Point, 2 gives Trilinear and any other value gives Bilinear; a missing
		// value falls back to 1, so Bilinear.
		int filter = MathUtil.asInt(1, entry.get("filter"));
		texture2D.filterMode = filter != 0 ? (filter != 2 ? FilterMode.Bilinear : FilterMode.Trilinear) : FilterMode.Point;

		int wrap = MathUtil.asInt(1, entry.get("wrap"));
		// Only 0 selects Repeat; every other value, including the fallback 1 for a missing one,
		// gives Clamp.
		texture2D.wrapMode = wrap == 0 ? WrapMode.Repeat : WrapMode.Clamp;

		String namePath = entry.get("path") instanceof String s ? s : null;
		texture2D.name = namePath != null ? StringKit.substringAfterLast(namePath, '/') : "";

		// Cached before the decode is submitted, so any lookup of this id from now on returns this
		// same object while its pixels are still loading.
		textureCache.put(builtinId, texture2D);

		// Start a background decode if none is in flight.
		String fileName = texture2D.fileName;
		if (fileName != null && texture2D.pixels == null && texture2D.mipmapData == null
				&& texture2D.pendingLoad == null && texture2D.depth == 0 && !texture2D.decodeFailed) {
			long texW = texture2D.sourceWidth > 0 ? texture2D.sourceWidth : texture2D.width;
			long texH = texture2D.sourceHeight > 0 ? texture2D.sourceHeight : texture2D.height;
			// Formats 1, 2 and 5 count one unit per texel, the others four; multiplication binds
			// tighter than the shift, so a 256x128 raw texture costs 32768 << 2 = 131072.
			long cost = texture2D.format == 1 || texture2D.format == 2 || texture2D.format == 5
					? texW * texH : texW * texH << 2;
			texture2D.pendingLoad = Texture2D.decodeExecutor.submit(
					new TextureDecodeTask(cost, texture2D, fileName, (byte) 0));
		}

		return texture2D;
	}

	@SuppressWarnings("unchecked")
	public static Sprite loadSprite(String path, String id) {
		// Sprites from the same texture are cached separately by combining the asset id and the
		// sprite id.
		String cacheKey = path + ":" + id;
		Sprite sprite = spriteCache.get(cacheKey);
		if (sprite != null) return sprite;

		Map<String, Object> entry = index.get(path);
		if (entry == null) return null;
		Object spritesValue = entry.get("sprites");
		Map<String, Object> sprites = spritesValue instanceof Map ? (Map<String, Object>) spritesValue : null;
		if (sprites == null) return null;
		Object dataValue = sprites.get(id);
		Map<String, Object> data = dataValue instanceof Map ? (Map<String, Object>) dataValue : null;
		// Lookup order is the requested id, then one fixed id, then the first sprite in the map.
		// An unknown id can therefore still return a sprite, cached under the requested key.
		if (data == null) {
			dataValue = sprites.get("21300000");
			data = dataValue instanceof Map ? (Map<String, Object>) dataValue : null;
			if (data == null) {
				dataValue = CollectionUtils.firstOrNull((Iterable) sprites.values());
				data = dataValue instanceof Map ? (Map<String, Object>) dataValue : null;
				if (data == null) return null;
			}
		}

		// The texture is loaded, or taken from the cache, only after sprite data was found, so a
		// texture with no usable sprite data is not loaded here.
		Texture2D texture = loadTexture(path);
		if (texture == null) return null;
		List<Object> b = data.get("b") instanceof List ? (List<Object>) data.get("b") : null;
		Rect2 rect = new Rect2(MathUtil.asFloat(data.get("x"), 0f), MathUtil.asFloat(data.get("y"), 0f), MathUtil.asFloat(data.get("w"), 0f), MathUtil.asFloat(data.get("h"), 0f));
		float pivotX = MathUtil.asFloat(data.get("px"), 0.5f);
		float pivotY = MathUtil.asFloat(data.get("py"), 0.5f);
		float ppu = MathUtil.asFloat(data.get("ppu"), 100f);
		// The "b" border is used only when it has exactly four values; otherwise the sprite gets
		// default padding.
		Padding padding = (b != null && b.size() == 4)
				? new Padding(MathUtil.asFloat(b.get(0), 0f), MathUtil.asFloat(b.get(1), 0f), MathUtil.asFloat(b.get(2), 0f), MathUtil.asFloat(b.get(3), 0f))
				: new Padding();
		sprite = new Sprite(texture, rect, ppu, padding);
		String name = data.get("n") instanceof String n ? n : null;
		// Without an "n" name the sprite takes the texture name minus its extension, e.g.
		// "icon.png" becomes "icon".
		sprite.name = name != null ? name : StringKit.withoutExtension(texture.name != null ? texture.name : "");

		spriteCache.put(cacheKey, sprite);
		return sprite;
	}

	public static AudioClip loadAudio(String builtinId) {
		AudioClip cached = audioCache.get(builtinId);
		if (cached != null) return cached;

		Map<String, Object> entry = index.get(builtinId);
		if (entry == null) return null;

		var path = (String) entry.get("path");
		// No bytes are read in this method; the clip is only given its "raw/" file path and a
		// name.
		AudioClip clip = new AudioClip("raw/" + path);
		clip.name = StringKit.withoutExtension(StringKit.substringAfterLast(path, '/'));

		audioCache.put(builtinId, clip);
		return clip;
	}

	public static TextAsset loadText(String builtinId) {
		TextAsset cached = textCache.get(builtinId);
		if (cached != null) return cached;

		Map<String, Object> entry = index.get(builtinId);
		if (entry == null) return null;

		var path = (String) entry.get("path");
		String rawPath = "raw/" + path;

		String content;
		// Reads synchronously through the platform reader, not assetReader. A missing file returns
		// null and caches nothing, so the next call tries again.
		byte[] bytes = getPlatform().reader.read(rawPath);
		content = bytes != null ? new String(bytes, Encodings.DEFAULT) : null;
		if(content == null) return null;

		TextAsset textAsset = new TextAsset(content);
		textAsset.name = StringKit.withoutExtension(StringKit.substringAfterLast(path, '/'));

		textCache.put(builtinId, textAsset);
		return textAsset;
	}

	@SuppressWarnings("unchecked")
	public static Material loadMaterial(String builtinId) {
		Material cached = materialCache.get(builtinId);
		if (cached != null) return cached;

		// The key format "mat/<id>.json" matches what preloadReferends schedules, so awaitAsset
		// can pick up a preload already in flight.
		Object raw = awaitAsset("mat/" + builtinId + ".json");
		Map<String, Object> data = raw instanceof Map ? (Map<String, Object>) raw : null;
		if (data == null) return null;
		Material material = MaterialLoader.fromMap(data);

		materialCache.put(builtinId, material);
		return material;
	}

	/** Returns the objects of a prefab by id, loading and caching them on first use. */
	@SuppressWarnings("unchecked")
	public static HashMap<String, Object> loadPrefab(String path) {
		HashMap<String, Object> cached = prefabCache.get(path);
		if (cached != null) return cached;

		// A failed decode returns null without caching, so a later call retries the load.
		Object raw = awaitAsset("objects/" + path + ".json");
		Map<String, Object> data = raw instanceof Map ? (Map<String, Object>) raw : null;
		if (data == null) return null;

		HashMap<String, Object> soa = new HashMap<>();
		// The map is registered before the objects are built, so any lookup of this path made
		// during the build returns this same map instead of starting a second load.
		prefabCache.put(path, soa);

		ObjectPair sceneObjects = SharedHelpers.loadSceneObjects(data, true);
		List<Object> root = (List<Object>) sceneObjects.first;

		// Store in cache for instantiate
		soa.putAll((HashMap) sceneObjects.second);

		// The first root is cast to Transform; with an empty root list no root is recorded, and
		// getByTypeId then returns null for this prefab.
		Component rootTransform = (Transform) CollectionUtils.firstOrNull(root);
		if (rootTransform != null) {
			GameObject rootObject = rootTransform.getGameObject();
			prefabRoots.put(path, rootObject);
		}

		return soa;
	}

	@SuppressWarnings("unchecked")
	public static TMP_FontAsset loadFont(String builtinId) {
		TMP_FontAsset cached = fontCache.get(builtinId);
		if (cached != null) return cached;

		Object raw = awaitAsset("font/" + builtinId + ".json");
		Map<String, Object> data = raw instanceof Map ? (Map<String, Object>) raw : null;
		if (data == null) return null;
		// Only a successfully decoded map is wrapped and cached; a missing file leaves the cache
		// untouched.
		TMP_FontAsset font = new TMP_FontAsset(builtinId, data);

		fontCache.put(builtinId, font);
		return font;
	}

	/**
	 * Decodes the asset at {@code path}. For a {@code .json} path a binary
	 * {@code .ajb} sibling is preferred when the reader has one; otherwise the
	 * text form is parsed.
	 *
	 * <p>Keeps no shared mutable state, so it's safe to call from pool
	 * threads. Caller is responsible for caching the result.
	 */
	public static Serializable decodeAsset(String path, UnaryFunction reader) {
		// For "x.json" the reader is first asked for "x.ajb"; other paths skip the binary probe.
		byte[] binary = path.endsWith(".json") ? (byte[]) reader.invoke(path.substring(0, path.length() - 5) + ".ajb") : null;
		byte[] data;
		if (binary == null) {
			data = (byte[]) reader.invoke(path);
			if (data == null) return null;
		} else {
			data = binary;
		}
		if (binary != null) {
			// String table first, then the value tree referencing it.
			AjbReader ajbReader = new AjbReader(data);
			// The string table is a varint count followed by entries of varint length plus that
			// many bytes; the bytes are decoded in place from the buffer, so position is advanced
			// by hand past each string.
			int count = (int) ajbReader.readVarLong();
			String[] strings = new String[count];
			for (int i = 0; i < count; i++) {
				int length = (int) ajbReader.readVarLong();
				strings[i] = new String((byte[]) ajbReader.buffer, ajbReader.position, length, Encodings.DEFAULT);
				ajbReader.position += length;
			}
			ajbReader.strings = strings;
			return ajbReader.readValue();
		} else {
			// Text path: the whole file is decoded as a string, parsed, and then built into the
			// value tree.
			var parser = new TextParser(new String(data, Encodings.DEFAULT));
			parser.parse();
			return parser.build();
		}
	}

	/**
	 * Submit the decode of {@code path} to the load pool unless a load is
	 * already in flight. No-op if {@code assetReader} hasn't been bound yet
	 * or the path was already scheduled.
	 */
	public static void preloadAsset(String path) {
		UnaryFunction reader = assetReader;
		// With no reader, the method returns before add, so a later call can still schedule the
		// path. Because awaitAsset also adds keys, a path already loaded synchronously is never
		// preloaded again.
		if (reader == null || !pendingKeys.add(path)) return;
		pendingLoads.put(path, loadExecutor.submit(new AssetIndexLoader(path, reader, (byte) 1)));
	}

	/**
	 * Walk an asset tree value and pre-decode every chunk it references.
	 * Uses {@link #assetReader}.
	 */
	public static void preloadReferends(Object value) {
		if (value instanceof Map<?, ?> m) {
			// A reference is a "<guid>:<name>" string under "@"; requiring colon > 0 skips
			// references with an empty guid.
			Object ref = m.get("@");
			if (ref instanceof String href) {
				int colon = href.indexOf(':');
				if (colon > 0) {
					var external = externalIndex;
					// Kinds are looked up in externalIndex, not index; only prefab, material, clip
					// and font references are preloaded, using the same paths their loaders ask
					// for.
					Map<String, Object> dep = external != null ? external.get(href.substring(0, colon)) : null;
					String guid = href.substring(0, colon);
					if (dep != null) {
						Object kind = dep.get("k");
						if (Objects.equals(kind, "prefab")) {
							preloadAsset("objects/" + guid + ".json");
						} else if (Objects.equals(kind, "material")) {
							preloadAsset("mat/" + guid + ".json");
						} else if (Objects.equals(kind, "clip")) {
							preloadAsset("anim/" + guid + ".json");
						} else if (Objects.equals(kind, "font")) {
							preloadAsset("font/" + guid + ".json");
						}
					}
				}
			}
			// Recurses into every nested map and list, including siblings of the "@" entry, so
			// recursion depth follows the depth of the tree.
			for (Object v : m.values()) {
				if (v instanceof Map<?, ?> || v instanceof List<?>) preloadReferends(v);
			}
		} else if (value instanceof List<?> list) {
			for (Object v : list) {
				if (v instanceof Map<?, ?> || v instanceof List<?>) preloadReferends(v);
			}
		}
	}

	/** Blocks until the asset for {@code path} is ready (either from a pre-load or freshly decoded). */
	public static Object awaitAsset(String path) {
		long nanoTime;
		nanoTime = System.nanoTime();
		Object result;
		// The future is removed so it is consumed once; a second await for the same path finds
		// none and decodes synchronously again.
		java.util.concurrent.Future<?> future = pendingLoads.remove(path);
		if (future != null) {
			try {
				result = future.get();
			} catch (ExecutionException e) {
				Throwable cause = e.getCause();
				// Rethrows the task's own throwable rather than the ExecutionException wrapper,
				// unchecked through sneakyThrow; if there is no cause, the wrapper itself is
				// thrown.
				throw sneakyThrow(cause != null ? cause : e);
			} catch (InterruptedException e) {
				throw sneakyThrow(e);
			}
		} else {
			// Not yet preloaded — load synchronously. Mark pending so duplicates
			// coming in from preloads-discovered-mid-load don't re-submit.
			pendingKeys.add(path);
			UnaryFunction assetReader0 = assetReader;
			if (assetReader0 == null) {
				// Without a bound reader, this falls back to a reference to the platform's
				// readAsset(String) method, which returns byte[].
				assetReader0 = new MethodReference(1, getPlatform(), AssetPlatform.class, "readAsset",
						"readAsset(Ljava/lang/String;)[B", 0, (byte) 3);
			}
			result = decodeAsset(path, assetReader0);
		}
		nanoTime = System.nanoTime();
		return result;
	}

	@SuppressWarnings("unchecked")
	public static AnimationClip loadClip(String builtinId) {
		AnimationClip cached = clipCache.get(builtinId);
		if (cached != null) return cached;

		Object raw = awaitAsset("anim/" + builtinId + ".json");
		Map<String, Object> data = raw instanceof Map ? (Map<String, Object>) raw : null;
		if (data == null) return null;

		AnimationClip clip = new AnimationClip();
		String clipName = data.get("name") instanceof String n ? n : null;
		clip.name = clipName == null ? "" : clipName;
		int wrap = data.get("wrap") instanceof Number w ? w.intValue() : 0;
		clip.wrapMode = AnimWrapModes.fromValue(wrap);

		Object settingsValue = data.get("settings");
		Map<String, Object> settings = settingsValue instanceof Map ? (Map<String, Object>) settingsValue : null;
		Object stopValue = settings != null ? settings.get("m_StopTime") : null;
		float stopTime = stopValue instanceof Number stop ? stop.floatValue() : 0f;

		Object curvesValue = data.get("curves");
		List<Object> curves = curvesValue instanceof List ? (List<Object>) curvesValue : null;
		// Each keyframe list is read by index 0 through 6, so every key must have seven entries; a
		// missing "keys" list fails at the loop.
		for (var entry : curves != null ? curves : java.util.List.of()) {
			Map<String, Object> curveData = (Map<String, Object>) entry;
			AnimationTrack track = new AnimationTrack();
			// Pre- and post-wrap modes fall back to 2 when absent.
			track.preWrap = curveData.get("pre") instanceof Number pre ? pre.intValue() : 2;
			track.postWrap = curveData.get("post") instanceof Number post ? post.intValue() : 2;

			List<Object> keys = (List<Object>) curveData.get("keys");
			for (var kf : keys) {
				List<Object> k = (List<Object>) kf;
				float time = MathUtil.asFloat(k.get(0), 0f);
				float value = MathUtil.asFloat(k.get(1), 0f);
				float inTangent = MathUtil.asFloat(k.get(2), 0f);
				float outTangent = MathUtil.asFloat(k.get(3), 0f);
				Keyframe kfo = new Keyframe(time, value, inTangent, outTangent);
				kfo.tangentMode = MathUtil.asInt(0, k.get(4));
				kfo.inWeight = MathUtil.asFloat(k.get(5), 0.33333334f);
				kfo.outWeight = MathUtil.asFloat(k.get(6), 0.33333334f);
				track.keyframes.add(kfo);
			}

			Keyframe last = (Keyframe) CollectionUtils.lastOrNull(track.keyframes);
			// The clip length grows to the latest last-key time. Example: m_StopTime 1.0 and a
			// curve ending at 1.5 give a length of 1.5.
			if (last != null && last.time > stopTime) stopTime = last.time;

			String bindingPath = MathUtil.asString(curveData.get("path"), "");
			String bindingAttr = MathUtil.asString(curveData.get("attr"), "");
			MathUtil.asInt(0, curveData.get("class"));
			CurveBinding binding = new CurveBinding(bindingPath, bindingAttr, track);
			clip.curveBindings.add(binding);
		}

		// Object reference curves
		Object pptrValue = data.get("pptr");
		List<Object> pptrCurves = pptrValue instanceof List ? (List<Object>) pptrValue : null;
		for (var entry : pptrCurves != null ? pptrCurves : java.util.List.of()) {
			Map<String, Object> matCurveData = (Map<String, Object>) entry;
			Object curveValue = matCurveData.get("curve");
			List<Object> curve = curveValue instanceof List ? (List<Object>) curveValue : null;
			if (curve == null) continue;

			// Times and reference strings are parallel arrays, one slot per curve point; a point
			// without an "@" string keeps a null value.
			float[] times = new float[curve.size()];
			for (int i = 0; i < times.length; i++)
				times[i] = ((Map<String, Object>) curve.get(i)).get("time") instanceof Number t ? t.floatValue() : 0f;

			String[] values = new String[curve.size()];
			for (int i = 0; i < values.length; i++) {
				var val = ((Map<String, Object>) curve.get(i)).get("value");
				Map<String, Object> valMap = val instanceof Map ? (Map<String, Object>) val : null;
				values[i] = (valMap != null ? valMap.get("@") : null) instanceof String s ? s : null;
			}

			// Object-reference curves extend the clip length by their last time, in the same way
			// as float curves.
			if (times.length != 0 && times[times.length - 1] > stopTime)
				stopTime = times[times.length - 1];

			FloatCurveBinding fcb = new FloatCurveBinding(
					MathUtil.asString(matCurveData.get("path"), ""),
					MathUtil.asString(matCurveData.get("attribute"), ""),
					times, values);
			clip.floatCurves.add(fcb);
		}

		Object eventsValue = data.get("events");
		List<Object> events = eventsValue instanceof List ? (List<Object>) eventsValue : null;
		for (var entry : events != null ? events : java.util.List.of()) {
			Map<String, Object> evData = (Map<String, Object>) entry;
			AnimationEvent event = new AnimationEvent(
					MathUtil.asString(evData.get("functionName"), ""),
					MathUtil.asInt(0, evData.get("intParameter")),
					MathUtil.asString(evData.get("data"), ""),
					MathUtil.asFloat(evData.get("time"), 0f),
					MathUtil.asFloat(evData.get("floatParameter"), 0f)
			);
			clip.events.add(event);
		}
		// Events are sorted only when there is more than one, using EventComparator's ordering.
		if (clip.events.size() > 1) ListSorting.sortWith(clip.events, new EventComparator((byte) 0));

		clip.length = stopTime;

		clipCache.put(builtinId, clip);
		return clip;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
