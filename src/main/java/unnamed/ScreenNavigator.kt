package unnamed

// The account screen's navigation: whether the devices sheet is open.
class ScreenNavigator {
    val devicesOpen = SnapshotState.mutableStateOf(false)
}
