package unnamed

// The per-app filter: the package names the tunnel applies to.
class ServerRepository(private val dao: ServerDao, config: RemoteConfigClient) {
    fun appFilter() = dao.observeAppFilter()
}
