package unnamed

/** The partner players bound to the effects service, each a map whose first key is its package. */
class BindRegistry {
    val boundClients: MutableList<Map<String, *>> = ArrayList()
}
