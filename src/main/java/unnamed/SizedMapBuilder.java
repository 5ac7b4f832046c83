package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds an unmodifiable map of a known size (dagger.internal.MapBuilder).
 */
public final class SizedMapBuilder<K, V> {
    private final Map<K, V> contributions;

    private SizedMapBuilder(int size) {
        contributions = new LinkedHashMap<>(size * 4 / 3 + 1);
    }

    public static <K, V> SizedMapBuilder<K, V> newMapBuilder(int size) {
        return new SizedMapBuilder<>(size);
    }

    @SuppressWarnings("unchecked")
    public SizedMapBuilder<K, V> put(K key, Object value) {
        contributions.put(key, (V) value);
        return this;
    }

    public Map<K, V> build() {
        return Collections.unmodifiableMap(contributions);
    }
}
