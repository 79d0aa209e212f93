// Stand-in for the start-up hook of an unidentified library that DefaultConstants calls on class load; nothing here needs starting.
package unnamed

object RuntimeInit {
    @JvmField val instance = this

    fun init() {}
}
