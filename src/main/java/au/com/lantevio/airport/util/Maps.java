package au.com.lantevio.airport.util;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;

import au.com.lantevio.airport.util.common.Func1;

import java.security.InvalidParameterException;
import java.util.List;

public final class Maps {

    private Maps() {}


    public static <K, V> SimpleArrayMap<K, V> newSimpleArrayMap() {
        return new SimpleArrayMap<>();
    }

    public static <K, V> ArrayMap<K, V> newArrayMap() {
        return new ArrayMap<>();
    }

    /**
     * Create a new {@code Map<String, String>} from input K/V pairs.
     * <p>The keys and values are assumed to alternate in the vararg.</p>
     *
     * @param values A list of interleaved K/V pairs for the map
     *
     * @return A map with each K/V pair added using {@link ArrayMap#put}
     */
    public static ArrayMap<String, String> newArrayMap(String... values) {
        // An odd count would leave a key without a value; e.g. 4 strings make 2 entries.
        if (values == null || values.length % 2 != 0)
            throw new InvalidParameterException("Equal number of keys and values required");

        int len = values.length;

        // Initial capacity is the pair count.
        ArrayMap<String, String> result = new ArrayMap<>(len / 2);

        for (int i = 0; i < len; i+=2) {
            // A repeated key keeps its last value.
            result.put(values[i], values[i+1]);
        }

        return result;
    }

    /**
     * On duplicate keys the later list element replaces the earlier one.
     */
    public static <K, V> ArrayMap<K, V> uniqueIndex(List<V> from, Func1<? super V, K> key) {
        int listSz = from.size();
        V value;
        ArrayMap<K, V> map = new ArrayMap<>(listSz);
        for (int i = 0; i < listSz; i++) {
            value = from.get(i);
            if (map.put(key.call(value), value) != null) {
            }
        }

        return map;
    }
}
