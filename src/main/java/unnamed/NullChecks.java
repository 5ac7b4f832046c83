/*
 * Passes a reference through Dagger's null check and returns it unchanged when it is non-null.
 */
package unnamed;

import dagger.internal.Preconditions;

public final class NullChecks {
    private NullChecks() {}

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
