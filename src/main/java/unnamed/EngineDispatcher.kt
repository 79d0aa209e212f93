package unnamed

// ContinuationHandler's name for the main screen's ViewModel.
typealias EngineDispatcher = SessionRepository
