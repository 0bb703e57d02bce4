/*
 * A LinkedHashMap that can be frozen and that treats byte-array values by their content. Every
 * mutator calls ensureMutable first, and put and putAll reject null keys and values. equals and
 * hashCode compare and hash byte arrays by their bytes, so two maps holding equal arrays agree.
 * EMPTY is a shared frozen instance, and mutableCopy gives an editable copy.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MutabilityAwareMap extends LinkedHashMap {
    public static final MutabilityAwareMap EMPTY;
    /**
     * Only the no-argument constructor and mutableCopy set this to true; the Map constructor
     * leaves it false, so a map built that way is frozen until the flag is set.
     */
    public boolean mutable;

    public MutabilityAwareMap() {
        this.mutable = true;
    }

    /**
     * Byte arrays hash by content through ByteArrays.hash, with a result of 0 replaced by 1;
     * ProtoEnum values go to Errors.unsupported; anything else uses its own hashCode.
     */
    public static int hashValue(Object obj) {
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            int length = bArr.length;
            int hash = ByteArrays.hash(length, bArr, 0, length);
            if (hash == 0) {
                return 1;
            }
            return hash;
        }
        if (obj instanceof ProtoEnum) {
            Errors.unsupported();
            return 0;
        }
        return obj.hashCode();
    }

    public final MutabilityAwareMap mutableCopy() {
        if (isEmpty()) {
            return new MutabilityAwareMap();
        }
        MutabilityAwareMap mutabilityAwareMap = new MutabilityAwareMap(this);
        // Needed because the copy constructor leaves mutable false.
        mutabilityAwareMap.mutable = true;
        return mutabilityAwareMap;
    }

    public final void ensureMutable() {
        if (!this.mutable) {
            Errors.unsupported();
        }
    }

    @Override
    public final void clear() {
        ensureMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // An empty map returns the shared Collections.EMPTY_SET rather than the backing entry
        // view.
        return isEmpty() ? Collections.EMPTY_SET : super.entrySet();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        if (obj instanceof Map) {
            Map map = (Map) obj;
            if (this != map) {
                if (size() == map.size()) {
                    Iterator it = entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        if (!map.containsKey(entry.getKey())) {
                            return false;
                        }
                        Object value = entry.getValue();
                        Object obj2 = map.get(entry.getKey());
                        // Arrays are compared element by element, since an array's own equals only
                        // matches the same instance.
                        if ((value instanceof byte[]) && (obj2 instanceof byte[])) {
                            equals = Arrays.equals((byte[]) value, (byte[]) obj2);
                        } else {
                            equals = value.equals(obj2);
                        }
                        if (!equals) {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            // Each entry adds key hash XOR value hash, the usual Map hash shape, so the order of
            // entries doesn't change the sum.
            i += hashValue(entry.getKey()) ^ hashValue(entry.getValue());
        }
        return i;
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        ensureMutable();
        // getClass() on a null key or value throws NullPointerException before anything is stored.
        obj.getClass();
        obj2.getClass();
        return super.put(obj, obj2);
    }

    @Override
    public final void putAll(Map map) {
        ensureMutable();
        // Every entry is checked before super.putAll runs, so a null anywhere leaves this map
        // unchanged.
        for (Object obj : map.keySet()) {
            obj.getClass();
            Object obj2 = map.get(obj);
            obj2.getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object obj) {
        ensureMutable();
        return super.remove(obj);
    }

    public MutabilityAwareMap(Map map) {
        super(map);
    }

    static {
        MutabilityAwareMap mutabilityAwareMap = new MutabilityAwareMap();
        EMPTY = mutabilityAwareMap;
        mutabilityAwareMap.mutable = false;
    }
}
