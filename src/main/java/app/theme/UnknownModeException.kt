package app.theme

/** Thrown when a theme mode other than the known light/dark modes turns up. */
class UnknownModeException : RuntimeException()
