package report

import app.search.callbacks.ViewBase

/** The Settings screen's feedback listener: the result comes back through onActivityResult (602). */
class FeedbackHandler : ViewBase
