/*
 * A pass-through: current returns whatever fetchAccount gives, with nothing cached.
 */
package unnamed

// The account store the connection layer reads: the current account from the backend.
class RemoteRepository(private val apiService: ApiService) {
    suspend fun current() = apiService.fetchAccount()
}
