package app.event

/** Posted on EventBus when every open activity must finish (e.g. before a restart for a new language). */
class FinishEvent
