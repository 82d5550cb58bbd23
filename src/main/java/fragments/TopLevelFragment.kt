package fragments

/**
 * Marks a screen the drawer opens at the top level: back there sends the app to the background
 * instead of stepping back inside the screen.
 */
interface TopLevelFragment
