/*
 * Fetches one panel's users and returns the greatest by id, then repository priority, creation
 * time, a label built from the current account's name and email, and usage; an empty list yields
 * null.
 */
package unnamed

import com.dordebex.app.data.remote.dto.PanelUserDto

class PanelUserSelector(
    private val repository: ConnectionRepository,
    private val panelId: Long,
) {

    suspend operator fun invoke(): PanelUserDto? {
        val users = repository.panelApi.fetchUsers(panelId).response as List<PanelUserDto>
        val user = repository.accountStore.current()
        val name = user?.name
        val email = user?.email
        return users.maxWithOrNull(
            compareBy<PanelUserDto>(
                { it.id },
                { repository.priorityOf(it) },
                { it.createdAt },
                { it.label(name, email) },
                { repository.usageOf(it) },
            ),
        )
    }
}
