package unnamed

// The account screen's navigation state: whether the devices sheet shows.
class ScreenNavigator : SnapshotState(false)
