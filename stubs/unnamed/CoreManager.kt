// Stand-in for the native tunnel engine: its holder (`controller`, the running core) and the core, which serves
// the local SOCKS5 inbound on 127.0.0.1:10808 and counts the bytes it forwards ("uplink" out, "downlink" in).
package unnamed

import java.io.DataInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread

object CoreManager {
    @JvmStatic var controller: CoreController? = null
}

// The core's stats counters.
object TrafficCounters {
    @JvmStatic fun reset(name: String) { CoreManager.controller?.stat(name, true) }
}

// onExit runs when the core ends without being asked to (a crash).
class CoreController(private var onExit: (() -> Unit)?) {
    @Volatile var isRunning = false
    private val counters = mapOf("uplink" to AtomicLong(), "downlink" to AtomicLong())
    private val inbound = ServerSocket()
    private val clients = java.util.concurrent.ConcurrentHashMap.newKeySet<Socket>()

    // The configuration the core runs with: the subscription profile's node lines.
    @Volatile var config: String? = null

    fun start(config: String? = null) {
        this.config = config
        inbound.reuseAddress = true
        inbound.bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 10808))
        isRunning = true
        CoreManager.controller = this
        thread(isDaemon = true) {
            while (true) {
                val client = runCatching { inbound.accept() }.getOrNull() ?: break
                clients += client
                thread(isDaemon = true) { runCatching { serve(client) }; clients -= client }
            }
        }
    }

    fun stop(requested: Boolean = true) {
        val exit = onExit.takeUnless { requested }
        onExit = null
        isRunning = false
        inbound.close()
        // Accepted connections end with the core: none relays or counts after it.
        clients.forEach { runCatching { it.close() } }
        if (CoreManager.controller === this) CoreManager.controller = null
        exit?.invoke()
    }

    fun stat(name: String, reset: Boolean): Long = counters.getValue(name).let { if (reset) it.getAndSet(0) else it.get() }

    private fun serve(client: Socket) = client.use {
        val input = DataInputStream(client.getInputStream())
        val output = client.getOutputStream()
        input.readByte()
        input.readNBytes(input.readUnsignedByte())
        output.write(byteArrayOf(5, 0))
        input.readByte()
        val command = input.readByte().toInt()
        input.readByte()
        val address = when (input.readByte().toInt()) {
            1 -> InetAddress.getByAddress(input.readNBytes(4))
            4 -> InetAddress.getByAddress(input.readNBytes(16))
            // A name is looked up only when it is an address literal or localhost: no DNS.
            else -> String(input.readNBytes(input.readUnsignedByte())).let { name ->
                if (name == "localhost") InetAddress.getLoopbackAddress()
                else name.takeIf { n -> ':' in n || n.all { c -> c.isDigit() || c == '.' } }?.let(InetAddress::getByName)
            }
        }
        val port = input.readUnsignedShort()
        // Only loopback destinations are forwarded: the stand-in has no tunnel to carry the rest, and runs and
        // tests stay on this machine. Others get "not allowed by ruleset".
        if (command != 1 || address?.isLoopbackAddress != true) return output.write(byteArrayOf(5, 2, 0, 1, 0, 0, 0, 0, 0, 0))
        Socket(address, port).use { remote ->
            output.write(byteArrayOf(5, 0, 0, 1, 0, 0, 0, 0, 0, 0))
            thread(isDaemon = true) { runCatching { pipe(input, remote.getOutputStream(), "uplink"); remote.shutdownOutput() } }
            pipe(remote.getInputStream(), output, "downlink")
        }
    }

    private fun pipe(from: InputStream, to: OutputStream, counter: String) {
        val buffer = ByteArray(8192)
        while (true) {
            val n = from.read(buffer)
            if (n < 0) return
            to.write(buffer, 0, n)
            to.flush()
            counters.getValue(counter).addAndGet(n.toLong())
        }
    }
}
