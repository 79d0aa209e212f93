package unnamed

// The status colours (ARGB as Compose packs them) of the connect button, the status line and the plans.
object StatusColors {
    @JvmField val error = ib4.c(0xFFE5484DL)
    @JvmField val success = ib4.c(0xFF2FB36BL)
    @JvmField val warning = ib4.c(0xFFF2A93BL)
}
