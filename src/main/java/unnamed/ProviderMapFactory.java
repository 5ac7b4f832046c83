/*
 * Provides a map from keys to providers. The Builder fills a sized map, and build wraps it. get
 * returns that map on every call without invoking any provider in it, so values are created only
 * when a caller asks a provider for one.
 */
package unnamed;

import java.util.Map;

/**
 * A provider of a map of providers (dagger.internal.MapProviderFactory).
 */
public final class ProviderMapFactory<K, V> implements InstanceProvider<Map<K, InstanceProvider<V>>> {
    private final Map<K, InstanceProvider<V>> contributions;

    private ProviderMapFactory(Map<K, InstanceProvider<V>> contributions) {
        this.contributions = contributions;
    }

    public static <K, V> Builder<K, V> builder(int size) {
        return new Builder<>(size);
    }

    @Override
    public Map<K, InstanceProvider<V>> get() {
        // The same map is returned on every call, and no provider in it is called here.
        return contributions;
    }

    public static final class Builder<K, V> {
        private final SizedMapBuilder<K, InstanceProvider<V>> map;

        private Builder(int size) {
            map = SizedMapBuilder.newMapBuilder(size);
        }

        /**
         * Returns the builder so puts can be chained.
         */
        public Builder<K, V> put(K key, InstanceProvider<?> provider) {
            map.put(key, provider);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> InstanceProvider<T> build() {
            // The unchecked cast lets the caller choose the provider type it expects from build.
            return (InstanceProvider<T>) new ProviderMapFactory<>(map.build());
        }
    }
}
