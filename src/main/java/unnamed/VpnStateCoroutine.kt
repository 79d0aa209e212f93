/*
 * One overload calls owner.api.fetch(); the other clears stateFlow and pending only when label
 * equals targetLabel.
 */
package unnamed

suspend fun VpnStateCoroutine(owner: SessionRepository) {
    owner.api.fetch()
}

suspend fun VpnStateCoroutine(label: Int, owner: SessionRepository) {
    if (label == owner.targetLabel) {
        owner.stateFlow.value = false
        owner.pending = null
    }
}
