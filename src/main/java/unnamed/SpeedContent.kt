/*
 * Draws the speed test's gauge, its value rows and the start/stop label from SpeedState values.
 */
package unnamed

import com.dordebex.app.R

// The speed gauge: the measured Mbps, or what is being measured.
fun SpeedRing(gaugeValue: Float, phase: SpeedPhase, modifier: Any?, c: Composer, changed: Int) {
    // measuring is 0 outside Ping and Download, which makes the gauge show the number even when it
    // is 0.
    val measuring = if (phase == SpeedPhase.Ping) R.string.speed_ping else if (phase == SpeedPhase.Download) R.string.speed_download else 0
    // A positive value always wins, so the last Mbps stays visible after the test. 12.34 shows as
    // 12.3, formatted in the default locale.
    Components.node(c, if (gaugeValue > 0f || measuring == 0) String.format("%.1f", gaugeValue) else StringResources.stringResource(measuring, c), modifier)
}

// One measured value: label above, value and unit beside.
fun StatRow(label: String, value: String, unit: String, color: Long, modifier: Any?, c: Composer, changed: Int) {
    Components.layout(c, modifier, { cc: Any?, _: Any? -> Components.text(cc as Composer, label, null); Components.text(cc, "$value $unit", null) })
}

// The start/stop button's label (kind 1 of its merged class): Stop while a test runs.
class ButtonContent(private val state: ValueState, kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, c: Any?, changed: Any?): Any? {
        val phase = (state.value as SpeedState).phase
        // Ping and Download count as running; Idle and Done show Start.
        Components.text(c as Composer, StringResources.stringResource(if (phase == SpeedPhase.Ping || phase == SpeedPhase.Download) R.string.speed_stop else R.string.speed_start, c), null)
        return null
    }
}

