package events

/** Posted after the selection was cleared from the app action dialog: lists refresh their rows. */
class RefreshEvent
