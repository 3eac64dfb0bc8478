package app.event

/** Posted on EventBus when the theme changed and the themed screens must recreate themselves. */
class RecreateEvent
