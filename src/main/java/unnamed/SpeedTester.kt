/*
 * Runs a two-step speed test over HTTP and publishes its progress as SpeedState. start stops any
 * earlier test, then one coroutine times a ping call and a download call on the IO dispatcher,
 * moving the state through Ping, Download and Done. stop cancels the coroutine and the current
 * call, and resets a state caught mid-test to Idle.
 */
package unnamed

import com.dordebex.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

enum class SpeedPhase { Idle, Ping, Download, Done }

class SpeedState(
    @JvmField val phase: SpeedPhase = SpeedPhase.Idle,
    @JvmField val pingMs: Long = 0,
    @JvmField val downloadMbps: Double = 0.0,
    @JvmField val gaugeValue: Float = 0f,
    @JvmField val errorRes: Int? = null,
)

// The speed test against the backend: a ping, then a timed download of [downloadBytes]; start and stop.
class SpeedTester(private val scope: CoroutineScope, private val downloadBytes: Long = 4L shl 20) {
    private val base = backendUrl("https://api.vpn-backend.example/")
    private val client = OkHttpClient()
    val state = MutableStateFlow(SpeedState())
    private var job: Job? = null
    @Volatile private var call: Call? = null // the HTTP call under way: stop() cancels it, which its blocked thread sees
    /**
     * True only while the launched job is active, so a finished or failed test reads as not
     * running.
     */
    val running get() = job?.isActive == true

    fun start() {
        // Stopping first keeps a single test writing state.
        stop()
        job = scope.launch {
            state.value = SpeedState(SpeedPhase.Ping)
            try {
                val ping = withContext(Dispatchers.IO) { timed("api/v1/ping") }.first
                state.value = SpeedState(SpeedPhase.Download, ping)
                val (ms, bytes) = withContext(Dispatchers.IO) { timed("api/v1/speedtest/download?bytes=$downloadBytes") }
                // Converts bytes to megabits per second: 4 MiB (4_194_304 bytes) in 2000 ms gives
                // 33_554_432 bits / 1000 / 2000 ≈ 16.8 Mbps.
                val mbps = bytes * 8 / 1000.0 / ms
                state.value = SpeedState(SpeedPhase.Done, ping, mbps, mbps.toFloat())
            } catch (e: java.io.IOException) {
                // After stop, the cancelled call's IOException arrives while the job is inactive,
                // so it leaves stop's reset alone. An error state keeps phase Idle.
                if (isActive) state.value = SpeedState(errorRes = R.string.speed_error_network)
            }
        }
    }

    fun stop() {
        job?.cancel()
        call?.cancel()
        // Only a mid-test state is reset; Done or an error result stays shown.
        if (state.value.phase == SpeedPhase.Ping || state.value.phase == SpeedPhase.Download) state.value = SpeedState()
    }

    // Milliseconds the call took (at least 1: 0 reads as not measured) and the bytes its body held.
    private fun timed(path: String): Pair<Long, Long> {
        val start = System.nanoTime()
        // The call is stored before execute, so stop can cancel it while this thread is blocked.
        client.newCall(Request.Builder().url(base + path).build()).also { call = it }.execute().use { response ->
            if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
            // Counts the bytes in 64 KiB reads and discards them.
            val bytes = response.body!!.byteStream().use { input -> val buf = ByteArray(65536); var n = 0L; while (true) { val r = input.read(buf); if (r < 0) break; n += r }; n }
            return ((System.nanoTime() - start) / 1_000_000).coerceAtLeast(1) to bytes
        }
    }
}

// The merged click-lambda class. Kind 3 is the speed test's start/stop button: it stops a running test, else
// starts one; the account screen's clicks are its other kinds (subclasses).
open class ClickAction() : Action {
    private var tester: SpeedTester? = null

    constructor(kind: Int, tester: SpeedTester, state: ValueState) : this() { this.tester = tester }

    /**
     * Toggles on running, so a finished test starts again rather than stopping.
     */
    override fun invoke(): Any? = tester!!.let { if (it.running) it.stop() else it.start() }
}
