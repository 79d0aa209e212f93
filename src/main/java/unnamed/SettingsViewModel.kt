package unnamed

import androidx.lifecycle.ViewModel

// The settings screen's ViewModel (update from the release page); its screen's issue fills it.
class SettingsViewModel(
    val githubRepository: GithubRepository,
    val fileStore: FileStore,
    val shortcutHelper: ShortcutHelper,
) : ViewModel()
