package unnamed

// The app's accent colours (the chart's highlighted and plain bars, checked boxes).
object AppColors { @JvmField val accent = ib4.c(0xFF3F51BF); @JvmField val accentLight = ib4.c(0xFF8C9EFF) }
