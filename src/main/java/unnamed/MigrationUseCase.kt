package unnamed

/**
 * Fetches the user's coins and avatar frame once, when an older version's data is migrated.
 */
typealias MigrationUseCase = RefreshUserPreferences
