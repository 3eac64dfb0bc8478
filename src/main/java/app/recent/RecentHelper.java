package app.recent;

/**
 * Helper of the Recent tab's state ({@link RecentState#helper}); the grouping step
 * ({@link GroupByDateFunction}) receives it and reads nothing from it.
 */
public final class RecentHelper {
}
