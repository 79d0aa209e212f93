package unnamed

// The app's accent colours (the chart's highlighted and plain bars, checked boxes) and the light theme's card colour.
object o00 { @JvmField val d = ib4.c(0xFF3F51BF); @JvmField val f = ib4.c(0xFF8C9EFF) }
object r63 { @JvmField val a = ib4.c(0xFFF2F2F2) }
