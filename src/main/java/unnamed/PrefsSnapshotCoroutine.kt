package unnamed

/**
 *  Переносит значения из SharedPreferences в хранилище,
 *  пропуская ключи, которые там уже есть.
 */
internal suspend fun snapshotPrefs(request: PreferenceSnapshot, signals: StoredPreferences): StoredPreferences {
    // Keys already in the store are excluded, so stored values win over SharedPreferences.
    val sensitiveKeys = signals.asMap().keys
        .map { key -> key.name }
    // A null keys list migrates every preference. Sets are copied so the result does not share the
    // SharedPreferences instance.
    val storedValues = request.prefs.all
        .filter { (key, _) -> request.keys?.contains(key) ?: true }
        .mapValues { (_, value) ->
            when (value) {
                is Set<*> -> value.toSet()
                else -> value
            }
        }
        .filter { (key, _) -> key !in sensitiveKeys }
    val mutablePrefs = StoredPreferences(signals.asMap().toMutableMap(), false)
    for ((key, value) in storedValues) {
        // Values of any other type are silently skipped.
        when (value) {
            is Boolean -> mutablePrefs.put(PreferenceKey(key), value)
            is Float -> mutablePrefs.put(PreferenceKey(key), value)
            is Int -> mutablePrefs.put(PreferenceKey(key), value)
            is Long -> mutablePrefs.put(PreferenceKey(key), value)
            is String -> mutablePrefs.put(PreferenceKey(key), value)
            is Set<*> -> {
                // SharedPreferences holds only string sets, which makes this cast hold.
                @Suppress("UNCHECKED_CAST")
                mutablePrefs.put(stringSetKey(key), value as Set<String>)
            }
        }
    }
    return StoredPreferences(mutablePrefs.asMap().toMutableMap(), true)
}
