package unnamed

// The app's accent colours (the chart's highlighted and plain bars, checked boxes).
object o00 { @JvmField val d = ib4.c(0xFF3F51BF); @JvmField val f = ib4.c(0xFF8C9EFF) }
