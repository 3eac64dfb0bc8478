package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Activity base of the main screen, as its view lookups (app/search/callbacks/Main*ViewLookup) name it:
 * an AppCompatActivity that sets its own content view and registers with the event bus itself.
 */
abstract class FormatContext : AppCompatActivity()
