package application

/** The app-wide holder's application, for tests that run without the app's own application. */
class TestApplication : ApplicationBase()
