package events

/** EventBus event: the user has seen the share guide of the selection bar. */
object ShareGuideClosedEvent

/** EventBus event: the user has seen the "selected" guide of the selection bar. */
object SelectGuideClosedEvent
