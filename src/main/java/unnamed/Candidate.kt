package unnamed

import com.dordebex.app.data.local.entity.ServerEntity

// A server to connect to: a row of the servers table, as the backend lists it.
typealias Candidate = ServerEntity

fun Candidate.isAvailable() = isOnline

// Auto selection remembers the server by id and shows it by name.
fun Candidate.selectionKey() = id

fun Candidate.selectionLabel() = name

typealias Server = ServerEntity
typealias ServerProfile = ServerEntity

// The same server, perhaps with other settings.
fun Server.sameAs(other: Server) = id == other.id

fun Server.isDisabled() = !isOnline
